package com.peldaren.jujiaxiaoer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and comparison for the screens. Dates travel as milliseconds (formatted with
 * getInstance().format) or as "yyyy-MM-dd" strings (the statics below).
 */
public class DateUtils {

    private static final String DAY_FORMAT = "yyyy-MM-dd";
    private static final String DISPLAY_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * DAY is 86400000 ms: 24 fixed hours of 60 fixed minutes.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static DateUtils instance;

    private DateUtils() {
    }

    public static synchronized DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    /**
     * Formats a time in milliseconds with the pattern, e.g. (1514764800000, "yyyy/MM/dd") gives
     * "2018/01/01" in China time. A null or zero time, or a bad pattern, gives "".
     */
    public String format(Long time, String pattern) {
        return time == null ? "" : format(time.longValue(), pattern);
    }

    /**
     * Same for a primitive time (an int or long value from a bean).
     */
    public String format(long time, String pattern) {
        // Zero counts as "no time set", not as the 1970 epoch.
        if (time == 0) {
            return "";
        }
        try {
            // A new SimpleDateFormat is made per call because the class is not thread-safe. The
            // default locale and time zone decide the output.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
        } catch (IllegalArgumentException e) {
            // SimpleDateFormat throws this for an invalid pattern.
            return "";
        }
    }

    /**
     * Today in the given pattern.
     */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * The current month as "yyyy-MM".
     */
    public static String getCurrentTimeYearMonth() {
        return getCurrentTime("yyyy-MM");
    }

    /**
     * The day that lies the given number of days from today, as "yyyy-MM-dd"; -7 gives a week ago.
     */
    public static String getOldDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over into the previous or next month and year when needed.
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * True when the first "yyyy-MM-dd" day lies after the second. Unparsable input gives false.
     */
    public static boolean isDateOneBigger(String first, String second) {
        Date one = parseDay(first);
        Date two = parseDay(second);
        // The comparison is strict, so the same day on both sides gives false.
        return one != null && two != null && one.after(two);
    }

    /**
     * True when today is on or before the given "yyyy-MM-dd" day.
     */
    public static boolean judgeCurrTime(String day) {
        Date date = parseDay(day);
        // Today is parsed from its own yyyy-MM-dd text, so both sides sit at midnight and the hour
        // plays no part. The same day gives true.
        return date != null && !parseDay(getCurrentTime(DAY_FORMAT)).after(date);
    }

    /**
     * True when the month of end is not later than the month of start ("yyyy-MM-dd" days), i.e.
     * the range from start to end covers no new month.
     */
    public static boolean monthCurrTime(String start, String end) {
        Date startDate = parseDay(start);
        Date endDate = parseDay(end);
        if (startDate == null || endDate == null) {
            return false;
        }
        Calendar s = Calendar.getInstance();
        s.setTime(startDate);
        Calendar e = Calendar.getInstance();
        e.setTime(endDate);
        // Counting months since year 0 lets the comparison span years. December is year*12+11 and
        // the next January is year*12+12, one more.
        int startMonths = s.get(Calendar.YEAR) * 12 + s.get(Calendar.MONTH);
        int endMonths = e.get(Calendar.YEAR) * 12 + e.get(Calendar.MONTH);
        return endMonths <= startMonths;
    }

    /**
     * A remaining time in milliseconds as days, hours and minutes, e.g. 90061000 gives
     * "1天1小时1分"; the larger units are left out while they are zero, so 61000 gives "1分".
     */
    public static String formatDuringDs(long millis) {
        // A time already past shows as "0分" rather than as negative numbers.
        if (millis < 0) {
            millis = 0;
        }
        long days = millis / DAY;
        // millis % DAY keeps what is left after whole days. 90061000 is 86400000 + 3661000, and
        // 3661000 is one hour (3600000) plus 61000.
        long hours = millis % DAY / HOUR;
        // millis % HOUR equals the remainder after days and hours, since a day holds whole hours.
        // In 61000 that is one minute, and the 1000 ms left over are dropped.
        long minutes = millis % HOUR / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        // Hours are written whenever days are, even when they are 0: one day and five minutes
        // reads "1天0小时5分".
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes).append("分");
        return sb.toString();
    }

    /**
     * Turns a time string (pattern, or "yyyy-MM-dd HH:mm:ss" when pattern is null) into the label
     * shown in message lists: "刚刚" within a minute, "n分钟前" within an hour, "今天 HH:mm",
     * "昨天 HH:mm", "MM-dd HH:mm" in this year and "yyyy-MM-dd" before. Unparsable input is
     * returned as it came.
     */
    public static String formatDisplayTime(String time, String pattern) {
        // Empty input gives "", whereas unparsable input is returned unchanged.
        if (time == null || time.length() == 0) {
            return "";
        }
        Date date;
        try {
            // parse reads from the start and ignores any trailing text. Only text that does not
            // match from its beginning reaches the catch.
            date = new SimpleDateFormat(pattern == null ? DISPLAY_FORMAT : pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        long startOfToday = startOfToday();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // diff >= 0 keeps future times out of "刚刚" and "n分钟前"; they fall through to the day checks
        // below.
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        } else if (diff >= 0 && diff < HOUR) {
            // Whole minutes, rounded down, from 1 to 59. For example, 59 min 59 s gives "59分钟前".
            return diff / MINUTE + "分钟前";
        } else if (date.getTime() >= startOfToday && date.getTime() < startOfToday + DAY) {
            return "今天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } else if (date.getTime() >= startOfToday - DAY && date.getTime() < startOfToday) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } else if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            // Reached for times outside today and yesterday, future ones included. Calendar years
            // are compared in the default zone.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(date);
    }

    /**
     * The time label of a conversation or message row: "HH:mm" today, "昨天 HH:mm" yesterday,
     * "MM-dd HH:mm" earlier this year and "yyyy-MM-dd HH:mm" before.
     */
    public static String getTimestampString(Date date) {
        long startOfToday = startOfToday();
        long time = date.getTime();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // There is no "刚刚" or minutes label here, and a later time today still shows as HH:mm.
        if (time >= startOfToday && time < startOfToday + DAY) {
            pattern = "HH:mm";
        } else if (time >= startOfToday - DAY && time < startOfToday) {
            // Returns at once because of the prefix; the other branches only pick a pattern.
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } else if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Local midnight of today in the default time zone, as epoch milliseconds.
     */
    private static long startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * Gives null for both null and unparsable text, so callers treat the two alike.
     */
    private static Date parseDay(String day) {
        if (day == null) {
            return null;
        }
        try {
            // Parsing is lenient by default, so out-of-range fields roll over instead of failing:
            // month 13 becomes January of the next year.
            return new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).parse(day);
        } catch (ParseException e) {
            return null;
        }
    }
}
