/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics), which no registry
 * serves. There is no analytics service: this keeps, for the run, the settings, the open pages,
 * the session state and the event counts the app reports, and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MobclickAgent {

    static boolean activityDurationTrack = true;
    static boolean catchUncaughtExceptions = true;
    static boolean debugMode;
    static boolean sessionResumed;
    static final Set<String> openPages = new LinkedHashSet<String>();
    static final Map<String, Integer> eventCounts = new HashMap<String, Integer>();

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
        catchUncaughtExceptions = enable;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * No online configuration to fetch: the local settings stay as they are.
     */
    public static void updateOnlineConfig(Context context) {
    }

    public static synchronized void onPageStart(String pageName) {
        openPages.add(pageName);
    }

    public static synchronized void onPageEnd(String pageName) {
        openPages.remove(pageName);
    }

    public static void onResume(Context context) {
        sessionResumed = true;
    }

    public static void onPause(Context context) {
        sessionResumed = false;
    }

    public static synchronized void onKillProcess(Context context) {
        openPages.clear();
        sessionResumed = false;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = eventCounts.get(eventId);
        eventCounts.put(eventId, count == null ? 1 : count + 1);
    }
}
