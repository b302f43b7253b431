/*
 * Builds the personal page: a list of fixed functions under a header that shows the avatar,
 * nickname, credits and the counts of posts, following and followers. initViews inflates the
 * header, creates the views and four loaders that all share one handler, and must run before
 * setListener and onStart, which both use those fields. onStart triggers fresh loads and redraws
 * the avatar and nickname on every start. Taps on the header and on list rows open other screens
 * and record analytics. Avatar changes come back through onActivityResult, where a picked image
 * either goes straight to upload or passes through a crop step first.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.util.ActivityIntents;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AvatarPickDialog;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.FeedbackUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.friendship.FriendshipUserListActivity;
import com.pelnevel.android.lyyd.report.module.friendship.data.FriendshipRepository;
import com.pelnevel.android.lyyd.report.module.friendship.entity.Range;
import com.pelnevel.android.lyyd.report.module.main.data.score.ScoreLoader;
import com.pelnevel.android.lyyd.report.module.main.my.adapter.MyPageFunctionsAdapter;
import com.pelnevel.android.lyyd.report.module.main.my.profile.ProfileUpdater;
import com.pelnevel.android.lyyd.report.module.main.social.UserPostsActivity;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MyPageFragment extends BaseSupportFragment
        implements View.OnClickListener {
    private View personalInfoContainer;
    ImageView avatarView;
    private TextView nicknameView;
    TextView creditsView;

    private View myPostsContainer;
    TextView myPostsNumView;    //发帖数量
    private View followingContainer;
    TextView followingNumView;  //关注数量
    private View followerContainer;
    TextView followerNumView;   //粉丝数量

    private ListView listView;
    private MyPageFunctionsAdapter functionsAdapter;
    private ProfileUpdater avatarUploader;
    private FriendshipRepository friendshipLoader;
    private PostPresenter2 postsLoader;
    private ScoreLoader statsLoader;

    private DisplayImageOptions avatarDisplayOptions;
    String avatarPath;

    Range friendshipEntity;
    CurrentUserInfo currentUser;

    /**
     * These are final fields with constant initializers, so they are compile-time constants and
     * can serve as case labels in onActivityResult. The crop step returns under a separate code,
     * 59732, which must not collide with them.
     */
    private final int cameraCropRequest = 44544;
    private final int galleryCropRequest = 44545;
    private final int cameraUploadRequest = 44546;
    private final int galleryUploadRequest = 44547;

    /**
     * The list follows enum declaration order. The adapter draws its rows from this list and
     * onFunctionSelect indexes into it, so the two stay in step if the constants are reordered.
     */
    private List<MyPageFunctions> functions
            = Arrays.asList(MyPageFunctions.values());

    /**
     * This one handler instance is handed to all four loaders created in initViews.
     */
    Handler handler = new MyPageHandler(this);
    int myPostCount = 0;
    int credits = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.my_page_fragment;
    }

    @Override
    public String getPageName() {
        return "settings";
    }

    @Override
    public void initViews() {
        initNavigationBar();

        listView = (ListView) rootView.findViewById(R.id.common_lv);
        // Changes the height on the existing layout params object rather than replacing it.
        listView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setDividerHeight(0);
        // A transparent selector removes the pressed highlight on rows.
        listView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        avatarUploader = new ProfileUpdater(activity, handler);
        friendshipLoader = new FriendshipRepository(activity, handler);
        postsLoader = new PostPresenter2(activity, handler);
        statsLoader = new ScoreLoader(activity, handler);

        // Inflated with no parent. addHeaderView below makes it list row 0, which shifts every
        // function row down by one.
        View view = LayoutInflater.from(activity).inflate(R.layout.my_page_header, null);
        personalInfoContainer = view.findViewById(R.id.my_page_header_ll_personal_info_container);
        avatarView = (ImageView) view.findViewById(R.id.my_page_header_iv_avatar);
        nicknameView = (TextView) view.findViewById(R.id.my_page_header_tv_nickname);
        creditsView = (TextView) view.findViewById(R.id.my_page_header_tv_credits);

        myPostsContainer = view.findViewById(R.id.my_page_header_ll_my_posts_container);
        myPostsNumView = (TextView) view.findViewById(R.id.my_page_header_tv_my_posts_num);
        followingContainer = view.findViewById(R.id.my_page_header_ll_following_container);
        followingNumView = (TextView) view.findViewById(R.id.my_page_header_tv_following_num);
        followerContainer = view.findViewById(R.id.my_page_header_ll_follower_container);
        followerNumView = (TextView) view.findViewById(R.id.my_page_header_tv_follower_num);

        listView.addHeaderView(view);

        // The user object is captured once here, and onStart reads the avatar and nickname from
        // this same reference.
        currentUser = AppConfig2.currentUser;
        avatarDisplayOptions = ImageHelper.createUserOptions(currentUser, true);
        functionsAdapter = new MyPageFunctionsAdapter(activity, functions, R.layout.my_page_function_item);
        listView.setAdapter(functionsAdapter);
    }

    private void initNavigationBar() {
        rootView.findViewById(R.id.navigation_bar_normale_iv_left_btn).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.navigation_bar_normale_tv_center_title))
                .setText(getString(R.string.personal_page));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip every branch, but super.onActivityResult below still
        // runs for all codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera path: the photo is expected at the temp image path, which is both the
                // crop input and its output, cropped to a square of avatar_large_size on each
                // side.
                case cameraCropRequest:
                    Intent cropIntent = ActivityIntents.buildCropIntent(
                            Uri.fromFile(new File(FileUtil.getTmpImagePath())),
                            FileUtil.getTmpImagePath(),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size));
                    // 59732 routes the crop result to the last case below.
                    startActivityForResult(cropIntent, 59732);
                    break;
                case galleryCropRequest:
                    // Gallery path: the picked content Uri is turned into a file path and cropped
                    // into the temp image path, the same target the camera path uses.
                    Uri uri = data.getData();
                    String path = FileUtil.getPathFromUri(activity, uri);
                    cropIntent = ActivityIntents.buildCropIntent(Uri.fromFile(new File(path)),
                            FileUtil.getTmpImagePath(),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size));
                    startActivityForResult(cropIntent, 59732);
                    break;
                // Upload codes skip cropping, and the camera image goes up straight from the temp
                // path through updateAlbumCover.
                case cameraUploadRequest:
                    uploadAvatar(FileUtil.getTmpImagePath());
                    break;
                case galleryUploadRequest:
                    // This case assumes the result Intent carries a Uri, because data is
                    // dereferenced directly.
                    uri = data.getData();
                    uploadAvatar(FileUtil.getPathFromUri(activity, uri));
                    break;
                // result of the crop activity started above
                case 59732:
                    // Both crop paths write to the temp image path, so this single case handles
                    // them alike.
                    updateAvatar(FileUtil.getTmpImagePath());
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the cropped image reaches this method. Unlike uploadAvatar, it records the path in the
     * avatarPath field.
     */
    private void updateAvatar(String avatarPath) {
        this.avatarPath = avatarPath;
        avatarUploader.updateAvatar(avatarPath);
    }

    /**
     * Sends an uncropped image through updateAlbumCover instead of updateAvatar, and leaves
     * avatarPath untouched.
     */
    private void uploadAvatar(String path) {
        avatarUploader.updateAlbumCover(path);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the five views registered in setListener reach this switch; any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.my_page_header_ll_personal_info_container:
                StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.settingsPorfile);
                jumpToActivityFromRight(PersonalInfoActivity.class);
                break;
            case R.id.my_page_header_iv_avatar:
                // An avatar tap opens a pick dialog whose listener holds a reference to this
                // fragment.
                new AvatarPickDialog(activity, new MyPagePhotoDialogListener(this)).show();
                break;
            case R.id.my_page_header_ll_my_posts_container:
                StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.settingsCircle);
                intent = new Intent(activity, UserPostsActivity.class);
                // UserPostsActivity receives the current user's id and school id under these extra
                // keys.
                intent.putExtra("userId", currentUser.getUserId());
                intent.putExtra("schoolId", currentUser.getSchoolId());
                jumpToActivityFromRight(intent);
                break;
            case R.id.my_page_header_ll_following_container:
                StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.settingsMyFollow);
                intent = new Intent(activity, FriendshipUserListActivity.class);
                // Both follow lists open the same activity. Only the UserListType extra, FOLLOWING
                // or FOLLOWER, tells them apart.
                intent.putExtra("UserListType", FriendshipUserListActivity.UserListType.FOLLOWING);
                jumpToActivityFromRight(intent);
                break;
            case R.id.my_page_header_ll_follower_container:
                StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.settingsFollowMe);
                intent = new Intent(activity, FriendshipUserListActivity.class);
                intent.putExtra("UserListType", FriendshipUserListActivity.UserListType.FOLLOWER);
                jumpToActivityFromRight(intent);
                break;
        }
    }

    /**
     * Called through the ButterKnife view binder, which forwards list item clicks here.
     */
    @OnItemClick(R.id.common_lv)
    void onFunctionSelect(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the header, so each function sits one row below its list position. For example,
        // position 3 gives functions.get(2), which is PRIVACY_PROTECTION.
        MyPageFunctions function = functions.get(position == 0 ? 0 : position - 1);
        switch (function) {
            case ACCOUNT_INFO:
                jumpToActivityFromRight(AccountInfoActivity.class);
                StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.settingsAccountInformation);
                break;
            case MSG_MANAGEMENT:
                jumpToActivityFromRight(SubscribeMsgActivity.class);
                StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.settingsSetAppRemind);
                break;
            // Privacy settings open without recording an analytics event, unlike the other
            // choices.
            case PRIVACY_PROTECTION:
                jumpToActivityFromRight(PrivacySettingsActivity.class);
                break;
            case SHARE_APP:
                // Shares a fixed Chinese title and blurb with a link built by appending
                // /mp/index.html to the school base URL, tagged AppRecommend.
                ShareUtil.showShareWindow2(activity, "奕报告-换个姿势上大学", "一开始我是拒绝的，但是同学们都在用", SchoolUrls.getBaseUrl() + "/mp/index.html", null, "AppRecommend");
                StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.settingsShare);
                // Sharing both counts the event and starts a timed record under the same key.
                StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.settingsShare);
                break;
            case FEEBACK:
                FeedbackUtil.startFeedback2(activity);
                StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.settingsFeedback);
                break;
            case SETTINGS:
                jumpToActivityFromRight(SettingsActivity.class);
                StatisticAnalysisUtil.countKeyEvent2(activity, StatisticAnalysisUtil.settingsSetApp);
                break;
        }
    }

    @Override
    public void onStart() {
        // This runs on every start, so the three loads repeat each time the fragment starts.
        friendshipLoader.loadSummary();
        postsLoader.loadMyPostCount();
        statsLoader.loadScores();
        // The avatar and nickname are redrawn from currentUser on each start, using the display
        // options built in initViews.
        ImageHelper.displayImage(currentUser.getAvatar(), avatarView, avatarDisplayOptions);
        nicknameView.setText(currentUser.getNickname());
        super.onStart();
    }

    @Override
    public void setListener() {
        // All five header targets share this fragment as their listener, and onClick tells them
        // apart by view id.
        personalInfoContainer.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        myPostsContainer.setOnClickListener(this);
        followingContainer.setOnClickListener(this);
        followerContainer.setOnClickListener(this);
    }

    /**
     * Each constant pairs a label string with an icon drawable. Declaration order sets the
     * on-screen order and the index that onFunctionSelect uses.
     */
    public enum MyPageFunctions {
        ACCOUNT_INFO(R.string.account_info, R.drawable.lock),
        MSG_MANAGEMENT(R.string.msg_management, R.drawable.message),
        PRIVACY_PROTECTION(R.string.privacy_protection, R.drawable.privacy_settings),
        SHARE_APP(R.string.share_to_friends, R.drawable.share),
        FEEBACK(R.string.feeback, R.drawable.new_post),
        SETTINGS(R.string.settings, R.drawable.settings_alt);

        private int nameResId;
        private int iconResId;

        MyPageFunctions(int nameResId, int iconResId) {
            this.nameResId = nameResId;
            this.iconResId = iconResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getNameResId() {
            return nameResId;
        }
    }
}
