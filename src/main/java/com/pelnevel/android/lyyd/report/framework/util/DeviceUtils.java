/*
 * Gathers device, app and network facts from Android system services into static helpers. init2
 * must run first with a non-null Context to fill the shared static fields; until it has,
 * getAppVersion returns an empty string. The location helpers pick an enabled provider by fixed
 * criteria and read its cached fix. The connectivity helpers read the active network, and
 * compareVersions orders dotted version strings without any device state.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.math.BigInteger;

public class DeviceUtils {

    private static String deviceId;// 设备号

    private static String appVersion;// app版本号

    /**
     * With a null context it returns at once and leaves the shared fields as they were; a
     * package-name lookup failure leaves appVersion unchanged.
     */
    public static void init2(Context context) {
        if (context == null) {
            LogUtils.logWarn(DeviceUtils.class, "method init()：context is null.");
            return;
        }
        TelephonyManager teleManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = teleManager.getDeviceId();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Spaces become underscores, e.g. version name "2.1 beta" is stored as "2.1_beta".
            appVersion = packageInfo.versionName.replace(" ", "_");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logWarn(DeviceUtils.class, e.toString());
        }
    }

    /**
     * app版本号
     */
    public static String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }

    /**
     * Compares two versions part by part, split at the dots: numeric parts as numbers, so "1.10"
     * ranks after "1.9", other parts as text. A missing part counts as "0".
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            // BigInteger keeps long numeric parts from overflowing. If either part is not all
            // digits, including the empty part from "1..2", both are compared as case-insensitive
            // text, so "10" versus "9a" compares '1' with '9'. Only the sign of the result is
            // meaningful.
            int c = x.matches("\\d+") && y.matches("\\d+")
                    ? new BigInteger(x).compareTo(new BigInteger(y))
                    : x.compareToIgnoreCase(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static Location getLastKnownLocation2(Context context) {
        if (context == null) {
            return null;
        }

        Location lastKnownLocation = null;
        // Returns null when the context is null or no enabled provider matches the criteria, since
        // then no lookup is made.
        String bestProvider = getBestProvider2(context);
        if (bestProvider != null) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            lastKnownLocation = locationManager.getLastKnownLocation(bestProvider);// 获取从最近一次获得GPS位置信息
        }
        return lastKnownLocation;
    }
    private static String getBestProvider2(Context context) {
        if (context == null) {
            return null;
        }
        String bestProvider;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the choice to enabled providers; the criteria ask for fine accuracy
        // and low power, with altitude, bearing and cost not needed.
        bestProvider = locationManager.getBestProvider(criteria, true);
        return bestProvider;
    }

    /**
     * 获取手机型号
     * @return 手机型号
     */
    public static String getPhoneModel() {
        // Trims the ends and swaps inner spaces for underscores, e.g. " Model X 2 " becomes
        // "Model_X_2"; getOsVersion treats the release string the same way.
        return Build.MODEL.trim().replace(" ", "_");
    }

    /**
     * 获取Android手机系统版本号
     * @return 手机系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE.trim().replace(" ", "_");
    }


    /**
     * 判断WIFI是否已连接
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            LogUtils.logWarn(DeviceUtils.class, "method isConnectingWifi()：context is null.");
            return false;
        }

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // True only when an active network exists, is of WIFI type and reports connected; a null
        // context or no active network gives false.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                && networkInfo.isConnected()) {
            return true;
        }

        return false;
    }


    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            LogUtils.logWarn(DeviceUtils.class, "method getActiveNetworkInfo()：context is null.");
            return null;
        }

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the context is null or no network is active, so callers must check before use.
        return connManager.getActiveNetworkInfo();
    }

}
