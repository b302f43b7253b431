/*
 * Handles TimeSelectListActivity's messages for loading and saving the time of each class section.
 * A load result fills timeOptions with one OptionItem per section, up to the timetable's maximum,
 * and binds or refreshes the list adapter. A save result stores the edited times in user
 * preferences, returns a summary to the caller and finishes. timeOptions, startSection, endSection
 * and modified are activity fields that this handler, CourseTimeSelectListener and
 * TimeSelectDialogCallback also read or change.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.TimeSelectListAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;

import java.util.HashMap;
import java.util.Map;

class TimeSelectHandler extends Handler {

    final TimeSelectListActivity activity;

    TimeSelectHandler(TimeSelectListActivity theActivity) { activity = theActivity; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 保存上课时间的结果
            case 9239123:
                // The save reply is a map whose "sm" entry decides the outcome: non-empty text
                // means success and empty text means failure. A null map does nothing.
                Map<?, ?> map = (Map<?, ?>) msg.obj;
                if (map != null) {
                    String sms = map.get("sm").toString();
                    if (!TextUtils.isEmpty(sms)) {
                        // 保存成功
                        Map<Integer, OptionItem> courseSections = new HashMap<Integer, OptionItem>();
                        // Preferences are keyed by 1-based section number, so timeOptions index 0
                        // is stored as section 1.
                        for (int i = 0; i < activity.timeOptions.size(); i++)
                            courseSections.put(i + 1, activity.timeOptions.get(i));
                        UserPreferenceUtils.updateCourseSectionInfo2(activity.context, courseSections);
                        ToastUtils.showMsgIfTopActivity(activity.context, activity.context.getString(R.string.save_success));
                        Intent intent = new Intent();
                        StringBuilder sb = new StringBuilder("上课时间    ");
                        // startSection and endSection are 1-based, and 0 means no section was chosen.
                        // In that case no text extra is set.
                        if (!(activity.startSection == 0 || activity.endSection == 0)) {
                            // The extra joins the start section's code and the end section's name
                            // with a dash. Example: startSection 1 and endSection 2 read index 0's
                            // code and index 1's name, giving the first section's start time
                            // through the second section's stop time.
                            intent.putExtra("SectionOfDay", sb
                                    .append(activity.timeOptions.get(activity.startSection - 1).getCode())
                                    .append("-")
                                    .append(activity.timeOptions.get(activity.endSection - 1).getName()).toString());
                        }
                        // RESULT_OK is returned even when no SectionOfDay extra was added.
                        activity.setResult(Activity.RESULT_OK, intent);
                        TimetableBroadcasts.sendUpdateTimeSelectBroadcast(activity.context);

                        // modified is cleared so the saved edits no longer count as pending when
                        // the activity finishes.
                        activity.modified = false;
                        activity.finish();
                    } else {
                        // 保存失败
                        ToastUtils.showMsgIfTopActivity(activity.context, activity.context.getString(R.string.modify_fail));
                    }
                }
                break;
            // The save request failed outright; the same modify_fail toast as an empty "sm" reply
            // is shown, and the screen stays open.
            case 93780123:
                ToastUtils.showMsgIfTopActivity(activity.context, activity.context.getString(R.string.modify_fail));
                break;
            // 加载各节上课时间
            case 937812239:
                // The load reply maps 1-based section numbers to OptionItems.
                map = (Map<?, ?>) msg.obj;
                if (map != null) {
                    // Without timetableInfo no rows are added, but the adapter is still bound
                    // below. Otherwise getMaxSection sets the row count: with 10 sections and map
                    // entries only for 1 to 8, rows 9 and 10 get new items whose order is their
                    // section number.
                    if (activity.timetableInfo != null) {
                        int c = activity.timetableInfo.getMaxSection();
                        for (int i = 0; i < c; i++) {
                            OptionItem item = (OptionItem)map.get(i + 1);
                            if (item == null) {
                                item = new OptionItem();
                                item.setOrder(i + 1);
                                // Each row's value is reset to the empty string, whether the row
                                // came from the map or was just created.
                                item.setValue("");
                                // Rows are appended, not replaced, so timeOptions grows again if
                                // this message arrives twice.
                                activity.timeOptions.add(item);
                            } else {
                                item.setValue("");
                                activity.timeOptions.add(item);
                            }
                        }
                    }
                    // The adapter is built on the first load around the timeOptions list itself,
                    // so later loads only need notifyDataSetChanged.
                    if (activity.adapter == null) {
                        activity.adapter = new TimeSelectListAdapter(activity.context, activity.timeOptions, R.layout.choose_course_time_item);
                        activity.mListView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            // The load case has no break and falls into default, which does nothing more.
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
