/*
 * Draws a weekly timetable as coloured, clickable boxes on a grid with one column per day and one
 * row unit per class section. setCourses stores the day lists and calls addCourseBoxes, which
 * parses each course's section range and sizes and places a box through margins. Overlapping
 * courses fold into one box whose tag becomes a list. All children are then replaced, and the
 * boxes can play staggered show animations. Box width comes from onMeasure (measured width /
 * columnCount) and box height from setSingleBoxHeight, so both should be set before courses
 * arrive. onClick routes a list tag to onCourseGroupClick and a single course to onCourseClick.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseBox extends FrameLayout implements View.OnClickListener {

    /**
     * A box holding several courses reports its list and its background colour; a single-course
     * box reports its Course tag.
     */
    public interface OnCourseBoxClickListener {
        void onCourseGroupClick(List<Course> coursess, int color);

        void onCourseClick(Course test);
    }

    private OnCourseBoxClickListener mOnCourseBoxClickListener;

    /**
     * Set by setCourses; each entry's getDay is the day number turned into a column by
     * getOrderByFirstDayOfWeek.
     */
    private List<DayCourses> singleDayTimetableList;
    /**
     * Boxes of the last build in creation order, so boxId - 1 is always the most recently created
     * box.
     */
    private List<View> courseBoxViewList;
    private int singleBoxHeight; // 单个框的高度
    private int singleBoxWidth; // 单个框的宽度

    /**
     * Colours are taken in turn by boxId modulo the 15 entries, so the 16th box reuses the first
     * colour.
     */
    public static int[] boxBgColorResIdArray = new int[] { R.color.common_color_12, R.color.common_color_19,
            R.color.common_color_13, R.color.common_color_20, R.color.common_color_9, R.color.common_color_22,
            R.color.common_color_14, R.color.common_color_18, R.color.common_color_11, R.color.common_color_16,
            R.color.common_color_15, R.color.common_color_17, R.color.common_color_7, R.color.common_color_21,
            R.color.common_color_10,

    };

    /**
     * Divides the measured width into columns; zero or less gives boxes of zero width.
     */
    private int columnCount = 7;
    /** 用来指定课程框是否只显示本周课程 **/
    private boolean isShowNotThisWeekCourse = false;
    /** 用来指定个人课表显示时是否是要打开动画 **/
    private boolean isTurnOnShowAnim = true;
    /** 用来指定个人课表消失时是否是要打开动画 **/
    private boolean isTurnOnDismissAnim = true;
    /** 强制不要动画 **/
    private boolean forceNoAnim = false;

    public CourseBox(Context context) {
        this(context, null);
    }

    public CourseBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Created here because addCourseBoxes clears it on every build.
        courseBoxViewList = new ArrayList<View>();
    }

    /**
     * Set true by setCourses and reset to false at the end of each build.
     */
    boolean hasNewCourses = false;
    /**
     * While true, addCourseBoxes returns at once. It is cleared here only when no show animation
     * runs; otherwise it stays set after the CourseBoxRefreshTask is posted.
     */
    boolean isBusy = false;
    /**
     * Bound to the thread that builds the view; used to post the task that runs after the
     * animations.
     */
    private Handler handler = new Handler();

    final void addCourseBoxes(int firstDayOfWeek) {
        if (!isBusy) {
            isBusy = true;

            courseBoxViewList.clear();
            FrameLayout.LayoutParams layoutParams;
            RelativeLayout courseBox;
            TextView courseBaseInfo;
            List<Course> dayCourses;
            int boxId = 0;

            // One params object is shared by every multi-course tag image and pins it to the box's
            // right edge.
            RelativeLayout.LayoutParams courseBoxTagParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // 多课程标签
            courseBoxTagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // Holds the day number of the current entry, used to pick the column.
            int index = 0;
            for (DayCourses dayCoursess : singleDayTimetableList) {
                index = dayCoursess.getDay();

                dayCourses = dayCoursess.getCourses();

                // 上一个课程框的结束节次和起始节次
                int preSection = -1;
                // preSection and preBeginSection describe the last box created or grown for this
                // day. They reset per day, so overlaps are only merged within one day.
                int preBeginSection = -1;
                int beginSection = -1;
                int endSection = -1;
                for (Course course : dayCourses) {
                    // 空课程不显示
                    if (course.isEmptyCourse()) {
                        continue;
                    }

                    // "3-4" splits to ["3","4"] and "5" to ["5"], giving a box of 5 to 5. Trailing
                    // empties are dropped, so "3-" also becomes ["3"].
                    String[] array = course.getSectionOfDay().split("-");
                    if (array == null || array.length <= 0 || !TextUtils.isDigitsOnly(array[0])) {
                        continue;
                    }

                    // isDigitsOnly is true for an empty string, so "-4" gets this far as ["",
                    // "4"]. Begin is set to -1 and is later replaced by the end value of 4.
                    if (TextUtils.isEmpty(array[0])) {
                        beginSection = -1;
                    } else {
                        beginSection = Integer.valueOf(array[0]);
                    }

                    if (!TextUtils.isDigitsOnly(array[array.length - 1])) {
                        continue;
                    }
                    if (TextUtils.isEmpty(array[array.length - 1])) {
                        endSection = -1;
                    } else {
                        endSection = Integer.valueOf(array[array.length - 1]);
                    }

                    // An entry of "" yields [""], so both ends are -1 and the course is skipped.
                    if (beginSection < 0 && endSection < 0) {
                        continue;
                    } else if (beginSection < 0) {
                        beginSection = endSection;
                    } else if (endSection < 0) {
                        endSection = beginSection;
                    }

                    // An overlap is tested only against the last box of the same day. For example,
                    // after a 3-4 box, a course at 4-5 has 4 <= 4 and joins that box instead of
                    // getting its own.
                    if (beginSection <= preSection) { // 多课程
                        // 取前一个CourseBox
                        courseBox = (RelativeLayout) courseBoxViewList.get(boxId - 1);
                        List<Course> tags;
                        // The tag holds a single Course until the first overlap, when it becomes
                        // an ArrayList; onClick tells the two cases apart by that type.
                        if (courseBox.getTag() instanceof ArrayList<?>) {
                            tags = (List<Course>) courseBox.getTag();
                        } else {
                            tags = new ArrayList<Course>();
                            tags.add((Course) courseBox.getTag());
                            courseBox.setTag(tags);
                        }
                        // If a course has the same start but a longer end, it goes to the front of
                        // the list and the box grows. For example, a box at 3-4 joined by 3-5
                        // becomes three sections tall and shows the new course's text. Any other
                        // overlap is only appended.
                        if (beginSection == preBeginSection && endSection > preSection) {
                            tags.add(0, course);
                            // 修改高度
                            layoutParams = new LayoutParams(singleBoxWidth, singleBoxHeight
                                    * (endSection - beginSection + 1));
                            // Left margin = column × box width and top margin = (begin - 1) × box
                            // height, so section 1 sits at the top.
                            layoutParams.setMargins(singleBoxWidth * getOrderByFirstDayOfWeek(firstDayOfWeek, index),
                                    singleBoxHeight * (beginSection - 1), 0, 0);
                            courseBox.setLayoutParams(layoutParams);
                            // 重新渲染文字
                            ((TextView) courseBox.getChildAt(0)).setText(getCourseBoxContent(course));

                            preSection = endSection;
                        } else {
                            tags.add(course);
                        }
                        // The inflated layout's text view is child 0, so a count above one means
                        // the multi tag was already added; each box gets at most one.
                        if (courseBox.getChildCount() <= 1) {
                            ImageView tagImg = new ImageView(getContext());
                            tagImg.setLayoutParams(courseBoxTagParams);
                            tagImg.setImageResource(R.drawable.course_box_multi_tag);
                            courseBox.addView(tagImg);
                        }
                    } else { // 单课程
                        // Inflated without a parent; its layout params are set explicitly below.
                        courseBox = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                                R.layout.course_box_item, null);

                        // 设置宽度，高度
                        layoutParams = new LayoutParams(singleBoxWidth, singleBoxHeight
                                * (endSection - beginSection + 1));
                        layoutParams.setMargins(singleBoxWidth * getOrderByFirstDayOfWeek(firstDayOfWeek, index),
                                singleBoxHeight * (beginSection - 1), 0, 0);
                        courseBox.setLayoutParams(layoutParams);

                        // 设置背景色
                        courseBox.setBackgroundColor(getResources().getColor(
                                boxBgColorResIdArray[boxId % boxBgColorResIdArray.length]));

                        // 设置tag
                        courseBox.setTag(course);

                        // 设置基本信息
                        courseBaseInfo = (TextView) courseBox.findViewById(R.id.course_box_item_tv_course_base_info);
                        courseBaseInfo.setText(getCourseBoxContent(course));
                        // Three text lines are allowed per section spanned, so a 3-4 course gets 6
                        // lines.
                        int show = endSection - beginSection + 1;
                        courseBaseInfo.setLines(3 * (show));

                        // 保存对象
                        courseBoxViewList.add(courseBox);
                        // 添加监听器
                        courseBox.setOnClickListener(this);

                        // 标识计数
                        boxId++;

                        preSection = endSection;
                        preBeginSection = beginSection;
                    }
                }
            }

            // 添加课程框
            removeAllViews();
            // Children are added in creation order, which also sets their drawing order.
            for (View box : courseBoxViewList) {
                addView(box);
            }

            if (isTurnOnShowAnim && !forceNoAnim) {
                // 对list做随机乱序流程
                // 创建一个新的list
                List<View> newList = new ArrayList<View>(courseBoxViewList);
                Collections.shuffle(newList);

                // 播放动画
                int i = 0;
                for (; i < newList.size(); i++) {
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.course_box_show_anim);
                    anim.setStartOffset(i * anim.getDuration());
                    newList.get(i).startAnimation(anim);
                }
                // Posted after the last animation's start offset plus one more duration and 200
                // ms. With 10 boxes of 300 ms, that is 3200 ms.
                handler.postDelayed(
                        new CourseBoxRefreshTask(this, firstDayOfWeek),
                        i
                                * AnimationUtils.loadAnimation(getContext(), R.anim.course_box_show_anim)
                                        .getDuration() + 200);
            } else {
                isBusy = false;
            }
            // Both flags reset even while animations still run, so forceNoAnim applies to a single
            // build.
            hasNewCourses = false;
            forceNoAnim = false;
        }
    }

    /**
     * 获取课程框中文字, 默认格式为“课程名" + '\n' + "@地点"
     */
    private String getCourseBoxContent(Course course) {
        // A null course shows empty text.
        if (course == null) {
            return "";
        }
        String content = course.getCourseName() + "\n" + "@" + course.getPlace();
        return content;
    }

    /**
     * 通过整周开始日获得相对顺序号
     */
    private int getOrderByFirstDayOfWeek(int firstDayOfWeek, int dayOfWeek) {
        // Maps a day number to a column from 0 to 6 relative to firstDayOfWeek, wrapping by 7.
        // With first day 7, day 7 gives 0 and day 1 gives 7 - 7 + 1 = 1; with first day 1, day 3
        // gives 2.
        int order = 0;
        if (dayOfWeek > firstDayOfWeek) {
            order = dayOfWeek - firstDayOfWeek;
        } else if (dayOfWeek == firstDayOfWeek) {
            order = 0;
        } else if (dayOfWeek < firstDayOfWeek) {
            order = 7 - firstDayOfWeek + dayOfWeek;
        }
        return order;
    }

    @Override
    public void onClick(View v) {
        // Only the inflated RelativeLayout boxes carry this listener. setBackgroundColor gave each
        // one a ColorDrawable, which the cast reads back as the group colour.
        if (v instanceof RelativeLayout && mOnCourseBoxClickListener != null) {
            if (v.getTag() instanceof ArrayList<?>) {
                mOnCourseBoxClickListener.onCourseGroupClick((List<Course>) v.getTag(),
                        ((ColorDrawable) v.getBackground()).getColor());
            } else {
                mOnCourseBoxClickListener.onCourseClick((Course) v.getTag());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Box width is recomputed on every measure pass; a build done before the first pass uses a
        // width of 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (columnCount > 0) {
            singleBoxWidth = getMeasuredWidth() / columnCount;
        } else {
            singleBoxWidth = 0;
        }
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setCourses(List<DayCourses> singleDayTimetableList) {
        // Animation is suppressed whenever isTurnOnShowAnim is false. The week's first day
        // defaults to 7.
        setCourses(singleDayTimetableList, !isTurnOnShowAnim, 7);
    }

    public void setCourses(List<DayCourses> singleDayTimetableList, int firstDayOfWeek) {
        setCourses(singleDayTimetableList, !isTurnOnShowAnim, firstDayOfWeek);
    }

    public void setCourses(List<DayCourses> singleDayTimetableList, boolean forceNoAnim, int firstDayOfWeek) {
        // A null list is stored and the flags still change, but no build runs, so the existing
        // boxes stay.
        hasNewCourses = true;
        this.singleDayTimetableList = singleDayTimetableList;
        this.forceNoAnim = forceNoAnim;
        if (singleDayTimetableList != null) {
            addCourseBoxes(firstDayOfWeek);
        }
    }

    /**
     * @param isShowNotThisWeekCourse
     *            the isShowNotThisWeekCourse to set
     */
    public void setIsShowNotThisWeekCourse(boolean isShowNotThisWeekCourse) {
        this.isShowNotThisWeekCourse = isShowNotThisWeekCourse;
    }

    /**
     * @param isTurnOnDismissAnim
     *            the isTurnOnDismissAnim to set
     */
    public void setIsTurnOnDismissAnim(boolean isTurnOnDismissAnim) {
        this.isTurnOnDismissAnim = isTurnOnDismissAnim;
    }

    /**
     * @param isTurnOnShowAnim
     *            the isTurnOnShowAnim to set
     */
    public void setIsTurnOnShowAnim(boolean isTurnOnShowAnim) {
        this.isTurnOnShowAnim = isTurnOnShowAnim;
    }

    /**
     * @param mOnCourseBoxClickListener
     *            the mOnCourseBoxClickListener to set
     */
    public void setOnCourseBoxClickListener(OnCourseBoxClickListener mOnCourseBoxClickListener) {
        this.mOnCourseBoxClickListener = mOnCourseBoxClickListener;
    }

    /**
     * Pixels per section, used for both box heights and top margins.
     */
    public void setSingleBoxHeight(int singleBoxHeight) {
        this.singleBoxHeight = singleBoxHeight;
    }

}
