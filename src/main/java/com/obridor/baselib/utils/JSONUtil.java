package com.obridor.baselib.utils;

import com.google.gson.Gson;

/**
 * JSON text to and from beans (Gson, by field name).
 */
public class JSONUtil {
    private static final Gson GSON = new Gson();

    public static <T> T jsonToObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String objectToJSON(Object object) {
        return GSON.toJson(object);
    }
}
