package com.peldazo.diaoyu.JsonUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson conversions for the replies of the OkGo calls and for JSON request fields.
 */
public class JsonUtils {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Parses a reply body into cls.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
