/*
 * Shows one course: a list header holds its name, weeks, weekday and sections, place, teacher,
 * scores and class times, and the list rows below hold its comments. initViews reads the "course"
 * extra, inflates the header, loads the stored permission flags and section-time map, and creates
 * three loaders that share one handler; showCourse then asks for the course details.
 * bindCourseInfo fills the header and chooses which buttons appear from course.isAdded() and the
 * permission flags, while updateCourse requests classmates and a page of comments.
 * onActivityResult applies the results of the edit screens and of the comment-publishing screen to
 * the page without reloading it.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.user.StudentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.main.social.PostDetailActivity;
import com.pelnevel.android.lyyd.report.module.main.social.PublishPostActivity;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter2;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.CourseCommentListAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.CourseDetailClassmatesAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.course.CoursePresenter;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableService;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.CourseComment;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
* 功能描述: 课程详情
*/
public class CourseDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.common_refresh_lv)
    ListView mListView;
    @Bind(R.id.timetable_detail_ll_bottom_btn)
    View mBottomBtn;
    @Bind(R.id.timetable_course_detail_tv_bottom_btn_tips)
    TextView mBottomBtnTipsTV;

    /**
     * These header views are found by hand in initViews, because they live in an inflated list
     * header rather than in the activity layout.
     */
    private TextView courseNameTv;
    private View editBtn;
    private TextView weekNumTv;
    private TextView sectionNumTv;
    private TextView placeTv;
    private View timeContainer;
    private TextView startEndTimeTv;
    private TextView editTimeBtn;
    private TextView timeProviderTv;
    private TextView noPassRateTv;
    private TextView averageScoreTv;
    private View teacherContainer;
    private TextView teacherTv;

    View classmatesContainer;
    TextView classmatesNumTv;
    GridView classmatesGrid;

    /**
     * Starts as the "course" intent extra and is replaced when the edit screen returns an edited
     * course; it can be null if no extra was passed.
     */
    Course course;
    List<StudentUserInfo> classmates = new ArrayList<>();
    List<CourseComment> comments = new ArrayList<>();
    /**
     * The comment page number passed to loadCourseComments; it starts at 1.
     */
    int currentPage = 1;
    TimetableService courseDataLoader;
    PostPresenter2 courseCommentManager;
    CoursePresenter courseOperationHelper;
    private View deleteBtn;

    /**
     * Both request codes are final ints set from literals, so they are compile-time constants;
     * onActivityResult relies on that to use them as switch case labels.
     */
    private final int editCourseRequest = 15416;

    private final int editSectionRequest = 6561;
    /**
     * Read from user preferences in initViews; bindCourseInfo and onBottomBtnClick dereference it
     * without a null check, so it must be loaded before either runs.
     */
    private TimeSlot permission;
    /**
     * Keyed by section number; bindSectionTime looks up a course's first and last sections in it,
     * and a null map hides the time row.
     */
    private Map<Integer, OptionItem> sectionTimeMap;
    /**
     * Set once an edit of the course returns OK; after that showCourse, and so retry, no longer
     * reloads the details from the loader.
     */
    private boolean courseEdited = false;
    CourseDetailClassmatesAdapter classmatesAdapter;
    private CourseCommentListAdapter commentAdapter;
    /**
     * The same handler is given to all three loaders created in initViews.
     */
    Handler handler = new CourseDetailHandler(this);

    /**
     * An index outside 0..6 falls back to CHINESE_WEEKDAYS[0] instead of throwing. For example,
     * dayInt 3 with section "1-2" gives "周" + CHINESE_WEEKDAYS[3] + " 1-2".
     */
    private String formatWeekAndSection(int dayInt, String section) {
        StringBuilder builder = new StringBuilder();
        String day;
        if (dayInt < 0 || dayInt >= 7)
            day = DateUtils.CHINESE_WEEKDAYS[0];
        else
            day = DateUtils.CHINESE_WEEKDAYS[dayInt];
        builder.append("周").append(day);
        builder.append(" " + section);
        return builder.toString();
    }

    /**
     * The loader takes a list, so the one course is wrapped in a single-element list. A course
     * with no id shows the loading view until its details arrive.
     */
    private void showCourse(Course c) {
        if (c != null && !courseEdited) {
            List<Course> l = new ArrayList<>();
            l.add(c);
            courseDataLoader.loadCourseDetails(l);
            if (TextUtils.isEmpty(c.getCourseId())) {
                showLoadingView();
            }
        }
    }

    /**
     * Classmates and comments are only requested once the course has an id. Comments use the
     * current value of currentPage.
     */
    final void updateCourse(Course c) {
        if (c != null) {
            if (TextUtils.isEmpty(c.getCourseId())) {
                return;
            }
            courseDataLoader.loadClassStudents(c);
            courseCommentManager.loadCourseComments(c, currentPage);
        }
    }

    /**
     * Returns without change while the course is null or has no id. It uses deleteBtn, which
     * initNavigationBar creates, and permission, which initViews loads.
     */
    final void bindCourseInfo() {
        if (course != null) {
            if (TextUtils.isEmpty(course.getCourseId())) return;
            courseNameTv.setText(course.getCourseName());
            StringBuilder weekNum = new StringBuilder(course.getStartToEndWeek());
            // Only the codes "1" and "2" add a single-week or double-week marker; any other value
            // leaves the week range as it is.
            if ("1".equals(course.getSingleOrDoubleWeek())) {
                weekNum.append("（单周）");
            } else if ("2".equals(course.getSingleOrDoubleWeek())) {
                weekNum.append("（双周）");
            }
            weekNumTv.setText(weekNum);
            // An empty or non-numeric day of week falls back to 1 before it is formatted.
            boolean isNum = !TextUtils.isEmpty(course.getDayOfWeek()) && TextUtils.isDigitsOnly(course.getDayOfWeek());
            int day = 1;
            if (isNum)
                day = Integer.valueOf(course.getDayOfWeek());
            sectionNumTv.setText(formatWeekAndSection(day, course.getSectionOfDay()));

            placeTv.setText(course.getPlace());
            teacherTv.setText(course.getTeacher());

            // With no teacher name the row gets a flat white background and no click listener, so
            // it neither highlights nor opens a profile.
            if (TextUtils.isEmpty(course.getTeacher())) {
                teacherContainer.setBackgroundColor(getResources().getColor(R.color.ybg_white));
                teacherContainer.setOnClickListener(null);
            } else {
                teacherContainer.setBackgroundResource(R.drawable.normal_white_bg_hover_grey_bg_selector);
                teacherContainer.setOnClickListener(this);
            }

            averageScoreTv.setText(TextUtils.isEmpty(course.getAverageScore()) ? "--"
                    : course.getAverageScore());
            // A null or unparsable rate stays at -1 and shows "--". For example, "12.5" shows
            // "12.5%" in red because it is at least 10, while "5" shows "5%" in common_color_3.
            float noPassRate = -1;
            try {
                noPassRate = Float.parseFloat(course.getNoPassRate() != null ? course.getNoPassRate() : "-1");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            noPassRateTv.setText(noPassRate < 0 ? "--" : course.getNoPassRate() + "%");
            if (noPassRate < 10) {
                noPassRateTv.setTextColor(getResources().getColor(R.color.common_color_3));
            } else
                noPassRateTv.setTextColor(getResources().getColor(R.color.ybg_red));
            // For an added course the bottom button becomes "comment", and each permission flag
            // shows or hides the delete, edit and edit-time buttons.
            if (course.isAdded()) {
                mBottomBtnTipsTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_post, 0, 0, 0);
                mBottomBtnTipsTV.setText(getString(R.string.i_want_comment));
                mBottomBtn.setVisibility(View.VISIBLE);
                if (permission.isPinned()) { //删除
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    deleteBtn.setVisibility(View.INVISIBLE);
                }
                if (permission.isHidden()) { //编辑
                    editBtn.setVisibility(View.VISIBLE);
                } else {
                    editBtn.setVisibility(View.GONE);
                }
                if (permission.isLocked()) { //修改时间
                    editTimeBtn.setVisibility(View.VISIBLE);
                } else {
                    editTimeBtn.setVisibility(View.GONE);
                }
            } else {
                deleteBtn.setVisibility(View.INVISIBLE);
                editBtn.setVisibility(View.GONE);
                editTimeBtn.setVisibility(View.GONE);
                if (permission.isPinned()) {
                    mBottomBtnTipsTV.setText(getString(R.string.audit_this_course));
                    mBottomBtnTipsTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mBottomBtn.setVisibility(View.VISIBLE);
                } else {
                    mBottomBtn.setVisibility(View.GONE);
                }
            }
            bindSectionTime();
        }
    }

    /*
    * 格式化开始和结束节次
    */
    private void bindSectionTime() {
        // The course's section string is split on "-", and its first and last parts are looked up
        // in sectionTimeMap. "3-4" uses sections 3 and 4, and "5" uses 5 for both. The text is the
        // start item's code, a "-", and the end item's name.
        if (sectionTimeMap == null) {
            timeContainer.setVisibility(View.GONE);
            return;
        }
        String sections = course.getSectionOfDay();
        String[] sectionsArr = sections.split("-");
        Integer start = UrlUtil.toInteger(sectionsArr[0]);
        // Any number that cannot be converted, or any section missing from the map, returns early
        // and leaves timeContainer's visibility unchanged.
        if (start == null) return;
        Integer end = UrlUtil.toInteger(sectionsArr[sectionsArr.length == 0 ? 0 : sectionsArr.length - 1]);
        if (end == null) return;
        OptionItem sItem = sectionTimeMap.get(start);
        if (sItem == null) return;
        StringBuilder text = new StringBuilder("上课时间    ").append(sItem.getCode() + "-");
        // The provider line shows the start item's value inside the HTML-formatted
        // course_time_provide_by string, and it is hidden when that value is empty.
        if (TextUtils.isEmpty(sItem.getValue())) {
            timeProviderTv.setVisibility(View.GONE);
        } else {
            timeProviderTv.setText(Html.fromHtml(context.getString(R.string.course_time_provide_by, sItem.getValue())));
            timeProviderTv.setVisibility(View.VISIBLE);
        }
        OptionItem eItem = sectionTimeMap.get(end);
        if (eItem == null) return;
        text.append(eItem.getName());
        startEndTimeTv.setText(text.toString());
        timeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the adapter over the comments list on first use; after that it only calls
     * notifyDataSetChanged, so callers change comments first and then call this.
     */
    final void refreshCommentList() {
        if (commentAdapter == null) {
            commentAdapter = new CourseCommentListAdapter(context, comments, R.layout.timetable_course_detail_comment_item);
            mListView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timetable_course_detail;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "course_detail";
    }

    /**
     * Keeps the right-hand navigation button as deleteBtn, starts it hidden, and fills the header
     * if the course is already available.
     */
    @Override
    public void initNavigationBar(NavigationBarHelper navBar) {
        navBar.setCenterTitle2(getString(R.string.course_detail));
        navBar.setRightButtonImage(R.drawable.dustbin_red);
        deleteBtn = navBar.getRightButton();
        deleteBtn.setVisibility(View.GONE);
        bindCourseInfo();
    }

    @Override
    public void initViews() {
        course = (Course) getIntent().getSerializableExtra("course");
        // -1 is the MATCH_PARENT value, so the list fills its parent's height.
        mListView.getLayoutParams().height = -1;
        mListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        mRefreshLayout.setPullUpToLoadEnable(true);

        // The header is inflated without a parent and added before setAdapter, because older
        // ListView versions reject addHeaderView after an adapter is set. It takes list position
        // 0.
        View headerView = getLayoutInflater().inflate(R.layout.timetable_course_detail_head, null);
        courseNameTv = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_course_name);
        editBtn = headerView.findViewById(R.id.timetable_course_detail_tv_edit_btn);
        weekNumTv = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_week_num);
        sectionNumTv = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_section_num);
        placeTv = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_place);
        timeContainer = headerView.findViewById(R.id.timetable_course_detail_time_container);
        startEndTimeTv = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_start_end_time);
        editTimeBtn = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_edit_time_btn);
        timeProviderTv = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_time_provider);
        noPassRateTv = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_no_pass_rate);
        averageScoreTv = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_average_score);
        teacherContainer = headerView.findViewById(R.id.timetable_course_detail_ll_teacher_container);
        teacherTv = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_teacher);
        classmatesContainer = headerView.findViewById(R.id.timetable_course_detail_ll_classmates_container);
        classmatesNumTv = (TextView) headerView.findViewById(R.id.timetable_course_detail_tv_classmates_num);
        classmatesGrid = (GridView) headerView.findViewById(R.id.timetable_course_detail_gv_classmates_container);

        mListView.addHeaderView(headerView);
        commentAdapter = new CourseCommentListAdapter(context, comments, R.layout.timetable_course_detail_comment_item);
        mListView.setAdapter(commentAdapter);

        // The permissions and section times must be loaded before showCourse, since data returned
        // through the handler can lead to bindCourseInfo, which reads both.
        permission = UserPreferenceUtils.getTimetableInfo2(context);
        sectionTimeMap = UserPreferenceUtils.getCourseSectionInfo2(context);
        courseDataLoader = new TimetableService(context, handler);
        courseCommentManager = new PostPresenter2(context, handler);
        courseOperationHelper = new CoursePresenter(context, handler);
        // With no course extra the page only shows a no-data toast and requests nothing.
        if (course != null)
            showCourse(course);
        else ToastUtils.showMsgIfTopActivity(context, getString(R.string.no_data));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, but super always receives the result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case editCourseRequest: //修改课程的返回数据
                    // The returned course replaces the current one and the header is rebound
                    // locally. courseEdited stops later retries from reloading over this edit.
                    courseEdited = true;
                    Course newCourse = (Course) data.getSerializableExtra("course");
                    if (newCourse != null) {
                        course = newCourse;
                        bindCourseInfo();
                    }
                    break;
                case editSectionRequest: //修改节次时间的返回数据
                    // The new section time arrives as ready-made text, so the provider line is
                    // hidden and the text is shown as it is, unless it is empty.
                    timeProviderTv.setVisibility(View.GONE);
                    String sectionTime = data.getStringExtra("SectionOfDay");
                    if (!TextUtils.isEmpty(sectionTime))
                        startEndTimeTv.setText(sectionTime);
                    break;
                // 4645 matches the request code used in onBottomBtnClick. The new comment is built
                // from the current user and the returned content and post id, with 0 likes and the
                // current time, and is put at the top of the list without a reload.
                case 4645: //成功发布课评的回调
                    UserInfo u = AppConfig2.currentUser;
                    CourseComment commentItem = new CourseComment();
                    commentItem.setLikeNum(0);
                    commentItem.setCommentTime(DateUtils.getCurrentDateTime());
                    commentItem.setCommentUserSchoolId(u.getSchoolId());
                    commentItem.setCommentUserDept(u.getDepartment());
                    commentItem.setCommentUserAvatar(u.getAvatar());
                    commentItem.setCommentUserId(u.getUserId());
                    commentItem.setCommentUserType(u.getUserType());
                    commentItem.setCommentUserName(u.getName());
                    commentItem.setCommentUserNickname(u.getNickname());
                    commentItem.setCommentUserMale(u.isMale());
                    commentItem.setCommentContent(data.getStringExtra("courseCommentContent"));
                    commentItem.setCommentId(data.getStringExtra("postId"));
                    comments.add(0, commentItem);
                    refreshCommentList();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.timetable_detail_ll_bottom_btn)
    void onBottomBtnClick() {
        if (course == null) return;
        // An added course opens the post screen as a course comment (type "6") for the 4645
        // result. An unadded course is only added when isPinned is set, and otherwise the click
        // does nothing.
        if (course.isAdded()) { //已加课
            //发布一条课程评论
            Intent i = new Intent(context, PublishPostActivity.class);
            i.putExtra("publishPostType", "6");
            i.putExtra("course", course);
            jumpToActivityForResultFromRight(i, 4645);
        } else if (permission.isPinned()) { //审核 加课
            // The loading dialog shown here is not closed in this method.
            courseOperationHelper.addCourse(course, false);
            LoadingDialogUtil.showLoadingDialog(context);
            StatisticAnalysisUtil.countKeyEvent2(context, "course_detail_add");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timetable_course_detail_ll_teacher_container: //查看教师资料
                // Opens the teacher's profile with the teacher id, the current user's school id,
                // the type "2" and the course's teacher-logged-in flag, and records the tap both
                // as a key event and as a timed event.
                if (course != null) {
                    IntentNavigator.jumpToUserDetail(context, course.getTeacherId(),
                            AppConfig2.currentUser.getSchoolId(), "2", course.isTeacherLogined());
                    StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.courseDetailTeacherDetail);
                    StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.courseDetailTeacherDetail);
                }
                break;
            case R.id.timetable_course_detail_ll_classmates_container: //查看同学资料
                // The classmates list opens only for an added course and is passed as a
                // Serializable extra; otherwise a toast explains that it cannot be viewed.
                if (course.isAdded()) {
                    Intent intent = new Intent(context, ClassmatesListActivity.class);
                    intent.putExtra("classmatesList", (Serializable) classmates);
                    jumpToActivityFromRight(intent);
                    StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.courseDetailClassmateDetail);
                    StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.courseDetailClassmateDetail);
                } else {
                    ToastUtils.showMsgIfTopActivity(context, getString(R.string.can_not_see_if_not_add_course));
                }
                break;

        }
    }

    @OnItemClick(R.id.common_refresh_lv)
    void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view, so taps on it are ignored, and comment rows map to
        // comments[position - 1].
        if (position > 0) {
            CourseComment commentObj = comments.get(position - 1);
            Intent intent = new Intent(context, PostDetailActivity.class);
            intent.putExtra("postId", commentObj.getCommentId());
            jumpToActivityFromRight(intent);
        }
    }

    @Override
    public void retry() {
        // Does nothing if the course is null or has been edited, because of the checks in
        // showCourse.
        showCourse(course);
    }

    @Override
    public void setListener() {
        // Depends on deleteBtn from initNavigationBar and on the header views from initViews, so
        // this must run after both. The same activity instance is handed to every listener.
        deleteBtn.setOnClickListener(new CourseDetailDeleteClickListener(this));
        editBtn.setOnClickListener(new CourseDetailEditClickListener(this));
        editTimeBtn.setOnClickListener(new CourseDetailSectionClickListener(this));
        classmatesContainer.setOnClickListener(this);
        classmatesGrid.setOnItemClickListener(new CourseDetailStudentClickListener(this));
        mRefreshLayout.setOnPullToRefreshListener(new CourseDetailRefreshListener(this));
    }
}
