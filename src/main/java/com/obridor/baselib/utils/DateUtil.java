package com.obridor.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss", birthdays "yyyy-MM-dd") and as the
 * screens show them.
 */
public class DateUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /** Today, "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return date2Str(new Date());
    }

    /** "yyyy-MM-dd". */
    public static String date2Str(Date date) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /** The time of a "yyyy-MM-dd HH:mm:ss" text in milliseconds, 0 when it cannot be read. */
    public static long getTimeMillis(String time) {
        Date date = parse(time, DATE_TIME);
        return date == null ? 0 : date.getTime();
    }

    /** A span of time as "HH:mm:ss", e.g. 900000 ms gives "00:15:00". */
    public static String timedateHour(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Full years since a "yyyy-MM-dd" birthday, e.g. "25岁"; the text itself when unreadable. */
    public static String getAge(String birthday) {
        Date birth = parse(birthday, DATE);
        if (birth == null) {
            return birthday;
        }
        Calendar now = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTime(birth);
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0) + "岁";
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time for a list: "HH:mm" today, "MM-dd" this year, "yyyy-MM-dd"
     * before; other text is returned as it is.
     */
    public static String formatToDate(String time) {
        Date date = parse(time, DATE_TIME);
        if (date == null) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String pattern;
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = DATE;
        } else if (c.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String text, String pattern) {
        if (StringUtil.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
