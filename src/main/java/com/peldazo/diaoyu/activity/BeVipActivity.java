/*
 * Collects a name, phone number, detailed address and a three-level region, and submits them
 * through the presenter. On start a message to the main-thread handler starts one background
 * thread. That thread turns the province.json asset into three parallel lists and then posts a
 * message that sets isLoaded. The region picker opens only after that flag is set. When the
 * presenter returns a record, model() passes its recordId to VipTwoActivity and closes this
 * screen.
 */
package com.peldazo.diaoyu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peldazo.diaoyu.JsonUtil.GetJsonDataUtil;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AddressBean;
import com.peldazo.diaoyu.bean.JsonBean;
import com.peldazo.diaoyu.presenter.AddressPresenter;
import com.peldazo.diaoyu.view.base.EntityView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class BeVipActivity extends ToolBarColorActivity<AddressPresenter> implements EntityView<AddressBean> {
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.tv_region)
    TextView mTvRegion;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    /**
     * Set only on the handler's thread after the option lists are fully built, so showPickerView()
     * never sees lists that are half filled.
     */
    private boolean isLoaded = false;
    /**
     * Parallel picker levels: entry i of each list belongs to province i, and entry c of
     * options3Items.get(i) belongs to city c of that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Created during construction, so the no-argument Handler is tied to the main thread, and
     * handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread field is never cleared, so a second MSG_LOAD_DATA does not parse
                    // the file again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Toast.makeText(BeVipActivity.this, "地区加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    private Thread thread;


    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Only posts the request; parsing happens later on the worker thread, and the picker stays
        // closed until it finishes.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }


    @Override
    protected String provideTitle() {
        return "加入联合创始人";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_be_vip;
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter(getContext());
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @OnClick({R.id.ll_region, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_region:
                // Taps before parsing finishes are ignored without any message.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.bt_ok:
                // Fields are trimmed, so input of only spaces counts as empty. The checks run in a
                // fixed order and stop at the first empty field, with the region checked last.
                String name = mEtName.getText().toString().trim();
                String tel = mEtTel.getText().toString().trim();
                String address = mEtAddress.getText().toString().trim();
                String region = mTvRegion.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {

                    toast("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    toast("手机号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    toast("详细地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(region)) {
                    toast("地点不能为空");
                    return;
                }
                presenter.address(rootView, name, tel, region, address);
                break;
        }
    }

    @Override
    public void model(AddressBean entity) {
        // finish() removes the form, so going back from the next screen does not return to it.
        Bundle bundle = new Bundle();
        bundle.putString("recordId", entity.recordId);
        startActivity(VipTwoActivity.class, bundle);
        finish();
    }

    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + " " +
                        options2Items.get(options1).get(options2)
                        + " " +
                        options3Items.get(options1).get(options2).get(options3);
                mTvRegion.setText(tx);
            }
        })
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
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        // Runs on the worker thread; the lists it builds are read on the main thread only after
        // MSG_LOAD_SUCCESS.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no areas gets a one-item list, so index 0 at the third level
                    // still resolves, as the picker needs.
                    city_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Sent even when parsing produced no provinces, so the picker can open with empty lists.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is turned back into a string and mapped with Gson. An exception is caught
     * and printed, and the entries parsed before it are returned, so invalid JSON gives an empty
     * list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
