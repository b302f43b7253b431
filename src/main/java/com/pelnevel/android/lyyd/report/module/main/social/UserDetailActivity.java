/*
 * Shows one user's profile, photo posts, tags and follow relationship, and lets the viewer follow
 * or unfollow, edit a note name, block or unblock the user, open that user's posts or start a
 * private chat. initViews reads the user's three ids from the launching intent, falling back to
 * the current chat id. It then builds four request objects around one shared handler and starts
 * all loads through loadData. refreshUserInfoViews, updatePhotoViews and updateTagViews rewrite
 * the views from the fields userInfo, photos and tags, and each ends by repositioning the follow
 * tip popup. updateContainerVisibility hides rows by their current text, so it must run after
 * those texts are set.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.common.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.request.UserProfilePresenter;
import com.pelnevel.android.lyyd.report.module.common.user.OrganizationUser;
import com.pelnevel.android.lyyd.report.module.common.user.StudentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.user.TeacherUserInfo;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.ConfirmUnfollowDialog;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.EditNoteNameDialog;
import com.pelnevel.android.lyyd.report.module.friendship.data.FriendshipRepository;
import com.pelnevel.android.lyyd.report.module.main.social.api.LabelPresenter;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter2;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostPhoto;
import com.pelnevel.android.lyyd.report.module.main.social.widget.BlockUserPopup;
import com.pelnevel.android.lyyd.report.module.main.social.widget.ImagePreviewDialog;
import com.pelnevel.android.lyyd.report.module.message.widget.ChatManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户详情页
 */

public class UserDetailActivity extends BaseFragmentActivity {

    /**
     * These fields are filled by the generated binder's bind, stay null until then, and are nulled
     * again by its unbind.
     */
    @Bind(R.id.base_user_info_item_iv_avatar)
    ImageView mAvatarIV;
    @Bind(R.id.base_user_info_item_iv_user_type)
    ImageView mUserTypeIconIV;
    @Bind(R.id.base_user_info_item_tv_nickname)
    TextView mNicknameTV;
    @Bind(R.id.base_user_info_item_tv_department_name)
    TextView mDepartmentTV;
    @Bind(R.id.base_user_info_item_iv_sex)
    ImageView mSexIconIV;

    @Bind(R.id.user_detail_ll_name_container)
    LinearLayout mTrueNameContainer;

    @Bind(R.id.user_detail_tv_name_title)
    TextView mTrueNameTitleTV;
    @Bind(R.id.user_detail_tv_name)
    TextView mTrueNameTV;
    @Bind(R.id.user_detail_ll_note_name_container)
    View mNoteNameContainer;
    @Bind(R.id.user_detail_tv_note_name)
    TextView mNoteNameTV;

    @Bind(R.id.user_detail_ll_academy_container)
    View mAcadmyContainer;
    @Bind(R.id.user_detail_tv_academy_title)
    TextView mAcadmyTitleTV;
    @Bind(R.id.user_detail_tv_academy)
    TextView mAcadmyTV;
    @Bind(R.id.user_detail_ll_profession_container)
    View mProfessionContainer;
    @Bind(R.id.user_detail_tv_profession)
    TextView mProfessionTV;
    @Bind(R.id.user_detail_ll_class_container)
    View mClassContainer;
    @Bind(R.id.user_detail_tv_class)
    TextView mClassTV;

    @Bind(R.id.user_detail_ll_photo_container)
    ViewGroup mPhotoContainer;

    @Bind(R.id.user_detail_ll_tag_container)
    View mTagContainer;
    @Bind(R.id.user_detail_tag_lv)
    TagListView mTagLV;

    @Bind(R.id.user_detail_bottom_bar)
    View mBottomBar;
    @Bind(R.id.user_detail_bottom_bar_ll_relationship_btn)
    View mFriendshipBtnLL;
    @Bind(R.id.user_detail_bottom_bar_iv_relationship_icon)
    ImageView mFriendshipIconIV;
    @Bind(R.id.user_detail_bottom_bar_tv_relationship)
    TextView mFriendshipTV;

    /**
     * The request objects are created in initViews, each with this activity's handler. loadData
     * and retry use them, so neither may run before initViews.
     */
    private UserProfilePresenter userDataRequest;
    private PostPresenter2 socialDataRequest;
    private LabelPresenter relationRequest;

    /**
     * These hold the identity of the shown user, read in initViews from the intent or the chat id.
     * Every request and the blacklist chat id are built from these three values.
     */
    String userId;
    String userType;
    String schoolId;
    /**
     * tags starts empty, so updateTagViews hides the tag row until the list has entries.
     */
    List<String> tags = new ArrayList<>();
    /**
     * photos is null until set; updatePhotoViews does nothing with a null or empty list.
     */
    List<PostPhoto> photos;

    UserInfo userInfo;
    /**
     * blocked stays null until it is set. showMorePopup and toggleBlock both treat null as not
     * blocked.
     */
    Boolean blocked;
    /**
     * fromWhere is reset to empty after the intent is read when no value is found, so
     * sendProfileRequest never receives null for it.
     */
    private String fromWhere = "";

    private View navMoreButton;

    ImagePreviewDialog followTipPopup;

    /**
     * This is the list position from the launching intent, -1 when absent.
     * finishWithFriendshipResult returns it unchanged in the result.
     */
    private int position = -1;

    FriendshipRepository friendshipManager;

    /**
     * chatStarted is set once a private chat opens and is never cleared, so every later onResume
     * reloads the relationship status.
     */
    boolean chatStarted = false;

    /**
     * One handler is shared by all four request objects created in initViews.
     */
    Handler handler=new UserDetailHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.user_detail;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        // The right button is stored for setListener and showMorePopup, so this method must run
        // before either of them. The padding is 22 dp on each side, converted to pixels for the
        // current density.
        navigationBar.setCenterTitle2(getString(R.string.detail_info));
        navigationBar.setRightButtonImage(R.drawable.nav_more_btn);
        navMoreButton = navigationBar.getRightButton();
        int btnPadding=DensityUtil.dpToPx(context,22);
        navMoreButton.setPadding(btnPadding,0,btnPadding,0);
    }

    /**
     * Starts five requests one after another without waiting: profile, photo posts, shared labels,
     * relationship and tags.
     */
    private void loadData() {
        loadUserDetail();
        socialDataRequest.loadPhotoPosts(userId,schoolId);
        relationRequest.loadSameLabel(userId,schoolId);
        loadFriendshipStatus();
        friendshipManager.loadTags(userId);
    }

    final void loadUserDetail() {
        userDataRequest.sendProfileRequest(userId, schoolId, userType, fromWhere);
    }

    final void loadFriendshipStatus(){
        friendshipManager.loadRelationship(userId, schoolId, userType);
    }

    final void updateNoteName(String newNoteName) {
        // A loading dialog is shown before the note name change is sent for the current userInfo.
        LoadingDialogUtil.showLoadingDialog(context,false);
        friendshipManager.modifyNoteName2(userInfo,newNoteName);
    }

    @Override
    public String getPageName() {
        return "information_detail";
    }

    @Override
    public void initViews() {

        findViewById(R.id.base_user_info_item_tv_extra_info).setVisibility(View.GONE);

        userId = getIntent().getStringExtra("userId");
        userType = getIntent().getStringExtra("userType");
        schoolId = getIntent().getStringExtra("schoolId");
        fromWhere = getIntent().getStringExtra("fromwhere");
        position = getIntent().getIntExtra("position", -1);

        // When no complete set of ids was passed in, the current chat id fills all three. Split on
        // "_", part 0 is the school id, part 1 the user id and part 2 the user type, the same
        // order buildChatId is called with below. For example, "s1_u9_2" gives schoolId s1, userId
        // u9 and userType 2. All three values are replaced even if only one was missing.
        String chatId = ChatManager.currentChatId;
        if (!TextUtils.isEmpty(chatId)
                && (TextUtils.isEmpty(schoolId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userType))) {
            schoolId = chatId.split("_")[0];
            userId = chatId.split("_")[1];
            userType = chatId.split("_")[2];
            fromWhere = "personalMessage";
        }
        // This runs after the chat fallback, so a missing extra on the non-chat path also ends up
        // as an empty string.
        if (fromWhere == null) {
            fromWhere = "";
        }

        // The request objects must exist before loadData, which uses all four of them.
        userDataRequest = new UserProfilePresenter(context,handler);
        socialDataRequest = new PostPresenter2(context,handler);
        relationRequest = new LabelPresenter(context,handler);
        friendshipManager=new FriendshipRepository(context,handler);

        loadData();

        showLoadingView();

        // Asks the chat layer whether this user is blacklisted, using a chat id rebuilt from the
        // final ids.
        ChatManager.queryBlacklistStatus(ChatManager.buildChatId(schoolId, userId,
                userType), new UserDetailValueCallback(this));

    }

    @Override
    public void setListener() {
        // navMoreButton comes from initNavigationBar. Tapping it goes to the block listener, which
        // holds this activity.
        navMoreButton.setOnClickListener(new UserDetailBlockClickListener(this));
    }

    @OnClick(R.id.base_user_info_item_iv_avatar)
    void browseHDAvatar() {
        // The full-size viewer opens only when a profile with an avatar is loaded, and the avatar
        // URL passes through stripThumbSuffix first. The click is counted either way.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
            Intent intent = new Intent(context, BrowsePhotosActivity.class);
            ArrayList<String> list = new ArrayList<>();
            list.add(CommonUtil.stripThumbSuffix(userInfo.getAvatar()));
            intent.putStringArrayListExtra("photoUrlList", list);
            intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.SHARE);
            startIntent(intent);
            overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
        }

        StatisticAnalysisUtil.countKeyEvent2(context,StatisticAnalysisUtil.informationDetailPhoto);
    }

    @OnClick(R.id.user_detail_ll_whole_photo_container)
    void jumpToUserPosts() {
        // Only the user id and school id are passed to the posts page; userType is not sent.
        Intent intent=new Intent(context,UserPostsActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("schoolId",schoolId);
        jumpToActivityFromRight(intent);
        StatisticAnalysisUtil.countKeyEvent2(context,StatisticAnalysisUtil.informationDetailCircle);
    }

    @OnClick(R.id.user_detail_ll_note_name_container)
    void modifyNoteName() {
        // The dialog reads the note name from userInfo, so it needs a loaded profile.
        final EditNoteNameDialog  noteNameDialog= new EditNoteNameDialog(context, userInfo.getNoteName(),
                new FriendshipErrorCallback(this));
        noteNameDialog.show();
    }

    @OnClick(R.id.user_detail_bottom_bar_ll_relationship_btn)
    void onFriendshipBtnClick() {
        // With no profile or no known status, this sends a fresh relationship request and shows a
        // placeholder text instead. The click is counted in every case.
        if (userInfo != null && userInfo.getFriendshipStatus()!=null){
            //已经能够正确获取服务器端的状态，则根据状态转换进行处理
            switch (userInfo.getFriendshipStatus()){
                case BOTH_FOLLOWING:
                case FOLLOWING:
                    //当前状态：已关注对方或互相关注
                    new ConfirmUnfollowDialog(context,new RemoveFriendConfirmListener(this)).show();
                    break;
                case BOTH_NOT_FOLLOW:
                case FOLLOWED:
                    //当前状态：未关注
                    friendshipManager.follow2(userInfo);
                    LoadingDialogUtil.showLoadingDialog(context,false);
                    break;
            }
        }else{
            //无法正确获取用户状态信息，则刷新重新获取
            friendshipManager.loadRelationship(userId, schoolId, userType);
            mFriendshipTV.setText(getString(R.string.getting_relationship));
        }
        StatisticAnalysisUtil.countKeyEvent2(context,StatisticAnalysisUtil.informationDetailFollow);
    }

    @OnClick(R.id.user_detail_bottom_bar_ll_private_chat_btn)
    void startPrivateChat() {
        // chatStarted is set only when a chat actually opens, so a tap made before the profile
        // loads causes no reload on resume.
        if (userInfo != null){
            ChatManager.startPrivateChatWithUser(context, userInfo);
            chatStarted = true;
        }else{
            LogUtils.logInfo(getClass(),"method startPrivateChat()：userInfo = null.");
        }

        // Both the click count and the timed event are recorded whether or not a chat opened.
        StatisticAnalysisUtil.countKeyEvent2(context,StatisticAnalysisUtil.informationDetailChat);
        StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.informationDetailChat);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a chat has been opened, every return to this page reloads the relationship.
        if (chatStarted){
            loadFriendshipStatus();
        }
    }

    @Override
    public void retry() {
        // Shows the loading view before loadData, the reverse of the order used in initViews.
        showLoadingView();
        loadData();
    }

    final void showMorePopup() {
        // A null blocked value is passed as false, so the popup can be built before the blacklist
        // status is known. The popup drops below the nav more button.
        BlockUserPopup popup = new BlockUserPopup(context, blocked == null ? false : blocked,
                new UserDetailRefreshCallback(this));
        popup.showAsDropDown(navMoreButton);
    }

    /**
     * 展示单方关注提示
     */
    final void showFollowTip() {

        // Nothing is shown when the status is unknown or when both users follow each other.
        if(userInfo.getFriendshipStatus() != null) {

            switch (userInfo.getFriendshipStatus()) {
                case BOTH_FOLLOWING:
                    break;

                default:
                    // The tip is skipped when the preference stored for this userId equals "1".
                    if(!"1".equals(UserPreferenceUtils.getBeLookUserDetail2(context,userId))) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.social_userdetail_bothfollowtips);
                        followTipPopup = new ImagePreviewDialog(context, bitmap);

                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        // Horizontal offset: when three quarters of the screen width exceed the
                        // image width, the popup starts a quarter of the way in; otherwise its
                        // right edge is aligned with the screen edge. With width 1080, a 400 px
                        // image gives 1080/4*3 = 810 > 400, so the offset is 270. A 900 px image
                        // gives 1080 - 900 = 180. The vertical offset is minus the button height
                        // plus the image height, which lifts the popup above the button.
                        int width = wm.getDefaultDisplay().getWidth();
                        try {
                            // A height of 0 means the button is not laid out yet. In that case
                            // showing is deferred to a global layout listener that receives the
                            // same width and bitmap.
                            if(mFriendshipBtnLL.getHeight() != 0) {
                                followTipPopup.showAsDropDown(mFriendshipBtnLL, width / 4 * 3 > bitmap.getWidth()? width / 4: width - bitmap.getWidth(), -(mFriendshipBtnLL.getHeight() + bitmap.getHeight()));
                            }else{
                                mFriendshipBtnLL.getViewTreeObserver().addOnGlobalLayoutListener(new FriendshipPopupShowListener(this,width,bitmap));
                            }
                            // The preference is updated whether the tip was shown now or deferred.
                            UserPreferenceUtils.updateBeLookUserDetail2(context,userId);
                         } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 根据xml布局的变化更新popup显示的位置及大小
     */
    private void updateFollowTipPosition() {

        // Only a tip that is showing is repositioned. The offsets use the same formula as
        // showFollowTip, with the image size the popup keeps.
        if(followTipPopup != null && followTipPopup.isShowing()) {

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();

            if(mFriendshipBtnLL.getHeight() != 0) {
                followTipPopup.update(mFriendshipBtnLL, width / 4 * 3 > followTipPopup.getImageWidth()? width / 4: width - followTipPopup.getImageWidth(), -(mFriendshipBtnLL.getHeight() + followTipPopup.getImageHeight()), followTipPopup.getImageWidth(), followTipPopup.getImageHeight());
            }else{
                // As in showFollowTip, a button that is not yet laid out defers the update to a
                // layout listener.
                mFriendshipBtnLL.getViewTreeObserver().addOnGlobalLayoutListener(new FriendshipPopupUpdateListener(this,width));
            }

        }
    }

    final void toggleBlock() {
        // Blocking asks for confirmation first, while unblocking runs at once behind a loading
        // dialog. The click is counted in both cases.
        if (blocked == null || !blocked) {
            new ConfirmDialog(context, getString(R.string.block_message_tips),
                    new BlockUserConfirmListener(this))
                    .show();
        } else {
            LoadingDialogUtil.showLoadingDialog(context);
            ChatManager.removeFromBlacklist(ChatManager.buildChatId(schoolId, userId, userType), new UnblockUserResultCallback(this));
        }

        StatisticAnalysisUtil.countKeyEvent2(context,StatisticAnalysisUtil.informationDetailShield);
    }

    /**
     * Fills the profile rows from userInfo, then sets row visibility from the resulting texts and
     * repositions the tip. With no profile it only logs, but still runs both of those final steps.
     */
    final void refreshUserInfoViews() {
        if (userInfo != null) {

            //load user avatar
            ImageHelper.displayImage(userInfo.getAvatar(), mAvatarIV,
                    ImageHelper.createDefaultOptions(true));

            //set user type icon
            if ("2".equals(userInfo.getUserType())) {   //老师
                mUserTypeIconIV.setImageResource(R.drawable.teacher_icon);
                mUserTypeIconIV.setVisibility(View.VISIBLE);
            } else if( "3".equals(userInfo.getUserType())) {   //组织机构
                mUserTypeIconIV.setImageResource(R.drawable.organization_icon);
                mUserTypeIconIV.setVisibility(View.VISIBLE);
            } else {  //学生
                mUserTypeIconIV.setVisibility(View.GONE);
            }

            //set user name
            mNicknameTV.setText(userInfo.getNickname());

            //set sex icon
            if (userInfo.isMale()) {
                mSexIconIV.setImageResource(R.drawable.boy);
            } else {
                mSexIconIV.setImageResource(R.drawable.girl);
            }

            mDepartmentTV.setText(userInfo.getDepartment());

            //set user true name
            mTrueNameTV.setText(userInfo.getName());

            //set user note name
            mNoteNameTV.setText(userInfo.getNoteName().equals("null")?"":userInfo.getNoteName());

            //set department name/organization type
            mAcadmyTV.setText(userInfo.getDepartment()); // 默认学生/老师的

            // The branch is chosen by runtime class. Students fill profession and class. Teachers
            // get a department title and a "junior/senior" text: "A" and "B" give "A/B", and an
            // empty senior name gives just "A". Any other class is treated as an OrganizationUser,
            // whose short name replaces the nickname and whose rows are relabelled.
            if (userInfo instanceof StudentUserInfo) {
                //set profession
                mProfessionTV.setText(((StudentUserInfo) userInfo).getProfession());
                mProfessionContainer.setVisibility(View.VISIBLE);
                //set class
                mClassTV.setText(((StudentUserInfo) userInfo).getClasz());
                mClassContainer.setVisibility(View.VISIBLE);
            } else if (userInfo instanceof TeacherUserInfo) {
                mAcadmyTitleTV.setText(getString(R.string.department));
                mAcadmyTV.setText(((TeacherUserInfo) userInfo).getJuniorDepartmentName()
                        + (TextUtils.isEmpty(((TeacherUserInfo) userInfo).getSeniorDepartmentName()) ? "" : "/" + ((TeacherUserInfo) userInfo).getSeniorDepartmentName()));
                mProfessionTV.setText("");
                mProfessionContainer.setVisibility(View.GONE);
                mClassTV.setText("");
                mClassContainer.setVisibility(View.GONE);
            }else {
                mNicknameTV.setText(((OrganizationUser) userInfo).getShortName());
                mTrueNameTitleTV.setText(getString(R.string.organization_full_name));
                mTrueNameTV.setText(((OrganizationUser) userInfo).getFullName());
                mAcadmyTitleTV.setText(getString(R.string.organization_type));
                mAcadmyTV.setText(((OrganizationUser) userInfo).getOrganizationType());
                mProfessionContainer.setVisibility(View.GONE);
                mClassContainer.setVisibility(View.GONE);
                mTagContainer.setVisibility(View.GONE);

                mProfessionTV.setText("");
                mClassTV.setText("");
            }
        } else {
            LogUtils.logWarn(getClass(), "method setUserInfoViews()：userInfo = null.");
        }

        // This must follow the text updates above, because it hides rows based on their current
        // text.
        updateContainerVisibility();
        updateFollowTipPosition();
    }

    /**
     * 根据最新获取的照片列表重新设置相关视图
     */
    final void updatePhotoViews() {
        // A null or empty list leaves the container's existing views in place. Otherwise up to
        // four thumbnails replace them, each 60 dp square with a 15 dp right gap, all sharing one
        // LayoutParams object.
        if (photos != null && photos.size() > 0) {
            mPhotoContainer.removeAllViews();
            int length = DensityUtil.dpToPx(context, 60);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, length);
            params.setMargins(0, 0, DensityUtil.dpToPx(context, 15), 0);
            DisplayImageOptions options = ImageHelper.buildOptions(-length, R.color.divider_grey,
                    R.color.divider_grey, R.color.divider_grey, true);

            for (int i = 0; i < photos.size() && i < 4; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                ImageHelper.displayImage(photos.get(i).getThumbUrl(), imageView, options, 2000);
                mPhotoContainer.addView(imageView);
            }
        }

        updateFollowTipPosition();
    }

    final void updateTagViews() {
        // When tags exist they are redrawn from scratch; otherwise the tag row is hidden.
        if (tags != null && tags.size() > 0) {
            mTagLV.removeAllTag();
            LoadingDialogUtil.showTags(context, mTagLV, tags, false);
            mTagContainer.setVisibility(View.VISIBLE);
        } else {
            mTagContainer.setVisibility(View.GONE);
        }

        // User type "3" hides the tag row even when tags exist, matching refreshUserInfoViews.
        if (userInfo != null && "3".equals(userInfo.getUserType())){
            mTagContainer.setVisibility(View.GONE);
        }

        updateFollowTipPosition();
    }

    /**
     * Sets the icon and text for the current status and records an OK result holding the list
     * position and a cancelfollow flag. The flag is false while following or both following, and
     * true for any other status. This does not finish the activity. The status must be non-null,
     * because a switch on a null enum throws.
     */
    final void finishWithFriendshipResult(){
        Intent intent = new Intent();
        intent.putExtra("position", position);
        switch (userInfo.getFriendshipStatus()){
            case BOTH_FOLLOWING:
                setBothFollowingIcon();
                intent.putExtra("cancelfollow", false);
                break;
            case FOLLOWING:
                setFollowingIcon();
                intent.putExtra("cancelfollow", false);
                break;
            default :
                setFollowIcon();
                intent.putExtra("cancelfollow", true);
        }
        setResult(RESULT_OK, intent);
    }


    private void setFollowingIcon(){
        mFriendshipIconIV.setImageResource(R.drawable.each_gz_icon);
        mFriendshipTV.setText(getString(R.string.following));
    }

    private void setBothFollowingIcon(){
        mFriendshipIconIV.setImageResource(R.drawable.all_gz_icon);
        mFriendshipTV.setText(getString(R.string.both_following));
    }

    private void setFollowIcon(){
        mFriendshipIconIV.setImageResource(R.drawable.add_gz_icon);
        mFriendshipTV.setText(getString(R.string.follow));
    }

    /**
     * Row visibility is derived from userInfo and from texts already set. Profiles that are not
     * students also have profession and class cleared and hidden.
     */
    final void updateContainerVisibility(){
        // Only a missing profile or the literal "null" hides the note name row, so an empty note
        // name still shows the row.
        if (userInfo == null || "null".equals(userInfo.getNoteName())){
            mNoteNameContainer.setVisibility(View.GONE);
        }else{
            mNoteNameContainer.setVisibility(View.VISIBLE);
        }

        // Text that is blank after trimming, such as "  ", counts as empty and hides the row.
        if(TextUtils.isEmpty(mTrueNameTV.getText().toString().trim())){
            mTrueNameContainer.setVisibility(View.GONE);
        }else{
            mTrueNameContainer.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(mAcadmyTV.getText().toString().trim())){
            mAcadmyContainer.setVisibility(View.GONE);
        }else{
            mAcadmyContainer.setVisibility(View.VISIBLE);
        }

        if (userInfo instanceof StudentUserInfo){
            if(TextUtils.isEmpty(mProfessionTV.getText().toString().trim())){
                mProfessionContainer.setVisibility(View.GONE);
            }else{
                mProfessionContainer.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(mClassTV.getText().toString().trim())){
                mClassContainer.setVisibility(View.GONE);
            }else{
                mClassContainer.setVisibility(View.VISIBLE);
            }
        }else{
            mProfessionTV.setText("");
            mClassTV.setText("");
            mProfessionContainer.setVisibility(View.GONE);
            mClassContainer.setVisibility(View.GONE);
        }
    }
}
