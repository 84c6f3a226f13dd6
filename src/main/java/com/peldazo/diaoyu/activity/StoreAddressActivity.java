/*
 * Edits a store's area and street address. initAllMembersView fills the form from the
 * StoreInfoBean passed as the "info" extra and builds the picker data from the province.json
 * asset. initJsonData then posts MSG_LOAD_SUCCESS so the Handler sets isLoaded, and only after
 * that does tapping miv_area open the two-level province/city picker. Saving checks both fields,
 * hands area, address and their space-joined form to ChgStorePresenter, and calls change. model()
 * is the success callback that toasts and finishes.
 */
package com.peldazo.diaoyu.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peldazo.diaoyu.JsonUtil.GetJsonDataUtil;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.JsonBean;
import com.peldazo.diaoyu.bean.StoreImgBean;
import com.peldazo.diaoyu.bean.StoreInfoBean;
import com.peldazo.diaoyu.presenter.ChgStorePresenter;
import com.peldazo.diaoyu.view.base.EntityView;
import com.peldazo.diaoyu.widget.MyItemView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class StoreAddressActivity extends ToolBarColorActivity<ChgStorePresenter> implements EntityView<StoreImgBean> {

    @Bind(R.id.miv_area)
    MyItemView mMivArea;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    /**
     * Worker thread created at most once by the MSG_LOAD_DATA branch. A non-null value blocks a
     * second one.
     */
    private Thread thread;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle. Only the "info" entry itself may be absent.
        StoreInfoBean bean = (StoreInfoBean) getIntent().getExtras().getSerializable("info");
        if (bean != null) {
            mMivArea.setStatus(bean.area);
            mEtAddress.setText(bean.address);
        }
        // Parses within this call. The picker stays closed until the MSG_LOAD_SUCCESS it posts is
        // handled.
        initJsonData();
    }

    @Override
    protected String provideTitle() {
        return "店铺地址";
    }

    @Override
    protected String provideButton() {
        return "保存";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_store_address;
    }

    @Override
    public ChgStorePresenter createPresenter() {
        return new ChgStorePresenter(getContext());
    }

    @Override
    public void model(StoreImgBean model) {
        toast("修改成功");
        finish();
    }

    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Set only by the Handler, after options1Items and options2Items have been filled.
     */
    private boolean isLoaded = false;  //是否加载完毕
    /**
     * First picker level: one JsonBean per province, in file order.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();

    /**
     * Second picker level: options2Items.get(i) lists the city names of options1Items.get(i), so
     * the two lists must stay index-aligned.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the activity, and handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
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
                    Toast.makeText(StoreAddressActivity.this, "地区加载失败", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };
    @OnClick({R.id.miv_area, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.miv_area:
                // Taps before loading finishes are ignored without any feedback.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.tv_edit:
                // Both checks must pass before any presenter setter runs, so a rejected save sets
                // nothing on the presenter.
                String area = mMivArea.getStatus();
                if (TextUtils.isEmpty(area)) {
                    toast("所在地区不能为空");
                    return;
                }

                String input = mEtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    toast("详细地址不能为空");
                    return;
                }
                presenter.setArea(area);
                presenter.setAddress(input);
                // Joins area and address with one space. For example, area "A B" and address "No.
                // 5" give "A B No. 5".
                presenter.setStore_address(area+" "+input);
                presenter.change(rootView);
                break;
        }
    }
    private void showPickerView() {// 弹出选择器

        // options3 is ignored because only two levels are set. The area is rebuilt as the
        // province's picker text, a space, then the city at (options1, options2). For example,
        // picks (0, 2) give options1Items[0]'s text plus " " plus options2Items[0][2].
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + " "
                        + options2Items.get(options1).get(options2);
                mMivArea.setStatus(tx);
            }
        })

                .isDialog(true)//是否显示为对话框样式
                .setBackgroundId(0X00) //设置外部遮罩颜色
                .setBgColor(0x00)
                .setDividerColor(0x00)
                .setSubmitColor(getResources().getColor(R.color.colorThemeText))
                .setTextColorCenter(0xff000000)
                .setTitleBgColor(0X00)
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                .build();

        // Two lists make a two-level picker, and the indices reported back refer to these same
        // lists.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }
    /**
     * Builds the picker lists from province.json. Each JsonBean becomes a first-level entry, and
     * its city names become that entry's second-level list.
     */
    private void initJsonData() {//解析数据

        GetJsonDataUtil util = new GetJsonDataUtil();
        String JsonData = util.getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Appends one city list per province. This keeps options2Items aligned with options1Items
        // only while options2Items started empty.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极)

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with a null or empty area list still gets one entry, an empty string.
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
        }

        // Signals completion through the Handler so isLoaded flips on the Handler's thread. This
        // happens even when the list came back empty from a failed parse.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }
    /**
     * Parses the JSON array text one element at a time with Gson. Any exception, such as bad JSON,
     * a null string or a non-object element, is printed, and the elements parsed so far are
     * returned. The caller therefore gets an empty or partial list, never an exception.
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
