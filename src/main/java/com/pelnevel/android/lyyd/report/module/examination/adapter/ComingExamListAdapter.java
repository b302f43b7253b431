/*
 * Shows upcoming exams in a ListView with three row types chosen from each item's getLx(): "3" is
 * not added, "2" is an added custom exam, and anything else is an added exam. The constructor and
 * refreshData wrap each ComingExamInfo in a ComingExamEntity in ExamDataList, and every
 * BaseAdapter callback reads from that list. Custom rows are wrapped in a SlideViewForMyExam with
 * slide, edit and delete listeners. Other added rows get a detail click, and not-added rows use a
 * separate layout with an edit-course click; each listener receives this adapter. Added rows also
 * draw a day countdown in boxes, or a "today" text, through showTime.
 */
package com.pelnevel.android.lyyd.report.module.examination.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.widget.KeyValueItem;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.examination.ExamComingFragment;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.data.ExamListRequester;
import com.pelnevel.android.lyyd.report.module.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.module.examination.widget.SlideViewForMyExam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类说明：即将开始考试的列表的适配器
 */
public class ComingExamListAdapter extends BaseAdapter {
    Context mContext;
    List<ComingExamInfo> mDatas;
    /**
     * Backing list for getCount, getItem and getView. Each entry wraps one exam and, for custom
     * rows, records the slide view that currently shows it.
     */
    ArrayList<ComingExamEntity> ExamDataList = new ArrayList<>();

    ExamListRequester daoImpl;

    /**
     * 上一个处于展开状态的滑动项
     */
    SlideViewForMyExam mLastSlideViewWithStatusOn;
    ExamComingFragment mExamComingFragment;

    /**
     * Parses only the date part of a start time, the text before the first space.
     */
    private SimpleDateFormat
            df = new SimpleDateFormat("yyyy-MM-dd");
    private LayoutInflater inflater;

    /**
     * View type ids must stay within 0..getViewTypeCount()-1, which is 0..2, as BaseAdapter
     * requires.
     */
    public static final int HAVEADD = 0;//已经添加的考试
    public static final int HAVEADD_CUSTOM = 1; //已经添加的自定义考试
    public static final int NOTADD = 2; //未添加的考试

    /**
     * Wraps every given exam in a new entity, in order, so positions in ExamDataList match
     * positions in the given list.
     */
    public ComingExamListAdapter(Context context, ExamComingFragment f, List<ComingExamInfo> datas, ExamListRequester daoImpl) {
        mDatas = datas;
        mContext = context;
        mExamComingFragment = f;
        inflater = LayoutInflater.from(context);
        for (ComingExamInfo e : datas) {
            ComingExamEntity cexe = new ComingExamEntity();
            cexe.setExamInfo(e);
            ExamDataList.add(cexe);
        }
        this.daoImpl = daoImpl;
    }

    /**
     * Row labels addressed by fixed index 0..6 in createComingExamBeanList; reordering them
     * changes which value each label is paired with.
     */
    private final String[] COMING_EXAM_KEY_ARRAY = new String[]{
            "学年",
            "学期",
            "科目名称",
            "开始时间",
            "结束时间",
            "考试地点",
            "座位号"
    };

    /**
     * Loads the stored exam list and removes the first entry that equals c in school year, term,
     * course name, exam type and lx, then saves the list back. Those five getters on c must be
     * non-null because equals is called on them.
     */
    final void cancelAlarmBroad(ComingExamInfo c) {

        ArrayList<ComingExamInfo> list = UserPreferenceUtils.getCommingExamList2(mContext);
        for (ComingExamInfo e : list) {
            if (
                    c.getSchoolYear().equals(e.getSchoolYear())
                            && c.getTerm().equals(e.getTerm())
                            && c.getCourseName().equals(e.getCourseName())
                            && c.getExamtype().equals(e.getExamtype())
                            && c.getLx().equals(e.getLx())

                    ) {
                list.remove(e);
                UserPreferenceUtils.updateCommingExamList2(mContext, list);
                // Stopping right after remove matters: continuing the for-each over the changed
                // list would throw ConcurrentModificationException.
                break;
            }
        }
    }


    /**
     * Builds key-value pairs only for non-empty fields, in the label order above. For example, an
     * exam with no place and no seat number yields five items, ending with the end time.
     */
    final List<KeyValueItem> createComingExamBeanList(ComingExamInfo e) {
        List<KeyValueItem> list = new ArrayList<>();
        KeyValueItem kvi = new KeyValueItem();
        if (!TextUtils.isEmpty(e.getSchoolYear())) {
            kvi = new KeyValueItem();
            kvi.key = COMING_EXAM_KEY_ARRAY[0];
            kvi.value = e.getSchoolYear();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getTerm())) {
            kvi = new KeyValueItem();
            kvi.key = COMING_EXAM_KEY_ARRAY[1];
            kvi.value = e.getTerm();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getCourseName())) {
            kvi = new KeyValueItem();
            kvi.key = COMING_EXAM_KEY_ARRAY[2];
            kvi.value = e.getCourseName();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getStartTime())) {
            kvi = new KeyValueItem();
            kvi.key = COMING_EXAM_KEY_ARRAY[3];
            kvi.value = e.getStartTime();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getEndTime())) {
            kvi = new KeyValueItem();
            kvi.key = COMING_EXAM_KEY_ARRAY[4];
            kvi.value = e.getEndTime();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getPlace())) {
            kvi = new KeyValueItem();
            kvi.key = COMING_EXAM_KEY_ARRAY[5];
            kvi.value = e.getPlace();
            list.add(kvi);
        }
        if (!TextUtils.isEmpty(e.getSeatNum())) {
            kvi = new KeyValueItem();
            kvi.key = COMING_EXAM_KEY_ARRAY[6];
            kvi.value = e.getSeatNum();
            list.add(kvi);
        }
        return list;
    }

    /**
     * 显示标签
     *
     * @param viewHolder
     * @param res
     * @param data
     */
    private void showTag(ViewHolder viewHolder, int res, ComingExamInfo data) {
        ViewGroup linear = (ViewGroup) viewHolder.findViewById(res);
        for (int i = 1; i < linear.getChildCount(); i++) {
            linear.removeViewAt(i);
        }
        // lx "1" adds a tag view; lx "2" adds an attention icon only when the student ID is empty.
        // Any other lx adds nothing.
        if ("1".equals(data.getLx())) {
            View view = inflater.inflate(R.layout.examination_tag, null);
            linear.addView(view);
        }
        if ("2".equals(data.getLx()) && TextUtils.isEmpty(data.getStudentID())) {
            View view = inflater.inflate(R.layout.examination_attention_iv, null);
            linear.addView(view);
        }
    }

    /**
     * 方法概要： 只有即将开始考试有的倒计时布局
     *
     * @param info 数据
     */
    private void showTime(ViewHolder viewHolder, int res, ComingExamInfo info) {
        char date[] = null;
        ViewGroup childLinear = null;
        // Start and end times must be non-null, since both are split on spaces before anything is
        // checked.
        String startTime = info.getStartTime();
        String endTime = info.getEndTime();
        String startDate[] = startTime.split(" ");
        String endDate[] = endTime.split(" ");
        try {
            Date d2 = df.parse(startDate[0]);
            Date d1 = new Date(System.currentTimeMillis());
            int day = DateUtils.daysBetween(d2, d1);
            // A day count of 0 shows the "today" text and hides the surrounding words; any other
            // count is drawn one character per box.
            if (day != 0) {
                viewHolder.findViewById(R.id.tv_shengyustr).setVisibility(View.VISIBLE);
                viewHolder.findViewById(R.id.tv_tianstr).setVisibility(View.VISIBLE);
                int bgResID = 0;
                // Worked cases: 7 gives "07" in two red boxes, 12 gives "12" in red, 20 gives "20"
                // in green. A negative count such as -3 gives '-' and '3' in separate red boxes,
                // with no leading zero.
                if (day < 10) {
                    if (day < 0) {
                        date = String.valueOf(day).toCharArray();
                    } else {
                        date = ("0" + String.valueOf(day)).toCharArray();
                    }
                    bgResID = R.drawable.round_shape_full_round4dp_coner_red_bg;
                } else if (day >= 10 && day < 15) {
                    date = String.valueOf(day).toCharArray();
                    bgResID = R.drawable.round_shape_full_round4dp_coner_red_bg;
                } else {
                    date = String.valueOf(day).toCharArray();
                    bgResID = R.drawable.round_shape_full_round4dp_coner_green_bg;
                }
                childLinear = (ViewGroup) viewHolder.findViewById(res);
                // Cleared before adding boxes, because a reused row would otherwise keep the
                // previous exam's digits.
                childLinear.removeAllViews();
                int leftMarginPx = DensityUtil.dpToPx(mContext, 1);
                int horizontalPaddingPx = DensityUtil.dpToPx(mContext, 5);
                int verticalPaddingPx = DensityUtil.dpToPx(mContext, 1);
                // One TextView per character, each with its own rounded background, so every digit
                // sits in a separate box.
                for (int cut = 0; cut < date.length; cut = cut + 1) {
                    TextView childView = new TextView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(leftMarginPx, 0, leftMarginPx, 0);
                    childView.setLayoutParams(lp);
                    childView.setPadding(horizontalPaddingPx, verticalPaddingPx, horizontalPaddingPx, verticalPaddingPx);
                    childView.setBackgroundResource(bgResID);
                    childView.setTextSize(18);
                    childView.setTextColor(mContext.getResources().getColor(R.color.ybg_white));
                    childView.setGravity(Gravity.CENTER);
                    childView.setText(String.valueOf(date[cut]));
                    childLinear.addView(childView);

                }
            } else {
                viewHolder.findViewById(R.id.tv_shengyustr).setVisibility(View.GONE);
                viewHolder.findViewById(R.id.tv_tianstr).setVisibility(View.GONE);
                childLinear = (ViewGroup) viewHolder.findViewById(res);
                // Cleared here too, so the "today" text replaces any digit boxes left from an
                // earlier row.
                childLinear.removeAllViews();
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams subLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setTextColor(mContext.getResources().getColor(R.color.common_color_18));
                tv.setText(R.string.my_exam_todaystr);
                tv.setTextSize(20);
                childLinear.addView(tv);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
            LogUtils.logWarn(getClass(), e1.toString());
        }

        String weekday = "";
        String endweek = "";
        if (DateUtils.getChineseWeekday(startDate[0]) == null) {
            weekday = "";
        } else {
            weekday = "(周" + DateUtils.getChineseWeekday(startDate[0]) + ")";
        }
        // Both branches write the same text: the start date in slash form, its weekday when known,
        // and the last space-separated token of the start time, such as " 09:00".
        if (startDate[0].equals(endDate[0])) {
            viewHolder.setText(R.id.tv_time_examination_list, DateUtils.toSlashDate(startDate[0]) + weekday + " " + startDate[startDate.length - 1]);
        } else {
            if (DateUtils.getChineseWeekday(endDate[0]) == null) {
                endweek = "";
            } else {
                endweek = "(周" + DateUtils.getChineseWeekday(endDate[0]) + ")";
            }
            viewHolder.setText(R.id.tv_time_examination_list, DateUtils.toSlashDate(startDate[0]) + weekday + " " + startDate[startDate.length - 1]);
        }

    }


    @Override
    public int getCount() {
        // A null list is treated as empty.
        return ExamDataList == null ? 0 : ExamDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return ExamDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * 方法概要： 根据lx判断考试展示的类型
     *
     * @param position 位置
     * @return 0：已添加
     * 1：lx=2,即为已添加的自定义考试
     * 2：未添加的
     */
    @Override
    public int getItemViewType(int position) {
        // Starts at HAVEADD, so any lx other than "2" or "3", including null, counts as an added
        // exam.
        int type = 0;
        if ("3".equals(ExamDataList.get(position).getExamInfo().getLx())) {
            type = NOTADD;

        } else if ("2".equals(ExamDataList.get(position).getExamInfo().getLx())) {
            type = HAVEADD_CUSTOM;

        }
        return type;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ComingExamInfo info = ExamDataList.get(position).getExamInfo();
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        SlideViewForMyExam slideView = null;
        switch (type) {
            case HAVEADD:
            case HAVEADD_CUSTOM:

                // A reused view for an lx "2" row is always a slide view, because only
                // HAVEADD_CUSTOM rows produce one and the list recycles views per type. The holder
                // is read back from the content view's tag.
                if ("2".equals(info.getLx())) {
                    if (view == null) {
                        slideView = new SlideViewForMyExam(mContext);
                        viewHolder = ViewHolder.get(mContext, null, parent, R.layout.examination_list_item, position);
                        View holder = viewHolder.getView();
                        slideView.setContentView(holder);
                        view = slideView;
                    } else {
                        slideView = (SlideViewForMyExam) view;
                        viewHolder = (ViewHolder) slideView.getContentView().getTag();
                    }
                    // Stores the row's slide view on its entity so code working through this
                    // adapter can reach the row for that position.
                    ExamDataList.get(position).slideView = slideView;
                } else {
                    // Non-custom added rows use the plain item layout directly, with the recycled
                    // view passed in.
                    viewHolder = ViewHolder.get(mContext, view, parent, R.layout.examination_list_item, position);
                }
                viewHolder.setText(R.id.tv_course_examination_list, info.getCourseName());
                showTag(viewHolder, R.id.flowlayout_coursename, info);
                showTime(viewHolder, R.id.examination_list_rest_day_layout, info);
                viewHolder.setText(R.id.tv_place_examination_list, info.getPlace());
                ViewGroup mTermLinear = (ViewGroup) viewHolder.findViewById(R.id.linear_term);
                // Term line is hidden for all upcoming exams.
                mTermLinear.setVisibility(View.GONE);

                if ("2".equals(info.getLx())) {
                    // Custom rows: the slide listener receives the adapter, a tap that ends a
                    // touch opens editing, and the "holder" child view deletes the exam at this
                    // position.
                    slideView.setOnSlideListener(new ComingExamSlideStateListener(this));
                    slideView.setOnUpWhenTouchCallBack(new ComingExamEditClickListener(this, info));
                    view.findViewById(R.id.holder).setOnClickListener(new ComingExamDeleteClickListener(this, info, position));
                } else {
                    viewHolder.getView().setOnClickListener(new ComingExamDetailClickListener(this, info));
                    // For plain rows, the holder's own view is what gets returned, replacing the
                    // incoming view.
                    slideView = null;
                    view = viewHolder.getView();
                }
                break;
            case NOTADD:

                // Not-added rows: a separate layout, course name in common_color_4, time hidden,
                // and a click that opens course editing.
                final ViewHolder viewHolderAdd = ViewHolder.get(mContext, view, parent, R.layout.examinationaddexam_list_item, position);
                final TextView mCourseNameTV = (TextView) viewHolderAdd.findViewById(R.id.tv_course_examination_list);
                mCourseNameTV.setTextColor(mContext.getResources().getColor(R.color.common_color_4));
                mCourseNameTV.setText(info.getCourseName());
                final TextView mExamTimeTV = (TextView) viewHolderAdd.findViewById(R.id.tv_time_examination_list);
                mExamTimeTV.setVisibility(View.GONE);
                view = viewHolderAdd.getView();
                view.setOnClickListener(new ComingExamEditCourseClickListener(this, info));
                break;
        }

        return view;
    }

    /**
     * Rebuilds all wrappers from the new list, dropping any slide views recorded on old entries,
     * then asks the list to redraw.
     */
    public void refreshData(List<ComingExamInfo> list) {
        ExamDataList.clear();
        for (ComingExamInfo fn : list) {
            ComingExamEntity cexe = new ComingExamEntity();
            cexe.setExamInfo(fn);
            ExamDataList.add(cexe);
        }
        this.notifyDataSetChanged();
    }
}
