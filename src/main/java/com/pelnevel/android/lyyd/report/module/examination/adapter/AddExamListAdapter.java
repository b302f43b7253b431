/*
 * Binds each AddExamCourseInfo into a list row, branching on whether getLx() is "3". A "3" item
 * shows only the course name and a "not added" label with a right arrow. Any other item shows its
 * start time as a slash date, weekday and time of day, plus an "added" label with no arrow. The
 * two branches share drawableWidth, so the arrow width measured in a "3" row also sets the right
 * padding of later non-"3" rows.
 */
package com.pelnevel.android.lyyd.report.module.examination.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.examination.entity.AddExamCourseInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 说明: 添加考试的课程列表适配器
 */
public class AddExamListAdapter extends CommonAdapter<AddExamCourseInfo> {

    /**
     * Arrow width taken from the last "3" row bound. The other branch adds it to the label's right
     * padding so both kinds of label end at about the same place. It stays 0 until a "3" row has
     * been bound.
     */
    private int drawableWidth = 0;
    /**
     * 时间格式
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * 显示格式
     */
    private SimpleDateFormat mChinaDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public AddExamListAdapter(Context context, List<AddExamCourseInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, AddExamCourseInfo item) {
        viewHolder.setText(R.id.tv_course_examination_list, item.getKmmc());

        // A "3" item has no time to show, so the time view is hidden and the label becomes a
        // tappable-looking "not added" with an arrow.
        if ("3".equals(item.getLx())) {
            viewHolder.findViewById(R.id.tv_time_examination_list).setVisibility(View.GONE);
            ((TextView) viewHolder.findViewById(R.id.tv_course_examination_list)).setTextColor(mContext.getResources().getColor(R.color.common_color_1));
            ((TextView) viewHolder.findViewById(R.id.tv_addstate)).setText(mContext.getResources().getString(R.string.my_examtime_notadd));
            ((TextView) viewHolder.findViewById(R.id.tv_addstate)).setTextColor(mContext.getResources().getColor(R.color.common_color_7));
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set from
            // its minimum size first; without them the arrow would have zero size and not appear.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_right_blue_desk_widget);
            drawableWidth = drawable.getMinimumWidth();
            drawable.setBounds(0, 0, drawableWidth, drawable.getMinimumHeight());
            ((TextView) viewHolder.findViewById(R.id.tv_addstate)).setCompoundDrawables(null, null, drawable, null);
            ((TextView) viewHolder.findViewById(R.id.tv_addstate)).setCompoundDrawablePadding(DensityUtil.dpToPx(mContext, 5));
            ((TextView) viewHolder.findViewById(R.id.tv_addstate)).setPadding(0, 0, DensityUtil.dpToPx(mContext, 15), 0);
        } else {
            // Set back to VISIBLE explicitly, because a reused row may have been hidden when it
            // showed a "3" item.
            viewHolder.findViewById(R.id.tv_time_examination_list).setVisibility(View.VISIBLE);
            // Keeps the raw string as a fallback, so a value that fails to parse is shown
            // unchanged instead of leaving the row empty.
            String kassj = item.getKssj();
            try {
                kassj = mChinaDateFormat.format(mDateFormat.parse(item.getKssj()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Builds text such as "<slash date>(周<weekday>) <time>" from three separate
            // conversions of the same getKssj() string.
            viewHolder.setText(R.id.tv_time_examination_list, kassj + "(周" + DateUtils.getChineseWeekday(item.getKssj()) + ")" + " " + DateUtils.toTimeOfDay(item.getKssj()));
            ((TextView) viewHolder.findViewById(R.id.tv_time_examination_list)).setTextColor(mContext.getResources().getColor(R.color.common_color_4));
            ((TextView) viewHolder.findViewById(R.id.tv_course_examination_list)).setTextColor(mContext.getResources().getColor(R.color.common_color_4));
            ((TextView) viewHolder.findViewById(R.id.tv_addstate)).setText(mContext.getResources().getString(R.string.my_examtime_haveadd));
            ((TextView) viewHolder.findViewById(R.id.tv_addstate)).setTextColor(mContext.getResources().getColor(R.color.common_color_4));
            ((TextView) viewHolder.findViewById(R.id.tv_addstate)).setCompoundDrawables(null, null, null, null);
            ((TextView) viewHolder.findViewById(R.id.tv_addstate)).setPadding(0, 0, DensityUtil.dpToPx(mContext, 25) + drawableWidth, 0);
        }
    }
}
