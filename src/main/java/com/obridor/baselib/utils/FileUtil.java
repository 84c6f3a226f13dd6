package com.obridor.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtil {
    /** e.g. "APK_20240501120000_1234": the prefix, the time and a random number. */
    public static String getRandomFileName(String prefix) {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        return prefix + "_" + time + "_" + (1000 + new Random().nextInt(9000));
    }
}
