/*
 * Shows finished exams, one row per FinishExamInfo. Each row shows the course name, the
 * start-to-end time range, the place and a school year plus term label; the countdown layout is
 * hidden and a click opens the detail listener. createFinishExamBeanList turns an exam's non-empty
 * fields into labelled key-value pairs for a detail view.
 */
package com.pelnevel.android.lyyd.report.module.examination.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ChineseNumberUtil;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.examination.data.FinishExamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：已经完成考试的列表的adapter
 */
public class FinishExamListAdapter extends CommonAdapter<FinishExamInfo> {

    public FinishExamListAdapter(Context context, List<FinishExamInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Row labels addressed by fixed index 0..6 in createFinishExamBeanList.
     */
    private final String[] FINISH_EXAM_KEY_ARRAY = new String[]{
            "学年",
            "学期",
            "科目名称",
            "开始时间",
            "结束时间",
            "考试地点",
            "座位号"
    };

    /**
     * Adds a pair only for each non-empty field, in label order. An exam with only a course name
     * and start time gives two items.
     */
    final List<KeyValueItem> createFinishExamBeanList(FinishExamInfo e) {
        List<KeyValueItem> list = new ArrayList<>();
        KeyValueItem kvi = new KeyValueItem();
        if (!TextUtils.isEmpty(e.getSchoolYear())) {
            kvi = new KeyValueItem();
            kvi.key = FINISH_EXAM_KEY_ARRAY[0];
            kvi.value = e.getSchoolYear();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getTerm())) {
            kvi = new KeyValueItem();
            kvi.key = FINISH_EXAM_KEY_ARRAY[1];
            kvi.value = e.getTerm();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getCourseName())) {
            kvi = new KeyValueItem();
            kvi.key = FINISH_EXAM_KEY_ARRAY[2];
            kvi.value = e.getCourseName();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getStartTime())) {
            kvi = new KeyValueItem();
            kvi.key = FINISH_EXAM_KEY_ARRAY[3];
            kvi.value = e.getStartTime();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getEndTime())) {
            kvi = new KeyValueItem();
            kvi.key = FINISH_EXAM_KEY_ARRAY[4];
            kvi.value = e.getEndTime();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getPlace())) {
            kvi = new KeyValueItem();
            kvi.key = FINISH_EXAM_KEY_ARRAY[5];
            kvi.value = e.getPlace();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getSeatNum())) {
            kvi = new KeyValueItem();
            kvi.key = FINISH_EXAM_KEY_ARRAY[6];
            kvi.value = e.getSeatNum();
            list.add(kvi);
        }
        return list;
    }

    @Override
    public void convert(ViewHolder holder, FinishExamInfo item) {
        holder.setText(R.id.tv_course_examination_list, item.getCourseName());
        holder.findViewById(R.id.examination_list_whole_rest_day_layout).setVisibility(View.GONE);
        String weekday = "";
        String endweek = "";
        // Start and end times must be non-null, since both are split on spaces. The date is token
        // 0 and the time is the last token.
        String startDate[] = item.getStartTime().split(" ");
        String endDate[] = item.getEndTime().split(" ");
        if (DateUtils.getChineseWeekday(startDate[0]) == null) {
            weekday = "";
        } else {
            weekday = "(周" + DateUtils.getChineseWeekday(startDate[0]) + ")";
        }
        // Same date: one date with its weekday, then "start~end" times. Different dates: each side
        // gets its own slash date, weekday and time.
        if (startDate[0].equals(endDate[0])) {
            holder.setText(R.id.tv_time_examination_list, DateUtils.toSlashDate(startDate[0]) + weekday + " " + startDate[startDate.length - 1] + "~" + endDate[endDate.length - 1]);
        } else {
            if (DateUtils.getChineseWeekday(endDate[0]) == null) {
                endweek = "";
            } else {
                endweek = "(周" + DateUtils.getChineseWeekday(endDate[0]) + ")";
            }
            holder.setText(R.id.tv_time_examination_list, DateUtils.toSlashDate(startDate[0]) + weekday + " " + startDate[startDate.length - 1] + "~" + DateUtils.toSlashDate(endDate[0]) + endweek + " " + endDate[endDate.length - 1]);
        }
        //结束时间为空时去掉末尾的“~”
        String endTime = ((TextView) holder.findViewById(R.id.tv_time_examination_list)).getText().toString();
        // When the end part renders empty, the text ends in "~". That trailing "~" is cut off, and
        // the trimmed text is written back.
        if (endTime.trim().endsWith("~")) {
            holder.setText(R.id.tv_time_examination_list, endTime.trim().substring(0, endTime.trim().length() - 1));
        }
        holder.setText(R.id.tv_place_examination_list, item.getPlace());
        String term = "";
        try {
            // A numeric term such as "2" is turned into a Chinese numeral. Anything that fails,
            // including a null or non-numeric term, falls back to the raw term string.
            term = ChineseNumberUtil.toChinese(Integer.valueOf(item.getTerm()));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarn(getClass(), e.toString());
            term = item.getTerm();
        }
        // Builds "<school year>年第<term>学期" from the converted term.
        holder.setText(R.id.tv_term_examination_list, item.getSchoolYear() + "年" + "第" + term + "学期");
        // Each bind sets a new listener carrying this row's item, so a reused row opens the exam
        // it currently shows.
        holder.getView().setOnClickListener(new FinishExamDetailClickListener(this, item));
    }
}
