/*
 * Composes and submits a post whose kind comes from the "publishPostType" intent extra; the values
 * "1" to "6" decide which bottom-bar controls are visible, the title and hint, the analytics
 * events and which addPost overload publish uses. Photos, tags and light filter conditions are
 * picked in other activities whose results come back through onActivityResult, which rewrites
 * chosenPhotos, chosenTags and lightFilter and redraws their chips, button icons and the photo
 * grid. publish checks the content, builds a filter string and hands everything, with handler, to
 * PostActionPresenter, guarding repeat taps with publishing. initNavigationBar reads the postType
 * that initViews sets, and setListener uses userTypePopup from initViews and publishButton from
 * initNavigationBar, so it has to run after both. finish asks before discarding any typed text or
 * photo, while closePage leaves directly.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.ActivityIntents;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;
import com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard.utils.EmoticonsBuilderFactory;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookExtraInfo;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostActionPresenter;
import com.pelnevel.android.lyyd.report.module.main.social.entity.LightFilter;
import com.pelnevel.android.lyyd.report.module.main.social.widget.ChooseCanSeeUserTypePopup;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布校园帖界面
 */
public class PublishPostActivity extends BaseFragmentActivity {

    @Bind(R.id.post_publish_et_input_content)
    EditText mContentET;

    @Bind(R.id.post_publish_ll_rating_book_container)
    View mBookRatingContainerLL;
    @Bind(R.id.post_publish_rb_book_score)
    RatingBar mScoreBookRB;
    @Bind(R.id.post_publish_book_social_item)
    View mBookInfoContainer;
    @Bind(R.id.book_social_item_tv_book_name)
    TextView mBookNameTV;
    @Bind(R.id.book_social_item_rb_score)
    RatingBar mBookScoreRB;
    @Bind(R.id.book_social_item_tv_score)
    TextView mBookScoreTV;
    @Bind(R.id.book_social_item_tv_rating_people_num)
    TextView mRatingPeopleNumTV;
    @Bind(R.id.book_social_item_tv_extra_info)
    TextView mBookExtraInfoTV;

    @Bind(R.id.post_publish_gv_chosen_photo_container)
    GridView mChosenPhotosContainerGV;
    @Bind(R.id.post_publish_bottom_bar_iv_choose_photo_btn)
    ImageView mChoosePhotosBtnIV;

    @Bind(R.id.post_publish_bottom_bar_iv_choose_expression_btn)
    ImageView mExpressionBtnIV;
    @Bind(R.id.post_publish_bottom_bar_expressions_layout)
    EmoticonsKeyBoardLayout mExpressionsLayout;

    @Bind(R.id.post_publish_bottom_bar_iv_choose_tag_btn)
    ImageView mChooseTagBtnIV;
    @Bind(R.id.post_publish_ll_tag_container)
    View mChosenTagsContainerLL;
    @Bind(R.id.post_publish_tag_lv_tag_container)
    TagListView mChosenTagsContainerTagLV;

    @Bind(R.id.post_publish_bottom_bar_iv_choose_filter_condition_btn)
    ImageView mFilterConditionBtnIV;
    @Bind(R.id.post_publish_ll_filter_condition_container)
    View mChosenFilterConditionsContainerLL;
    @Bind(R.id.post_publish_tag_lv_filter_condition_container)
    TagListView mChosenFilterConditionsContainerTagLV;

    @Bind(R.id.post_publish_bottom_bar_tv_choose_user_type_btn)
    TextView mChooseCanSeeUserTypeBtnTV;
    @Bind(R.id.post_publish_bottom_bar_iv_choose_user_type_indicator)
    ImageView mChooseCanSeeUserTypeIndicatorIV;

    ArrayList<String> chosenPhotos = new ArrayList<>();// 存放已经选择的图片
    /**
     * Passed to ChooseTagsActivity when it opens and replaced wholesale by the list it returns.
     */
    ArrayList<String> chosenTags = new ArrayList<>();// 存放已经选择的标签
    /**
     * Replaced by the object the filter screen returns, and reset to a new LightFilter when that
     * is null, so publish can always read codes from it.
     */
    LightFilter lightFilter = new LightFilter();// 灯光筛选条件

    // 最多只能输入500个字符
    private final int maxContentLength = 500;// 字

    // startActivityForResult的请求码
    private final int tagRequestCode = 31792;
    /**
     * Both request codes serve as case labels in onActivityResult, which compiles only because
     * each is final and initialised with a constant; they must stay distinct from each other and
     * from 59733 and 18914, the other codes handled there.
     */
    private final int filterRequestCode = 31793;

    // 用户选中可看类型的弹窗
    private ChooseCanSeeUserTypePopup userTypePopup;
    // 已选择照片的适配器
    private ChosenPhotoAdapter photoAdapter;
    // 发布校园帖的按钮
    private TextView publishButton;
    // 帖子类型
    String postType;
    // 图书(发布图书评论时使用)
    private Book book;
    // 课程(发布课程动态时使用)
    private Course course;

    /**
     * 填充图书信息
     */
    private void fillBookInfo() {
        // With no book nothing is filled, and without extra info only the name is set, leaving the
        // score and author line as the layout defines them.
        if (book != null) {
            mBookNameTV.setText(book.getBookName());
            BookExtraInfo bookExtraInfo = book.getExtraInfo();
            if (bookExtraInfo != null) {
                mBookScoreRB.setRating(bookExtraInfo.getScore());
                int commentNum = bookExtraInfo.getCommentNum();
                // The rating bar shows the score either way; only with at least one rating are the
                // score text and count shown, e.g. 12 ratings give "12人评分".
                if (commentNum > 0) {
                    // 有评价
                    mBookScoreTV.setText(bookExtraInfo.getScore() + "分");
                    mRatingPeopleNumTV.setText(bookExtraInfo.getCommentNum() + "人评分");
                } else {
                    // 还没有人评
                    mBookScoreTV.setText(getString(R.string.no_book_score));
                    mRatingPeopleNumTV.setText("");
                }
                // Joins authors, publisher and date with "/", and authors among themselves with
                // ",": authors [A, B], publisher P and an empty date give "A,B/", then "A,B/P/",
                // and the final trim leaves "A,B/P".
                StringBuilder builder = new StringBuilder();
                if (book.getAuthor() != null) {
                    StringBuilder nameBuilder = new StringBuilder();
                    for (String name : book.getAuthor()) {
                        nameBuilder.append(name + ",");
                    }
                    // An empty author list leaves nameBuilder empty, so neither the trim nor a "/"
                    // happens and the line doesn't begin with a separator.
                    if (nameBuilder.length() > 0) {
                        nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                        builder.append(nameBuilder + "/");
                    }
                }
                if (!TextUtils.isEmpty(book.getPublisher())) {
                    builder.append(book.getPublisher() + "/");
                }
                if (!TextUtils.isEmpty(book.getPublishDate())) {
                    builder.append(book.getPublishDate() + "/");
                }
                // Drops the trailing "/"; the length check matters when all three parts are
                // missing, since deleteCharAt(-1) on the empty builder would throw.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                mBookExtraInfoTV.setText(builder.toString());
            }
        }
    }

    /**
     * 填充课程信息
     */
    private void fillCourseInfo(){
        // Inflating a ViewStub replaces it in its parent and works only once, so this is called
        // just once, from initViews for type "6"; with no course the stub stays uninflated and no
        // course card appears.
        if(course!=null){
            // 显示课程信息部分
            ViewStub viewStub = (ViewStub) findViewById(R.id.post_publish_course_social_item);
            View courseInfo = viewStub.inflate();
            ((TextView)courseInfo.findViewById(R.id.course_social_item_tv_course_name)).setText(course.getCourseName());
            ((TextView)courseInfo.findViewById(R.id.course_social_item_tv_start_end_week)).setText(course.getStartToEndWeek());
            ((TextView)courseInfo.findViewById(R.id.course_social_item_tv_start_end_section)).setText(course.getSectionOfDay());
            ((TextView)courseInfo.findViewById(R.id.course_social_item_tv_place)).setText(course.getPlace());
            ((TextView)courseInfo.findViewById(R.id.course_social_item_tv_teacher)).setText(course.getTeacher());
        }
    }

    /**
     * 发表帖子
     */
    final void publish() {
        // The publish event is counted before any check, so taps rejected for empty content or
        // during an ongoing publish are counted too; type "6" and unknown types count nothing.
        if ("1".equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishAskPublishButton);
        } else if ("2".equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishInvitePublish);
        } else if ("3".equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishNewsPublish);
        } else if ("4".equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishGossipPublish);
        } else if ("5".equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.bookCommentPublish);
        }
        // publishing is set only after validation passes, so taps on empty content never block
        // later attempts; this method never clears it.
        if (publishing) {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.publishing_post));
            return;
        }
        // 检查帖子内容和图片是否为空
        if (isContentEmpty()) {
            // Book and course posts hide the photo button in initViews, so their message asks for
            // text only.
            if ("5".equals(postType)||"6".equals(postType)) {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.content_can_not_be_null));
            } else {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.content_or_photo_can_not_be_null));
            }
        } else {
            // Set before the request is built, so every tap from here on takes the early return
            // above.
            publishing = true;
            // 已经选中的筛选条件字符串,格式为:key1=value1;key2=value2;key3=value3;...
            StringBuilder filterSB = new StringBuilder();
            // One key=value pair per LightFilterType, e.g. titles T1 and T2 with codes c1 and c2
            // give "T1=c1;T2=c2;" before the trailing ";" is removed; the removal needs at least
            // one enum constant.
            for (LightFilter.LightFilterType filterType : LightFilter.LightFilterType.values()) {
                filterSB.append(filterType.getTitle() + "=" + lightFilter.getValueCode(filterType) + ";");
            }
            filterSB.deleteCharAt(filterSB.length() - 1);
            // The presenter gets handler, a PublishPostHandler holding this activity, to receive
            // the result of the request.
            PostActionPresenter postActionPresenter = new PostActionPresenter(context, handler);
            // The trimmed text is what gets sent, while the 500-character filter applies to the
            // text as typed.
            content = mContentET.getText().toString().trim();// 去掉两端空格
            // 调用接口添加校园帖
            if ("5".equals(postType)) {// 发布图书评论
                score = mScoreBookRB.getRating();
                postActionPresenter.addPost("3", content, chosenPhotos, userTypePopup.getSelectedType().getPostToServerCode(), filterSB.toString(), chosenTags, book.getISBN(),Float.valueOf(score));
            } else if("6".equals(postType)) {// 发布课程评论
                postActionPresenter.addPost("3", content, chosenPhotos, userTypePopup.getSelectedType().getPostToServerCode(), filterSB.toString(), chosenTags,course);
            } else {// 发布普通校园帖
                postActionPresenter.addPost(postType, content, chosenPhotos, userTypePopup.getSelectedType().getPostToServerCode(), filterSB.toString(), chosenTags);
            }
            LoadingDialogUtil.showLoadingDialog(context, false);
        }
    }

    /**
     * 正在发布帖子,防止用户多次点击
     */
    boolean publishing = false;
    // 发帖后的回调
    Handler handler = new PublishPostHandler(this);
    /**
     * content and score keep the trimmed text and rating from the last publish call, which is
     * their only writer in this file.
     */
    String content;
    float score;

    /**
     * 刷新已经选择的照片
     */
    private void refreshPhotos() {
        // The adapter reads chosenPhotos itself, so callers change the list and then call this;
        // the first call attaches the adapter and later ones only ask the grid to redraw.
        if (photoAdapter == null) {
            photoAdapter = new ChosenPhotoAdapter(context);
            mChosenPhotosContainerGV.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
        if (chosenPhotos != null && chosenPhotos.size() > 0) {// 至少选择了一张图片
            mChoosePhotosBtnIV.setImageResource(R.drawable.school_edit_pic_hover);
        } else {
            mChoosePhotosBtnIV.setImageResource(R.drawable.school_edit_pic);
        }
    }

    /**
     * 要发布的帖子是否为空
     *
     * @return 空返回true, 否则返回false;
     */
    private boolean isContentEmpty() {
        // Both parts must be empty: "   " with no photo counts as empty, one photo with no text
        // does not. publish and finish both decide on this.
        return TextUtils.isEmpty(mContentET.getText().toString().trim())
                && chosenPhotos.size() <= 0;
    }

    /**
     * 发布校园帖子界面
     */
    @Override
    protected int getLayoutId() {
        return R.layout.post_publish;
    }

    @Override
    public void finish() {
        // With any text or photo left, closing is replaced by a ConfirmDialog; calling finish
        // again would just show the dialog again, so leaving after confirmation has to go through
        // closePage.
        if (!isContentEmpty()) {
            ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.is_quit_publish_post), new RefreshCallback(this));
            dialog.show();
        } else {
            super.finish();
        }
    }

    /**
     * 直接关闭页面，不再询问是否放弃发帖（发帖成功或确认放弃后）
     */
    final void closePage() {
        // Calls the base finish directly, skipping the content check in the override above.
        super.finish();
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        // Only types "1" to "4" have page names; book, course or missing types give null.
        String pageName = null;
        if ("3".equals(postType)) {
            pageName = "publish_news";
        } else if ("1".equals(postType)) {
            pageName = "publish_ask";
        } else if ("2".equals(postType)) {
            pageName = "publish_invite";
        } else if ("4".equals(postType)) {
            pageName = "publish_gossip";
        }
        return pageName;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        // Depends on postType already read by initViews; with an unknown or missing type, title
        // and hint keep their defaults while the publish button is still added.
        if ("3".equals(postType)) {
            navigationBarHelper.setCenterTitle2(getString(R.string.post_type_news));
            mContentET.setHint(R.string.publish_news_tips);
        } else if ("1".equals(postType)) {
            navigationBarHelper.setCenterTitle2(getString(R.string.post_type_ask));
            mContentET.setHint(R.string.publish_ask_tips);
        } else if ("2".equals(postType)) {
            navigationBarHelper.setCenterTitle2(getString(R.string.post_type_date));
            mContentET.setHint(R.string.publish_date_tips);
        } else if ("4".equals(postType)) {
            navigationBarHelper.setCenterTitle2(getString(R.string.post_type_funny));
            mContentET.setHint(R.string.publish_funny_tips);
        } else if("5".equals(postType)){
            navigationBarHelper.setCenterTitle2(getString(R.string.post_type_bookable));
            mContentET.setHint(R.string.publish_bookable_tips);
        } else if("6".equals(postType)){
            navigationBarHelper.setCenterTitle2(getString(R.string.post_type_course));
            mContentET.setHint(R.string.publish_course_tips);
        }
        // 右上角有一个发布按钮
        navigationBarHelper.setRightTitle(getString(R.string.publish));
        // setListener attaches the publish click handler to this view, so this method has to run
        // before it.
        publishButton = navigationBarHelper.getRightTitle();
    }

    @Override
    public void initViews() {
        // A missing extra gives null; every comparison is written as "x".equals(postType), so null
        // just matches no type.
        postType = getIntent().getStringExtra("publishPostType");
        // 加载界面
        if (!"2".equals(postType)) {
            mFilterConditionBtnIV.setVisibility(View.GONE);
            if ("1".equals(postType)) {// 问答帖
                mChooseCanSeeUserTypeBtnTV.setVisibility(View.GONE);
            } else if("5".equals(postType)){// 发布图书评论
                mChoosePhotosBtnIV.setVisibility(View.GONE);
                mChooseCanSeeUserTypeBtnTV.setVisibility(View.GONE);
                mBookRatingContainerLL.setVisibility(View.VISIBLE);
                mBookInfoContainer.setVisibility(View.VISIBLE);
                // The book must arrive as a Serializable extra named "book"; fillBookInfo reads it
                // right away and publish later uses its ISBN.
                book = (Book) getIntent().getSerializableExtra("book");
                fillBookInfo();
            } else if("6".equals(postType)){// 发布课程动态
                mChoosePhotosBtnIV.setVisibility(View.GONE);
                mChooseTagBtnIV.setVisibility(View.GONE);
                mChooseCanSeeUserTypeBtnTV.setVisibility(View.GONE);
                course = (Course) getIntent().getSerializableExtra("course");
                fillCourseInfo();
            }
        }
        // Whatever the post type, a user whose type is "3" can't add tags or filter conditions;
        // AppConfig2.currentUser must be set before this screen opens.
        if ("3".equals(AppConfig2.currentUser.getUserType())) {
            mChooseTagBtnIV.setVisibility(View.GONE);
            mFilterConditionBtnIV.setVisibility(View.GONE);
        }

        // LengthFilter counts chars, so typed text and anything the expressions panel inserts
        // share the 500 limit, with a character outside the Basic Multilingual Plane taking two;
        // setFilters replaces any filters already on the field.
        InputFilter[] filters = new InputFilter[1];
        InputFilter emojiFilter = new InputFilter.LengthFilter(maxContentLength);
        filters[0] = emojiFilter;
        mContentET.setFilters(filters);

        userTypePopup = new ChooseCanSeeUserTypePopup(context);

        mExpressionsLayout.setBuilder(EmoticonsBuilderFactory.createBuilder(context));
        mExpressionsLayout.setEditText(mContentET);

        // Both chip lists get delete buttons, whose clicks go to the listeners set in setListener;
        // removals animate, additions appear at once.
        mChosenTagsContainerTagLV.setDeleteMode(true);
        mChosenTagsContainerTagLV.setIsAddItemAnimOn(false);
        mChosenTagsContainerTagLV.setIsRemovItemAnimOn(true);

        mChosenFilterConditionsContainerTagLV.setDeleteMode(true);
        mChosenFilterConditionsContainerTagLV.setIsAddItemAnimOn(false);
        mChosenFilterConditionsContainerTagLV.setIsRemovItemAnimOn(true);
    }

    /**
     * 跳转到选择筛选条件界面
     */
    @OnClick(R.id.post_publish_bottom_bar_iv_choose_filter_condition_btn)
    void jumpToChooseFilterConditionPage() {
        // The current filter goes along to the filter screen, and its result returns under
        // filterRequestCode. Only type "2" shows this button, and it is also the only type
        // counted.
        Intent intent = new Intent(this, LightFilterConditionsActivity.class);
        intent.putExtra("lightFilter", lightFilter);
        jumpToActivityForResult(intent, filterRequestCode);
        if("2".equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishInviteLamp);
        }
    }

    /**
     * 跳转到选择标签界面
     */
    @OnClick(R.id.post_publish_bottom_bar_iv_choose_tag_btn)
    void jumpToChooseTagPage() {
        // The current tags go along to the tag screen, and its result returns under
        // tagRequestCode.
        Intent intent = new Intent(this, ChooseTagsActivity.class);
        intent.putStringArrayListExtra("chosenTags", chosenTags);
        jumpToActivityForResult(intent, tagRequestCode);
        if ("3".equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishNewsLabel);
        } else if ("2".equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishInviteLabel);
        } else if ("4".equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishGossipLabel);
        } else if ("1".equals(postType)) {
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishAskLabel);
        } else if("5".equals(postType)){
            StatisticAnalysisUtil.countKeyEvent2(context,StatisticAnalysisUtil.bookCommentAddLabel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and super is called afterwards for every result
        // so the base class still receives them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Result of the device's gallery started in showChoosePhotoOptionsDialog. New paths
                // are appended up to 9 photos in all (the gallery itself takes no limit).
                case 59733:
                    // 从手机相册选择图片: 系统相册多选时图片在 ClipData 中, 单选时在 getData()
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        // Multi-selection adds items until the list holds 9, e.g. 7 chosen and 4
                        // returned adds 2 and drops the rest.
                        for (int i = 0; i < clip.getItemCount() && chosenPhotos.size() < 9; i++) {
                            chosenPhotos.add(FileUtil.getPathFromUri(context, clip.getItemAt(i).getUri()));
                        }
                    } else if (data.getData() != null) {
                        // Single selection adds without a count check, relying on
                        // showChoosePhotoOptionsDialog having opened the picker only below 9.
                        chosenPhotos.add(FileUtil.getPathFromUri(context, data.getData()));
                    }
                    refreshPhotos();
                    break;
                // The result carries the remaining photos under photoUrlList; only the counts are
                // compared, so 5 held and 4 returned rebuilds the list and the grid, while equal
                // counts leave the list as it is.
                case 18914:
                    // 删除了已经选择的图片,需要更新
                    List<String> photoUrlList = data.getStringArrayListExtra("photoUrlList");
                    if(chosenPhotos.size()!=photoUrlList.size()){
                        chosenPhotos.clear();
                        for(String photoUrl : data.getStringArrayListExtra("photoUrlList")){
                            chosenPhotos.add(photoUrl);
                        }
                        refreshPhotos();
                    }
                    break;
                // The returned list replaces the old tags; chips are cleared before being redrawn
                // so none are duplicated, and an empty result hides the container and resets the
                // icon.
                case tagRequestCode:
                    // 从选择标签界面返回
                    chosenTags.clear();
                    chosenTags.addAll(data.getStringArrayListExtra("chosenTags"));
                    if (chosenTags.size() > 0) {
                        // 显示出已选中的标签
                        mChosenTagsContainerTagLV.removeAllTag();
                        LoadingDialogUtil.showTags(context, mChosenTagsContainerTagLV, chosenTags, false);
                        mChosenTagsContainerLL.setVisibility(View.VISIBLE);
                        mChooseTagBtnIV.setImageResource(R.drawable.school_edit_lable_hover);
                    } else {
                        mChosenTagsContainerLL.setVisibility(View.GONE);
                        mChooseTagBtnIV.setImageResource(R.drawable.school_edit_lable);
                    }
                    break;
                // A filter whose every item is random hides the chip area; otherwise one chip is
                // made for each filter type that isn't random.
                case filterRequestCode:
                    // 从选择灯光筛选条件页面返回
                    lightFilter = (LightFilter) data.getSerializableExtra("lightFilter");
                    if (lightFilter == null) {
                        lightFilter = new LightFilter();
                    }
                    if (lightFilter.isAllRandom()) {// 所有项都是随机,则不显示
                        mChosenFilterConditionsContainerLL.setVisibility(View.GONE);
                        mFilterConditionBtnIV.setImageResource(R.drawable.school_edit_lamp);
                    } else {// 至少选择了一项不是随机
                        mChosenFilterConditionsContainerTagLV.removeAllTag();
                        String randomFilterItem = getString(R.string.random_light_filter);
                        for (LightFilter.LightFilterType filterType : LightFilter.LightFilterType.values()) {
                            // A type counts as chosen when its display value differs from the
                            // random_light_filter string; the chip stores its LightFilterType
                            // through setTag.
                            if (!randomFilterItem.equals(lightFilter.getValue(filterType))) {
                                Tag tag = new Tag();
                                tag.setTitle(lightFilter.getValue(filterType));
                                tag.setTag(filterType);
                                GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.tag_colorful_bg);
                                // The colour index is shared and advances per chip, so chips cycle
                                // through colors. The modulo keeps the index in range however
                                // high the counter grows.
                                int color = LoadingDialogUtil.colors[LoadingDialogUtil.colorIndex % LoadingDialogUtil.colors.length];
                                gradientDrawable.setColor(color);
                                tag.setColor(color);
                                LoadingDialogUtil.colorIndex++;
                                tag.setBackgroundDrawable(gradientDrawable);
                                mChosenFilterConditionsContainerTagLV.addTag(tag, true);
                            }
                        }
                        mChosenFilterConditionsContainerLL.setVisibility(View.VISIBLE);
                        mFilterConditionBtnIV.setImageResource(R.drawable.school_edit_lamp_hover);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 输入要发布的内容
     *
     * @return 是否消费事件
     */
    @OnTouch(R.id.post_publish_et_input_content)
    boolean onInputContentETTouch(View v, MotionEvent event) {
        // 输入框滚动时不让父控件拦截触摸事件
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // ACTION_MASK strips the pointer index so only the action is compared; releasing the
        // parent on ACTION_UP lets it intercept later gestures again.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // 点击输入框时,收起已经展开表情选择栏
        if (mExpressionsLayout.getVisibility() == View.VISIBLE) {
            mExpressionsLayout.setVisibility(View.GONE);
            mExpressionBtnIV.setImageResource(R.drawable.school_edit_emotion);
        }
        // Returning false leaves the touch to the EditText itself, so the cursor and soft keyboard
        // still respond.
        return false;
    }

    @Override
    public void setListener() {
        // Each listener is a helper object holding this activity; publishButton and userTypePopup
        // must already exist, from initNavigationBar and initViews.
        mScoreBookRB.setOnRatingBarChangeListener(new RatingChangeListener(this));
        findViewById(R.id.post_publish_rl_whole_container).setOnClickListener(new ExpressionToggleClickListener(this));
        publishButton.setOnClickListener(new PublishClickListener(this));
        userTypePopup.setOnUserTypeSelectedListener(new UserTypeSelectCallback(this));
        userTypePopup.setOnDismissListener(new UserTypePopupDismissListener(this));
        mChosenTagsContainerTagLV.setOnTagDeleteBtnClickListener(new TagRemoveListener(this));
        mChosenFilterConditionsContainerTagLV.setOnTagDeleteBtnClickListener(new FilterTagRemoveListener(this));
    }

    /**
     * 展开或收起表情面板
     */
    @OnClick(R.id.post_publish_bottom_bar_iv_choose_expression_btn)
    void showChooseExpressionPopup() {
        // Closing the panel brings the keyboard back; opening hides the keyboard first and shows
        // the panel 200 ms later through ShowExpressionRunnable, posted on a new Handler for the
        // current thread's looper.
        if (mExpressionsLayout.getVisibility() == View.VISIBLE) {// 收起
            mExpressionsLayout.setVisibility(View.GONE);
            LoadingDialogUtil.showSoftInput(context, mContentET);
            mExpressionBtnIV.setImageResource(R.drawable.school_edit_emotion);
        } else {// 展开
            LoadingDialogUtil.hideSoftInput(context);
            new Handler().postDelayed(new ShowExpressionRunnable(this),200);
        }
    }

    /**
     * 选择要发布的图片
     */
    @OnClick(R.id.post_publish_bottom_bar_iv_choose_photo_btn)
    void showChoosePhotoOptionsDialog() {
        // 9 minus the count is what the picker may still return, e.g. 6 chosen allows 3; at 9 only
        // a toast is shown. The result arrives under 59733 in onActivityResult.
        int remainedChoosePhotoCount = 9 - chosenPhotos.size();
        if (remainedChoosePhotoCount > 0) {
            startActivityForResult(ActivityIntents.buildPickPhotoIntent(this, remainedChoosePhotoCount), 59733);
        } else {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.you_have_chosen_enough_photos_go_and_public));
        }
    }

    /**
     * 弹出可选择用户类型的popup
     */
    @OnClick(R.id.post_publish_bottom_bar_tv_choose_user_type_btn)
    void showChooseUserTypePopup() {
        // Tapping the button toggles the popup, which opens 10 dp below it; the indicator turns to
        // its down icon when it opens, and only types "2", "3" and "4" are counted.
        if (userTypePopup.isShowing()) {
            userTypePopup.dismiss();
        } else {
            userTypePopup.showAsDropDown(mChooseCanSeeUserTypeBtnTV, 0, DensityUtil.dpToPx(context, 10.0F));
            mChooseCanSeeUserTypeIndicatorIV.setImageResource(R.drawable.school_edit_look_down);
            if ("3".equals(postType)) {
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishNewsPrivacy);
            } else if ("2".equals(postType)) {
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishInvitePrivacy);
            } else if ("4".equals(postType)) {
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.publishGossipPrivacy);
            }
        }
    }

    /**
     * 展示发帖时已经选择图片的适配器
     */
    class ChosenPhotoAdapter extends BaseAdapter {
        /**
         * A grid of the chosen photos followed by an add tile; the adapter keeps no copy and reads
         * chosenPhotos from the enclosing activity on every call.
         */
        final PublishPostActivity activity = PublishPostActivity.this;
        Context context;
        private LayoutInflater inflater;
        /**
         * 最多上传9张图片
         */
        private int maxPhotoCount = 9;

        public ChosenPhotoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // No photos give 0 items, so the grid is empty; 3 photos give 4, the last being the
            // add tile; 9 give 9 with no tile.
            return chosenPhotos != null && chosenPhotos.size() > 0 ? (chosenPhotos.size() < maxPhotoCount ? (chosenPhotos.size() + 1) : maxPhotoCount) : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            int totalCount = chosenPhotos.size();
            // Type 0 marks the add tile, only at the position equal to the photo count and only
            // below 9; e.g. with 3 photos position 3 is 0 and positions 0 to 2 are 1.
            return totalCount < maxPhotoCount && position == totalCount ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChosenPhotoViewHolder viewHolder = null;
            // Rows are recycled through the ViewHolder stored as the view's tag, and a recycled
            // row may have shown either kind of item, so both branches below set the image and the
            // click listener every time.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.post_publish_chosen_photo_item, parent, false);
                viewHolder = new ChosenPhotoViewHolder();
                viewHolder.photoImageView = (ImageView) convertView.findViewById(R.id.post_publish_chosen_photo_item_iv_photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChosenPhotoViewHolder) convertView.getTag();
            }
            if (getItemViewType(position) == 0) {// 显示添加照片按钮
                ImageHelper.displayImage("drawable://" + R.drawable.up_photo_bg, viewHolder.photoImageView, ImageHelper.createDefaultOptions(false));
                viewHolder.photoImageView.setOnClickListener(new PhotoAddClickListener(this));
            } else { // 显示已添加的照片
                ImageHelper.displayImage("file://" + chosenPhotos.get(position), viewHolder.photoImageView, ImageHelper.createDefaultOptions(false));
                // The listener gets the position, which is the photo's index in chosenPhotos.
                viewHolder.photoImageView.setOnClickListener(new PhotoPreviewClickListener(this, position));
            }
            return convertView;
        }

        public class ChosenPhotoViewHolder {
            private ImageView photoImageView;
        }
    }

}
