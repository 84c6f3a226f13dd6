/*
 * Screen for editing a store's return address. It fills the name, phone, area and detail-address
 * fields from the StoreInfoBean passed as the "info" extra. It then parses province.json, read
 * through GetJsonDataUtil, into two lists that feed the picker. The area row opens a two-level
 * picker once mHandler has set isLoaded, and the chosen province and city, joined by a space,
 * become the row's status. The save button checks the four fields, passes them to
 * ChgStorePresenter and calls change; model then shows a toast and closes the screen.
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
import com.peldazo.diaoyu.utils.TextUtil;
import com.peldazo.diaoyu.view.base.EntityView;
import com.peldazo.diaoyu.widget.MyItemView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

public class ReturnAddActivity extends ToolBarColorActivity<ChgStorePresenter> implements EntityView<StoreImgBean> {
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.miv_area)
    MyItemView mMivArea;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    /**
     * Message codes handled by mHandler: run the load on a worker thread, mark loading as done,
     * and report a failure.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Worker thread for MSG_LOAD_DATA. It is created at most once because handleMessage checks it
     * for null first.
     */
    private Thread thread;
    /**
     * Set by MSG_LOAD_SUCCESS; until then, taps on the area row do nothing.
     */
    private boolean isLoaded = false;
    /**
     * First picker level: one JsonBean per province. initJsonData replaces this list with the
     * parsed one.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Second picker level, kept parallel to options1Items: entry i holds the city names of
     * province i, so the picker's indexes line up across both lists.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The launching intent must carry a StoreInfoBean under "info". If the bundle or the value
        // is missing, a NullPointerException is thrown here.
        StoreInfoBean bean = (StoreInfoBean) getIntent().getExtras().getSerializable("info");
        mEtTel.setText(bean.tel);
        mEtAddress.setText(bean.address);
        mEtName.setText(bean.trueName);
        mMivArea.setStatus(bean.area);
        // This runs on the calling thread, so parsing finishes before setup returns. It ends by
        // posting MSG_LOAD_SUCCESS, which sets isLoaded when the message is handled.
        initJsonData();

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_return_address;
    }

    @Override
    protected String provideTitle() {
        return "退货地址";
    }

    @Override
    protected String provideButton() {
        return "保存";
    }


    @Override
    public ChgStorePresenter createPresenter() {
        return new ChgStorePresenter(getContext());
    }

    @OnClick({R.id.tv_edit, R.id.miv_area})
    public void onViewClicked(View view) {
        // One handler serves both the save button and the area row, chosen by the tapped view's
        // id.
        switch (view.getId()) {
            case R.id.tv_edit://保存
                String area = mMivArea.getStatus();
                String name = mEtName.getText().toString().trim();
                // Checks run in the order name, phone, area, address and stop at the first failure
                // with a toast, so nothing is sent unless all four pass.
                if (TextUtils.isEmpty(name)) {
                    toast("收货人");
                    return;
                }
                String tel = mEtTel.getText().toString().trim();
                // The phone number must pass TextUtil.isMobile; the trimmed value is the one sent.
                if (!(TextUtil.isMobile(tel))) {
                    toast("手机号码不正确");
                    return;
                }

                if (TextUtils.isEmpty(area)) {
                    toast("所在地区不能为空");
                    return;
                }

                String address = mEtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    toast("详细地址不能为空");
                    return;
                }
                // All four values are set on the presenter before change is called to send them.
                presenter.setArea(area);
                presenter.setTel(tel);
                presenter.setAddress(address);
                presenter.setTrueName(name);
                presenter.change(rootView);

                break;

            case R.id.miv_area://所在地区

                // Taps are ignored until the region data has loaded.
                if (isLoaded) {
                    showPickerView();
                }
                break;
        }
    }

    /**
     * Builds and shows a dialog-style picker. Only two levels of data are supplied, so the
     * callback's options3 is not used.
     */
    private void showPickerView() {
        // 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            // options1 picks a province and options2 a city within it. For example, options1=2 and
            // options2=0 join province 2's picker text with the first name in
            // options2Items.get(2), separated by a space.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + " "
                        + options2Items.get(options1).get(options2);
                mMivArea.setStatus(tx);
            }
        })
                .isDialog(true)
                .setBackgroundId(0x00000000)
                .setBgColor(0x00000000)
                .setDividerColor(0)
                .setSubmitColor(getResources().getColor(R.color.colorThemeText))
                .setTextColorCenter(0xff000000)
                .setTitleBgColor(0x00000000)

                .isCenterLabel(true)
                .setLineSpacingMultiplier(2.0f)
                .build();
        // Supplying both lists makes a linked picker: the second wheel shows options2Items.get(i)
        // for the selected province i.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Parses the region file into options1Items and options2Items, then posts success.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据

        // parseData returns an empty list for bad JSON. In that case the loops add nothing,
        // MSG_LOAD_SUCCESS is still sent, and the picker opens with no entries.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // One city list is built per province, in province order, so options2Items stays
        // index-aligned with options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city whose district list is null or empty gets a single empty-string
                    // entry, so its list is never empty.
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

        // Going through mHandler means isLoaded is written on the handler's thread, even when this
        // method runs on the worker thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Built during field initialisation with the no-argument Handler constructor, so it uses the
     * looper of the thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The worker is started at most once; later MSG_LOAD_DATA messages are
                    // ignored.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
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
                    Toast.makeText(ReturnAddActivity.this, "地区加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Parses JSON array text into JsonBean objects, with one Gson conversion per element. Any
     * exception, such as malformed text, null input or an element that is not an object, is
     * printed, and the beans parsed so far are returned. The result may be partial or empty but is
     * never null.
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
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * Success callback of change; the returned bean is not read.
     */
    @Override
    public void model(StoreImgBean bean) {
        toast("修改成功");
        finish();
    }
}
