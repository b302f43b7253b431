/*
 * Backs an ExpandableListView that groups courses by teacher. Each inner list is one group, headed
 * by its first course's teacher name plus "老师". Each child row shows the course name, place,
 * weeks, weekday and sections, with an add or delete button. The button hands the course to
 * AddCourseClickListener and the row to CourseDetailClickListener, and both read this adapter's
 * package-private context and presenter. A null outer list gives zero groups.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.timetable.course.CoursePresenter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表expandablelistview适配器
 */
public class CourseListAdapter extends BaseExpandableListAdapter {

    /**
     * Package-private so the click listeners and RemoveCourseCallback in this package can reach
     * the context and the presenter.
     */
    Context context;
    CoursePresenter listener;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this with its argument, which may be null, so the accessors below
     * check for null before indexing.
     */
    private List<List<Course>> courses = new ArrayList<>();

    public CourseListAdapter(Context context, List<List<Course>> courses, CoursePresenter listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.courses = courses;
    }

    public Course getCourse(int groupPosition, int childPosition) {
        return courses == null ? null : courses.get(groupPosition).get(childPosition);
    }

    public String getTeacherName(int groupPosition) {
        // The group title comes from the first course, so every group must hold at least one
        // course.
        return courses == null ? null : courses.get(groupPosition).get(0).getTeacher();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCourse(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // ViewHolder caches the four TextViews on the row, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_course_list_child_item, null);
            holder = new ViewHolder();
            holder.courseName = (TextView) convertView.findViewById(R.id.add_course_list_child_item_tv_course_name);
            holder.place = (TextView) convertView.findViewById(R.id.add_course_list_child_item_tv_place);
            holder.time = (TextView) convertView.findViewById(R.id.add_course_list_child_item_tv_time);
            holder.addButton = (TextView) convertView.findViewById(R.id.add_course_list_child_item_tv_add_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Course course = getCourse(groupPosition, childPosition);
        holder.courseName.setText(course.getCourseName());
        holder.place.setText(course.getPlace());
        StringBuilder builder = new StringBuilder();
        // Example: startToEndWeek "1-16", singleOrDoubleWeek "1", dayOfWeek "3" and sectionOfDay
        // "1-2" build "1-16周(单周)   周" plus CHINESE_WEEKDAYS[3] plus "   1-2节". Any odd/even code
        // other than "1" or "2" adds no suffix.
        builder.append(course.getStartToEndWeek() + "周");
        if ("1".equals(course.getSingleOrDoubleWeek())) {
            builder.append("(单周)");
        } else if ("2".equals(course.getSingleOrDoubleWeek())) {
            builder.append("(双周)");
        }
        builder.append("   ");
        // Stays -1 when the day is empty or not all digits, so the raw text is shown instead of a
        // looked-up name.
        int day = -1;
        if (!TextUtils.isEmpty(course.getDayOfWeek()) && TextUtils.isDigitsOnly(course.getDayOfWeek())) {
            day = Integer.valueOf(course.getDayOfWeek());
        }
        // Day 7 is folded to index 0 of DateUtils.CHINESE_WEEKDAYS, while 1 to 6 index the array
        // directly.
        if (day == 7) day = 0;
        builder.append("周" + (day >= 0 ? "" + DateUtils.CHINESE_WEEKDAYS[day] : course.getDayOfWeek())).append("   ").append(course.getSectionOfDay() + "节");
        holder.time.setText(builder.toString());
        // Both branches set the text and the background, so a recycled row never keeps the
        // previous course's button state.
        if (course.isAdded()) {
            holder.addButton.setText(context.getString(R.string.delete));
            holder.addButton.setBackgroundResource(R.drawable.normal_full_round_coner_red_bg_hover_full_round_coner_dark_red_bg_selector);
        } else {
            holder.addButton.setText(context.getString(R.string.add2));
            holder.addButton.setBackgroundResource(R.drawable.normal_full_round_coner_blue_bg_hover_full_round_coner_dark_blue_bg_selector);
        }
        // Listeners are rebuilt on every bind because convertView may be a recycled row that last
        // showed another course or position.
        holder.addButton.setOnClickListener(new AddCourseClickListener(this, course));
        convertView.setOnClickListener(new CourseDetailClickListener(this, groupPosition, childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return courses == null ? 0 : courses.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getTeacherName(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_course_list_group_item, null);
        }
        ((TextView) convertView).setText(getTeacherName(groupPosition) + "老师");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are plain positions, so they do not stay stable when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable, and taps are handled by the click listener set on each child
        // view.
        return false;
    }

    private class ViewHolder {
        TextView courseName;
        TextView place;
        TextView time;
        TextView addButton;
    }
}
