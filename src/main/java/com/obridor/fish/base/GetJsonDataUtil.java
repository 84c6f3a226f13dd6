package com.obridor.fish.base;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obridor.baselib.utils.LogUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the region list bundled as assets/city.json: provinces (level 1), their cities (level 2)
 * and districts (level 3), each {"areaName", "level", "children"}.
 */
public class GetJsonDataUtil {

    /** An empty list when the file cannot be read. */
    public static ArrayList<CityBean> initJsonData(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            ArrayList<CityBean> list = new Gson().fromJson(reader, new TypeToken<ArrayList<CityBean>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            LogUtils.e("city.json", e);
            return new ArrayList<>();
        }
    }
}
