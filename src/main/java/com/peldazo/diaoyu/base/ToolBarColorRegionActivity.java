/*
 * Adds a three-level province, city and district picker to the coloured-toolbar screen.
 * initAllMembersView runs the base binding, then starts a worker thread that runs initJsonData.
 * initJsonData builds three parallel lists and posts one runnable to the main thread that swaps
 * them into the fields and sets isLoaded. showPickerView and showPickerView2 differ only in where
 * the result goes: both build the dialog in showPicker, and on confirm they turn the three chosen
 * indices into text through regionText.
 */
package com.peldazo.diaoyu.base;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.peldazo.diaoyu.JsonUtil.GetJsonDataUtil;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.JsonBean;
import com.peldazo.diaoyu.widget.MyItemView;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * ToolBarColorActivity with a province / city / district picker. The area data (assets
 * province.json) is parsed once on a worker thread; isLoaded turns true on the main thread when
 * it is ready, and subclasses open the picker only then.
 */
public abstract class ToolBarColorRegionActivity<P extends BasePresenter> extends ToolBarColorActivity<P> {

    /**
     * Stays false until the posted swap runs; before that the three option lists are still the
     * empty ones created below.
     */
    protected boolean isLoaded = false;
    /**
     * options1Items, options2Items and options3Items are parallel: options2Items.get(i) holds the
     * city names of province i, and options3Items.get(i).get(j) holds the districts of city j in
     * province i. All three are replaced together, never filled in place.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Bound to the main looper so the list swap and isLoaded happen on the UI thread, the same
     * thread that reads the lists in showPicker and regionText.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Reading and parsing the asset runs off the main thread; every call to initAllMembersView
        // starts a new parse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }

    /**
     * Writes "省 市 区" into the row's status.
     */
    protected void showPickerView(final MyItemView itemView) {
        // Called after the user confirms; the three indices point into the parallel option lists.
        showPicker(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                itemView.setStatus(regionText(options1, options2, options3));
            }
        });
    }

    /**
     * Writes "省 市 区" into the text view.
     */
    protected void showPickerView2(final TextView textView) {
        showPicker(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textView.setText(regionText(options1, options2, options3));
            }
        });
    }

    /**
     * Example: indices 0, 1, 2 give province 0's name, a space, options2Items.get(0).get(1), a
     * space, then options3Items.get(0).get(1).get(2). A city without districts yields "" as the
     * last part, so the text ends in a space.
     */
    private String regionText(int options1, int options2, int options3) {
        return options1Items.get(options1).getPickerViewText()
                + " " + options2Items.get(options1).get(options2)
                + " " + options3Items.get(options1).get(options2).get(options3);
    }

    private void showPicker(OnOptionsSelectListener listener) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, listener)
                .isDialog(true)
                .setBackgroundId(0) //设置外部遮罩颜色
                .setBgColor(0)
                .setDividerColor(0)
                .setSubmitColor(getResources().getColor(R.color.colorThemeText))
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(0)
                .isCenterLabel(true)
                .setLineSpacingMultiplier(2.0f)
                .build();
        // Passes whatever lists the fields hold right now, so a picker opened before isLoaded gets
        // the empty ones.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Builds the three levels in step, so index i of each list belongs to province i. A city with
     * no districts gets one empty entry.
     */
    private void initJsonData() {//解析数据
        String jsonData = new GetJsonDataUtil().getJson(this, "province.json");
        final ArrayList<JsonBean> provinces = new ArrayList<>();
        final ArrayList<ArrayList<String>> cities = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        // On a parse failure the trace is printed and provinces keeps the entries added before it;
        // the loops below and the post still run, so isLoaded still becomes true.
        try {
            JSONArray data = new JSONArray(jsonData);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is turned back into a JSON string and mapped by Gson onto a
                // JsonBean with its name and city list.
                provinces.add(gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (JsonBean province : provinces) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            for (JsonBean.CityBean city : province.getCityList()) {
                cityList.add(city.getName());
                ArrayList<String> cityAreaList = new ArrayList<>();
                // The empty entry keeps index 0 valid in the third wheel and in regionText for
                // cities without districts.
                if (city.getArea() == null || city.getArea().size() == 0) {
                    cityAreaList.add("");
                } else {
                    cityAreaList.addAll(city.getArea());
                }
                provinceAreaList.add(cityAreaList);
            }
            cities.add(cityList);
            areas.add(provinceAreaList);
        }
        // The lists are built in locals and assigned together on the main thread, so the UI thread
        // never sees a half-built set.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                options1Items = provinces;
                options2Items = cities;
                options3Items = areas;
                isLoaded = true;
            }
        });
    }
}
