/*
 * Profile editing screen that shows the avatar, nickname, id, invitation code, signature, gender,
 * birthday and region, and lets each of them be changed. The starting MyBean comes from the
 * launching intent, presenter.my is called on every resume, and model fills the labels from a
 * MyBean. Gender, birthday, region and avatar are edited in place through pickers or the photo
 * selector; each passes one value to a presenter setter and then calls presenter.change. Nickname,
 * signature and invitation code open other activities. Province and city lists for the region
 * picker are parsed on a worker thread started through mHandler, and isLoaded keeps that picker
 * closed until parsing finishes.
 */
package com.peldazo.diaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peldazo.diaoyu.JsonUtil.GetJsonDataUtil;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.JsonBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.chat.TIMManager;
import com.peldazo.diaoyu.presenter.MyPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.ChangeView;
import com.peldazo.diaoyu.widget.CircleImageView;
import com.google.gson.Gson;
import com.itheima.wheelpicker.WheelPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class EditInfoActivity extends ToolBarColorActivity<MyPresenter> implements ChangeView<MyBean> {
    @Bind(R.id.iv_headPic)
    CircleImageView mIvHeadPic;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_id)
    TextView mTvId;
    @Bind(R.id.tv_code)
    TextView mTvCode;
    @Bind(R.id.tv_intro)
    TextView mTvIntro;
    @Bind(R.id.tv_gender)
    TextView mTvGender;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.tv_region)
    TextView mTvRegion;

    /**
     * Wheel entries for the gender dialog; positions 0 and 1 become sex codes 1 and 2 when sent to
     * the presenter.
     */
    private List<String> sexs = new ArrayList<>();

    private List<LocalMedia> selectList;
    private String mFilePath;
    /**
     * The intent's extras bundle, reused as the argument bundle for the nickname and signature
     * screens.
     */
    private Bundle mBundle;
    /**
     * Latest profile on screen; it is replaced whenever model runs, and the click handler reads
     * the values it passes on and the invitation-code check from it.
     */
    private MyBean mMyBean;
    /**
     * Set on the main thread only when MSG_LOAD_SUCCESS arrives, which happens after options1Items
     * and options2Items are filled; the region row ignores clicks until then.
     */
    private boolean isLoaded = false;
    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_info_edit;
    }

    @Override
    protected String provideTitle() {
        return "编辑资料";
    }

    @Override
    protected String provideButton() {
        return null;
    }
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Requires the launching intent to carry extras with a serialized MyBean under "myBean";
        // without extras getExtras returns null and the next line throws.
        mBundle = getIntent().getExtras();
        mMyBean = (MyBean) mBundle.getSerializable("myBean");
        sexs.add("男");
        sexs.add("女");
        // Starts region loading; the handler spawns the parsing thread, so the asset file is read
        // and parsed off the UI thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume rather than once, so the profile is requested again when the
        // nickname, signature or invitation-code screen returns here.
        presenter.my(rootView);
    }

    @OnClick({R.id.iv_headPic, R.id.ll_nickname, R.id.ll_id, R.id.ll_code, R.id.ll_intro, R.id.ll_gender, R.id.ll_birth, R.id.ll_region})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; R.id.ll_id is bound for clicks but has no case
        // here, so tapping the id row does nothing.
        switch (view.getId()) {
            case R.id.iv_headPic:
                showPopPhoto();
                break;
            case R.id.ll_nickname:
                // Clearing removes the "myBean" extra and everything else from the reused bundle,
                // so the next screen gets only the nickname; mMyBean was already read, so nothing
                // here needs that extra again.
                mBundle.clear();
                mBundle.putString("nickname", mMyBean.nickName);
                startActivity(ChangeNameActivity.class, mBundle);
                break;
            case R.id.ll_code:
                // The invitation code can be entered only while spreadId1 is empty; once it is
                // set, a toast replaces the entry screen.
                if (TextUtils.isEmpty(mMyBean.spreadId1)) {
                    startActivity(ChangeSpreadActivity.class);
                } else {
                    toast("邀请码已经填写");
                }
                break;
            case R.id.ll_intro:
                mBundle.clear();
                mBundle.putString("sign", mMyBean.sign);
                startActivity(ChangeSignActivity.class, mBundle);
                break;
            case R.id.ll_gender:
                showSex();
                break;
            case R.id.ll_birth:
                setBirth();
                break;
            case R.id.ll_region:
                // Taps made before the background parse completes are ignored silently, so an
                // empty picker is never opened.
                if (isLoaded) {
                    showPickerView();
                }
                break;
        }
    }

    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,new OnOptionsSelectListener() {
            // options1 indexes a province in options1Items and option2 a city in
            // options2Items.get(options1); options3 is unused because only two levels are set.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + " "
                        + options2Items.get(options1).get(option2);
                mTvRegion.setText(tx);
                String myTx = tx;
                // String.replace removes every occurrence, so a selection such as 广东省 广州市 is sent
                // as 广东 广州 while the label keeps the full text.
                if (tx.contains("省")){
                    myTx = tx.replace("省","");
                }
                if (myTx.contains("市")){
                    myTx = myTx.replace("市","");
                }
                // The area is stored on the presenter first and change then submits it; birth, sex
                // and avatar follow the same setter-then-change order.
                presenter.setArea(myTx);
                presenter.change(rootView);
            }
        }).isDialog(true)
                .setBackgroundId(0)//遮罩背景
                .setBgColor(Color.TRANSPARENT)//设置外部遮罩颜色
                .setDividerColor(Color.TRANSPARENT)
                .setSubmitColor(getResources().getColor(R.color.colorThemeText))//确定按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(Color.TRANSPARENT)//标题背景颜色
                .isCenterLabel(true)
                .setLineSpacingMultiplier(2)
                .build();
        // Two-level picker built from the lists filled by initJsonData; it is reached only after
        // isLoaded is true, so both lists are complete.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private void setBirth() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 7 is the eighth month and the 0 in startDate is the
        // first; selectedDate only sets the initial wheel position.
        selectedDate.set(1989,7,13);
        startDate.set(1900,0,1);
        // Rebuilding the end date from today's year, month and day makes today the latest
        // selectable date.
        endDate.set(endDate.get(Calendar.YEAR),endDate.get(Calendar.MONTH),endDate.get(Calendar.DAY_OF_MONTH));
        // The boolean array shows only the year, month and day wheels and hides hour, minute and
        // second.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The pattern ends with a space, and that space is carried into both the label and
                // the value passed to presenter.setBirth.
                @SuppressLint("SimpleDateFormat")SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
                String time = sdf.format(date);
                mTvBirth.setText(time);
                presenter.setBirth(time);
                presenter.change(rootView);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setBackgroundId(0)//遮罩背景
                .setBgColor(Color.TRANSPARENT)//设置外部遮罩颜色
                .setDividerColor(Color.TRANSPARENT)
                .setSubmitColor(getResources().getColor(R.color.colorThemeText))//确定按钮文字颜色
                .setRangDate(startDate,endDate)
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(Color.TRANSPARENT)//标题背景颜色
                .setDate(selectedDate)
                .isCenterLabel(true)
                .setLineSpacingMultiplier(2)
                .build();
        // isDialog(true) hosts the picker in a Dialog; if getDialog returns null, nothing here
        // shows the picker.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The picker container spans the full width and sits at the bottom of the dialog
            // content, while the dialog window itself is centred and uses the scale animation
            // style.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.CENTER);
            }
            mDialog.show();
        }
    }

    @Override
    public void model(MyBean myBean) {
        mMyBean = myBean;
        // The stored avatar value goes through GeneralUtil.getImagePath before it is loaded into
        // the circle view.
        GlideLoad.getInstance().glideLoad(getContext(),GeneralUtil.getImagePath(mMyBean.image_head), mIvHeadPic,2);
        mTvNickname.setText(mMyBean.nickName);
        mTvId.setText(mMyBean.memberId);
        // An empty optional field leaves the label's existing text in place instead of clearing
        // it.
        if (!TextUtils.isEmpty(mMyBean.spreadId1)){
            mTvCode.setText(mMyBean.spreadId1);
        }
        if (!TextUtils.isEmpty(mMyBean.sign)){
            mTvIntro.setText(mMyBean.sign);
        }
        // Sex codes are 0 unset, 1 男 and 2 女, and any other value leaves the label as it was; the
        // gender dialog sends position+1, so the same codes round-trip.
        switch (mMyBean.sex) {
            case 0:
                mTvGender.setText("未设置");
                break;
            case 1:
                mTvGender.setText("男");
                break;
            case 2:
                mTvGender.setText("女");
                break;
        }
        if (!TextUtils.isEmpty(mMyBean.birthday)){
            mTvBirth.setText(mMyBean.birthday);
        }
        if (!TextUtils.isEmpty(mMyBean.area)){
            mTvRegion.setText(mMyBean.area);
        }
    }

    private void showPopPhoto() {
        AnyLayer.with(this).contentView(R.layout.pop_photo)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.tv_take, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        // Camera capture and gallery selection share request code 188, so
                        // onActivityResult handles both the same way; here the crop frame is fixed
                        // because freeStyleCropEnabled is false.
                        PictureSelector.create(EditInfoActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                                .enableCrop(true)// 是否裁剪
                                .compress(true)// 是否压缩
                                .cropCompressQuality(50)// 裁剪压缩质量
                                .circleDimmedLayer(true)
                                .freeStyleCropEnabled(false)
                                .isDragFrame(true)
                                .forResult(188);
                    }
                })
                .onClick(R.id.tv_choose, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        // Gallery pick with the circular crop overlay and the shared request code
                        // 188.
                        choosePic(true,188);
                    }
                })
                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
        .show();
    }

    private void showSex() {
        AnyLayer.with(this).contentView(R.layout.pop_sex)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        // Wheel data is set in onShowing so that it is in place before the dialog
                        // appears.
                        WheelPicker wp = anyLayer.getView(R.id.wp_type);
                        wp.setData(sexs);
                    }
                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_ok, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        WheelPicker wp = anyLayer.getView(R.id.wp_type);
                        // Reads the label from the wheel's own data at the current position;
                        // position 0 sends sex 1 and position 1 sends sex 2.
                        String sex = (String) wp.getData().get(wp.getCurrentItemPosition());
                        mTvGender.setText(sex);
                        presenter.setSex(wp.getCurrentItemPosition()+1);
                        presenter.change(rootView);
                        anyLayer.dismiss();
                    }
                })
        .show();
    }

    /**
     * mode switches the circular dim overlay, and the single-selection mode with a minimum and
     * maximum of one means a successful result carries one item.
     */
    private void choosePic(boolean mode, int reqCode) {

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(50)// 裁剪压缩质量
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(mode)
                .isDragFrame(true)
                .forResult(reqCode);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK with code 188 reaches the upload
        // path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Uses the compressed file path of the first selection, which depends on
                    // compress(true) being set in both picker setups.
                    mFilePath = selectList.get(0).getCompressPath();
                    // The image is decoded from that path and made round, then turned into a
                    // string by GeneralUtil.bitmapToString and handed to the presenter before
                    // change submits it.
                    Bitmap bitmap = ImageUtil.toRoundBitmap(ImageUtil.getBitmapFormPath(mFilePath));
                    String s = GeneralUtil.bitmapToString(getContext(),bitmap);
                    presenter.setImage_head(s);
                    presenter.change(rootView);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void version(TokenBean bean) {

    }
    /**
     * Only a non-empty image_head triggers work here: the avatar is reloaded, and the new value is
     * passed to TIMManager and to the model held by BaseApp.
     */
    @Override
    public void success(MyBean bean) {
        if (!TextUtils.isEmpty(bean.image_head)){
            GlideLoad.getInstance().glideLoad(getContext(),GeneralUtil.getImagePath(bean.image_head), mIvHeadPic,2);
            TIMManager.changeAvatar(bean.image_head);
            BaseApp.getModel().setImagePath(bean.image_head);
        }
    }

    @Override
    public void focus(List<String> list) {

    }

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private Thread thread;
    /**
     * Province beans for the first wheel; initJsonData replaces the whole list on the worker
     * thread.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names per province, aligned by index with options1Items, so options2Items.get(i) lists
     * the cities of province i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Runs on the worker thread: it reads province.json from assets, parses it, and appends each
     * province's city names to options2Items before posting MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // One city list is added for each province in the same order, which keeps the two lists
        // aligned for the picker.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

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

        // isLoaded is set by the handler on the main thread rather than here, so the flag is
        // written on the same thread that reads it in the click handler.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is converted to a JsonBean through its JSON text. On any exception the
     * stack trace is printed and the beans parsed so far are returned: a failure at element 3
     * yields elements 0 to 2, and an unparsable string yields an empty list.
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

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so its
     * messages are handled on that thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread field makes repeated MSG_LOAD_DATA messages start the parsing
                    // only once.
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
                    Toast.makeText(EditInfoActivity.this, "地区加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

}
