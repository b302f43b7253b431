/*
 * Adapts a list of SemesterScore groups to an expandable list. Each group row shows the year, the
 * term and an arrow for its expansion state; each child row shows one course's name, credit and
 * overall grade. The adapter keeps the caller's list by reference, so changes made by its owner
 * appear after notifyDataSetChanged. Tapping a child opens a detail dialog through
 * ScoreItemClickListener, which calls back into buildDetailItems for eight labelled rows. Row
 * views are reused through holder objects stored in their tags.
 */
package com.pelnevel.android.lyyd.report.module.score.version1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.score.version1.data.ScoreInfo;
import com.pelnevel.android.lyyd.report.module.score.version1.data.SemesterScore;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示成绩的适配器
 */
public class ScoreExpandableAdapter
        extends BaseExpandableListAdapter {
    // 上下文引用
    Context context = null;
    // 填充视图要用到的LayoutInflater
    private LayoutInflater inflater = null;

    /**
     * All counts and lookups index this list, and each group's course list, directly by position.
     */
    private List<SemesterScore> groups = null;

    /**
     * 构造方法
     */
    public ScoreExpandableAdapter(Context context,
            List<SemesterScore> groups) {
        this.context = context;
        this.groups = groups;
        // The inflater comes from the given context and is used for both row layouts.
        inflater = LayoutInflater.from(context);
    }

    /**
     * 子项视图中要填充的内容
     */
    private class ChildViewHolder {
        TextView courseName;
        TextView credit;
        TextView grade;
    }

    /**
     * Labels for the detail dialog; index i labels the i-th value that buildDetailItems adds, so
     * reordering this array moves labels onto other values.
     */
    private final String[] groupNames = new String[] {"课程名称",
            "课程性质",
            "学分",
            "平时成绩",
            "期末成绩",
            "补考成绩",
            "综合成绩",
            "获取绩点"};

    /**
     * 生成成绩详情的键值列表
     */
    final List<KeyValueItem> buildDetailItems(ScoreInfo scoreInfo) {
        // Builds eight rows, each pairing groupNames[i] with the matching ScoreInfo getter. A
        // fresh KeyValueItem is made for each row because the list keeps every object it is given;
        // reusing one object would leave eight references to the last label and value.
        List<KeyValueItem> items = new ArrayList<>();
        KeyValueItem item = null;
        item = new KeyValueItem();
        item.key = groupNames[0];
        item.value = scoreInfo.getCourseName();
        items.add(item);

        item = new KeyValueItem();
        item.key = groupNames[1];
        item.value = scoreInfo.getCourseType();
        items.add(item);

        item = new KeyValueItem();
        item.key = groupNames[2];
        item.value = scoreInfo.getCredit();
        items.add(item);

        item = new KeyValueItem();
        item.key = groupNames[3];
        item.value = scoreInfo.getUsualGrade();
        items.add(item);

        item = new KeyValueItem();
        item.key = groupNames[4];
        item.value = scoreInfo.getFinalGrade();
        items.add(item);

        item = new KeyValueItem();
        item.key = groupNames[5];
        item.value = scoreInfo.getMakeUpGrade();
        items.add(item);

        item = new KeyValueItem();
        item.key = groupNames[6];
        item.value = scoreInfo.getOverallGrade();
        items.add(item);

        item = new KeyValueItem();
        item.key = groupNames[7];
        item.value = scoreInfo.getGPA();
        items.add(item);
        return items;
    }

    // 返回指定位置的子元素
    @Override
    public Object getChild(int groupPosition,
            int childPosition) {
        // Throws when either position is outside its list; no bounds check is done here.
        ScoreInfo child = groups.get(groupPosition)
                .getCourseScores()
                .get(childPosition);
        return child;
    }

    // 返回指定位置的子元素的ID
    @Override
    public long getChildId(int groupPosition,
            int childPosition) {
        // Child IDs are just their positions, which matches hasStableIds returning false.
        return childPosition;
    }

    // 获取显示指定组中的指定子元素数据的视图
    @Override
    public View getChildView(int groupPosition,
            int childPosition,
            boolean isLastChild,
            View convertView,
            ViewGroup parent) {
        ChildViewHolder vHolder = null;
        // A reused view already carries its ChildViewHolder in its tag, so findViewById runs only
        // once for each inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.score_list_child_item,
                    null);
            vHolder = new ChildViewHolder();
            vHolder.courseName = ((TextView) convertView.findViewById(R.id.score_tv_course_name_list));
            vHolder.credit = ((TextView) convertView.findViewById(R.id.score_tv_credit_list));
            vHolder.grade = ((TextView) convertView.findViewById(R.id.score_tv_grade_list));
            convertView.setTag(vHolder);
        } else {
            vHolder = (ChildViewHolder) convertView.getTag();
        }
        final ScoreInfo scoreInfo = (ScoreInfo) getChild(groupPosition,
                childPosition);
        vHolder.courseName.setText(scoreInfo.getCourseName());
        // Example: a credit of 3 shows as 3学分.
        vHolder.credit.setText(scoreInfo.getCredit()
                + "学分");
        vHolder.grade.setText(scoreInfo.getOverallGrade());
        // The overall grade is parsed only to choose a text color. Example: 59.5 takes the
        // below-60 branch and 60 takes the other; a null or non-numeric value throws, and the
        // catch handles it.
        try {
            float grade = Float.valueOf(scoreInfo.getOverallGrade());
            if (grade >= 60.0F) {
                vHolder.grade.setTextColor(context.getResources()
                        .getColor(R.color.ybg_blue));
            } else {
                vHolder.grade.setTextColor(context.getResources()
                        .getColor(R.color.ybg_blue));
            }
        } catch (Exception e) {
            vHolder.grade.setTextColor(context.getResources()
                    .getColor(R.color.ybg_blue));
        }
        // A new listener is set each time the row is bound, replacing the one for the previous
        // course, so a reused view opens details for the course it now shows.
        convertView.setOnClickListener(new ScoreItemClickListener(this, scoreInfo));
        return convertView;
    }

    // 获取指定组中的子元素个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws NullPointerException if a group's course list is null.
        return groups.get(groupPosition)
                .getCourseScores()
                .size();
    }

    // 返回指定位置的分组数据
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    // 返回分组总数
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    // 返回指定分组的ID
    @Override
    public long getGroupId(int groupPosition) {
        // Group IDs are their positions too.
        return groupPosition;
    }

    /**
     * 组视图内容
     */
    private class GroupViewHolder {
        TextView semesterText;
        TextView creditsText;
    }

    // 获取显示指定分组的视图
    @Override
    public View getGroupView(int groupPosition,
            boolean isExpanded,
            View convertView,
            ViewGroup parent) {
        GroupViewHolder vHolder = null;
        // Reuses the GroupViewHolder from the view's tag in the same way getChildView does.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.score_list_group_item,
                    null);
            vHolder = new GroupViewHolder();
            vHolder.semesterText = ((TextView) convertView.findViewById(R.id.score_list_group_item_tv_year_and_term));
            vHolder.creditsText = ((TextView) convertView.findViewById(R.id.score_list_group_item_tv_total_credits));
            convertView.setTag(vHolder);
        } else {
            vHolder = (GroupViewHolder) convertView.getTag();
        }
        // Must stay in step with updatePinnedHeader in ScoreListActivity, which builds the same
        // text for the pinned copy of this row.
        vHolder.semesterText.setText(groups.get(groupPosition)
                .getYear()
                + "年  第"
                + groups.get(groupPosition)
                        .getSemester()
                + "学期");
        // isExpanded comes from the list on each redraw, so the arrow follows every expand and
        // collapse.
        if (isExpanded) {
            vHolder.creditsText.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    R.drawable.arrow_up3,
                    0);
        } else {
            vHolder.creditsText.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    R.drawable.arrow_down3,
                    0);
        }
        return convertView;
    }

    // ID是否稳定
    @Override
    public boolean hasStableIds() {
        // False because IDs are positions, and positions shift when groups are added to the shared
        // list.
        return false;
    }

    // 指定位置上的子元素是否可选
    @Override
    public boolean isChildSelectable(int groupPosition,
            int childPosition) {
        // Children are not selectable; taps are handled by the click listener that getChildView
        // sets on each child view.
        return false;
    }
}
