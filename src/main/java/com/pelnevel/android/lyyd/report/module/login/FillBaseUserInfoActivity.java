/*
 * Lets a newly logged-in user set an avatar and a nickname, then saves the profile and moves on to
 * the main screen. initViews prefills both values from the current user's third-party info, sets
 * the red error hint, and creates the ProfileUpdater around AvatarUploadHandler. The avatar is
 * taken by camera or gallery, passes through one crop step into the shared temporary image path,
 * and that path becomes avatarPath. uploadBaseUserInfo validates the input, sets the uploading
 * flag and starts the update. onUploadSuccess or showUploadError then clear the flag and dismiss
 * the loading dialog.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.ActivityIntents;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AvatarPickDialog;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.entity.ThirdPartyInfo;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.main.my.profile.ProfileUpdater;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

/**
 * 完善信息页面
 */
public class FillBaseUserInfoActivity extends BaseFragmentActivity
{

    /**
     * These view fields are package-private and unannotated by access so the generated binder can
     * assign them directly. The binder sets them to null again on unbind.
     */
    @Bind(R.id.fill_base_user_info_iv_avatar)
    ImageView mAvatarIV; // 头像控件
    @Bind(R.id.tv_sumbit_defaulttx)
    TextView tv_sumbit_defaulttx;

    @Bind(R.id.fill_base_user_info_et_input_nickname)
    EditText mInputNicknameET; // 昵称输入框

    /**
     * 请求状态表示 防止多次提交
     */
    private boolean uploading = false;

    /**
     * Created in initViews. showUploadError calls cancelAll on it, so that method must not run
     * before initViews.
     */
    ProfileUpdater uploadPresenter;
    /**
     * avatarPath is either the third-party avatar URL or the temporary crop file path. nickname
     * holds the trimmed input, and it is stored only after validation passes.
     */
    String avatarPath,nickname;

    /**
     * Built when the activity is constructed and handed to ProfileUpdater in initViews, so the
     * update results come back through it.
     */
    Handler handler = new AvatarUploadHandler(this);
    // 第三方登录信息
    private ThirdPartyInfo thirdPartyInfo;

    /**
     * Undoes the submit state so the user can try again. It cancels pending requests, clears
     * uploading, closes the loading dialog and shows the message only when this activity is on
     * top.
     */
    final void showUploadError(String message)
    {
        uploadPresenter.cancelAll();
        uploading = false;
        LoadingDialogUtil.dismiss();
        ToastUtils.showMsgIfTopActivity(context, message);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fill_base_user_info;
    }

    /**
     * 显示提交提示文字
     */
    final void showSubmitTip()
    {
        // 已隐藏且内容不是默认提示时只重新显示，否则设置默认提示及可点击样式
        if (tv_sumbit_defaulttx.getVisibility() == View.GONE && !tv_sumbit_defaulttx.getText().toString().equals(getString(com.pelnevel.android.lyyd.report.R.string.sumbit_ybg_tx_default)))
        {
            // This branch runs when the hint is hidden and already holds another text, such as the
            // network error set in initViews. That text is simply shown again.
            tv_sumbit_defaulttx.setVisibility(View.VISIBLE);
        }
        else
        {
            // Otherwise the default hint replaces the text. This happens whether the view was
            // visible or already held the default.
            tv_sumbit_defaulttx.setVisibility(View.VISIBLE);
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(getString(com.pelnevel.android.lyyd.report.R.string.sumbit_ybg_tx_default));
            // The red span covers chars 0 to 17, while the underline and the clickable
            // DefaultAvatarSpan cover 12 to 26. The string resource therefore needs at least 26
            // characters, or setSpan throws IndexOutOfBoundsException.
            style.setSpan(new ForegroundColorSpan(this.getResources().getColor(com.pelnevel.android.lyyd.report.R.color.ybg_red)), 0, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new UnderlineSpan(), 12, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new DefaultAvatarSpan(this), 12, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_sumbit_defaulttx.setText(style);
            // Without LinkMovementMethod, taps on the TextView would never reach
            // DefaultAvatarSpan.
            tv_sumbit_defaulttx.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 选取头像
     */
    @OnClick(R.id.fill_base_user_info_iv_avatar)
    void chooseAvatar()
    {
        // The dialog passes the chosen photo source to AvatarPhotoSourceListener. Results come
        // back through onActivityResult.
        new AvatarPickDialog(context, new AvatarPhotoSourceListener(this)).show();
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle()
    {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName()
    {
        return "photo_nickname";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper)
    {
        navigationBarHelper.setCenterTitle2(getString(R.string.avatar_nickname));
    }

    @Override
    public void initViews()
    {
        // 获取第三方信息
        thirdPartyInfo = AppConfig2.currentUser.getThirdPartyInfo();
        // Accounts without a third-party login skip prefilling, so the avatar stays empty until
        // the user picks one.
        if(thirdPartyInfo!=null)
        {
            // 如果第三方头像不为空则显示
            if (!TextUtils.isEmpty(thirdPartyInfo.getAvatarUrl()))
            {
                // Setting avatarPath to the remote URL lets the avatar emptiness check pass
                // without choosing a local image.
                avatarPath = thirdPartyInfo.getAvatarUrl();
                ImageHelper.displayImage(avatarPath, mAvatarIV, ImageHelper.buildOptions(1000, null, null, null, true));
            }
            String nickname = thirdPartyInfo.getNickname();
            // 如果第三方昵称不为空则显示
            if (!TextUtils.isEmpty(nickname))
            {
                mInputNicknameET.setText(nickname);
                // Moves the cursor to the end of the prefilled nickname.
                mInputNicknameET.setSelection(nickname.length());
            }
        }

        //显示提交失败的提示
        SpannableStringBuilder style = new SpannableStringBuilder();
        // The message has 17 characters, so the span from 0 to 17 colours all of it red.
        style.append("请确认网络顺畅或照片类型正常后重试");
        style.setSpan(new ForegroundColorSpan(this.getResources().getColor(com.pelnevel.android.lyyd.report.R.color.ybg_red)), 0, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_sumbit_defaulttx.setText(style);
        tv_sumbit_defaulttx.setMovementMethod(LinkMovementMethod.getInstance());

        // This has to come after the handler field exists. Field initialisers have already run by
        // the time initViews is called.
        uploadPresenter = new ProfileUpdater(context,handler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled or failed result skips every case, but super.onActivityResult is still
        // reached.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // 拍头像
                case 59730:
                {
                    // The camera wrote its photo to the temporary path. The photo is cropped back
                    // into that same path at a square of avatar_large_size pixels, and the result
                    // arrives as 59732.
                    Intent cropIntent = ActivityIntents.buildCropIntent(Uri.fromFile(new File(FileUtil.getTmpImagePath())), FileUtil.getTmpImagePath(), getResources().getDimensionPixelOffset(R.dimen.avatar_large_size), getResources().getDimensionPixelOffset(R.dimen.avatar_large_size));
                    startActivityForResult(cropIntent, 59732);
                    break;
                }
                // 选头像
                case 59731:
                {
                    //获取uri
                    Uri uri = data.getData();
                    // The gallery returns a content URI. It is resolved to a file path so the crop
                    // intent can read it through Uri.fromFile, and the output again goes to the
                    // temporary path.
                    String filePath = FileUtil.getPathFromUri(context, uri);
                    Intent cropIntent = ActivityIntents.buildCropIntent(Uri.fromFile(new File(filePath)), FileUtil.getTmpImagePath(), getResources().getDimensionPixelOffset(R.dimen.avatar_large_size), getResources().getDimensionPixelOffset(R.dimen.avatar_large_size));
                    startActivityForResult(cropIntent, 59732);
                    break;
                }
                // 剪裁头像
                case 59732:
                {
                    avatarPath = FileUtil.getTmpImagePath();
                    //清空当前内存中的图片资源
                    ImageHelper.clearMemoryCache();
                    DisplayImageOptions options = ImageHelper.buildOptions(1000, null, null, null, false);
                    ImageHelper.displayImage("file://" + avatarPath, mAvatarIV, options, 2000);
                    break;
                }
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setListener()
    {

    }

    /**
     * Saves the updated current user to preferences, opens MainActivity, and then finishes every
     * activity the application tracks. Only after that does it reset uploading and close the
     * dialog.
     */
    final void onUploadSuccess()
    {
        UserPreferenceUtils.updateCurUserInfo2(context, AppConfig2.currentUser);
        launchActivity(MainActivity.class);
        YBGApplication.getApplication().finishAllActivities();
        uploading = false;
        LoadingDialogUtil.dismiss();
    }

    /**
     * 提交头像和昵称到服务器上
     */
    @OnClick(R.id.fill_base_user_info_tv_done_btn)
    void uploadBaseUserInfo()
    {
        // The finish tap is counted before validation, so rejected submissions are counted too.
        StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.photoNicknameFinish);

        String inputNickname = mInputNicknameET.getText().toString().trim();

        // The checks run in this order: empty fields, a pending upload, then nickname length. Only
        // the first failing check shows its toast.
        if (TextUtils.isEmpty(avatarPath) || TextUtils.isEmpty(inputNickname))
        {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.avatar_and_nickname_can_not_be_empty));
            return;
        }
        // 是否允许上传用户信息
        if (uploading)
        {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.busy_uploading_personal_info_please_wait));
            return;
        }
        // 判断昵称是否合法
        if (inputNickname.length() > UserInfo.MAX_NICKNAME_LENGTH)
        {
            // The limit is formatted into the message, so the user sees the exact maximum.
            ToastUtils.showMsgIfTopActivity(context, String.format(getString(R.string.nickname_is_too_long), UserInfo.MAX_NICKNAME_LENGTH));
            return;
        }
        //提交昵称和头像
        uploading = true;
        //显示加载框
        LoadingDialogUtil.showLoadingDialog(context,false);
        // Only input that passed all three checks is stored here, and only after uploading and the
        // dialog are set.
        this.nickname = inputNickname;

        String userType= AppConfig2.currentUser.getUserType();
        // User type "3" updates the column_zzjc column, and every other type, including null,
        // updates column_nc. Both use ServiceType.SCHOOL.
        if ("3".equals(userType))
        {
            uploadPresenter.updateProfile("column_zzjc",nickname, ServiceType.SCHOOL);
        }
        else
        {
            uploadPresenter.updateProfile("column_nc",nickname, ServiceType.SCHOOL);

        }

    }
}
