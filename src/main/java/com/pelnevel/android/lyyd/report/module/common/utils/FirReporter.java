/*
 * addCustomizeValues gathers the app version and, when a current user exists, the school ID, user
 * ID and user type into one static map. It then writes the whole map to the log. Each call
 * overwrites the same keys.
 */
package com.pelnevel.android.lyyd.report.module.common.utils;

import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 崩溃报告的自定义参数(当前用户、应用版本)
 * <p>
 * 崩溃报告服务本应用没有接入：参数保存在本类中并写入日志，便于对照崩溃日志。
 */
public class FirReporter {

    /**
     * LinkedHashMap keeps insertion order, so the log line always lists appVersion first; the map
     * lives as long as the process.
     */
    private static final Map<String, String> customizeValues = new LinkedHashMap<>();

    /**
     * 记录当前用户和应用版本，作为崩溃报告的自定义参数
     */
    public static void addCustomizeValues() {
        CurrentUserInfo user = AppConfig2.currentUser;
        customizeValues.put("appVersion", DeviceUtils.getAppVersion());
        // With no current user, the user keys stored by an earlier call remain in the map and are
        // logged again.
        if (user != null) {
            customizeValues.put("schoolId", user.getSchoolId());
            customizeValues.put("userId", user.getUserId());
            customizeValues.put("userType", user.getUserType());
        }
        LogUtils.logInfo(FirReporter.class, "customize values: " + customizeValues);
    }
}
