/*
 * Shows the shop's own profile (image, name, phone, address, introduction and two money totals)
 * and opens an editor for each item. On every resume it parses the province and city list from an
 * assets JSON file and asks the presenter for the store info. The presenter answers through model,
 * which caches the bean for later clicks. Tapping the image opens a bottom sheet for camera or
 * gallery; both return under request code 188. onActivityResult then rounds the compressed
 * picture, encodes it as a string and hands it to the presenter to upload, and success shows the
 * server's new image.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.peldazo.diaoyu.bean.ExpressBean;
import com.peldazo.diaoyu.bean.JsonBean;
import com.peldazo.diaoyu.bean.StoreImgBean;
import com.peldazo.diaoyu.bean.StoreInfoBean;
import com.peldazo.diaoyu.presenter.StoreInfoPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.StoreInfoView;
import com.peldazo.diaoyu.widget.MyItemLongView;
import com.peldazo.diaoyu.widget.MyItemView;
import com.google.gson.Gson;
import com.itheima.wheelpicker.WheelPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ShopInfoActivity extends ToolBarColorActivity<StoreInfoPresenter> implements StoreInfoView<StoreInfoBean> {
	@Bind(R.id.tv_today)
	TextView mTvToday;
	@Bind(R.id.tv_total)
	TextView mTvTotal;
	@Bind(R.id.iv_store_img)
	ImageView mIvStoreImg;
	@Bind(R.id.miv_name)
	MyItemView mMivName;
	@Bind(R.id.miv_tel)
	MyItemView mMivTel;
	@Bind(R.id.miv_address)
	MyItemLongView mMivAddress;
	@Bind(R.id.miv_intro)
	MyItemLongView mMivIntro;
	/**
	 * Shared argument bundle, recreated on each resume; every branch of onViewClicked that uses it
	 * clears it first, so keys from an earlier launch do not reach the next screen.
	 */
	private Bundle mBundle;
	/**
	 * Last store info passed to model. It is null until the first response arrives, which is why
	 * most click branches return early while it is null.
	 */
	private StoreInfoBean mInfoBean;
	/**
	 * Picker result from the last onActivityResult; only its first entry is read.
	 */
	private List<LocalMedia> selectList;
	private String mFilePath;
	/**
	 * Store id copied from the info bean in model.
	 */
	private String mStoreId;
	@Override
	protected void onResume() {
		super.onResume();
		// Parsing runs here on the main thread before the info request is sent, so the region
		// lists are filled before onResume returns.
		initJsonData();
		presenter.storeInfo(rootView);
		mBundle = new Bundle();
	}
	@Override
	protected String provideTitle() {
		return "店铺资料";
	}
	/**
	 * Worker for region parsing; the MSG_LOAD_DATA branch creates and starts it only while this is
	 * null.
	 */
	private Thread thread;
	private static final int MSG_LOAD_DATA = 0x0001;
	private static final int MSG_LOAD_SUCCESS = 0x0002;
	private static final int MSG_LOAD_FAILED = 0x0003;
	/**
	 * Set when initJsonData posts MSG_LOAD_SUCCESS.
	 */
	private boolean isLoaded = false;
	/**
	 * Picker columns. options1Items holds one JsonBean per province, and options2Items holds, at
	 * the same index, that province's city names.
	 */
	private ArrayList<JsonBean> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the activity, the main thread. Messages posted by the parsing worker are therefore
	 * handled on the UI thread, where the Toast can be shown.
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
					Toast.makeText(ShopInfoActivity.this, "地区加载失败", Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	@Override
	protected String provideButton() {
		return "余额";
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_shop_info;
	}

	@Override
	public StoreInfoPresenter createPresenter() {
		return new StoreInfoPresenter();
	}

	@OnClick({R.id.tv_edit, R.id.miv_name, R.id.miv_tel, R.id.miv_address, R.id.miv_intro, R.id.iv_store_img})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_edit:
				mBundle.clear();
				// The edit button opens BalanceActivity with the whole info bean under the key
				// "info".
				mBundle.putSerializable("info", mInfoBean);
				startActivity(BalanceActivity.class, mBundle);
				break;
			case R.id.miv_name:
				if (mInfoBean == null) {
					return;
				}
				mBundle.clear();
				mBundle.putString("storeName", mInfoBean.store_name);
				startActivity(StoreNameActivity.class, mBundle);
				break;
			case R.id.miv_tel:
				if (mInfoBean == null) {
					return;
				}
				// Phone and introduction edits go through StoreEditActivity's static helpers
				// instead of the shared bundle.
				StoreEditActivity.editTel(this, mInfoBean.tel);
				break;
			case R.id.miv_address:
				if (mInfoBean == null) {
					return;
				}
				mBundle.clear();
				mBundle.putSerializable("info", mInfoBean);
				startActivity(StoreAddressActivity.class, mBundle);
				break;
			case R.id.miv_intro:
				if (mInfoBean == null) {
					return;
				}
				StoreEditActivity.editIntro(this, mInfoBean.store_introduction);
				break;
			case R.id.iv_store_img:
				showPopPhoto();
				break;
		}
	}

	/**
	 * Builds a dialog-style two-level picker over the region lists. Transparent backgrounds, title
	 * bar and dividers leave only the black centre text and the themed submit colour visible.
	 * setLineSpacingMultiplier(2f) spaces the rows at twice the text height.
	 */
	private void showPickerView() {// 弹出选择器
		OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
			}
		})
				.isDialog(true)
				.setBackgroundId(0x00000000)
				.setBgColor(0x00000000)
				.setDividerColor(0x00000000)
				.setSubmitColor(getResources().getColor(R.color.colorThemeText))
				.setTextColorCenter(0xFF000000)
				.setTitleBgColor(0x00000000)
				.isCenterLabel(true)
				.setLineSpacingMultiplier(2f)
				.build();
		// Both columns are read by index: options2Items.get(i) must hold the cities of
		// options1Items.get(i).
		pvOptions.setPicker(options1Items, options2Items);//二级选择器
		pvOptions.show();
	}

	@Override
	public void model(StoreInfoBean infoBean) {
		mInfoBean = infoBean;
		mStoreId = infoBean.storeId;
		GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(infoBean.store_img), mIvStoreImg, 2);
		mMivName.setStatus(infoBean.store_name);
		mMivTel.setStatus(infoBean.tel);
		mMivAddress.setStatus(infoBean.store_address);
		mMivIntro.setStatus(infoBean.store_introduction);
		mTvToday.setText(infoBean.yuji);
		mTvTotal.setText(infoBean.total);
	}

	/**
	 * Collects each courier's company_name into a centred wheel picker. The list is set in
	 * onShowing, once the layer's content view is inflated, because getView needs that view to
	 * exist.
	 */
	private void showExpress(List<ExpressBean> infoBeen) {
		final List<String> expressList = new ArrayList<>();
		expressList.clear();
		for (ExpressBean bean : infoBeen
				) {
			expressList.add(bean.company_name);
		}
		AnyLayer.with(this)
				.contentView(R.layout.pop_exp)
				.backgroundColorRes(R.color.dialog_bg)
				.gravity(Gravity.CENTER)
				.cancelableOnTouchOutside(true)
				.cancelableOnClickKeyBack(true)
				.onLayerShowListener(new LayerManager.OnLayerShowListener() {

					@Override
					public void onShowing(final AnyLayer anyLayer) {
						WheelPicker picker =  anyLayer.getView(R.id.wp_type);
						picker.setData(expressList);

					}

					@Override
					public void onShown(AnyLayer anyLayer) {

					}
				}).onClick(R.id.tv_ok, new LayerManager.OnLayerClickListener() {
			@Override
			public void onClick(AnyLayer layer, View v) {
			}
		}).show();
	}

	/**
	 * Bottom sheet with three actions. Each action dismisses the layer before doing anything else,
	 * so the sheet does not stay over the picker screen.
	 */
	private void showPopPhoto() {
		AnyLayer.with(this)
				.contentView(R.layout.pop_photo)
				.backgroundColorRes(R.color.dialog_bg)
				.gravity(Gravity.BOTTOM)
				.cancelableOnTouchOutside(true)
				.cancelableOnClickKeyBack(true)
				.onClick(R.id.tv_take, new LayerManager.OnLayerClickListener() {
					@Override
					public void onClick(AnyLayer layer, View v) {
						layer.dismiss();
						// Camera capture uses a circular crop with a fixed frame. It reuses
						// request code 188 from the gallery, so onActivityResult handles both
						// sources the same way.
						PictureSelector.create(ShopInfoActivity.this)
								.openCamera(PictureMimeType.ofImage())
								.sizeMultiplier(0.5F)
								.setOutputCameraPath("/CustomPath")
								.enableCrop(true)// 是否裁剪 true or false
								.compress(true)// 是否压缩 true or false
								.cropCompressQuality(50)
								.circleDimmedLayer(true)// 是否圆形裁剪 true or false
								.freeStyleCropEnabled(false)
								.isDragFrame(true)
								.forResult(188);
					}
				})
				.onClick(R.id.tv_choose, new LayerManager.OnLayerClickListener() {
					@Override
					public void onClick(AnyLayer layer, View v) {
						layer.dismiss();
						// Passing true turns on the circular dimmed crop layer for gallery picks
						// too.
						choosePic(true, 188);
					}
				})
				.onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
					@Override
					public void onClick(AnyLayer layer, View v) {
						layer.dismiss();
					}
				})
				.show();
	}

	/**
	 * enable_crop only sets circleDimmedLayer; enableCrop(true) keeps cropping on whatever is
	 * passed.
	 */
	private void choosePic(boolean enable_crop, int request_code) {
		PictureSelector.create(ShopInfoActivity.this)
				.openGallery(PictureMimeType.ofImage())
				.maxSelectNum(1)// 最大图片选择数量
				.minSelectNum(1)// 最小选择数量
				.imageSpanCount(4)// 每行显示个数
				.selectionMode(PictureConfig.SINGLE) //  单选
				.previewImage(true)// 是否可预览图片
				.isCamera(true)// 是否显示拍照按钮 true or false
				.isZoomAnim(true)// 图片列表点击 缩放效果
				.sizeMultiplier(0.5F)
				.setOutputCameraPath("/CustomPath")
				.enableCrop(true)// 是否裁剪 true or false
				.compress(true)// 是否压缩 true or false
				.cropCompressQuality(50)
				.freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
				.circleDimmedLayer(enable_crop)// 是否圆形裁剪 true or false
				.isDragFrame(true)// 是否可拖动裁剪框(固定)
				.forResult(request_code);//结果回调onActivityResult code
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks are ignored, and only request code 188 is handled.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 188:
					selectList = PictureSelector.obtainMultipleResult(data);
					// Only the first entry is read. maxSelectNum(1) and single mode limit a
					// gallery pick to one image, and compress(true) makes the compressed path the
					// file to load.
					mFilePath = selectList.get(0).getCompressPath();
					Bitmap resultBitmap = ImageUtil.getBitmapFormPath(mFilePath);
					Bitmap roundBitmap = ImageUtil.toRoundBitmap(resultBitmap);
					String str = GeneralUtil.bitmapToString(getContext(), roundBitmap);
					// The encoded image is stored on the presenter before change is called,
					// because change takes no image argument.
					presenter.setStore_img(str);
					presenter.change(rootView);
					break;
			}
		}
	}

	@Override
	public void success(StoreImgBean img) {
		// Called after the upload. The image is reloaded from the path the server returned rather
		// than from the local file.
		GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(img.store_img), mIvStoreImg, 2);
	}

	@Override
	public void expressList(List<ExpressBean> infoBeen) {
		showExpress(infoBeen);
	}


	/**
	 * Reads province.json from assets and keeps the parsed provinces as the first picker column.
	 * It appends each province's city names to options2Items and then posts MSG_LOAD_SUCCESS to
	 * the handler. Example: a province with cities A and B adds the list [A, B] at that province's
	 * index.
	 */
	private void initJsonData() {//解析数据
		String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
		ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
		/**
		 * 添加省份数据
		 */
		options1Items = jsonBean;

		for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
			ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
			ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

			for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
				String CityName = jsonBean.get(i).getCityList().get(c).getName();
				CityList.add(CityName);//添加城市
				ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

				//如果无地区数据，添加空字符串，防止数据为null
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

		mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
	}

	/**
	 * Parses the text as a JSON array and maps each element to a JsonBean with Gson. Any exception
	 * stops the loop and returns the beans read so far, so malformed input gives a shorter or
	 * empty list instead of a crash. optJSONObject returns null for an element that is not an
	 * object, and the exception that follows is caught as well.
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
