/*
 * Formats and parses dates with a few fixed patterns, computes calendar-day and week differences,
 * and renders times as relative Chinese phrases. Every conversion goes through the private format
 * and parse helpers. parse returns null for empty or unparsable text, and each public method turns
 * that into null or the unchanged input as its comment states. Day counts come from daysBetween,
 * which compares local calendar days, so "today" and "yesterday" follow the device's time zone
 * rather than 24-hour spans.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DateUtils {

    /**
     * 星期的中文写法，下标与 Calendar.DAY_OF_WEEK - 1 一致：0 为周日，1 为周一……6 为周六
     */
    public static final String[] CHINESE_WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_COMPACT = "yyyyMMdd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_TIME_MINUTES = "yyyy-MM-dd HH:mm";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static String format(String pattern, Date date) {
        // A new SimpleDateFormat is made per call because the class is not thread-safe, so these
        // static methods can be called from any thread.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按 pattern 解析 text 开头的部分，解析不了时返回 null
     */
    private static Date parse(String pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // DateFormat.parse(String) reads from the start and ignores trailing text, so
            // "2016-06-20 09:30" parses under the date pattern. The format is lenient by default,
            // so out-of-range fields roll over instead of failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date tomorrow() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into the month and year, so the last day of a month is followed by
        // the first day of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /*******************  当前时间  ******/

    /**
     * @return 今天，如 2016-06-20
     */
    public static String getCurrentDate() {
        return format(DATE, new Date());
    }

    /**
     * @return 今天，如 20160620
     */
    public static String getCurrentDateCompact() {
        return format(DATE_COMPACT, new Date());
    }

    /**
     * @return 明天，如 2016-06-21
     */
    public static String getTomorrowDate() {
        return format(DATE, tomorrow());
    }

    /**
     * @return 明天，如 20160621
     */
    public static String getTomorrowDateCompact() {
        return format(DATE_COMPACT, tomorrow());
    }

    /**
     * @return 当前时间，如 2016-06-20 09:30:00
     */
    public static String getCurrentDateTime() {
        return format(DATE_TIME, new Date());
    }

    /**
     * @return 当前时间(到分钟)，如 2016-06-20 09:30
     */
    public static String getCurrentDateTimeMinutes() {
        return format(DATE_TIME_MINUTES, new Date());
    }

    /**
     * @return 当前的月日时分秒，如 0620093000，可转为 int
     */
    public static String getCurrentTimeStampCompact() {
        // The largest possible value, 1231235959, is below Integer.MAX_VALUE, which is why it can
        // be turned into an int.
        return format("MMddHHmmss", new Date());
    }

    /**
     * @return 当前年月，如 2016-06
     */
    public static String getCurrentYearMonth() {
        return format("yyyy-MM", new Date());
    }

    /**
     * @return 当前月日，如 06-20
     */
    public static String getCurrentMonthDay() {
        return format("MM-dd", new Date());
    }

    /**
     * 现在是否为上午
     */
    public static boolean isAm() {
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM;
    }

    /*******************  星期、周数  ******/

    /**
     * 日期(yyyy-MM-dd 开头的文字)是星期几的中文写法，如"一"；解析不了时返回 null
     */
    public static String getChineseWeekday(String date) {
        Date d = parse(DATE, date);
        if (d == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to SATURDAY (7), so subtracting 1 gives the
        // array index, with Sunday at 0.
        return CHINESE_WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 应用内的星期序号(1 周一……7 周日)转为 Calendar 的星期(Calendar.MONDAY 等)；其它值返回 -1
     */
    public static int toWeekdayNumber(int day) {
        if (day < 1 || day > 7) {
            return -1;
        }
        // Calendar.SUNDAY is 1 and MONDAY to SATURDAY are 2 to 7, so app days 1 to 6 map to day +
        // 1 (1 gives MONDAY, 6 gives SATURDAY), and 7 is special-cased to SUNDAY.
        return day == 7 ? Calendar.SUNDAY : day + 1;
    }

    /**
     * 以 firstDayOfWeek(Calendar 的星期)为每周第一天，从 startDate 所在周到 date 所在周相隔的周数；
     * date 在 startDate 所在周之前时为负数，日期解析不了时返回 null
     *
     * @param startDate yyyy-MM-dd
     * @param date      yyyy-MM-dd
     */
    public static Integer weeksBetweenAdjusted(int firstDayOfWeek, String startDate, String date) {
        Date start = parse(DATE, startDate);
        Date end = parse(DATE, date);
        if (start == null || end == null) {
            return null;
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        // 退回到开始日期所在周的第一天
        int offset = (startCalendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        startCalendar.add(Calendar.DAY_OF_MONTH, -offset);
        int days = daysBetween(end, startCalendar.getTime());
        // Negative day counts are rounded away from zero so any date before the aligned week start
        // counts as an earlier week: -1 gives -((1 + 6) / 7) = -1, and -8 gives -2. Positive
        // counts use plain division: 13 days gives 1.
        return days >= 0 ? days / 7 : -((-days + 6) / 7);
    }

    /**
     * from 到 to 相隔的天数(按日历日计，不看时分秒)，to 在 from 之前时为负数
     */
    public static int daysBetween(Date to, Date from) {
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(to);
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(from);
        // 按 UTC 毫秒加上时区偏移换算为日序号，避开夏令时的影响
        long toDay = (toCalendar.getTimeInMillis() + toCalendar.get(Calendar.ZONE_OFFSET) + toCalendar.get(Calendar.DST_OFFSET)) / DAY_MILLIS;
        long fromDay = (fromCalendar.getTimeInMillis() + fromCalendar.get(Calendar.ZONE_OFFSET) + fromCalendar.get(Calendar.DST_OFFSET)) / DAY_MILLIS;
        return (int) (toDay - fromDay);
    }

    /*******************  解析与转换  ******/

    /**
     * 解析 yyyy-MM-dd HH:mm 形式的时间，解析不了时返回 null
     */
    public static Date parseDateTime(String dateTime) {
        return parse(DATE_TIME_MINUTES, dateTime);
    }

    /**
     * yyyy-MM-dd HH:mm 加上 days 天，格式不变；解析不了时返回 null
     */
    public static String addDays(String dateTime, int days) {
        Date d = parse(DATE_TIME_MINUTES, dateTime);
        if (d == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(DATE_TIME_MINUTES, calendar.getTime());
    }

    /**
     * yyyy-MM-dd HH:mm 中的时分，如 09:30；解析不了时原样返回
     */
    public static String toTimeOfDay(String dateTime) {
        Date d = parse(DATE_TIME_MINUTES, dateTime);
        return d == null ? dateTime : format("HH:mm", d);
    }

    /**
     * yyyy-MM-dd(或其后带时间)中的日期，如 2016-06-20；解析不了时返回 null
     */
    public static String toDateOnly(String dateTime) {
        Date d = parse(DATE, dateTime);
        return d == null ? null : format(DATE, d);
    }

    /**
     * yyyy-MM-dd 转为 yyyy/MM/dd；解析不了时原样返回
     */
    public static String toSlashDate(String date) {
        Date d = parse(DATE, date);
        return d == null ? date : format("yyyy/MM/dd", d);
    }

    /**
     * yyyy-MM-dd 开头的时间转为月日，如 06月20日；解析不了时返回 null
     */
    public static String toMonthDay(String dateTime) {
        Date d = parse(DATE, dateTime);
        return d == null ? null : format("MM月dd日", d);
    }

    /**
     * yyyy-MM-dd 开头的时间转为年月(分组用)，如 2016-06；解析不了时原样返回
     */
    public static String formatDashRange(String dateTime) {
        Date d = parse(DATE, dateTime);
        return d == null ? dateTime : format("yyyy-MM", d);
    }

    /*******************  相对时间  ******/

    /**
     * yyyy-MM-dd HH:mm(:ss) 的时间相对现在的说法：刚刚、x分钟前、x小时前、昨天 HH:mm、MM-dd HH:mm、yyyy-MM-dd；
     * 解析不了时原样返回
     */
    public static String formatRelativeTime(String dateTime) {
        // This uses the minutes pattern, so a trailing ":ss" is ignored and seconds do not affect
        // the result.
        Date d = parse(DATE_TIME_MINUTES, dateTime);
        if (d == null) {
            return dateTime;
        }
        Date now = new Date();
        long diff = now.getTime() - d.getTime();
        int days = daysBetween(now, d);
        // The branches are checked in order and only past times (diff >= 0) reach the first three.
        // For example, 3 hours 20 minutes earlier on the same day gives "3小时前". A future time, or
        // one earlier today but more than an hour ago after midnight, can only reach the later
        // branches; a future time later today shows "MM-dd HH:mm".
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff >= 0 && days == 0) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", d);
        } else if (format("yyyy", now).equals(format("yyyy", d))) {
            return format("MM-dd HH:mm", d);
        }
        return format(DATE, d);
    }

    /**
     * 时间按天的说法：今天的显示 HH:mm，昨天的显示"昨天"，今年的显示 MM-dd，更早的显示 yyyy-MM-dd；null 时为空
     */
    public static String formatRelativeDay(Date date) {
        if (date == null) {
            return "";
        }
        Date now = new Date();
        int days = daysBetween(now, date);
        // days is 0 for any time on today's local date, including a later hour today, so those all
        // show HH:mm.
        if (days == 0) {
            return format("HH:mm", date);
        } else if (days == 1) {
            return "昨天";
        } else if (format("yyyy", now).equals(format("yyyy", date))) {
            return format("MM-dd", date);
        }
        return format(DATE, date);
    }
}
