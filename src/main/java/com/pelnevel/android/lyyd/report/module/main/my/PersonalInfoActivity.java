/*
 * Shows the current user's profile as a list of rows and lets some of them be edited. initViews
 * reads the user from AppConfig2.currentUser, asks UserProfilePresenter for the profile and builds
 * PersonalInfoAdapter over the same UserInfo object. Edits leave through three paths: the avatar
 * dialog, EditPersonalInfoActivity for text fields, and a choice dialog. Their results return
 * through onActivityResult. There the UserInfo object is changed and adapter.notifyDataSetChanged
 * rebuilds every row from it. The presenter and ProfileUpdater share one handler created with this
 * activity.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.ActivityIntents;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AvatarPickDialog;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.PhoneListDialog;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.request.UserProfilePresenter;
import com.pelnevel.android.lyyd.report.module.common.user.OrganizationUser;
import com.pelnevel.android.lyyd.report.module.common.user.StudentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.user.TeacherUserInfo;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.my.profile.ProfileUpdater;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人信息
 * ClassName: PersonalInfoActivity
 */
public class PersonalInfoActivity extends BaseFragmentActivity {

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;

    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    /**
     * Holds the same object the adapter reads from, so setters called here show up once the
     * adapter rebuilds its rows.
     */
    UserInfo userInfo; // 用户信息

    UserProfilePresenter profilePresenter; // 操作个人信息的presenter

    private ProfileUpdater profileUpdater; // 更新用户信息

    /**
     * Set once when the activity is built and reused for every avatar pick, so the camera, crop
     * and upload steps all refer to one file.
     */
    final String tmpImagePath = FileUtil.getTmpImagePath();

    /**
     * Passed to both UserProfilePresenter and ProfileUpdater, so results from profile requests and
     * updates arrive on this one handler.
     */
    Handler handler = new PersonalInfoHandler(this);

    private View avatarView; // 显示头像的view

    /**
     * Created by the adapter the first time the avatar row is drawn, and reused on every later
     * draw of that row.
     */
    ImageView avatarImageView; // 显示头像的imageview

    /**
     * 更新用户信息
     * @param columnCode  column code
     * @param columnValue column value
     */
    final void updateInfo(String columnCode, String columnValue, ServiceType serviceType) {
        // The refresh indicator is turned on before the request starts; this method does not turn
        // it off.
        mRefreshLayout.setRefreshing(true);
        profileUpdater.updateProfile(columnCode, columnValue, serviceType);
    }

    /**
     * 更新头像
     * @param path 新的头像图片的绝对路径
     */
    private void updateAvatar(String path) {
        mRefreshLayout.setRefreshing(true);
        profileUpdater.updateAvatar(path);
    }

    String tempImagePath;
    String pendingValue;
    String updatingColumn; // 正在修改的字段

    PersonalInfoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "porfile";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.personal_info));
    }

    @Override
    public void initViews() {
        mRefreshLayout.setRefreshing(true);

        // The user must be read before the presenter request and the adapter below, because both
        // use this reference.
        userInfo = AppConfig2.currentUser;
        profilePresenter = new UserProfilePresenter(context, handler);
        profilePresenter.requestUserProfile(userInfo);
        profileUpdater = new ProfileUpdater(context, handler);
        // The adapter builds its rows in its constructor, so the list shows the cached user at
        // once, before any profile response comes back.
        adapter = new PersonalInfoAdapter(userInfo);
        mListView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        mRefreshLayout.setOnRefreshListener(new PersonalInfoRefreshListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK skips every branch, so a cancelled camera, crop or edit
        // changes nothing here.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent;
            switch (requestCode) {
                case 59730: // 裁剪拍摄的照片
                    // The camera wrote its photo to tmpImagePath; the crop output goes to
                    // FileUtil.getTmpImagePath(), the same fixed path, which the crop result
                    // (59732) reads as tmpImagePath.
                    intent = ActivityIntents
                        .buildCropIntent(Uri.fromFile(new File(tmpImagePath)), FileUtil.getTmpImagePath(),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size));
                    // The camera photo and the gallery pick both end in the same crop request,
                    // 59732. Its result uploads tmpImagePath.
                    startActivityForResult(intent, 59732);
                    break;

                case 59731: // 裁剪选取的图片
                    // data is dereferenced here and in the 49821 branch; these request codes
                    // expect a result Intent with RESULT_OK.
                    Uri imageUri = data.getData();
                    // The gallery Uri is turned into a file path and the crop writes its output to
                    // tmpImagePath. Both crop paths ask for a square of avatar_large_size by
                    // avatar_large_size pixels.
                    String imagePath = FileUtil.getPathFromUri(context, imageUri);
                    intent = ActivityIntents
                        .buildCropIntent(Uri.fromFile(new File(imagePath)), tmpImagePath,
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size));
                    startActivityForResult(intent, 59732);
                    break;

                case 59732: // 裁剪完成，更新头像
                    // Uploads whatever file the crop left at tmpImagePath and shows the refresh
                    // indicator first.
                    updateAvatar(tmpImagePath);
                    break;

                // The edit screen returns the column code it was opened with, so the code decides
                // which field of userInfo takes the new text.
                case 49821: // 编辑个人信息页面返回
                    String newInfo = data.getStringExtra("editPersonalInfoNewString");
                    String columnCode = data.getStringExtra("editPersonalInfoType");
                    // column_sjhm and column_qqhm match but change nothing. column_zzjc writes the
                    // text both as nickname and as the organisation short name, for example "Chess
                    // Club" into both fields.
                    if ("column_nc".equals(columnCode)) {
                        userInfo.setNickname(newInfo);
                    } else if ("column_sjhm".equals(columnCode) || "column_qqhm".equals(columnCode)) {

                    } else if ("column_dzyj".equals(columnCode)) {
                        userInfo.setEmail(newInfo);
                    } else if ("column_zzjc".equals(columnCode)) {
                        userInfo.setNickname(newInfo);
                        ((OrganizationUser) userInfo).setShortName(newInfo);
                    }
                    // This call is overridden to rebuild every row from userInfo, so the edited
                    // value reaches the screen even though no row was changed directly.
                    adapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
        // Called whatever the result code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // =================================处理列表点击事件===================================
    @OnItemClick(R.id.common_refresh_lv)
    void onPersonalListItemClick(AdapterView<?> parent, View view, int position, long id){
        Intent intent;
        // The row model comes from the adapter that is attached to the list, so the click position
        // is used as given.
        PersonalInfoItem pitem = (PersonalInfoItem) parent.getAdapter().getItem(position);
        // Only the avatar, nickname, relationship-state, email and short-name rows react.
        // Read-only rows and separators fall to the default case and do nothing.
        switch (pitem.type) {
            case AVATAR:
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.porfilePhoto);
                // Further avatar steps are started from the dialog listener. Their results come
                // back to onActivityResult.
                final AvatarPickDialog dialog = new AvatarPickDialog(context, new PersonalInfoDialogListener(this));
                dialog.show();
                break;

            case NICKNAME:
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.porfileNickname);
                intent = new Intent(PersonalInfoActivity.this, EditPersonalInfoActivity.class);
                intent.putExtra("editPersonalInfoType", "column_nc");
                intent.putExtra("editPersonalInfoOriginalString", userInfo.getNickname());
                // All text edits use request code 49821 and pass the column code and current
                // value. onActivityResult reads the same column code back to choose the field.
                jumpToActivityForResultFromRight(intent, 49821);
                break;

            case LOVE_STATE:
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.porfileRelationshipStatus);
                // The options come from the love_state string array; no title is passed, and the
                // cancel label is the literal 取消. The choice goes to PersonalInfoSelectListener.
                final PhoneListDialog choiceDialog = new PhoneListDialog(context,
                    Arrays.asList(getResources().getStringArray(R.array.love_state)),
                    new PersonalInfoSelectListener(this), null, "取消");
                choiceDialog.show();
                break;

            case EMAIL:
                intent = new Intent(PersonalInfoActivity.this, EditPersonalInfoActivity.class);
                intent.putExtra("editPersonalInfoType", "column_dzyj");
                intent.putExtra("editPersonalInfoOriginalString", userInfo.getEmail());
                jumpToActivityForResultFromRight(intent, 49821);
                break;

            case ORGANIZATION_SHORT_NAME:
                intent = new Intent(PersonalInfoActivity.this, EditPersonalInfoActivity.class);
                intent.putExtra("editPersonalInfoType", "column_zzjc");
                intent.putExtra("editPersonalInfoOriginalString", ((OrganizationUser) userInfo).getShortName());
                jumpToActivityForResultFromRight(intent, 49821);
                break;

            default:
                break;
        }
    }

    // =================================个人信息列表适配器===================================
    class PersonalInfoAdapter extends BaseAdapter {

        /**
         * Rebuilt in full by buildItems; each entry is one list row, and its position matches the
         * adapter position.
         */
        private List<PersonalInfoItem> items = new ArrayList<>();

        private LayoutInflater inflater = LayoutInflater.from(context);

        private DisplayImageOptions options;

        private UserInfo userInfo;

        /**
         * The image options are derived from the user passed in here and are not created again
         * when setUserInfo swaps the user.
         */
        public PersonalInfoAdapter(UserInfo userInfo) {
            this.options = ImageHelper.createUserOptions(userInfo, true);
            this.userInfo = userInfo;
            buildItems();
        }

        /**
         * Only replaces the reference; the rows change the next time notifyDataSetChanged rebuilds
         * them.
         */
        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Every row type except the avatar inflates a new view on each call, and convertView
            // is used only in the default case.
            PersonalInfoItem item = items.get(position);
            switch (item.type) {
                case AVATAR:
                    // The avatar row is built once into the activity's avatarView and
                    // avatarImageView and then returned every time, so all draws of that row share
                    // one view.
                    if (avatarImageView == null) {
                        avatarView = inflater.inflate(R.layout.personal_info_avatar_item, null);
                        avatarImageView = (ImageView) avatarView.findViewById(R.id.personal_info_iv_avatar);
                    }
                    view = avatarView;
                    TextView labelView = (TextView) view.findViewById(R.id.personal_info_tv_key);
                    labelView.setText(item.key);
                    // For the avatar row, value holds the avatar taken from userInfo.getAvatar and
                    // is loaded into the image view with the options made in the constructor.
                    ImageHelper.displayImage(item.value, avatarImageView, options);
                    break;

                case STRING_NOT_EDITABLE:
                    view = inflater.inflate(R.layout.personal_info_string_not_editable_item, null);

                    TextView keyView = (TextView) view.findViewById(R.id.personal_info_tv_key);
                    keyView.setText(item.key);

                    TextView valueView = (TextView) view.findViewById(R.id.personal_info_tv_value);
                    valueView.setText(item.value);
                    break;

                case NICKNAME:
                case LOVE_STATE:
                case EMAIL:
                case ORGANIZATION_SHORT_NAME:
                    view = createStringEditableView(item);
                    break;

                case SEPERATOR:
                    view = new View(context);
                    // A separator is a blank, transparent 13dp gap; AbsListView.LayoutParams is
                    // used because the view is a direct child of the list.
                    view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 13.0F)));
                    view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    break;

                default:
                    view = convertView;
                    break;
            }
            return view;
        }

        /**
         * Uses the editable-row layout for nickname, relationship state, email and short name. A
         * null item leaves the label and value empty and logs a warning.
         */
        private View createStringEditableView(PersonalInfoItem item) {
            View view = inflater.inflate(R.layout.personal_info_string_editable_item, null);
            if (item != null) {
                TextView labelView = (TextView) view.findViewById(R.id.personal_info_tv_key);
                labelView.setText(item.key);

                TextView valueView = (TextView) view.findViewById(R.id.personal_info_tv_value);
                valueView.setText(item.value);
            } else {
                LogUtils.logWarn(getClass(), "method fillStringEditableView()：item = null.");
            }
            return view;
        }

        private PersonalInfoItem createItem(PersonalListItemType type, String key, String value) {
            PersonalInfoItem item = new PersonalInfoItem();
            item.type = type;
            item.key = key;
            item.value = value;
            return item;
        }

        /**
         * Row order depends on the user type. With a phone number, a student gets 13 rows: avatar,
         * then 3, 7 and 2 rows from the three groups; without one it gets 12. A teacher gets 10 or
         * 9 rows, an organisation 8, and any other user 4.
         */
        private void buildItems() {
            items.clear();
            addAvatarItem();
            // The instanceof checks run in this order, and the first type that matches picks the
            // row groups.
            if (userInfo instanceof StudentUserInfo) {
                addBasicInfoItems();
                addStudentItems();
                addPhoneItems();
            } else if (userInfo instanceof TeacherUserInfo) {
                addDefaultBasicInfoItems();
                addTeacherItems();
                addPhoneItems();
            } else if (userInfo instanceof OrganizationUser) {
                addOrganizationItems();
                addOrganizationDetailItems();
            } else { // 其他情况，默认处理
                addDefaultBasicInfoItems();
            }
        }

        private void addAvatarItem() {
            // The avatar row always comes first, for every user type.
            items.add(createItem(PersonalListItemType.AVATAR, getString(R.string.personal_avatar), userInfo.getAvatar()));
        }

        private void addBasicInfoItems() {
            // Each group starts with a separator row, so a separator always lies between the
            // avatar and the next group.
            items.add(createItem(PersonalListItemType.SEPERATOR, null, null));
            items.add(createItem(PersonalListItemType.NICKNAME, getString(R.string.nickname), userInfo.getNickname()));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.sex), userInfo.getSex()));
        }

        private void addDefaultBasicInfoItems() {
            items.add(createItem(PersonalListItemType.SEPERATOR, null, null));
            items.add(createItem(PersonalListItemType.NICKNAME, getString(R.string.nickname), userInfo.getNickname()));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.sex), userInfo.getSex()));
        }

        private void addOrganizationItems() {
            items.add(createItem(PersonalListItemType.SEPERATOR, null, null));
            // Only the short name can be edited; the full name and the organisation type are shown
            // read-only.
            items.add(createItem(PersonalListItemType.ORGANIZATION_SHORT_NAME, getString(R.string.organization_short_name), ((OrganizationUser) userInfo).getShortName()));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.organization_full_name), ((OrganizationUser) userInfo).getFullName()));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.type), ((OrganizationUser) userInfo).getOrganizationType()));
        }

        private void addStudentItems() {
            items.add(createItem(PersonalListItemType.SEPERATOR, null, null));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.name), userInfo.getName()));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.school), userInfo.getSchoolName()));

            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.year_of_enrollment), ((StudentUserInfo) userInfo).getGrade()));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.academy), ((StudentUserInfo) userInfo).getAcademy()));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.profession), ((StudentUserInfo) userInfo).getProfession()));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.clasz), ((StudentUserInfo) userInfo).getClasz()));
        }

        private void addTeacherItems() {
            items.add(createItem(PersonalListItemType.SEPERATOR, null, null));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.name), userInfo.getName()));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.school), userInfo.getSchoolName()));
            // The junior department name is trimmed and, when a senior name exists, it is appended
            // with a dash. For example, "Math " and "Science" give "Math - Science".
            StringBuilder sb = new StringBuilder(((TeacherUserInfo) userInfo).getJuniorDepartmentName().trim());
            if (!TextUtils.isEmpty(((TeacherUserInfo) userInfo).getSeniorDepartmentName())) {
                sb.append(" - " + ((TeacherUserInfo) userInfo).getSeniorDepartmentName());
            }
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.department), sb.toString()));
        }

        private void addOrganizationDetailItems() {
            items.add(createItem(PersonalListItemType.SEPERATOR, null, null));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.operator_name), ((OrganizationUser) userInfo).getOperatorName()));
            items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.operate_content), ((OrganizationUser) userInfo).getOperateConatent()));
        }

        private void addPhoneItems() {
            items.add(createItem(PersonalListItemType.SEPERATOR, null, null));

            // The phone row is added only for a non-empty number, but the separator before it is
            // added either way.
            String phoneNumber = userInfo.getBindCellphone();
            if (!TextUtils.isEmpty(phoneNumber)) {
                items.add(createItem(PersonalListItemType.STRING_NOT_EDITABLE, getString(R.string.cell_phone_number), phoneNumber));
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // Rows are rebuilt before the list is told to redraw, so each refresh reads the
            // current fields of userInfo.
            buildItems();
            super.notifyDataSetChanged();
        }

    }//end for class PersonalInfoAdapter

    // =================================个人信息列表项===================================
    private class PersonalInfoItem {
        /**
         * type picks the layout and the click action; key is the label text and value the shown
         * text, and both are null for separators.
         */
        PersonalListItemType type;
        String key;

        String value;

    }//end for class personalInfoItem

    // =================================个人信息列表项类型===================================
    enum PersonalListItemType {
        AVATAR,
        NICKNAME,
        ORGANIZATION_SHORT_NAME,
        LOVE_STATE,
        EMAIL,
        STRING_NOT_EDITABLE, // 不可编辑的信息项
        SEPERATOR
    }//end for enum PersonalListItemType

}//end for activity PersonalInfoActivity
