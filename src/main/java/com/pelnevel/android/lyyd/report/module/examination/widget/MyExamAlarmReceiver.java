/*
 * For a logged-in user, finds the stored upcoming exam that matches the alarm's xlh and course
 * name. It shows a reminder if the exam time is at most 30 minutes past, then removes that exam
 * from the stored list. Tapping the notification opens the launch intent when the app is in the
 * background, and ExamListActivity when it is in front.
 */
package com.pelnevel.android.lyyd.report.module.examination.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.broadcastReceiver.CommomAlarmReceiver;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.examination.ExamListActivity;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 考试提醒：显示考试提醒通知，并更新存储的考试列表
 */
public class MyExamAlarmReceiver extends CommomAlarmReceiver {
    
    /**
     * Maps remind codes 1 to 4 to title strings; any other code gives an empty suffix.
     */
    private String getAlarmTitle(Context context, int time) {
        String temp = "";
        switch (time) {
            case 1:
                temp = context.getResources().getString(R.string.my_alarmtime_noticetitleonehour);
                break;
            case 2:
                temp = context.getResources().getString(R.string.my_alarmtime_noticetitletwohour);
                break;
            case 3:
                temp = context.getResources().getString(R.string.my_alarmtime_noticetitleoneday);
                break;
            case 4:
                temp = context.getResources().getString(R.string.my_alarmtime_noticetitlethreeday);
                break;
            default:
                break;
        }
        return temp;
    }
    
    // 显示提醒的方式
    private void showNotification(Context context, String title, String content, String tickerText) {
        // 应用程序没有在前台
        if (!isAppOnTop(context)) {
            // The notification id comes from the current compact time stamp parsed as an int, so
            // different time stamps give different ids.
            sendAlarmNotification(context, getLaunchIntent(context), title, content, tickerText, Integer.parseInt(DateUtils.getCurrentTimeStampCompact()));
        } else {
            sendAlarmNotification(context, getIntentForClass(context, ExamListActivity.class), title, content, tickerText, Integer.parseInt(DateUtils.getCurrentTimeStampCompact()));
        }
    }
    
    /**
     * 考试时间晚于30分钟之前
     */
    private boolean isRecent(Date date) {
        // Example: at 10:00 the threshold is 09:30, so an exam time of 09:45 counts as recent,
        // while 09:15 and exactly 09:30 do not.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(new Date(System.currentTimeMillis()));
        calendar.add(Calendar.MINUTE, -30);
        Date recent = calendar.getTime();
        return recent.getTime() < date.getTime();
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        // 获取考试信息
        int xlh = intent.getIntExtra("xlh", -1);
        // A missing xlh extra reads as -1. A missing course name never matches, because the loop
        // requires a non-null name.
        String courseName = intent.getStringExtra("coursename");
        
        // Continues only when the user is logged in.
        if (isUserLoggedIn()) {
            ArrayList<ComingExamInfo> examList = UserPreferenceUtils.getCommingExamList2(context);
            
            for (ComingExamInfo examInfo : examList) {
                if (xlh == examInfo.getXlh() &&
                        null != courseName && courseName.equals(examInfo.getCourseName())) {
                    // Integer.parseInt on the stored remind time throws NumberFormatException for
                    // null or non-numeric text, which ends onReceive before the entry is removed.
                    String title = context.getResources().getString(R.string.my_exam_noticetitle) + getAlarmTitle(context, Integer.parseInt(examInfo.getRemindtime()));
                    String tickertext = context.getResources().getString(R.string.my_exam_noticeinfo1) + examInfo.getCourseName()
                            + context.getResources().getString(R.string.my_exam_noticeinfo2);
                    Date examEndTime = DateUtils.parseDateTime(examInfo.getTime());
                    // A notification needs a non-empty, parseable time that is recent; otherwise
                    // the entry is still removed, with no notice.
                    if (!TextUtils.isEmpty(examInfo.getTime()))
                        if (examEndTime != null && isRecent(examEndTime)) {
                            showNotification(context, title, tickertext, tickertext);
                        }
                    
                    examList.remove(examInfo);
                    // 更新存储的考试列表
                    UserPreferenceUtils.updateCommingExamList2(context, examList);
                    // Breaking right after the remove avoids the ConcurrentModificationException
                    // the for-each iterator would throw on its next step, and it means only the
                    // first match is handled.
                    break;
                }
            }
        }
    }
    
}
