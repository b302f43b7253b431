/*
 * Runs in one of two modes, chosen by the reuseflag intent extra. With flag 1 it edits the place,
 * weeks and section of the Course passed as the course extra, tracks changes in a CourseWeeks
 * object and saves through CoursePresenter2. With flag 2 it also shows a course name row and fills
 * a WeekRange that SelfClassPresenter saves. The week and section dialogs get listener objects
 * built with this activity, and both presenters receive the same EditCourseHandler. initViews must
 * have set up the mode's objects before any dialog or the confirm button is used.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.course.CoursePresenter2;
import com.pelnevel.android.lyyd.report.module.timetable.course.SelfClassPresenter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.WeekRange;
import com.pelnevel.android.lyyd.report.module.timetable.widget.ChooseCourseSectionDialog;
import com.pelnevel.android.lyyd.report.module.timetable.widget.ChooseCourseWeeksDialog;

import java.util.HashSet;
import java.util.Set;

public class EditCourseActivity extends BaseFragmentActivity {
    /**
     * Upper bound on the String.length of the place. It is checked only in flag 1 mode, on submit.
     */
    private final int maxPlaceLength = 20;
    @Bind(R.id.edit_course_iv_delete_coursename_btn)
    View mDeleteCourseNameBtn;

    @Bind(R.id.edit_course_et_input_coursename)
    EditText mInputCourseNameET;

    @Bind(R.id.edit_course_iv_delete_place_btn)
    View mDeletePlaceBtn;

    @Bind(R.id.edit_course_et_input_place)
    EditText mInputPlaceET;

    @Bind(R.id.edit_course_tv_week_num)
    TextView mWeekNumTV;

    @Bind(R.id.edit_course_tv_section_num)
    TextView mSectionNumTV;

    @Bind(R.id.linear_course_ll_input_coursename)
    LinearLayout ll_courseName;

    @Bind(R.id.linear_course_ll_input_place)
    LinearLayout ll_placeName;

    /**
     * Set only in flag 1 mode, and only after the course extra was found. The flag 1 handlers read
     * coursePresenter, course and courseWeeks directly.
     */
    CoursePresenter2 coursePresenter;
    Course course;
    CourseWeeks courseWeeks;
    /**
     * Set only in flag 2 mode and holds the custom course being built.
     */
    WeekRange weekRange;
    private SelfClassPresenter selfClassPresenter;
    /**
     * Passed to both presenters, so their results go to EditCourseHandler.
     */
    Handler handler = new EditCourseHandler(this);

    /**
     * For example, weekday 2 with sections 3 and 4 gives "周" plus CHINESE_WEEKDAYS[2] plus " 3-4".
     */
    final String formatSection(int weekday, int startSection, int endSection) {
        return formatSection(weekday, startSection + "-" + endSection);
    }

    private String formatSection(int weekday, String sectionString) {
        StringBuilder sb = new StringBuilder();
        sb.append("周");
        // A weekday outside 0..6 falls back to index 0 instead of throwing, so a day value of 7
        // shows the same name as 0.
        if (weekday >= 0 && weekday < 7) {
            sb.append(DateUtils.CHINESE_WEEKDAYS[weekday]);
        } else {
            sb.append(DateUtils.CHINESE_WEEKDAYS[0]);
        }
        sb.append(" ").append(sectionString);
        return sb.toString();
    }

    /**
     * Starts false. finish counts a cancel event unless saved has been set to true before it runs.
     */
    boolean saved = false;

    @OnClick(R.id.edit_course_iv_delete_coursename_btn)
    void deleteCourseName() {
        mInputCourseNameET.setText("");
    }

    @OnClick(R.id.edit_course_iv_delete_place_btn)
    void deletePlace() {
        mInputPlaceET.setText("");
    }

    /**
     * 获取复用标识
     */
    private int getReuseFlag() {
        // Returns -1 when the extra is absent, and every branch treats -1 as neither mode.
        return getIntent().getIntExtra("reuseflag", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_course;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {
        // Flag 1 leaves the name row as it is and gives the place row the common top margin. Flag
        // 2 makes the name row visible.
        if (getReuseFlag() == 1) {
            helper.setCenterTitle2(getString(R.string.course_detail));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_placeName.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.common_margin);
            ll_placeName.setLayoutParams(params);
        } else if (getReuseFlag() == 2) {
            helper.setCenterTitle2(getString(R.string.course_custom));
            ll_courseName.setVisibility(View.VISIBLE);
        } else {
            // Any other flag only shows an error toast, and the screen stays open.
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.occur_unknown_error));
        }
    }

    @Override
    public void initViews() {
        if (getReuseFlag() == 1) {
            course = (Course) getIntent().getSerializableExtra("course");
            // A missing course only shows a toast, which leaves courseWeeks and coursePresenter
            // null.
            if (course == null) {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.occur_unknown_error));
            } else {
                mInputPlaceET.setText(course.getPlace());
                mInputPlaceET.setSelection(course.getPlace().length());
                // The clear button is shown only when there is a place to clear.
                if (TextUtils.isEmpty(course.getPlace())) {
                    mDeletePlaceBtn.setVisibility(View.GONE);
                } else {
                    mDeletePlaceBtn.setVisibility(View.VISIBLE);
                }

                mWeekNumTV.setText(course.getStartToEndWeek());
                // An empty or non-numeric dayOfWeek falls back to 1. For example, "3" gives 3 and
                // "" gives 1.
                mSectionNumTV.setText(formatSection(
                        !TextUtils.isEmpty(course.getDayOfWeek()) && TextUtils.isDigitsOnly(course.getDayOfWeek()) ? Integer.valueOf(course.getDayOfWeek()) : 1,
                        course.getSectionOfDay()));
                Integer day = UrlUtil.toInteger(course.getDayOfWeek());
                // courseWeeks starts from the course's day and place. Its change flags later
                // decide whether submitModifiedCourse saves at all.
                courseWeeks = new CourseWeeks(day != null ? day : 1);
                courseWeeks.setName(course.getPlace());
                coursePresenter = new CoursePresenter2(context, handler);
            }
        } else if (getReuseFlag() == 2) {
            weekRange = new WeekRange();
            selfClassPresenter = new SelfClassPresenter(context, handler);
        }
    }

    @Override
    public void setListener() {
        mInputPlaceET.addTextChangedListener(new PlaceTextWatcher(this));
        mInputCourseNameET.addTextChangedListener(new CourseNameTextWatcher(this));
    }

    @OnClick(R.id.edit_course_section_num_container)
    void showChooseSectionDialog() {
        if (getReuseFlag() == 1) {
            int startSection;
            int endSection;
            // If the section was already changed on this screen, the dialog reopens on the new
            // choice. Otherwise it starts from the course's stored section.
            if (courseWeeks.isSectionChanged()) {
                startSection = courseWeeks.getStartSection();
                endSection = courseWeeks.getEndSection();
            } else {
                String currentSection = course.getSectionOfDay();
                // For example, "3-4" gives 3 and 4, a single "5" gives 5 for both, and a non-digit
                // part becomes 1.
                String[] sArray = currentSection.split("-");
                startSection = TextUtils.isDigitsOnly(sArray[0]) ? Integer.valueOf(sArray[0]) : 1;
                endSection = TextUtils.isDigitsOnly(sArray[sArray.length - 1]) ? Integer.valueOf(sArray[sArray.length - 1]) : 1;
            }
            ChooseCourseSectionDialog chooseCourseSectionDialog = new ChooseCourseSectionDialog(context, courseWeeks.getDay(),
                    startSection, endSection, new CourseSectionSelectListener(this));
            chooseCourseSectionDialog.show();
        } else if (getReuseFlag() == 2) {
            // In flag 2 mode the dialog is built from weekRange's start week, end week and week
            // type, not from sections.
            ChooseCourseSectionDialog chooseCourseSectionDialog = new ChooseCourseSectionDialog(context,
                    weekRange.getStartWeek(), weekRange.getEndWeek(), weekRange.getWeekType(), new CustomSectionSelectListener(this));
            chooseCourseSectionDialog.show();
        }
    }

    @OnClick(R.id.edit_course_week_num_container)
    void showChooseWeekDialog() {
        if (getReuseFlag() == 1) {
            // Reopens on the weeks already chosen on this screen if there are any, otherwise on
            // the course's original week set.
            Set<Integer> weeks = courseWeeks.isWeeksChanged() ? courseWeeks.getWeeks() : course.getWeekSet();
            ChooseCourseWeeksDialog dialog = new ChooseCourseWeeksDialog(context, weeks, new CourseWeeksSelectListener(this));
            dialog.show();
        } else if (getReuseFlag() == 2) {
            // A null week set is replaced with an empty set, so the dialog opens with nothing
            // selected.
            ChooseCourseWeeksDialog dialog = new ChooseCourseWeeksDialog(context, weekRange.getWeekSet() == null ? new HashSet<Integer>() : weekRange.getWeekSet(), new CustomWeeksSelectListener(this));
            dialog.show();
        }
    }

    @OnClick(R.id.edit_course_tv_confirm_btn)
    void submitModifiedCourse() {
        String place = mInputPlaceET.getText().toString();
        if (getReuseFlag() == 1) {
            // The finish event is counted before any check, so it is recorded even when a check
            // below stops the submit.
            StatisticAnalysisUtil.countKeyEvent2(context, "course_edit_finish");
            // When nothing changed, the screen closes without saving. This check runs first, so an
            // unchanged place longer than 20 characters still just closes, and finish then counts
            // a cancel event unless saved is already true.
            if (place.equals(course.getPlace())
                    && !courseWeeks.isSectionChanged()
                    && !courseWeeks.isWeeksChanged()) {
                finish();
                return;
            } else if (place.length() > maxPlaceLength) {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.course_place_should_not_exceed_20_words));
                return;
            } else if (courseWeeks.isWeeksChanged() && courseWeeks.getWeeks().size() < 1) {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.course_courseweek_should_not_be_nochar));
                return;
            }

            // 将地点设置到courseWeeks对象中
            courseWeeks.setName(mInputPlaceET.getText().toString());

            // The loading dialog stays up until EditCourseHandler gets the result.
            coursePresenter.saveCourse(course, courseWeeks, false);
            LoadingDialogUtil.showLoadingDialog(context);
        } else if (getReuseFlag() == 2) {
            // The checks run in order: the name must be non-blank after trimming, then there must
            // be at least one week, then a start week must be set. The first check that fails
            // shows its toast and stops the submit.
            if ("".equals(mInputCourseNameET.getText().toString().trim())) {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.course_coursename_should_not_be_nochar));
                return;
            } else if (weekRange.getWeekSet().size() < 1) {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.course_courseweek_should_not_be_nochar));
                return;
            } else if (!weekRange.isStartWeekSet()) {
                ToastUtils.showMsgIfTopActivity(context, getString(R.string.course_section_should_not_be_nochar));
                return;
            }
            // The untrimmed name is stored, so any surrounding spaces are kept.
            weekRange.setTitle(mInputCourseNameET.getText().toString()); // 课程名称
            weekRange.setRemark(mInputPlaceET.getText().toString()); // 地点

            selfClassPresenter.saveSelfClass(weekRange);
            LoadingDialogUtil.showLoadingDialog(context);
            // Unlike flag 1, the save event here is counted only after every check has passed.
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.courseUdaSave);
        }
    }

    @Override
    public void finish() {
        // The cancel event is counted after super.finish on every call while saved is false. This
        // includes the unchanged-course return in submitModifiedCourse.
        super.finish();
        if (!saved) {
            StatisticAnalysisUtil.countKeyEvent2(context, "course_edit_cancel");
        }
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        // Any flag other than 2, including -1, reports its page name as course_edit.
        return getReuseFlag() == 2 ? "course_uda" : "course_edit";
    }
}
