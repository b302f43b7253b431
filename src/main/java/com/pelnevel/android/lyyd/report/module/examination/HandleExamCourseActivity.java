/*
 * Shows a form for adding or editing a term-end or level exam entry, prefilled from the entity
 * passed by the list screens, and submits it through ExamCourseSubmitter. initViews reads the
 * intent extras, builds the five reminder options and fills the form. In edit mode it also asks
 * ExamHistoryListRequester for classmates' entries on the same course. Both helpers are built with
 * HandleExamCourseHandler, and addClassmateViews renders the entries, whose agree and disagree
 * buttons route to onClick here. The exam time is held twice: raw in edit_course_tv_time's tag for
 * submission and formatted in its text for display.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.data.ExamCourseSubmitter;
import com.pelnevel.android.lyyd.report.module.examination.data.ExamHistoryListRequester;
import com.pelnevel.android.lyyd.report.module.examination.entity.AddExamCourseInfo;
import com.pelnevel.android.lyyd.report.module.examination.entity.BaseExamEntity;
import com.pelnevel.android.lyyd.report.module.examination.entity.ClassmateExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.entity.ExamCourseSubmitInfo;
import com.pelnevel.android.lyyd.report.module.examination.entity.HandleExamCourseType;
import com.pelnevel.android.lyyd.report.module.examination.widget.ChooseCourseExamDialog;
import com.pelnevel.android.lyyd.report.module.examination.widget.ExamTipsDialog;
import com.pelnevel.android.lyyd.report.module.examination.widget.StringListPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity is its own View.OnClickListener so each inflated classmate row can use it for its
 * agree and disagree buttons; onClick dispatches by view id.
 */
public class HandleExamCourseActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Bind(R.id.linear_classmateedit_headline)
    LinearLayout linear_classmateedit_headline;
    @Bind(R.id.linear_classmateedit_exam)
    LinearLayout linear_classmateedit_exam;
    @Bind(R.id.tv_course_tv_alarmtime)
    TextView tv_course_tv_alarmtime;
    @Bind(R.id.edit_course_tv_time)
    TextView edit_course_tv_time;
    @Bind(R.id.edit_course_alarmtime_container)
    LinearLayout edit_course_alarmtime_container;
    @Bind(R.id.edit_course_et_input_subject)
    EditText edit_course_et_input_subject;
    @Bind(R.id.edit_course_et_input_place)
    EditText edit_course_et_input_place;
    @Bind(R.id.edit_course_et_input_seat)
    EditText edit_course_et_input_seat;
    @Bind(R.id.linear_course_ll_input_number)
    LinearLayout linear_course_ll_input_number;
    @Bind(R.id.edit_course_et_input_number)
    EditText edit_course_et_input_number;
    @Bind(R.id.linear_attention)
    LinearLayout linear_attention;

    /**
     * Assigned in initNavigationBar; setListener relies on that having happened first.
     */
    private TextView navTitleView;
    /**
     * Its type string ("add" or "edit") and its title decide the mode, the exam-type code "0" or
     * "1" sent to the server and the page name, so most methods assume it is non-null.
     */
    HandleExamCourseType examType;
    /**
     * Absent in add mode. In edit mode it is prefilled only when it is an AddExamCourseInfo or a
     * ComingExamInfo.
     */
    private BaseExamEntity examCourseInfo;
    private ExamHistoryListRequester examDataLoader;
    /**
     * The order of addition in initAlarmTimeOptions defines the reminder codes 0 to 4, because an
     * option's index is what is stored and sent.
     */
    private ArrayList<String> alarmTimeOptions = new ArrayList<String>();
    /**
     * Sent as the editor id on submit. It starts as the current user, but applyClassmateExamInfo
     * overwrites it with an adopted entry's teacher id.
     */
    private String userId;
    private StringListPopup alarmTimePopup;

    private ExamCourseSubmitter examSubmitter;

    /**
     * Parse format for every incoming exam time; a string it cannot parse makes the formatting
     * helpers return their input unchanged.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Both the history requester and the submitter are constructed with this handler.
     */
    Handler handler = new HandleExamCourseHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.examination_handleexamcourse;
    }

    /**
     * The order matters: examType must be read before initFormFields and initDataLoaders branch on
     * it, and the options must exist before initFormFields indexes into them.
     */
    @Override
    public void initViews() {
        readIntentExtras();
        initAlarmTimeOptions();
        initFormFields();
        initDataLoaders();
    }

    private void readIntentExtras() {
        // examCourseInfo is only put by the edit listener, so it is null when the add listener
        // opens this screen.
        examType = (HandleExamCourseType) getIntent().getSerializableExtra("handleExamType");
        examCourseInfo = (BaseExamEntity) getIntent().getSerializableExtra("examCourseInfo");
    }

    private void initAlarmTimeOptions() {
        alarmTimeOptions.add(getResources().getString(R.string.my_alarmtime_none));
        alarmTimeOptions.add(getResources().getString(R.string.my_alarmtime_onehour));
        alarmTimeOptions.add(getResources().getString(R.string.my_alarmtime_twohour));
        alarmTimeOptions.add(getResources().getString(R.string.my_alarmtime_oneday));
        alarmTimeOptions.add(getResources().getString(R.string.my_alarmtime_threeday));
    }

    /**
     * Defaults the reminder to the one-hour option, then in edit mode prefills from the entity and
     * locks the course name.
     */
    private void initFormFields() {
        tv_course_tv_alarmtime.setText(getResources().getString(R.string.my_alarmtime_onehour));
        if ("edit".equals(examType.getHandleExamCourseType())) {
            if (examCourseInfo != null) {
                // An AddExamCourseInfo supplies only the course name, so the other fields stay
                // blank for the user to fill.
                if (examCourseInfo instanceof AddExamCourseInfo) {
                    edit_course_et_input_subject.setText(((AddExamCourseInfo) examCourseInfo).getKmmc());
                    edit_course_et_input_subject.setEnabled(false);
                } else if (examCourseInfo instanceof ComingExamInfo) {
                    edit_course_et_input_subject.setText(((ComingExamInfo) examCourseInfo).getCourseName());
                    edit_course_tv_time.setText(formatExamTime(((ComingExamInfo) examCourseInfo).getStartTime()));
                    // The tag holds the raw time that validateAndSubmit sends, while the text
                    // shows the formatted form, so the two are always set together.
                    edit_course_tv_time.setTag(((ComingExamInfo) examCourseInfo).getStartTime());
                    edit_course_et_input_place.setText(((ComingExamInfo) examCourseInfo).getPlace());
                    edit_course_et_input_seat.setText(((ComingExamInfo) examCourseInfo).getSeatNum());
                    edit_course_et_input_number.setText(((ComingExamInfo) examCourseInfo).getZkzh());
                    // The stored reminder is an option index, so "3" selects the fourth option. A
                    // null, non-numeric, negative or too-large value throws, and the catch falls
                    // back to index 1, matching the default set above.
                    try {
                        tv_course_tv_alarmtime.setText(alarmTimeOptions.get(Integer.parseInt(((ComingExamInfo) examCourseInfo).getRemindtime())));
                    } catch (Exception e) {
                        tv_course_tv_alarmtime.setText(alarmTimeOptions.get(1));
                    }
                    // An empty student id shows the attention panel; the same id is compared with
                    // entries' teacher ids in addClassmateViews to grey out an adopted row.
                    if (TextUtils.isEmpty(((ComingExamInfo) examCourseInfo).getStudentID())) {
                        linear_attention.setVisibility(View.VISIBLE);
                    }
                    edit_course_et_input_subject.setEnabled(false);
                }
            }
        }
        // Only the level-exam title reveals the admission-number field. Otherwise the field stays
        // hidden, and its text, normally empty, is still submitted.
        if ("等级考试".equals(examType.getHandleExamCourseTitle())) {
            linear_course_ll_input_number.setVisibility(View.VISIBLE);
        }
        userId = AppConfig2.currentUser.getUserId();
    }

    /**
     * A history request is made only in edit mode with an entity, keyed by course name and by "0"
     * for the term-end title or "1" otherwise. The submitter is created in every mode because
     * submitting and the agree and disagree actions need it.
     */
    private void initDataLoaders() {
        if ("edit".equals(examType.getHandleExamCourseType())) {
            if (examCourseInfo != null) {
                examDataLoader = new ExamHistoryListRequester(context, handler);
                if (examCourseInfo instanceof AddExamCourseInfo) {
                    examDataLoader.loadExamHistory(((AddExamCourseInfo) examCourseInfo).getKmmc(), "期末考试".equals(examType.getHandleExamCourseTitle()) ? "0" : "1");
                } else if (examCourseInfo instanceof ComingExamInfo) {
                    examDataLoader.loadExamHistory(((ComingExamInfo) examCourseInfo).getCourseName(), "期末考试".equals(examType.getHandleExamCourseTitle()) ? "0" : "1");
                }
                // The loading view is shown only here, while a history request is outstanding.
                showLoadingView();
            }
        }
        examSubmitter = new ExamCourseSubmitter(context, handler);
    }

    /**
     * Checks run in order and stop at the first failure: empty name, then a name over 20
     * characters, then empty time text. The length check applies only while the name field is
     * editable, so a locked, prefilled name of any length passes.
     */
    final void validateAndSubmit() {
        if (TextUtils.isEmpty(edit_course_et_input_subject.getText().toString().trim())) {
            ToastUtils.showMsg(context, getString(R.string.my_exam_inputexamname));
        } else if (edit_course_et_input_subject.isEnabled() && edit_course_et_input_subject.getText().toString().trim().length() > 20) {
            ToastUtils.showMsg(context, getString(R.string.my_exam_inputexamnamelength));
        } else if (TextUtils.isEmpty(edit_course_tv_time.getText().toString().trim())) {
            ToastUtils.showMsg(context, getString(R.string.my_exam_inputexamtime));
        } else {
            // Text fields are trimmed. The reminder is sent as the option's index, -1 if the shown
            // text matches no option, and the type is "0" for the term-end title and "1"
            // otherwise.
            ExamCourseSubmitInfo submitInfo = new ExamCourseSubmitInfo();
            submitInfo.setExamName(edit_course_et_input_subject.getText().toString().trim());
            // The raw tag, not the formatted text, is what gets sent.
            submitInfo.setExamTime((String) edit_course_tv_time.getTag());
            submitInfo.setExamPlace(edit_course_et_input_place.getText().toString().trim());
            submitInfo.setExamSeat(edit_course_et_input_seat.getText().toString().trim());
            submitInfo.setExamNumber(edit_course_et_input_number.getText().toString().trim());
            //提醒时间保存为选项的下标
            submitInfo.setExamRemindTime("" + alarmTimeOptions.indexOf(tv_course_tv_alarmtime.getText().toString()));
            submitInfo.setExamType("期末考试".equals(examType.getHandleExamCourseTitle()) ? "0" : "1");
            submitInfo.setExamEditPeopleId(userId);
            LoadingDialogUtil.showLoadingDialog(context);
            examSubmitter.addExam(submitInfo);
        }
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        // Any type string other than "add" counts as the detail page.
        return "add".equals(examType.getHandleExamCourseType()) ? "exam2_new" : "exam2_detail";
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBar) {
        navigationBar.setCenterTitle2(examType.getHandleExamCourseTitle());
        navTitleView = navigationBar.getRightTitle();
        navTitleView.setTextColor(getResources().getColor(R.color.navigation_bar_font_color));
        // The right title reads "add" in add mode and "save" otherwise; setListener gives it
        // HandleExamCourseStatisticClickListener.
        navigationBar.setRightTitle(examType.getHandleExamCourseType().equals("add") ? getResources().getString(R.string.add2) : getResources().getString(R.string.save));
    }

    @Override
    public void setListener() {
        navTitleView.setOnClickListener(new HandleExamCourseStatisticClickListener(HandleExamCourseActivity.this));
    }

    /**
     * Hides the keyboard, then opens the option popup just below the container, passing the
     * current selection and the screen height left beneath the container.
     */
    @OnClick(R.id.edit_course_alarmtime_container)
    void editAlarmTime() {
        LoadingDialogUtil.hideSoftInput((Context) this);
        alarmTimePopup = new StringListPopup(context, alarmTimeOptions, tv_course_tv_alarmtime.getText().toString(), new HandleExamCourseAlarmTimeListener(HandleExamCourseActivity.this), getRemainingHeight(edit_course_alarmtime_container));
        alarmTimePopup.showAsDropDown(edit_course_alarmtime_container, 0, getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
    }

    /**
     * Distance from the view's bottom edge to the bottom of the default display. For example, a
     * 1920-pixel display with the view's top at 1200 and the view 100 tall gives 1920 - 1200 - 100
     * = 620.
     */
    private int getRemainingHeight(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int locationY = location[1];
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight() - locationY - view.getHeight();
    }


    /**
     * Opens the date-time picker at the stored raw time, or at the current time when none is set
     * yet; the chosen value goes to HandleExamCourseTimeChooseListener.
     */
    @OnClick(R.id.edit_course_time_container)
    void editCourseTime() {
        String curTime = "";
        if (edit_course_tv_time.getTag() == null) {
            curTime = DateUtils.getCurrentDateTimeMinutes();
        } else {
            curTime = edit_course_tv_time.getTag().toString();
        }
        ChooseCourseExamDialog examDialog = new ChooseCourseExamDialog(context, curTime, new HandleExamCourseTimeChooseListener(HandleExamCourseActivity.this));
        examDialog.show();
    }

    @Override
    public void onClick(View v) {

        // Both cases read the ClassmateExamInfo that addClassmateViews stored in the view's tag.
        switch (v.getId()) {
            case R.id.fl_notagree_exam:
                // Toggles this user's wrong mark on the entry and moves the count by one: a mark
                // of "false" with a count of "4" becomes "true" and "5". An exception before
                // sendError is caught and ignored, so nothing is sent for that tap.
                try {
                    ClassmateExamInfo classmateInfo = (ClassmateExamInfo) v.getTag();
                    TextView tv_disagree = ((TextView) v.findViewById(R.id.tv_notagree_exam));
                    if ("false".equals(classmateInfo.getMarkedWrong())) {    //点错误
                        classmateInfo.setMarkedWrong("true");
                        classmateInfo.setDisagreeCount((Integer.parseInt(classmateInfo.getDisagreeCount()) + 1) + "");
                        // Only marking an entry wrong is counted in statistics; clearing the mark
                        // is not.
                        if ("add".equals(examType.getHandleExamCourseType())) {
                            //统计
                            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.exam2NewWrong);
                            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.CourseKeyEvents.exam2NewWrong);
                        } else {
                            //统计
                            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.exam2DetailWrong);
                            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.CourseKeyEvents.exam2DetailWrong);
                        }
                    } else {    //取消点错误
                        classmateInfo.setMarkedWrong("false");
                        classmateInfo.setDisagreeCount((Integer.parseInt(classmateInfo.getDisagreeCount()) - 1) + "");
                    }
                    tv_disagree.setText("(" + classmateInfo.getDisagreeCount() + "人)");
                    // The flag sent is "0" after marking wrong and "1" after clearing the mark.
                    examSubmitter.sendError((ClassmateExamInfo) v.getTag(), "期末考试".equals(examType.getHandleExamCourseTitle()) ? "0" : "1", "true".equals(classmateInfo.getMarkedWrong()) ? "0" : "1");
                } catch (Exception ex) {

                }
                break;
            // Adopting asks for confirmation first. The dialog shows the editor's name, and
            // HandleExamCourseAgreeListener receives the tapped view to act on.
            case R.id.fl_agree_exam:
                if ("add".equals(examType.getHandleExamCourseType())) {
                    //统计
                    StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.exam2NewAdopt);
                    StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.CourseKeyEvents.exam2NewAdopt);
                } else {
                    //统计
                    StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.exam2DetailAdopt);
                    StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.CourseKeyEvents.exam2DetailAdopt);
                }
                ExamTipsDialog examDialog = new ExamTipsDialog(context, ((ClassmateExamInfo) v.getTag()).getEditorName(), new HandleExamCourseAgreeListener(HandleExamCourseActivity.this, v));
                examDialog.show();
                break;
        }

    }

    /**
     * Copies an adopted entry into the form, keeping the raw and formatted time in step, and makes
     * its teacher id the editor id used on submit.
     */
    void applyClassmateExamInfo(ClassmateExamInfo classmateExamInfo) {
        edit_course_tv_time.setText(formatExamTime(classmateExamInfo.getStartTime()));
        edit_course_tv_time.setTag(classmateExamInfo.getStartTime());
        edit_course_et_input_place.setText(classmateExamInfo.getExamPlace());
        userId = classmateExamInfo.getTeacherId();
    }

    /**
     * Shows the classmates' header and appends one row per entry to linear_classmateedit_exam;
     * rows already there are not removed.
     */
    void addClassmateViews(ArrayList<ClassmateExamInfo> classmateExamInfos) {
        linear_classmateedit_headline.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (ClassmateExamInfo classmateExamInfo : classmateExamInfos) {
            View subView = inflater.inflate(R.layout.examination_handleexam_classmateedit, null);
            ((TextView) subView.findViewById(R.id.tv_examtime)).setText(formatExamDateWithWeek(classmateExamInfo.getStartTime()));
            ((TextView) subView.findViewById(R.id.tv_examplace)).setText(classmateExamInfo.getExamPlace());
            ((TextView) subView.findViewById(R.id.tv_editbyname)).setText(classmateExamInfo.getEditorName());
            ((TextView) subView.findViewById(R.id.tv_notagree_exam)).setText("(" + classmateExamInfo.getDisagreeCount() + "人)");
            ((TextView) subView.findViewById(R.id.tv_agree_exam)).setText("(" + classmateExamInfo.getAgreeCount() + "人)");
            View fl_notagree_exam = subView.findViewById(R.id.fl_notagree_exam);
            fl_notagree_exam.setOnClickListener(this);
            fl_notagree_exam.setTag(classmateExamInfo);
            View fl_agree_exam = subView.findViewById(R.id.fl_agree_exam);
            fl_agree_exam.setOnClickListener(this);
            fl_agree_exam.setTag(classmateExamInfo);

            // A row whose teacher id equals the entity's student id is the one already adopted.
            // Its agree button is greyed, shows the adopted icon and loses its listener, so it
            // cannot be adopted again.
            if (examCourseInfo != null) {
                if (examCourseInfo instanceof ComingExamInfo) {
                    //自己采纳过的，变灰
                    if (((ComingExamInfo) examCourseInfo).getStudentID() != null && ((ComingExamInfo) examCourseInfo).getStudentID().equals(classmateExamInfo.getTeacherId())) {
                        fl_agree_exam.setBackgroundResource(R.drawable.round_shape_normal_round_coner_normal_danblue_stroke_transparent_bg);
                        fl_agree_exam.setOnClickListener(null);
                        TextView tv_agree_examtmp = ((TextView) fl_agree_exam.findViewById(R.id.tv_agreestr));
                        tv_agree_examtmp.setTextColor(getResources().getColor(R.color.common_color_14));
                        ((TextView) subView.findViewById(R.id.tv_agree_exam)).setTextColor(getResources().getColor(R.color.common_color_14));
                        Drawable img_agree = getResources().getDrawable(R.drawable.adopt_haveadopt);
                        // setCompoundDrawables draws nothing without bounds, so they are set to
                        // the drawable's minimum size.
                        img_agree.setBounds(0, 0, img_agree.getMinimumWidth(), img_agree.getMinimumHeight());
                        tv_agree_examtmp.setCompoundDrawables(img_agree, null, null, null);
                    }
                }

            }
            linear_classmateedit_exam.addView(subView);
        }
    }

    /**
     * Turns a raw "yyyy-MM-dd HH:mm" time into a slash-separated date, the weekday in parentheses
     * and the time of day from DateUtils. The dash form of the date is what getChineseWeekday
     * receives. If parsing fails, the input is returned as given.
     */
    private String formatExamDateWithWeek(String timeToFormat) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateTimeFormat.parse(timeToFormat));
            String date = dateFormat.format(cal.getTime());
            String dateStr = slashDateFormat.format(cal.getTime());
            String weekStr = "(" + "周" + DateUtils.getChineseWeekday(date) + ")";
            String timeStr = DateUtils.toTimeOfDay(timeToFormat);
            timeToFormat = dateStr + " " + weekStr + " " + timeStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeToFormat;
    }

    /**
     * Like formatExamDateWithWeek, but with a dash-separated date, no parentheses and the HH:mm
     * time taken from the parsed value; it produces the form's time text.
     */
    private String formatExamTime(String timeToFormat) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateTimeFormat.parse(timeToFormat));
            String date = dateFormat.format(cal.getTime());
            String timeStr = timeFormat.format(cal.getTime());
            String dateStr = date;
            String weekStr = "周" + DateUtils.getChineseWeekday(date);
            timeToFormat = dateStr + " " + weekStr + " " + timeStr;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeToFormat;
    }

}
