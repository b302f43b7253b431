/*
 * Reads and writes user, app and cache settings in Android SharedPreferences through static
 * methods. Each method logs a warning and skips the write, or returns its fallback, when the
 * Context is null. Most values live in the "cur_user_info" file. Per-user keys come from
 * buildUserKey, which appends the school ID and user ID of AppConfig2.currentUser, so one key name
 * holds a separate value for each account. Global settings go to "app_info", the daily report
 * cache to "brief_report" and the new-install login flag to its own file. Exam reminders tie
 * storage to alarms: the stored list is read to cancel old alarms, then replaced by the new list
 * with fresh serials from nextSequence, and then the new list is scheduled.
 */
package com.pelnevel.android.lyyd.report.module.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.util.AlarmHelper;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.user.CurrentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.timetable.entity.ItemState;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 用户相关信息的SharedPreferences工具类。<br>
 * 例如：系统配置、应用信息等。
 */
public class UserPreferenceUtils {
    /** 用来做为每个item的唯一ID，取8位唯一数 */
    private static int sequenceNumber = 0;

    /**
     * 每次调用自增1，超过9999999后从1重新开始，避免int值溢出
     *
     * @return 返回8位唯一数字,可以才用来做item的ID
     */
    public synchronized static int nextSequence() {
        // The counter stays in 1..9999999 and lives only in memory, so it starts again at 1 in
        // each new process; synchronized stops two threads from getting the same value.
        sequenceNumber++;
        // Wraps after 9999999: the call after the one that returned 19999999 resets the counter to
        // 1 and returns 10000001.
        if (sequenceNumber > 9999999) {
            sequenceNumber = 1;
        }
        // Adding 10000000 gives results from 10000001 to 19999999, all eight digits long; the
        // first call in a process returns 10000001.
        return 10000000 + sequenceNumber;
    }

    /** 获取当前用户信息 */
    public static CurrentUserInfo getCurrentUserInfo(Context context) {
        // Stays null only when context is null; otherwise a fresh object is built from the stored
        // fields, with fallbacks for keys that were never written.
        CurrentUserInfo curUserInfo = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getCurUserInfo()：context = null.");
        } else {
            // The user fields here use plain keys, while the same file also holds the per-user
            // keys written by other methods.
            SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);

            // A missing userType falls back to "1"; any stored value other than "1" or "2",
            // including an empty one, becomes type "3".
            String userType = sp.getString("userType", "1");
            if ("1".equals(userType)) {
                curUserInfo = new CurrentUserInfo("1");
            } else if ("2".equals(userType)) {
                curUserInfo = new CurrentUserInfo("2");
            } else {
                curUserInfo = new CurrentUserInfo("3");
            }

            // String fields fall back to the empty string, not null, so reading a user that was
            // never saved yields empty values.
            curUserInfo.setSchoolSessionKey(sp.getString("schoolSessionKey", ""));
            curUserInfo.setLianyiSessionKey(sp.getString("lianyiSessionKey", ""));
            curUserInfo.setChatToken(sp.getString("chatToken", ""));
            curUserInfo.setUserId(sp.getString("userId", ""));
            curUserInfo.setSchoolId(sp.getString("schoolId", ""));
            curUserInfo.setSchoolName(sp.getString("schoolName", ""));
            curUserInfo.setDepartment(sp.getString("department", ""));
            curUserInfo.setAvatar(sp.getString("avatar", ""));
            curUserInfo.setCover(sp.getString("cover", ""));
            curUserInfo.setName(sp.getString("name", ""));
            curUserInfo.setNickname(sp.getString("nickname", ""));
            // Boolean fallbacks: male and first-login are true, while the QQ, WeChat and
            // administrator flags are false.
            curUserInfo.setMale(sp.getBoolean("isMale", true));
            curUserInfo.setBindCellphone(sp.getString("bindPhoneNum", ""));
            curUserInfo.setBindQQ(sp.getBoolean("isBindQQ", false));
            curUserInfo.setBindWechat(sp.getBoolean("isBindWechat", false));
            curUserInfo.setFirstLogin(sp.getBoolean("isFirstLogin", true));
            curUserInfo.setIsAdministrator(sp.getBoolean("isAdministrator", false));
            curUserInfo.setWeakPassTip(sp.getString("weakPassTip", ""));
            curUserInfo.setPasswAlterTip(sp.getString("passwAlterTip", ""));
            curUserInfo.setPasswAlterTip(sp.getString("passwAlterTip", ""));

            curUserInfo.setUseridencode(sp.getString("useridencode", ""));

        }
        return curUserInfo;
    }

    /**
     * 构建用户SP键值
     */
    private static String buildUserKey(String key, UserInfo userInfo) {
        // Returns the empty string when userInfo is null, so every per-user key then turns into
        // that same empty key instead of throwing.
        String result = "";
        if (userInfo != null) {
            // Example: key "isHasUnreadMsg", school "s1" and user "u9" give
            // "isHasUnreadMsg_s1_u9".
            result = key + "_" + userInfo.getSchoolId() + "_" + userInfo.getUserId();
        }
        return result;
    }

    /**
     * 构建用户SP键值
     */
    private static String buildUserKeyWithSuffix(String key, UserInfo userInfo, String suffix) {
        String result = "";
        if (userInfo != null) {
            // Example: key "beLookUserId", school "s1", user "u9" and suffix "abc" give
            // "beLookUserId_s1_u9_abc"; like buildUserKey, it yields the empty string when
            // userInfo is null.
            result = key + "_" + userInfo.getSchoolId() + "_" + userInfo.getUserId() + "_" + suffix;
        }
        return result;
    }

    /**
     * 更新当前用户信息
     */
    public static void updateCurUserInfo2(Context context, CurrentUserInfo curUserInfo) {
        // Writes the same keys that getCurrentUserInfo reads, plus userType. These keys are global
        // in the file, so saving a user replaces the previously saved one.
        if (context == null || curUserInfo == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateCurUserInfo()：context = null or curUserInfo = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("schoolSessionKey", curUserInfo.getSchoolSessionKey());
            editor.putString("lianyiSessionKey", curUserInfo.getLianyiSessionKey());
            editor.putString("chatToken", curUserInfo.getChatToken());
            editor.putString("userId", curUserInfo.getUserId());
            editor.putString("userType", curUserInfo.getUserType());
            editor.putString("schoolId", curUserInfo.getSchoolId());
            editor.putString("schoolName", curUserInfo.getSchoolName());
            editor.putString("department", curUserInfo.getDepartment());
            editor.putString("avatar", curUserInfo.getAvatar());
            editor.putString("cover", curUserInfo.getCover());
            editor.putString("name", curUserInfo.getName());
            editor.putString("nickname", curUserInfo.getNickname());
            editor.putBoolean("isMale", curUserInfo.isMale());
            editor.putString("bindPhoneNum", curUserInfo.getBindCellphone());
            editor.putBoolean("isBindQQ", curUserInfo.isBindQQ());
            editor.putBoolean("isBindWechat", curUserInfo.isBindWechat());
            editor.putBoolean("isFirstLogin", curUserInfo.isFirstLogin());
            editor.putBoolean("isAdministrator", curUserInfo.isAdministrator());
            editor.putString("weakPassTip", curUserInfo.getWeakPassTip());
            editor.putString("passwAlterTip", curUserInfo.getPasswAlterTip());

            editor.putString("useridencode", curUserInfo.getUseridencode());


            // All puts share one editor, so the fields are committed together in a single
            // synchronous write.
            editor.commit();
        }
    }

    /**
     * Stores the two flags of an ItemState under global keys: selected goes to the search-filter
     * key and expanded to the time-filter key. getAuditCourseParams2 reads them back with the same
     * mapping.
     */
    public static void updateAuditCourseParams2(Context context, ItemState params) {
        if (context == null || params == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateAuditCourseParams()：context or params is null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putBoolean("isSupportAuditCourseSearchFilter", params.isSelected());
            editor.putBoolean("isSupportAuditCourseTimeFilter", params.isExpanded());
            editor.commit();
        }
    }

    /**
     * Saves the timetable fields under the current user's per-user keys; getTimetableInfo2
     * reverses the same mapping.
     */
    public static void updateTimetableInfo2(Context context, TimeSlot timetableInfo) {
        if (context == null || timetableInfo == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateTimetableInfo()：context or timetableBaseInfo is null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();

            editor.putString(buildUserKey("timetableStartDate", AppConfig2.currentUser), timetableInfo
                    .getStartDate());
            // An empty group key is not written, so any previously stored first-day-of-week value
            // is kept.
            if (!TextUtils.isEmpty(timetableInfo.getGroupKey())) {
                editor.putString(buildUserKey("timetableFirstDayOfWeek", AppConfig2.currentUser), timetableInfo
                        .getGroupKey());
            }

            // Max week and max section are stored as ints; the reader falls back to 25 and 15 when
            // they are missing.
            editor.putInt(buildUserKey("timetableMaxWeek", AppConfig2.currentUser), timetableInfo.getMaxWeek());
            editor.putInt(buildUserKey("timetableMaxSection", AppConfig2.currentUser), timetableInfo.getMaxSection());
            // Pinned, hidden and locked are stored as the audit, edit and edit-time permission
            // flags, in that order.
            editor.putBoolean(buildUserKey("isAllowAuditCourse", AppConfig2.currentUser), timetableInfo.isPinned());
            editor.putBoolean(buildUserKey("isAllowEditCourse", AppConfig2.currentUser), timetableInfo.isHidden());
            editor.putBoolean(buildUserKey("isAllowEditCourseTime", AppConfig2.currentUser), timetableInfo.isLocked());
            editor.commit();
        }
    }

    /**
     * 更新服务应用的基址
     */
    public static void updateServiceBaseUrl2(Context context, String url) {
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateServiceBaseUrl()：context = null.");
        } else {
            // Global rather than per-user: the URL lives in "app_info" under a plain key and is
            // stored as given, without checks.
            final SharedPreferences sp = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("lianyiServiceBaseUrl", url);
            editor.commit();
        }
    }

    /** 更新消息模块type=msg是否显示 */
    public static void updateIsShowMsgModuleTypeMsg2(Context context, String key, boolean isShow) {
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateIsShowMsgModuleTypeMsg()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            // The caller's key is scoped to the current user, so the same key name holds a
            // separate flag per account; getIsShowMsgModuleTypeMsg2 reads it with a fallback of
            // true.
            editor.putBoolean(buildUserKey(key, AppConfig2.currentUser), isShow);
            editor.commit();
        }
    }

    /**
     * 更新你即将进行的考试列表
     */
    public synchronized static void updateCommingExamList2(Context context, ArrayList<ComingExamInfo> commingExamList) {
        // Order matters. The old list must be read from storage and its alarms cancelled before it
        // is overwritten. The new list is scheduled only after saving, because saving gives each
        // item a fresh serial on the same objects that are then scheduled. Being synchronized
        // keeps this read, cancel, write and schedule sequence from interleaving with another call
        // of this method.
        if (context == null || commingExamList == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateCommingExamList()：context or commingExamList is null.");
        } else {
            // 取消原有的闹钟
            AlarmHelper.cancelExamAlarms(context, "com.pelnevel.android.lyyd.report.action.MyExam_ALARM_RECEIVER", getCommingExamList2(context));

            // 更新即将考试的缓存列表
            updateCommingExamListToSP2(context, commingExamList);

            // 设置最新的闹钟
            AlarmHelper.scheduleExamAlarms(context, "com.pelnevel.android.lyyd.report.action.MyExam_ALARM_RECEIVER", commingExamList);
        }
    }

    /** 更新课程节次信息 */
    public static void updateCourseSectionInfo2(Context context, Map<Integer, OptionItem> sectionMap) {
        if (context == null || sectionMap == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateCourseSectionInfo()：context or sectionMap is null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();

            // Each OptionItem becomes one string "order§code§name§value"; for example, order 3,
            // code "C3", name "First" and value "08:00" give "3§C3§First§08:00". The map key
            // itself is not stored; getCourseSectionInfo2 rebuilds it from the order field.
            Set<String> sections = new HashSet<String>();
            Set<Integer> keyItem = sectionMap.keySet();
            OptionItem value = null;
            for (Integer key : keyItem) {
                value = sectionMap.get(key);
                // Null map values are skipped; a null field inside an item is written as the text
                // "null" by string concatenation.
                if (value != null) {
                    sections.add(value.getOrder() + "§" + value.getCode() + "§" + value.getName() + "§" + value.getValue());
                }
            }

            // Replaces the whole stored set for the current user, so sections absent from
            // sectionMap are dropped.
            editor.putStringSet(buildUserKey("courseSectionInfo", AppConfig2.currentUser), sections);
            editor.commit();
        }
    }

    /** 更新是否有未读的消息 */
    public static void updateIsHasUnreadMsg2(Context context, boolean isHasUnreadMsg) {
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateIsHasUnreadMsg()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            // Per-user flag; getIsHasUnreadMsg2 reads it with a fallback of false.
            editor.putBoolean(buildUserKey("isHasUnreadMsg", AppConfig2.currentUser), isHasUnreadMsg);
            editor.commit();
        }
    }

    /** 获取服务应用的基址 */
    public static String getServiceBaseUrl2(Context context) {
        String serviceBaseUrl = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getServiceBaseUrl()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
            // Returns the empty string when nothing was saved, and null only when context is null.
            serviceBaseUrl = sp.getString("lianyiServiceBaseUrl", "");
        }
        return serviceBaseUrl;
    }

    /**
     * 更新最近一次登录的用户ID
     */
    public static void updateLastLoginUserId2(Context context, String lastLoginUserId) {
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateLastLoginUserId()：context = null.");
        } else {
            // Kept in "app_info" under a plain key, so it does not depend on which user is
            // current, unlike the per-user keys.
            final SharedPreferences sp = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("lastLoginUserId", lastLoginUserId);
            editor.commit();
        }
    }

    /** 更新某个应用是否第一次显示 */
    public static void updateOneAppIsFirstShow2(Context context, String appId, boolean isFirstShow) {
        // An empty appId is rejected as well, so no key is built with an empty app part.
        if (context == null || TextUtils.isEmpty(appId)) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateOneAppIsFirstShow()：context is null.appId is null ");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            // Key example: appId "readRank" for user "u9" of school "s1" gives
            // "isFirstShowOneApp_readRank_s1_u9".
            editor.putBoolean(buildUserKey("isFirstShowOneApp_" + appId, AppConfig2.currentUser), isFirstShow);
            editor.commit();
        }
    }

    /**
     * 更新即将考试的缓存列表
     */
    public static void updateCommingExamListToSP2(Context context, ArrayList<ComingExamInfo> commingExamList) {
        if (context == null || commingExamList == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateCommingExamListToSP()：context or commingExamList is null.");
        } else {
            // Every item gets a new serial from nextSequence on each save, which changes the
            // caller's objects in place; the saved JSON carries these serials.
            for (int i = 0; i < commingExamList.size(); i++) {
                commingExamList.get(i).setXlh(UserPreferenceUtils.nextSequence());
            }

            com.google.gson.Gson gson = new com.google.gson.Gson();
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            try {
                // The list is stored as Gson JSON under the per-user "myExamRemind" key, which
                // getCommingExamList2 parses.
                editor.putString(buildUserKey("myExamRemind", AppConfig2.currentUser), gson.toJson(commingExamList));
                editor.commit();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 更新上课提醒开关
     */
    public static void updateAlarmReceiverAllowFlag(Context context, boolean value) {
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateWarnHaveClassFlag()：context is null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            // Per-user switch for class reminders; getAlarmReceiverAllowFlag reads it with a
            // fallback of false.
            editor.putBoolean(buildUserKey("AlarmReceiverAllowflag", AppConfig2.currentUser), value);
            editor.commit();
        }
    }

    /**
     * 获取最近一次登录的用户ID
     */
    public static String getLastLoginUserId2(Context context) {
        String serviceBaseUrl = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getLastLoginUserId()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
            // Same pattern as getServiceBaseUrl2: the empty string when nothing was saved, null
            // when context is null.
            serviceBaseUrl = sp.getString("lastLoginUserId", "");
        }
        return serviceBaseUrl;
    }

    /** 存放最近一次签到的日期 */
    public static void updateLastSignInDate2(Context context, String lastSignInDateStr) {
        // Unlike most per-user writers, this one also refuses to write when there is no current
        // user, so the date never lands under the empty fallback key.
        if (context == null || AppConfig2.currentUser == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateLastSignInDate()：context = null or curUserInfo = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString(buildUserKey("lastSignInDate", AppConfig2.currentUser), lastSignInDateStr);
            editor.commit();
        }
    }

    /**
     * 更新穿戴设备上课提醒开关
     */
    public static void updateAlarmReceiverWearAllowFlag(Context context, boolean value) {
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateWarnHaveClassFlag()：context is null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            // A separate per-user switch for wearable reminders, independent of the phone switch.
            editor.putBoolean(buildUserKey("AlarmReceiverWearAllowflag", AppConfig2.currentUser), value);
            editor.commit();
        }
    }

    /** 获取最近一次签到的日期 */
    public static String getLastSignInDate2(Context context) {
        String lastSignInDate = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getLastSignInDate()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            // Reads with the current user's key and gives the empty string if nothing was stored
            // for that user.
            lastSignInDate = sp.getString(buildUserKey("lastSignInDate", AppConfig2.currentUser), "");

        }
        return lastSignInDate;
    }

    /** 存放最近一次应用启动的日期 */
    public static void updateLastAppLaunchDate2(Context context, String lastAppLaunchDateStr) {
        // Needs a current user for the same reason as updateLastSignInDate2; the text is stored as
        // given, with no date check.
        if (context == null || AppConfig2.currentUser == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateLastAppLaunchDate()：context = null or curUserInfo = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString(buildUserKey("lastAppLaunch", AppConfig2.currentUser), lastAppLaunchDateStr);
            editor.commit();
        }
    }

    /**
     * 更新是否已为统计分析模块设置应用渠道号
     */
    public static void updateIsSetStatisticAnalysisChannel2(Context context, boolean isSetStatisticAnalysis) {
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateIsSetStatisticAnalysisChannel()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            // Global flag in "app_info"; getIsSetStatisticAnalysisChannel2 reads it with a
            // fallback of false.
            editor.putBoolean("isSetStatisticAnalysisChannel", isSetStatisticAnalysis);
            editor.commit();
        }
    }

    /** 获取最近一次应用启动的日期 */
    public static String getLastAppLaunchDate2(Context context) {
        String lastAppLaunchDate = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getLastAppLaunchDate()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            // The empty string when the current user has no stored launch date.
            lastAppLaunchDate = sp.getString(buildUserKey("lastAppLaunch", AppConfig2.currentUser), "");

        }
        return lastAppLaunchDate;
    }

    /**
     * 更新新安装后是否第一次登录
     */
    public static void updateFirstLoginForNewInstall2(Context context, boolean isFirstLogin) {
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateFirstLoginForNewInstall()：context = null.");
        } else {
            // This flag has its own preferences file, so clearing "cur_user_info" or "app_info"
            // does not reset it; getFirstLoginForNewInstall2 falls back to true.
            final SharedPreferences sp = context.getSharedPreferences("isFirstRunApp2.7.1", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putBoolean("isfirstlogin271", isFirstLogin);
            editor.commit();
        }
    }

    /**
     * 获取是否显示消息模块type=msg通知
     */
    public static boolean getIsShowMsgModuleTypeMsg2(Context context, String key) {
        boolean isShow = false;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getIsShowMsgModuleTypeMsg()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            // Falls back to true, so a type is shown until it is switched off; false comes back
            // only when context is null or the stored flag is false.
            isShow = sp.getBoolean(buildUserKey(key, AppConfig2.currentUser), true);
        }
        return isShow;
    }

    /**
     * 更新被查看的用户详情
     */
    public static void updateBeLookUserDetail2(Context context, String beLookUserDetail) {
        if (context == null || TextUtils.isEmpty(beLookUserDetail)) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateBeLookUserDetail()：context or beLookUserId is null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            // The detail text is part of the key, and the stored value is just "1", which marks
            // that this detail was viewed by the current user; getBeLookUserDetail2 returns "-1"
            // for unmarked details.
            editor.putString(buildUserKeyWithSuffix("beLookUserId", AppConfig2.currentUser, beLookUserDetail), "1");
            editor.commit();
        }
    }


    /**
     * 更新各种排名类的第一次使用标志
     */
    public static void updateRankFlags(Context context, boolean isFirst) {
        // Both rank app IDs get the same value through updateOneAppIsFirstShow2, so they share its
        // per-user keys and its null checks.
        updateOneAppIsFirstShow2(context, "oneCardRank", isFirst);
        updateOneAppIsFirstShow2(context, "readRank", isFirst);
    }

    /** 是否有未读的信息 */
    public static boolean getIsHasUnreadMsg2(Context context) {
        boolean isHasUnreadMsg = false;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getIsHasUnreadMsg()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            // Falls back to false when no flag was written for the current user.
            isHasUnreadMsg = sp.getBoolean(buildUserKey("isHasUnreadMsg", AppConfig2.currentUser), false);

        }
        return isHasUnreadMsg;
    }

    /**
     * 获取当前用户的课表基本信息
     */
    public static TimeSlot getTimetableInfo2(Context context) {
        TimeSlot timetableBaseInfo = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getTimetableInfo()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);

            // A new TimeSlot is returned whenever context is present, even if nothing was saved.
            // In that case start date and group key are null, max week is 25, max section is 15
            // and the three flags are false.
            timetableBaseInfo = new TimeSlot();
            timetableBaseInfo.setStartDate(sp.getString(buildUserKey("timetableStartDate", AppConfig2.currentUser), null));
            timetableBaseInfo.setGroupKey(sp.getString(buildUserKey("timetableFirstDayOfWeek", AppConfig2.currentUser), null));
            timetableBaseInfo.setMaxWeek(sp.getInt(buildUserKey("timetableMaxWeek", AppConfig2.currentUser), 25));
            timetableBaseInfo.setMaxSection(sp.getInt(buildUserKey("timetableMaxSection", AppConfig2.currentUser), 15));
            timetableBaseInfo.setPinned(sp.getBoolean(buildUserKey("isAllowAuditCourse", AppConfig2.currentUser), false));
            timetableBaseInfo.setHidden(sp.getBoolean(buildUserKey("isAllowEditCourse", AppConfig2.currentUser), false));
            timetableBaseInfo.setLocked(sp.getBoolean(buildUserKey("isAllowEditCourseTime", AppConfig2.currentUser), false));
        }
        return timetableBaseInfo;
    }

    /**
     * 获取被查看用户的详情
     */
    public static String getBeLookUserDetail2(Context context, String beLookUserDetail) {
        String beLookUserId = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getBeLookUserDetail()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            // Returns "1" if updateBeLookUserDetail2 marked this detail for the current user, "-1"
            // otherwise, and null when context is null.
            beLookUserId = sp.getString(buildUserKeyWithSuffix("beLookUserId", AppConfig2.currentUser, beLookUserDetail), "-1");
        }
        return beLookUserId;
    }

    /**
     * 获取存储在SharedPreferences中的最后一次提醒日期
     */
    public static String getLastAlarmReceiverDate(Context context) {
        String lastAlarmReceiverDate = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getLastAlarmReceiver()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            // The empty string when no reminder date was recorded for the current user.
            lastAlarmReceiverDate = sp.getString(buildUserKey("lastAlarmReceiverDate", AppConfig2.currentUser), "");
        }
        return lastAlarmReceiverDate;
    }

    /**
     * 更新最新的提醒时间到SharedPreferences中
     */
    public static void updateLastAlarmReceiverDate(Context context, String lastAlarmReceiverDate) {
        // An empty date is ignored, so the last recorded date stays in place.
        if (context == null || TextUtils.isEmpty(lastAlarmReceiverDate)) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateLastAlarmReceiver()：context or lastAlarmReceiverDate is null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString(buildUserKey("lastAlarmReceiverDate", AppConfig2.currentUser), lastAlarmReceiverDate);
            editor.commit();
        }
    }

    /**
     * 更新简报数据
     */
    public static void updateBriefReportData2(Context context, String htmlCode) {
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateBriefReportData()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("brief_report", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            // Today's date is saved with the HTML so that getBriefReportData2 can tell whether the
            // cache was written today.
            editor.putString("lastUpdateDate", DateUtils.getCurrentDate());
            editor.putString("wholeReportHtmlCode", htmlCode);
            editor.commit();
        }
    }

    /**
     * 获取上课提醒开关
     */
    public static boolean getAlarmReceiverAllowFlag(Context context) {
        boolean alarmReceiverAllowFlag = false;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getWarnHaveClassFlag()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            // Per-user with a fallback of false, so reminders stay off until
            // updateAlarmReceiverAllowFlag turns them on.
            alarmReceiverAllowFlag = sp.getBoolean(buildUserKey("AlarmReceiverAllowflag", AppConfig2.currentUser), false);
        }
        return alarmReceiverAllowFlag;
    }

    /**
     * 更新支持搜索课程的关键字
     */
    public static void updateSupportSearchCourseKeyType2(Context context, String type) {
        if (context == null || TextUtils.isEmpty(type)) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method updateSupportSearchCourseKeyType()：context is null or supportSearchCourseKeyType is empty.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            // Stored under a global key in "cur_user_info", not per user; empty types never reach
            // this line.
            editor.putString("supportSearchCourseKeyType", type);
            editor.commit();
        }
    }

    /**
     * 获取穿戴设备上课提醒开关
     */
    public static boolean getAlarmReceiverWearAllowFlag(Context context) {
        boolean alarmReceiverWearAllowFlag = false;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getWarnHaveClassFlag()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            // Same per-user fallback of false as the phone switch, under its own key.
            alarmReceiverWearAllowFlag = sp.getBoolean(buildUserKey("AlarmReceiverWearAllowflag", AppConfig2.currentUser), false);
        }
        return alarmReceiverWearAllowFlag;
    }

    /**
     * 从缓存中获取即将考试的列表
     */
    public static ArrayList<ComingExamInfo> getCommingExamList2(Context context) {
        ArrayList<ComingExamInfo> examList = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getCommingExamList()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            String str = sp.getString(buildUserKey("myExamRemind", AppConfig2.currentUser), "");

            // The result is never null when context is present: it is empty when nothing is stored
            // or when the JSON fails to parse.
            examList = new ArrayList<ComingExamInfo>();
            if (!TextUtils.isEmpty(str)) {
                try {
                    // Parse errors are caught and printed, which leaves the list empty; a parsed
                    // list is copied into examList.
                    ArrayList<ComingExamInfo> examList2 = (ArrayList<ComingExamInfo>) JsonUtils.parseBeanList(str, ComingExamInfo.class);
                    if (examList2 != null && examList2.size() > 0) {
                        examList.addAll(examList2);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return examList;
    }

    /**
     * 获取是否某个应用是第一次显示
     */
    public static boolean getOneAppIsFirstShow2(Context context, String appId) {
        boolean isFirstShow = false;

        // Returns false without reading when context is null or appId is empty. A stored flag
        // falls back to true, so an app counts as first shown until it is marked otherwise.
        if (context != null && !TextUtils.isEmpty(appId)) {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            isFirstShow = sp.getBoolean(buildUserKey("isFirstShowOneApp_" + appId, AppConfig2.currentUser), true);
        } else {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getOneAppIsFirstShow()：context = null.");
        }
        return isFirstShow;
    }

    /**
     * 获取是否已为统计分析模块设置应用渠道号
     */
    public static boolean getIsSetStatisticAnalysisChannel2(Context context) {
        boolean isSetStatisticAnalysisChannel = false;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getIsSetStatisticAnalysisChannel()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
            // Falls back to false when the flag was never set.
            isSetStatisticAnalysisChannel = sp.getBoolean("isSetStatisticAnalysisChannel", false);
        }
        return isSetStatisticAnalysisChannel;
    }

    /**
     * 获取简报数据
     */
    public static String getBriefReportData2(Context context) {
        String briefReportData = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getBriefReportData()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("brief_report", Context.MODE_PRIVATE);
            String lastUpdateDate = sp.getString("lastUpdateDate", null);
            // The cache is valid only on the day it was written. If it was saved today, the HTML
            // is returned; if the stored date is yesterday or missing, null is returned and the
            // caller has to fetch again.
            if (DateUtils.getCurrentDate().equals(lastUpdateDate)) {
                briefReportData = sp.getString("wholeReportHtmlCode", null);
            }
        }
        return briefReportData;
    }

    /**
     * Reads the two audit flags written by updateAuditCourseParams2 and returns null only when
     * context is null.
     */
    public static ItemState getAuditCourseParams2(Context context) {
        ItemState result = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getAuditCourseParams()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);

            result = new ItemState();
            // The fallbacks are whatever a new ItemState holds, so missing keys leave the object
            // unchanged.
            result.setSelected(sp.getBoolean("isSupportAuditCourseSearchFilter", result.isSelected()));
            result.setExpanded(sp.getBoolean("isSupportAuditCourseTimeFilter", result.isExpanded()));
        }
        return result;
    }

    /**
     * 获取支持搜索课程的关键字
     */
    public static String getSupportSearchCourseKeyType2(Context context) {
        String searchCourseKeyType = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getSupportSearchCourseKeyType()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            // Null when nothing was stored, unlike the empty-string fallback of most other string
            // getters here.
            searchCourseKeyType = sp.getString("supportSearchCourseKeyType", null);
        }
        return searchCourseKeyType;
    }

    /**
     * 获取课程节次信息
     */
    public static Map<Integer, OptionItem> getCourseSectionInfo2(Context context) {
        Map<Integer, OptionItem> sectionMap = null;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getCourseSectionInfo()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("cur_user_info", Context.MODE_PRIVATE);
            // Null when nothing was saved, so the method returns null rather than an empty map; a
            // stored empty set gives an empty map.
            Set<String> sections = sp.getStringSet(buildUserKey("courseSectionInfo", AppConfig2.currentUser), null);

            if (sections != null) {
                sectionMap = new HashMap<Integer, OptionItem>();
                Integer order = null;
                OptionItem value = null;
                String[] parts = null;
                for (String s : sections) {
                    // String.split drops trailing empty pieces, so "3§C3§§" yields only two parts
                    // and name and value stay unset; a § inside a field would shift the later
                    // fields.
                    parts = s.split("§");
                    order = UrlUtil.toInteger(parts[0]);
                    // Entries whose first piece does not convert to an Integer are skipped.
                    if (order != null) {
                        value = new OptionItem();
                        // Parts map by position to order, code, name and value; a fifth or later
                        // piece is ignored.
                        for (int i = 0; i < parts.length; i++) {
                            switch (i) {
                                case 0:
                                    value.setOrder(order.intValue());
                                    break;
                                case 1:
                                    value.setCode(parts[i]);
                                    break;
                                case 2:
                                    value.setName(parts[i]);
                                    break;
                                case 3:
                                    value.setValue(parts[i]);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Two entries with the same order overwrite each other, and which one wins
                        // depends on the set's iteration order.
                        sectionMap.put(order, value);
                    }
                }
            }
        }
        return sectionMap;
    }

    /**
     * 获取新安装后是否第一次登录
     */
    public static boolean getFirstLoginForNewInstall2(Context context) {
        boolean isFirstLogin = false;
        if (context == null) {
            LogUtils.logWarn(UserPreferenceUtils.class, "method getFirstLoginForNewInstall()：context = null.");
        } else {
            final SharedPreferences sp = context.getSharedPreferences("isFirstRunApp2.7.1", Context.MODE_PRIVATE);
            // Falls back to true, so a fresh install counts as a first login until
            // updateFirstLoginForNewInstall2 stores false.
            isFirstLogin = sp.getBoolean("isfirstlogin271", true);
        }
        return isFirstLogin;
    }

}
