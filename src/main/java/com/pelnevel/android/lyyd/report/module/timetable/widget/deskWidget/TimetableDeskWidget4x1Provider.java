/*
 * Drives the 4x1 home-screen widget, which shows one of today's courses at a time with up and down
 * arrows. Broadcasts land in onReceive, which either moves the scroll position or calls
 * updateWidget. updateWidget works out the current section from the stored time slot, asks a
 * TimetableStore to load that week, and may start GetTimetableService to fetch fresh data. Loaded
 * weeks come back through onResult, which keeps today's non-empty courses and calls refreshWidget
 * to rebuild the RemoteViews. State lives in static fields, and the scroll position is also saved
 * to preferences.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableStore;
import com.pelnevel.android.lyyd.report.module.timetable.wear.WeekHelper;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class TimetableDeskWidget4x1Provider extends TimetableAppWidgetProvider {

	/**
	 * Static so that the loaded day and the scroll position outlive each short-lived receiver
	 * instance within the process.
	 */
	private static int currentSection;
	private static TimetableStore timetableUpdater;
	protected static RemoteViews remoteViews;
	private static int scrollPosition = 0;
	private static DayCourses todayCourses;

	private void updateWidget(Context context, boolean updateTimetable) {
		// Logged out: drop any loaded day so that refreshWidget shows the not-logged-in message.
		if (!isLoggedIn()) {
			todayCourses = null;
			refreshWidget(context);
			return;
		}
		TimeSlot timeSlot = UserPreferenceUtils.getTimetableInfo2(context);
		// With no stored time slot, section 1 is assumed and the widget is redrawn from what it
		// has, while the service fetches data.
		if (timeSlot == null) {
			currentSection = 1;
			refreshWidget(context);
			getContext().startService(new Intent(getContext(), GetTimetableService.class));
		} else {
			currentSection = WeekHelper.getCurrentSection(timeSlot, DateUtils.getCurrentDate());
			// The store is created once and reused, bound to the handler of the instance that
			// first built it.
			if (timetableUpdater == null) {
				timetableUpdater = new TimetableStore(context, handler);
			}
			timetableUpdater.loadWeekTimetable(currentSection);
			// false skips the fetch, so only the load through the store runs.
			if (updateTimetable) {
				getContext().startService(new Intent(getContext(), GetTimetableService.class));
			}
		}
	}

	protected int getSavedPosition(String key) {
		return super.getPrefInt("4x1", key);
	}

	@Override
	public void onResult(int what, Object obj, Object[] objs) {
		switch (what) {
		case 5648681:
			if (obj != null) {
				// 此处数据中的周是已经经过转化的（星期日为7，而非0）
				int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
				// Calendar counts Sunday as 1 through Saturday as 7; Sunday becomes 8 so that,
				// after the −1 below, Monday matches day 1 and Sunday matches day 7.
				dayOfWeek = dayOfWeek == Calendar.SUNDAY ? dayOfWeek + Calendar.SATURDAY : dayOfWeek;
				@SuppressWarnings("unchecked")
				List<DayCourses> data = (List<DayCourses>) obj;
				// The first entry for today wins; if none matches, todayCourses keeps its previous
				// value.
				for (DayCourses dayCourses : data) {
					// 仅需要当天的课程
					if (dayCourses.getDay().intValue() == (dayOfWeek - 1)) {
						todayCourses = dayCourses;
						break;
					}
				}
				// 过滤掉空白课程
				Iterator<Course> it = todayCourses.getCourses().iterator();
				while (it.hasNext()) {
					if (it.next().isEmptyCourse()) {
						it.remove();
					}
				}
				refreshWidget(getContext());
			}
			break;
		default:
			break;
		}
	}

	protected void savePosition(String key, int position) {
		super.savePrefInt("4x1", key, position);
	}

	@Override
	protected void refreshWidget(Context context) {
		if (context == null) {
			return;
		}
		// Built afresh on every refresh: a kept RemoteViews would resend every earlier action with
		// each update.
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.desk_widget_timetable4x1);
		PendingIntent pendingIntent = createLaunchIntent(context);
		// Taps on the course or on the empty message use the default launch intent; the arrows
		// send the scroll actions that onReceive handles.
		remoteViews.setOnClickPendingIntent(R.id.desk_widget_timetable_item, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.desk_widget_timetable_empty_view, pendingIntent);
		remoteViews.setOnClickPendingIntent(R.id.desk_widget_up_down_btn_iv_up_btn,
				createLaunchIntent(context, "com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x1_SCROLL_UP"));
		remoteViews.setOnClickPendingIntent(R.id.desk_widget_up_down_btn_iv_down_btn,
				createLaunchIntent(context, "com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x1_SCROLL_DOWN"));
		if (todayCourses != null && todayCourses.getCourses().size() != 0) {
			// Clamps a position left over from a longer list, e.g. position 4 with three courses
			// becomes 2, and saves it.
			if (scrollPosition > todayCourses.getCourses().size() - 1) {
				scrollPosition = todayCourses.getCourses().size() - 1;
				savePosition("firstVisiblePosition", scrollPosition);
			}
			Course tmpCourse = todayCourses.getCourses().get(scrollPosition);
			remoteViews.setTextViewText(R.id.timetable_desk_widget_item_tv_section,
					tmpCourse.getSectionOfDay() + "节");
			remoteViews.setTextViewText(R.id.timetable_desk_widget_item_tv_course_name,
					tmpCourse.getCourseName());
			remoteViews.setTextViewText(R.id.timetable_desk_widget_item_tv_place, tmpCourse.getPlace());
			remoteViews.setTextViewText(R.id.timetable_desk_widget_item_tv_teacher, tmpCourse.getTeacher());
			// Grey marks a direction with nowhere to go: a single course greys both arrows, the
			// first course greys up, the last greys down, and middle entries show both blue.
			if (todayCourses.getCourses().size() <= 1) {
				remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_up_btn,
						R.drawable.arrow_up_grey_desk_widget);
				remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_down_btn,
						R.drawable.arrow_down_grey_desk_widget);
			} else {
				if (scrollPosition == 0) {
					remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_up_btn,
							R.drawable.arrow_up_grey_desk_widget);
					remoteViews.setImageViewResource(R.id.desk_widget_up_down_btn_iv_down_btn,
							R.drawable.arrow_down_blue_desk_widget);
				} else if (scrollPosition == todayCourses.getCourses().size() - 1) {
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
			remoteViews.setViewVisibility(R.id.desk_widget_timetable_empty_view, View.GONE);
		} else {
			// When there are no courses or the user is not logged in, the course fields are
			// blanked and the empty view says which case applies.
			remoteViews.setTextViewText(R.id.timetable_desk_widget_item_tv_section, "");
			remoteViews.setTextViewText(R.id.timetable_desk_widget_item_tv_course_name, "");
			remoteViews.setTextViewText(R.id.timetable_desk_widget_item_tv_place, "");
			remoteViews.setTextViewText(R.id.timetable_desk_widget_item_tv_teacher, "");
			if (isLoggedIn()) {
				remoteViews.setTextViewText(R.id.desk_widget_timetable_empty_view,
						context.getString(R.string.today_classes_is_over));
			} else {
				remoteViews.setTextViewText(R.id.desk_widget_timetable_empty_view,
						context.getString(R.string.not_login));
			}

			remoteViews.setViewVisibility(R.id.desk_widget_timetable_empty_view, View.VISIBLE);
		}

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// Updating by ComponentName redraws every placed instance of this widget at once.
		ComponentName componentName = new ComponentName(context, TimetableDeskWidget4x1Provider.class);
		appWidgetManager.updateAppWidget(componentName, remoteViews);
	}

	@Override
	public void onDisabled(Context context) {
		// Runs when the last instance is removed; the saved position is reset so that a new widget
		// starts at the first course.
		super.onDisabled(context);
		scrollPosition = 0;
		todayCourses = null;
		savePosition("firstVisiblePosition", scrollPosition);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		// A freshly added widget starts on the first course and triggers a load plus a fetch.
		scrollPosition = 0;
		updateWidget(context, true);
		savePosition("firstVisiblePosition", scrollPosition);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// Without loaded courses, every broadcast, scroll actions included, triggers a reload; the
		// saved position is restored after updateWidget so that later refreshes use it.
		if (todayCourses == null) {
			updateWidget(context, true);
			scrollPosition = getSavedPosition("firstVisiblePosition");
		} else {
			String action = intent.getAction();
			if ("com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x1_SCROLL_UP".equals(action)) {
				// up button click
				if (scrollPosition > 0) {
					scrollPosition -= 1;
					refreshWidget(context);
					savePosition("firstVisiblePosition", scrollPosition);
				}
			} else if ("com.pelnevel.android.lyyd.report.action.desk.widget.TIMETABLE4x1_SCROLL_DOWN".equals(action)) {
				// down button click
				if (scrollPosition + 1 < todayCourses.getCourses().size()) {
					scrollPosition += 1;
					refreshWidget(context);
					savePosition("firstVisiblePosition", scrollPosition);
				}
			} else if ("com.pelnevel.android.lyyd.report.action.desk.widget.UPDATE_TIMETABLE".equals(action)) {
				// Reloads through the store without starting the fetch service.
				updateWidget(context, false);
			} else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
				// 系统时间更改
				scrollPosition = 0;
				updateWidget(context, true);
				savePosition("firstVisiblePosition", scrollPosition);
			} else {
				// 默认要求更新课表
				updateWidget(context, true);
			}
		}
	}
}
