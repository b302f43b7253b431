/*
 * Draws one day of the current week's courses on a home-screen widget, three rows at a time, with
 * left and right arrows that change the day and up and down arrows that scroll. The state lives in
 * static fields so that every provider instance shares it. The day and scroll position are also
 * saved to "4x3" preferences, so onReceive can restore them whenever dayCourses is null. refresh
 * asks a TimetableStore for the week, onResult takes the day list under code 5648681 and removes
 * empty courses, and refreshWidget rebuilds the whole RemoteViews from the fields each time.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ChineseNumberUtil;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableStore;
import com.pelnevel.android.lyyd.report.module.timetable.wear.WeekHelper;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class TimetableDeskWidget4x3Provider extends TimetableAppWidgetProvider {
    /**
     * Replaced with a new instance on every refreshWidget call.
     */
    protected static RemoteViews remoteViews;
    /**
     * Created on the first logged-in refresh and reused afterwards, keeping the context and
     * handler it was first given.
     */
    private static TimetableStore adapter;
    /**
     * Indexed by currentDay - 1, so it needs at least as many entries as the highest day shown.
     * Null means nothing is loaded, which onReceive treats as a cue to restore state and reload.
     */
    private static List<DayCourses> dayCourses;
    /**
     * A value above 0 puts the week number in the header, and any other value shows only the day.
     */
    private static int currentWeek = 1;
    private static int currentDay = 1;
    /**
     * Index, in the current day's course list, of the top row shown.
     */
    private static int firstVisiblePosition = 0;

    /**
     * Turns Calendar's Sunday-first numbering into 1 for Monday through 7 for Sunday. For example,
     * SUNDAY (1) becomes 8 - 1 = 7, MONDAY (2) becomes 1 and SATURDAY (7) becomes 6.
     */
    private int calculateDayIndex() {
        int result = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (result == 1) {
            result = result + 7;
        }
        return result - 1;
    }

    /**
     * Returns to today and the top of the list and saves both values. currentWeek goes back to 1
     * but is not saved.
     */
    private void resetState() {
        currentWeek = 1;
        currentDay = calculateDayIndex();
        firstVisiblePosition = 0;
        setIntPref("curDayOfWeek", currentDay);
        setIntPref("firstVisiblePosition", firstVisiblePosition);
    }

    /**
     * Clamps currentDay into 1..7 first, so a stored 0 shows day 1 and a 9 shows day 7. The result
     * is null only when dayCourses is null.
     */
    private DayCourses getCurrentDayCourses() {
        if (currentDay <= 0) {
            currentDay = 1;
        } else if (currentDay > 7) {
            currentDay = 7;
        }
        return dayCourses == null ? null : dayCourses.get(currentDay - 1);
    }

    /**
     * Keys are stored under the "4x3" group through the parent's preference helpers, and
     * setIntPref writes to the same group.
     */
    protected int getIntPref(String key) {
        // preferences of the 4x3 widget
        return super.getPrefInt("4x3", key);
    }

    @Override
    public void onResult(int result, Object object, Object[] params) {
        // Only code 5648681 with a non-null list is handled, and every other result is ignored.
        switch (result) {
            case 5648681:
                if (object != null) {
                    dayCourses = (List<DayCourses>) object;

                    for (DayCourses courses : dayCourses) {
                        // Empty courses are removed in place through the iterator, because
                        // removing inside a for-each would throw ConcurrentModificationException.
                        // After this, size and row positions count only real courses, which the
                        // scroll limits rely on.
                        for (Iterator<Course> iterator = courses.getCourses().iterator(); iterator.hasNext(); ) {
                            Course course = iterator.next();
                            if (course.isEmptyCourse()) {
                                iterator.remove();
                            }
                        }
                    }
                    refreshWidget(getContext());
                }
                break;
            default:
                break;
        }
    }

    protected void setIntPref(String key, int value) {
        super.savePrefInt("4x3", key, value);
    }

    @Override
    protected void refreshWidget(Context context) {
        if (context != null) {
            // Layout, padding and click intents are built afresh on every refresh: a kept
            // RemoteViews would resend every earlier action with each update.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.desk_widget_timetable4x3);
            // RemoteViews.setViewPadding exists only from API 16, so older devices keep the
            // layout's padding on the up and down buttons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int x = DensityUtil.dpToPx(context, 8.0F);
                int y = DensityUtil.dpToPx(context, 30.0F);
                remoteViews.setViewPadding(R.id.desk_widget_up_down_btn_iv_up_btn,
                        x, y, x, y);
                remoteViews.setViewPadding(R.id.desk_widget_up_down_btn_iv_down_btn,
                        x, y, x, y);
            }
            remoteViews.setOnClickPendingIntent(R.id.desk_widget_timetable4x3_content_container,
                    createLaunchIntent(context));
            // Each arrow sends its own action string, and onReceive matches these exact strings.
            remoteViews.setOnClickPendingIntent(R.id.desk_widget_timetable_head_iv_left_btn,
                    createLaunchIntent(context, "com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x3_SCROLL_LEFT"));
            remoteViews.setOnClickPendingIntent(R.id.desk_widget_timetable_head_iv_right_btn,
                    createLaunchIntent(context, "com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x3_SCROLL_RIGHT"));
            remoteViews.setOnClickPendingIntent(R.id.desk_widget_up_down_btn_iv_up_btn,
                    createLaunchIntent(context, "com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x3_SCROLL_UP"));
            remoteViews.setOnClickPendingIntent(R.id.desk_widget_up_down_btn_iv_down_btn,
                    createLaunchIntent(context, "com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x3_SCROLL_DOWN"));
            // The header shows day 7 as "日" and days 1 to 6 through ChineseNumberUtil, and it adds
            // the week number only when currentWeek is above 0.
            remoteViews.setTextViewText(R.id.desk_widget_timetable_head_tv_week_and_day_of_week,
                    currentWeek > 0 ? context.getString(R.string.week_x_day_of_week_x, currentWeek, currentDay == 7 ? "日" : ChineseNumberUtil.toChinese(currentDay)) : context.getString(R.string.day_of_week_x, currentDay == 7 ? "日" : ChineseNumberUtil.toChinese(currentDay)));
            // The days cycle in the order 7, 1, 2 … 6, so day 7 has no left neighbour and day 6
            // has no right one. These greyed arrows match the limits in onReceive.
            if (currentDay == 7) {
                remoteViews.setImageViewResource(R.id.desk_widget_timetable_head_iv_left_btn,
                        R.drawable.arrow_left_grey_desk_widget);
                remoteViews.setImageViewResource(R.id.desk_widget_timetable_head_iv_right_btn,
                        R.drawable.arrow_right_blue_desk_widget);
            } else if (currentDay == 6) {
                remoteViews.setImageViewResource(R.id.desk_widget_timetable_head_iv_left_btn,
                        R.drawable.arrow_left_blue_desk_widget);
                remoteViews.setImageViewResource(R.id.desk_widget_timetable_head_iv_right_btn,
                        R.drawable.arrow_right_grey_desk_widget);
            } else {
                remoteViews.setImageViewResource(R.id.desk_widget_timetable_head_iv_left_btn,
                        R.drawable.arrow_left_blue_desk_widget);
                remoteViews.setImageViewResource(R.id.desk_widget_timetable_head_iv_right_btn,
                        R.drawable.arrow_right_blue_desk_widget);
            }
            // The container is cleared on every refresh because the launcher reapplies the update
            // to the view it already shows, where addView would append to the earlier rows.
            remoteViews.removeAllViews(R.id.desk_widget_timetable4x3_content_container);
            // The empty panel is drawn when nothing is loaded or the day has no courses. Its text
            // is replaced only when the user is logged out, and both scroll arrows are greyed.
            if (dayCourses == null || getCurrentDayCourses().getCourses().size() <= 0) {
                RemoteViews nopenManView = new RemoteViews(context.getPackageName(),
                        R.layout.desk_widget_timetable_empty_transparent_bg);
                if (!isLoggedIn()) {
                    nopenManView.setTextViewText(R.id.desk_widget_timetable_empty_transparent_bg_tv_no_class,
                            context.getString(R.string.not_login));
                }
                remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_up_btn,
                        R.drawable.arrow_up_grey_desk_widget);
                remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_down_btn,
                        R.drawable.arrow_down_grey_desk_widget);
                remoteViews.addView(R.id.desk_widget_timetable4x3_content_container, nopenManView);
            } else {
                int size = getCurrentDayCourses().getCourses().size();
                int increaseView = 0;
                // Adds at most three rows starting at firstVisiblePosition. For example, with size
                // 5 and first 3, courses 3 and 4 are shown and increaseView ends at 2. A divider
                // follows the first and second slots whether or not another row comes after them.
                for (int i = 0; i < 3; ++i) {
                    if (firstVisiblePosition + i >= size) {
                        break;
                    } else {
                        RemoteViews view = new RemoteViews(context.getPackageName(),
                                R.layout.desk_widget_timetable_item);
                        Course timetableItem = getCurrentDayCourses().getCourses().get(firstVisiblePosition + i);
                        view.setTextViewText(R.id.timetable_desk_widget_item_tv_section,
                                timetableItem.getSectionOfDay() + "节");
                        view.setTextViewText(R.id.timetable_desk_widget_item_tv_course_name,
                                timetableItem.getCourseName());
                        view.setTextViewText(R.id.timetable_desk_widget_item_tv_place,
                                timetableItem.getPlace());
                        view.setTextViewText(R.id.timetable_desk_widget_item_tv_teacher,
                                timetableItem.getTeacher());
                        remoteViews.addView(R.id.desk_widget_timetable4x3_content_container, view);
                        if (i < 2) {
                            RemoteViews divider = new RemoteViews(context.getPackageName(),
                                    R.layout.desk_widget_divider_horizontal_white_normal);
                            remoteViews.addView(R.id.desk_widget_timetable4x3_content_container, divider);
                        }
                        ++increaseView;
                    }
                }
                // One row gets the weight2 filler and two rows get the weight1 filler. Three rows,
                // or zero when the position is past the end, get no filler.
                switch (increaseView) {
                    case 1:
                        RemoteViews empty_view_wright2 = new RemoteViews(context.getPackageName(),
                                R.layout.desk_widget_timetable_empty_transparent_bg_weight2);
                        remoteViews.addView(R.id.desk_widget_timetable4x3_content_container, empty_view_wright2);
                        break;
                    case 2:
                        RemoteViews empty_view_wright1 = new RemoteViews(context.getPackageName(),
                                R.layout.desk_widget_timetable_empty_transparent_bg_weight1);
                        remoteViews.addView(R.id.desk_widget_timetable4x3_content_container, empty_view_wright1);
                        break;
                }
                // Arrow colours follow the scroll limits in onReceive. With size 5, first 0 greys
                // only up, first 1 leaves both blue, and first 2 (2 + 3 == 5) greys only down.
                if (size <= 3) {
                    remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_up_btn,
                            R.drawable.arrow_up_grey_desk_widget);
                    remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_down_btn,
                            R.drawable.arrow_down_grey_desk_widget);
                } else if (firstVisiblePosition == 0) {
                    remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_up_btn,
                            R.drawable.arrow_up_grey_desk_widget);
                    remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_down_btn,
                            R.drawable.arrow_down_blue_desk_widget);
                } else if (firstVisiblePosition + 3 == size) {
                    remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_up_btn,
                            R.drawable.arrow_up_blue_desk_widget);
                    remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_down_btn,
                            R.drawable.arrow_down_grey_desk_widget);
                } else {
                    remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_up_btn,
                            R.drawable.arrow_up_blue_desk_widget);
                    remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_down_btn,
                            R.drawable.arrow_down_blue_desk_widget);
                }
            }
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // The update goes to every placed instance of this provider, since they all share the
            // same static state.
            manager.updateAppWidget(new ComponentName(context, TimetableDeskWidget4x3Provider.class),
                    remoteViews);
        }
    }

    /**
     * There are three paths. When logged out, it clears the data and draws the empty panel. With
     * no saved time slot, it draws the current state for week 1 and starts GetTimetableService
     * regardless of getFromServer. Otherwise it computes the week, loads it from the store and
     * starts the service only when getFromServer is true.
     */
    private void refresh(Context context, boolean getFromServer) {
        if (!isLoggedIn()) {
            dayCourses = null;
            resetState();
            refreshWidget(context);
        } else {
            TimeSlot timetableInfo2 = UserPreferenceUtils.getTimetableInfo2(context);
            if (timetableInfo2 == null) {
                currentWeek = 1;
                refreshWidget(context);
                getContext().startService(new Intent(getContext(), GetTimetableService.class));
            } else {
                currentWeek = WeekHelper.getCurrentSection(timetableInfo2, DateUtils.getCurrentDate());
                if (adapter == null) {
                    adapter = new TimetableStore(context, handler);
                }
                adapter.loadWeekTimetable(currentWeek);
                if (getFromServer) {
                    getContext().startService(new Intent(getContext(), GetTimetableService.class));
                }
            }
        }
    }

    @Override
    public void onDisabled(Context context) {
        // The state is reset when the last widget instance is removed, so a widget added later
        // starts on today.
        super.onDisabled(context);
        resetState();
        dayCourses = null;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        resetState();
        refresh(context, true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // With no data loaded, the saved day and position are restored and a full reload follows.
        // The intent's own action is not acted on in this branch.
        if (dayCourses == null) {
            currentDay = getIntPref("curDayOfWeek");
            firstVisiblePosition = getIntPref("firstVisiblePosition");

            refresh(context, true);
        } else {
            String action = intent.getAction();
            if ("com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x3_SCROLL_UP".equals(action)) {
                if (firstVisiblePosition > 0) {
                    // up
                    firstVisiblePosition = firstVisiblePosition - 1;
                    refreshWidget(context);
                    setIntPref("firstVisiblePosition", firstVisiblePosition);
                }
            } else if ("com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x3_SCROLL_DOWN".equals(action)) {
                // Scrolls only while a course remains below the last visible row. With size 5,
                // first 1 can move to 2, but first 2 stops because 5 < 5 is false.
                if (firstVisiblePosition + 3 < getCurrentDayCourses().getCourses().size()) {
                    // down
                    firstVisiblePosition = firstVisiblePosition + 1;
                    refreshWidget(context);
                    setIntPref("firstVisiblePosition", firstVisiblePosition);
                }
            } else if ("com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x3_SCROLL_LEFT".equals(action)) {
                // Day 7 cannot go left, and day 1 wraps to 7. For example, 1 → 7, 3 → 2, and 7
                // stays as it is.
                if (currentDay % 7 != 0) {
                    // left
                    if (currentDay == 1) {
                        currentDay = 7;
                    } else {
                        currentDay = currentDay - 1;
                    }
                    // The new day's list starts at its top row, because the old position may be
                    // past that list's end.
                    firstVisiblePosition = 0;
                    refreshWidget(context);
                    setIntPref("curDayOfWeek", currentDay);
                    setIntPref("firstVisiblePosition", firstVisiblePosition);

                    StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.courseSwitchWidget);
                }
            } else if ("com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x3_SCROLL_RIGHT".equals(action)) {
                // Day 6 cannot go right, and day 7 wraps to 1. For example, 7 → 1, 5 → 6, and 6
                // stays as it is.
                if (currentDay % 7 != 6) {
                    // right
                    if (currentDay == 7) {
                        currentDay = 1;
                    } else {
                        currentDay = currentDay + 1;
                    }
                    firstVisiblePosition = 0;

                    refreshWidget(context);
                    setIntPref("curDayOfWeek", currentDay);
                    setIntPref("firstVisiblePosition", firstVisiblePosition);

                    StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.CourseKeyEvents.courseSwitchWidget);
                }
            } else if ("com.pelnevel.android.lyyd.report.action.desk.widget.UPDATE_TIMETABLE".equals(action)) {
                // TimetableServiceHandler sends this broadcast after saving the week, so the
                // widget reloads from the store without starting the service again. With
                // getFromServer set to true, every save would start another fetch.
                refresh(context, false);
            } else if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_DATE_CHANGED.equals(action)) {
                // A clock or date change moves the widget to the new today before it reloads.
                resetState();
                refresh(context, true);
            } else {
                // Every other action, widget updates included, reloads and also starts a server
                // fetch.
                refresh(context, true);
            }
        }
    }
}
