/*
 * Shows scores grouped by term in an expandable list. Each ScoreItem group supplies a header and a
 * list of ScoreInfo children. Group and child views are recycled through view holders stored in
 * the view tag. A child row shows either the grade or a "NEW!!" badge, depending on whether the
 * score has been read. Each bind attaches a fresh ScoreChildClickListener that holds this adapter,
 * and that listener and its dismiss listener use the adapter for the context and for refreshing.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreInfo;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreItem;

import java.util.List;

/**
 * 成绩列表适配器(可扩展)
 */
public class ScoreExpandableAdapter extends BaseExpandableListAdapter {

    private class GroupViewHolder{
        TextView yearAndTerm, totalCredits;
    }

    private class ChildViewHolder{
        TextView courseName, grade;
    }

    /**
     * Package-private so the click listener can show toasts and start activities with it.
     */
    Context context;

    private LayoutInflater inflater;
    private List<ScoreItem> groups;

    public ScoreExpandableAdapter(Context context, List<ScoreItem> groups) {
        this.context = context;
        this.groups = groups;

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list; nothing is redrawn here, and the view picks up the new groups once
     * notifyDataSetChanged runs.
     */
    public void setGroups(List<ScoreItem> value){
        this.groups = value;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getScores().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.score2_list_child_item, null);

            holder = new ChildViewHolder();

            holder.courseName = (TextView) convertView.findViewById(R.id.score2_list_child_item_tv_course_name);
            holder.grade = (TextView) convertView.findViewById(R.id.score2_list_child_item_tv_grade);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder)convertView.getTag();
        }

        // The child is cast to ScoreInfo, so each group's scores list must hold ScoreInfo objects.
        ScoreInfo scoreInfo = (ScoreInfo) getChild(groupPosition, childPosition);
        holder.courseName.setText(scoreInfo.getCourseName());

        SpannableStringBuilder stringBuilder;
        if (scoreInfo.isRead()) {
            String label;
            String s;

            // A non-empty overall grade takes precedence over the final grade, and the label names
            // whichever one is shown.
            if (!TextUtils.isEmpty(scoreInfo.getOverallGrade())) {
                label = "综合：";
                s = scoreInfo.getOverallGrade();
            } else {
                label = "期末：";
                s = scoreInfo.getFinalGrade();
            }

            stringBuilder = new SpannableStringBuilder(label + s);
            // The colour span starts after the label. For "综合：85" it runs from index 3 to 5, so
            // only "85" is coloured.
            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ybg_blue)), label.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Gravity is set in both branches because a recycled row may come from the other
            // state.
            holder.grade.setGravity(Gravity.LEFT);
        } else {
            stringBuilder = new SpannableStringBuilder("NEW!!");
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new StyleSpan(Typeface.ITALIC), 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_color_1)), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.grade.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        holder.grade.setText(stringBuilder);
        // A new listener on each bind ties the click to this row's current score, since
        // convertView may have shown a different score before.
        convertView.setOnClickListener(new ScoreChildClickListener(this, scoreInfo));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getScores().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A negative position returns null instead of throwing.
        return groupPosition < 0 ? null : groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        if(convertView == null){
            convertView = inflater.inflate(R.layout.score_list_group_item, null);

            holder = new GroupViewHolder();
            holder.yearAndTerm = (TextView) convertView.findViewById(R.id.score_list_group_item_tv_year_and_term);
            holder.totalCredits = (TextView) convertView.findViewById(R.id.score_list_group_item_tv_total_credits);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        ScoreItem group = groups.get(groupPosition);
        // For a group with name A and value 2, the header reads "A年  第2学期".
        holder.yearAndTerm.setText(group.getName() + "年  第" + group.getValue() + "学期");

        // A non-empty label is shown as a grade point figure, such as "绩点:3.5". An empty label
        // clears any text left over from a recycled header.
        if(!TextUtils.isEmpty(group.getLabel())){
            holder.totalCredits.setText("绩点:" + group.getLabel());
        } else {
            holder.totalCredits.setText("");
        }

        // The arrow to the right of the credits text points up while the group is expanded and
        // down while it is collapsed.
        if(isExpanded){
            holder.totalCredits.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up3, 0);
        } else {
            holder.totalCredits.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down3, 0);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable; taps are handled instead by the click listener set on
        // each child view.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
