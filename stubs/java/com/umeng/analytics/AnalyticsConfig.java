/*
 * Stand-in for the Umeng analytics SDK's AnalyticsConfig (com.umeng.analytics), which no registry
 * serves. It only keeps the settings the app makes; nothing is sent anywhere.
 */
package com.umeng.analytics;

public class AnalyticsConfig {

    static boolean encrypt;
    static String channel;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    public static void setChannel(String name) {
        channel = name;
    }
}
