/*
 * Answers a paired wearable over the Wearable Data Layer: a "start" item on /wear_send triggers
 * loading the current week's timetable, and a "request" item on /phone_wear_connect gets an
 * immediate status reply. The load is asynchronous: TimetableStore posts its result to handler, a
 * CourseSyncHandler, which reads courses, waitingEvent and apiClient from this service and calls
 * buildCourseTime and sendMessage. Replies go out through MessageApi to the node named in the
 * triggering data item's URI.
 */
package com.pelnevel.android.lyyd.report.module.timetable.wear;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableStore;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DataLayerListenerService extends WearableListenerService
		implements DataApi.DataListener {
	private TimetableStore scheduleLoader;
	private TimeSlot timetableConfig;
	private int currentWeek;
	private Map<Integer, OptionItem> sectionTimes;
	/**
	 * Shared with CourseSyncHandler, which clears and refills it for each reply.
	 */
	List<SingleCourse> courses = new ArrayList<SingleCourse>();
	/**
	 * Rebuilt and connected on each onDataChanged call; the delayed course reply uses whichever
	 * client was built last.
	 */
	GoogleApiClient apiClient;
	/**
	 * The /wear_send event the pending course reply answers; a later start request replaces it.
	 */
	DataEvent waitingEvent;
	public Handler handler = new CourseSyncHandler(this);

	@Override
	public void onCreate() {
		super.onCreate();
		// The loader reports back through handler, which the field initializer has already
		// created.
		scheduleLoader = new TimetableStore(getApplicationContext(), handler);
		timetableConfig = UserPreferenceUtils
				.getTimetableInfo2(getApplicationContext());
		sectionTimes = UserPreferenceUtils.getCourseSectionInfo2(getApplicationContext());
	}

	/**
	 * Maps a section range such as "2-3" to a display string: the code of section 2's entry, a run
	 * of spaces and a tilde, then the name of section 3's entry. A missing entry leaves its part
	 * empty, while a range without exactly one dash, or with a non-number, gives "", which
	 * CourseSyncHandler treats as unusable.
	 */
	String buildCourseTime(Course Course) {
		String[] timeStr = Course.getSectionOfDay().split("-");
		String time = "";
		if (timeStr.length == 2) {
			try {
				int start = Integer.parseInt(timeStr[0]);
				int end = Integer.parseInt(timeStr[1]);
				OptionItem startEntity = sectionTimes.get(start);
				OptionItem endEntity = sectionTimes.get(end);
				String startTime = startEntity != null ? startEntity.getCode()
						: "";
				String endTime = endEntity != null ? endEntity.getName() : "";
				time = startTime + "         ~    " + endTime;
			} catch (Exception e) {
			}
		}
		return time;
	}

	final void sendMessage(final String data,
			final DataEvent dataEvent, final String path,
			final GoogleApiClient apiClient) {
		// A data item URI has the writing node's id as its host, so the reply goes back to the
		// node that wrote the item.
		final String dataItemGoalNode = dataEvent.getDataItem().getUri().getHost();
		final String senddata = data;
		// The bytes use the platform default charset.
		byte[] bytes = senddata.toString().getBytes();
		Wearable.MessageApi.sendMessage(apiClient, dataItemGoalNode, path, bytes);
	}

	private void loadTodayCourses() {
		// The week is worked out on each request, so a long-lived service follows the calendar;
		// it is -1 when the term config cannot place today in a week.
		currentWeek = WeekHelper.getCurrentSection(timetableConfig,
				DateUtils.getCurrentDate());
		scheduleLoader.loadWeekTimetable(currentWeek);
	}

	@Override
	public void onDataChanged(final DataEventBuffer dataEvtBuffer) {
		// Frozen copies are taken so the events no longer depend on the buffer while the connect
		// blocks.
		final List<DataEvent> events = (List<DataEvent>) FreezableUtils
				.freezeIterable(dataEvtBuffer);
		apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API)
				.addOnConnectionFailedListener(new ConnectionFailedListener(this))
				.addConnectionCallbacks(new ConnectionCallbacksListener(this)).build();
		// Blocks this callback for up to 30 seconds; on failure every event in the batch is
		// dropped without a reply.
		ConnectionResult not = apiClient.blockingConnect(30, TimeUnit.SECONDS);
		if (!not.isSuccess()) {
			Log.e("zhangsan", "Failed to connect to GoogleApiClient.");
			return;
		}
		for (DataEvent event : events) {
			if (event.getType() == DataEvent.TYPE_DELETED) {
				continue;
			} else if (event.getType() == DataEvent.TYPE_CHANGED) {
				DataMap dataMap = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
				String path = event.getDataItem().getUri().getPath();
				if ("/wear_send".equals(path)) {
					String action = dataMap.get("data");
					if ("start".equals(action)) {
						// This only starts the load; CourseSyncHandler later sends the course
						// reply using waitingEvent.
						loadTodayCourses();
						waitingEvent = event;
					}
				} else if ("/phone_wear_connect".equals(path)) {
					String action = dataMap.get("connect");
					if ("request".equals(action)) {
						// Exactly one status is sent per request, checked in order: not logged in,
						// then wear alerts turned off, then connected.
						if (!isLoggedIn()) {
							sendMessage("no_login", event, "/phone_wear_connect",
									apiClient);
							continue;
						} else if (!UserPreferenceUtils
								.getAlarmReceiverWearAllowFlag(getApplicationContext())) {
							sendMessage("no_notication", event,
									"/phone_wear_connect",
									apiClient);
							continue;
						} else {
							sendMessage("connected", event, "/phone_wear_connect",
									apiClient);
							continue;
						}
					}
				}
			}
		}
	}

	/**
	 * True only when a current user exists and reports being logged in.
	 */
	protected final boolean isLoggedIn() {
		return AppConfig2.currentUser != null
				&& AppConfig2.currentUser.isLogined();
	}
}
