package com.obridor.baselib.utils;

public class StringUtil {
    /** True for null, "" or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** "" in place of null. */
    public static String getNotNullStr(String s) {
        return s == null ? "" : s;
    }
}
