/*
 * Keeps a flag in the private "app_info" preferences that records whether the score-settings tip
 * has been shown, so a caller sees false only on the first call.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 成绩通知设置提示：只提示一次
 */
public class SettingsTipUtil {

    private static final String KEY_SCORE_SETTINGS_TIP_SHOWN = "scoreSettingsTipShown";

    /**
     * 提示是否已显示过；第一次调用返回 false，并记为已显示
     */
    public static boolean isTipShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        boolean shown = preferences.getBoolean(KEY_SCORE_SETTINGS_TIP_SHOWN, false);
        // The flag is written on the first read, so asking also marks the tip as shown. apply
        // writes to disk asynchronously, but an immediate second call already reads true from the
        // in-memory preferences.
        if (!shown) {
            preferences.edit().putBoolean(KEY_SCORE_SETTINGS_TIP_SHOWN, true).apply();
        }
        return shown;
    }
}
