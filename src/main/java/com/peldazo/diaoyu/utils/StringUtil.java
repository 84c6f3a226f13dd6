package com.peldazo.diaoyu.utils;

import java.util.List;
import java.util.Locale;

/**
 * Null-safe string helpers.
 */
public class StringUtil {

    /**
     * True for null, "" and text of only blanks.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * str, or def when str is empty.
     */
    public static String toString(String str, String def) {
        return isEmpty(str) ? def : str;
    }

    /**
     * Joins the items with ",", e.g. ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg".
     */
    public static String toStringSep(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Milliseconds as minutes and seconds, e.g. 215000 gives "03:35".
     */
    public static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
