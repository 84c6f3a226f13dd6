/*
 * Lets the user pick a priced option, a pay method and optional sex/area targeting, then starts a
 * payment for the video id passed in the intent. The options arrive in model(), which shows them
 * in a three-column grid with an extra custom-amount entry at the end. onItemClick marks one item
 * as selected and shows its plays and price; bt_ok sends the selected price, the method and the
 * targeting to presenter.hotPay. success() then either runs Alipay's payV2 on a worker thread and
 * posts the result to mPayHandler, or fills a WeChat PayReq and closes the screen. Meanwhile a
 * background thread parses province.json into the area picker lists, and isLoaded keeps the picker
 * closed until that parse has finished.
 */
package com.peldazo.diaoyu.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peldazo.diaoyu.JsonUtil.GetJsonDataUtil;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.HotAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.HotBean;
import com.peldazo.diaoyu.bean.JsonBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.pay.AuthResult;
import com.peldazo.diaoyu.pay.PayResult;
import com.peldazo.diaoyu.presenter.HotPresenter;
import com.peldazo.diaoyu.view.PayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The activity is both the PayView that receives presenter results and the click listener for the
 * grid adapter.
 */
public class HotActivity extends ToolBarColorActivity<HotPresenter> implements PayView<List<HotBean>>, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.id_sex)
    TagFlowLayout mIdSex;
    @Bind(R.id.id_area)
    TagFlowLayout mIdArea;
    @Bind(R.id.iv_custom)
    CheckBox mIvCustom;
    @Bind(R.id.iv_sys)
    CheckBox mIvSys;
    /**
     * Created in model() once the list arrives; bt_ok reads its data to find the selected item.
     */
    private HotAdapter mAdapter;
    @Bind(R.id.ll_custom_choose)
    LinearLayout mLlCustomChoose;

    /**
     * Taken from the "videoId" intent extra; bt_ok sends no payment while it is empty.
     */
    private String mVideoId;
    @Bind(R.id.ll_wx)
    LinearLayout mLlWx;
    @Bind(R.id.ll_zfb)
    LinearLayout mLlZfb;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    /**
     * Chooses the pay method code given to hotPay: 1 when true, 2 when false. ll_wx and ll_zfb set
     * it and swap the two backgrounds to match.
     */
    private boolean is_zfb = false;
    private boolean is_press = true;

    /**
     * When true, hotPay receives -1 and null in place of the sex and area choices.
     */
    private boolean is_default = true;//默认投放方式

    /**
     * The what codes that mPayHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_hot;
    }


    @Override
    protected String provideTitle() {
        return "充值";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * Holds 0, 1 or 2 from the selected sex tag, or -1 after that tag is deselected; custom
     * targeting is refused at -1.
     */
    int selectSex = 0;
    /**
     * Either the first area tag's text or the "province city" string built by the picker.
     */
    String selectArea = "全国";

    /**
     * Backs the area tags. Index 0 stays fixed, and index 1 is replaced by each picker choice.
     */
    List<String> area = new ArrayList<>();


    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        // Starts the province parse at once, so the picker is more likely to be ready by the time
        // the second area tag is tapped.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);


        Bundle bundle = getIntent().getExtras();
        mVideoId = bundle.getString("videoId");


        // Three columns for the option grid.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRecycleView.setLayoutManager(manager);
        presenter.hot(rootView);
        // is_zfb still holds its initial false here, so mLlWx gets weibizhifubao2, the same
        // pairing that a click on ll_wx sets.
        if (is_zfb) {
            mLlWx.setBackground(getResources().getDrawable(R.drawable.weibizhifubao));
            mLlZfb.setBackground(getResources().getDrawable(R.drawable.weibizhifubao2));
        } else {
            mLlWx.setBackground(getResources().getDrawable(R.drawable.weibizhifubao2));
            mLlZfb.setBackground(getResources().getDrawable(R.drawable.weibizhifubao));
        }

        // Shows or hides the custom targeting panel. Clicks on ll_sys and ll_custom change this
        // box's checked state, so the panel follows them.
        mIvCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mLlCustomChoose.setVisibility(View.VISIBLE);
                } else {
                    mLlCustomChoose.setVisibility(View.GONE);
                }
            }
        });


        //性别自定义
        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Each value is both the tag's data and the value selectSex takes; getView turns 0, 1 and
        // 2 into their labels.
        final List<Integer> sex = new ArrayList<>();
        sex.clear();
        sex.add(0);
        sex.add(1);
        sex.add(2);
        TagAdapter tagAdapter = new TagAdapter<Integer>(sex) {
            @Override
            public View getView(FlowLayout parent, int position, Integer integer) {
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.tv_hot, mIdSex, false);
                if (integer == 0){
                    tv.setText("不限");
                }else if (integer == 1){
                    tv.setText("男");
                }else if (integer == 2){
                    tv.setText("女");
                }

                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Maps the tag position to its value; for example, position 2 gives selectSex 2.
                selectSex = sex.get(position);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // -1 means no sex is chosen, which bt_ok rejects in custom mode.
                selectSex = -1;
            }
        };
        mIdSex.setAdapter(tagAdapter);
        // Preselects position 0, the same value selectSex starts with.
        tagAdapter.setSelectedList(0);

        //地区自定义
        final LayoutInflater mInflaterArea = LayoutInflater.from(getContext());
        // Clearing first means the list always begins as exactly the two starting entries.
        area.clear();
        area.add("全国");
        area.add("其他");
        final TagAdapter tagAdapterArea = new TagAdapter<String>(area) {
            @Override
            public View getView(FlowLayout parent, int position, String integer) {
                TextView tv = (TextView) mInflaterArea.inflate(
                        R.layout.tv_hot, mIdArea, false);
                tv.setText(integer);
                return tv;
            }
        };
        mIdArea.setAdapter(tagAdapterArea);
        // Preselects the first area, which matches selectArea's starting value.
        tagAdapterArea.setSelectedList(0);


        mIdArea.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                TagAdapter tagAdapter = mIdArea.getAdapter();
                // Position 0 takes its text straight into selectArea. Position 1 opens the picker
                // only once isLoaded is set; before that, the tap leaves selectArea as it was.
                if (position == 0) {
                    selectArea = (String) tagAdapter.getItem(position);
                } else if (position == 1) {
                    if (isLoaded) {
                        showPickerView(tagAdapter);

                    }

                }
                return false;
            }
        });


    }

    @Override
    public HotPresenter createPresenter() {
        return new HotPresenter(getContext());
    }

    @Override
    public void success(final PayBean data) {
        if (!TextUtils.isEmpty(data.alipay)) {

            // payV2 blocks until the Alipay flow ends, so it runs on its own thread and hands the
            // result map back through mPayHandler.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(HotActivity.this);

                    Map<String, String> result = alipay.payV2(data.alipay, true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mPayHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }else{
            // Copies the WeChat fields into a PayReq. timestamp is turned into a string with + ""
            // because PayReq takes it as text.
            PayBean.WxInfo payReq = data.weixin;

            PayReq req = new PayReq();
            req.appId = payReq.appid;
            req.partnerId = payReq.partnerid;
            req.prepayId = payReq.prepayid;
            req.packageValue = payReq.packages;
            req.nonceStr = payReq.noncestr;
            req.timeStamp = payReq.timestamp + "";
            req.sign = payReq.sign;
            BaseApp.api.sendReq(req);


            // The screen closes as soon as the request is sent; no WeChat result comes back
            // through this activity.
            finish();
        }

    }

    @Override
    public void model(final List<HotBean> list) {

        HotBean hotBean = new HotBean();
        hotBean.price = "自定义";

        list.add(hotBean);

        mAdapter = new HotAdapter(getContext(), list);

        mRecycleView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);


    }

    @Override
    public void aboutData(AboutBean data) {

    }

    @OnClick({R.id.ll_wx, R.id.ll_zfb, R.id.bt_ok,R.id.ll_sys, R.id.ll_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                // Setting is_zfb just before the test means this branch always applies its
                // backgrounds; ll_zfb below mirrors it with the two drawables swapped.
                is_zfb = false;
                if (!is_zfb) {
                    mLlWx.setBackground(getResources().getDrawable(R.drawable.weibizhifubao2));
                    mLlZfb.setBackground(getResources().getDrawable(R.drawable.weibizhifubao));
                }


                break;
            case R.id.ll_zfb:

                is_zfb = true;
                if (is_zfb) {
                    mLlWx.setBackground(getResources().getDrawable(R.drawable.weibizhifubao));
                    mLlZfb.setBackground(getResources().getDrawable(R.drawable.weibizhifubao2));
                }


                break;
            case R.id.bt_ok:




                // An empty tv_num or the exact text "0" is rejected here; any other value lets
                // the payment go ahead.
                if (tv_num.getText().toString().trim().equals("0") || TextUtils.isEmpty(tv_num.getText().toString().trim())){
                    toast("请选择投放金额");
                    return;
                }

                // onItemClick leaves at most one item with is_select set, so at most one hotPay
                // call is made. If nothing is selected, no request is sent.
                List<HotBean> hotList = mAdapter.getData();
                for (HotBean bean : hotList) {
                    if (bean.is_select) {
                        if (!TextUtils.isEmpty(mVideoId)) {
                            if (is_default) {
                                // Default mode sends -1 and null instead of the sex and area
                                // choices; the method code is 1 for Alipay and 2 otherwise.
                                presenter.hotPay(rootView, bean.price,is_zfb?1:2,mVideoId,-1,null);
                            }else{
                                if (selectSex == -1){
                                    toast("请选择性别");
                                    return;
                                }
                                presenter.hotPay(rootView, bean.price,is_zfb?1:2,mVideoId,selectSex,selectArea);

                            }
                          // This break leaves only the for loop; the switch ends at the break that
                          // follows.
                          break;
                        }

                    }
                }

                break;
            case R.id.ll_sys:
                // Keeps the two check boxes mutually exclusive; the mIvCustom listener hides or
                // shows the custom panel as a result.
                is_default = true;
                mIvSys.setChecked(true);
                mIvCustom.setChecked(false);
                break;
            case R.id.ll_custom:
                is_default = false;
                mIvSys.setChecked(false);
                mIvCustom.setChecked(true);

                break;
        }
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
        final List<HotBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).is_select = false;
        }
        list.get(position).is_select = true;


        tv_num.setText(list.get(position).plays);
        tv_total.setText("合计：¥ " + list.get(position).price);

        // Redraws every row so the previous selection loses its highlight.
        adapter.notifyDataSetChanged();


        if (position == list.size() - 1) {
            // The dialog can be dismissed by a tap outside it or the back key without changing
            // anything.
            AnyLayer.with(this)
                    .contentView(R.layout.pop_input_money)
                    .backgroundColorRes(R.color.dialog_bg)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                        @Override
                        public void onClick(AnyLayer anyLayer, View v) {


                            EditText editText = (EditText) anyLayer.getView(R.id.et_money);
                            String money = editText.getText().toString().trim();

                            if (TextUtils.isEmpty(money)) {
                                toast("金额不能为空");
                                return;
                            }
                            //金额
                            int num;
                            // Non-integers such as "12.5", and values too large for an int, are
                            // refused here.
                            try {
                                num = Integer.parseInt(money);
                            } catch (NumberFormatException e) {
                                toast("金额格式不正确");
                                return;
                            }
                            // The typed text becomes the custom item's price, which is what bt_ok
                            // later sends.
                            list.get(position).price = money;

                            if (!TextUtils.isEmpty(money)) {
                                // Each unit of money buys 50 plays; for example, typing 5 shows
                                // 250 in tv_num and "合计：¥ 5" as the total.
                                tv_num.setText(num * 50 + "");
                                tv_total.setText("合计：¥ " + num);
                            }

                            adapter.notifyDataSetChanged();

                            anyLayer.dismiss();

                        }
                    })
                    .show();
        }


    }

    //***********************************地区选择
    private static final int MSG_LOAD_DATA = 0x0001;
    /**
     * The what codes for mHandler: start the load, mark it done, or report a failure.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Created at most once, so repeated MSG_LOAD_DATA messages do not start a second parse.
     */
    private Thread thread;

    /**
     * Written only on mHandler's thread after initJsonData finishes; the area tag checks it before
     * opening the picker.
     */
    private boolean isLoaded = false;

    /**
     * Replaced as a whole in initJsonData. Each entry of options2Items is the city list for the
     * province at the same index here.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Handler() binds to the looper of the thread that builds the activity, so the worker's
     * success message sets isLoaded back on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_LOAD_DATA: {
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

                }
                case MSG_LOAD_SUCCESS: {
                    isLoaded = true;

                    break;
                }

                case MSG_LOAD_FAILED:

                    Toast.makeText(HotActivity.this, "地区加载失败", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        finishActivity();
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(getContext(),
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getContext(),
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds a two-level province/city picker as a dialog. A confirmed choice is written into area
     * index 1, shown as selected and copied into selectArea.
     */
    private void showPickerView(final TagAdapter tagAdapter) {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + " " +
                        options2Items.get(options1).get(option2);


                if (tx.contains("省")) {
                    tx = tx.replace("省", "");
                }

                if (tx.contains("市")) {
                    tx = tx.replace("市", "");
                }


                // Removing index 1 and appending keeps the list at two entries, with the new
                // choice at index 1.
                area.remove(1);
                area.add(tx);
                tagAdapter.notifyDataChanged();

                selectArea = tx;
                // Selecting the tag in code does not go through onTagClick, so selectArea is set
                // directly just above.
                tagAdapter.setSelectedList(1);

            }
        })

                .isDialog(true)
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setBgColor(0x00000000)

                .setDividerColor(0x00000000)

                .setSubmitColor(getResources().getColor(R.color.colorThemeText))
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(0x00000000)
                .isCenterLabel(true)

                .setLineSpacingMultiplier(2)
                .build();

        // With two lists the picker shows two columns; the second column shows
        // options2Items.get(i) for the province at index i.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread. It turns the parsed provinces into one city-name list per
     * province, and a city with a null or empty area list gets a single "" area.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体


        // Stored before the city lists are built; the picker reads both lists only after isLoaded
        // is set.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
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

        // Sent even when parseData returned an empty list, so the picker can open with nothing in
        // it.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);


    }

    /**
     * Reads the text as a JSON array and converts each element with Gson. The first exception ends
     * the loop, and only the beans added before it are returned; for example, if the third element
     * fails, two beans come back, and unparseable text gives an empty list.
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
