/*
 * Collects the form for a new short video and publishes it in three steps. A click on 发布 validates
 * the form and asks for a token under SIGN. onSuc(SIGN) then starts the Qiniu upload with this
 * activity as listener, and onUploadVideoSuccess posts the form under PUBLISH. The publish button
 * stays disabled from the token request until a failure in any step re-enables it. Region and
 * goods come back through onActivityResult, and the spot through a one-shot location request that
 * may first pass through the permission callback.
 */
package com.obridor.fish.video.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.ServiceSettings;
import com.bumptech.glide.Glide;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.main.activity.MainActivity;
import com.obridor.fish.mine.activity.CityFirstActivity;
import com.obridor.fish.mine.bean.UpdateUserBean;
import com.obridor.fish.shop.activity.ShopGoodsListActivity;
import com.obridor.fish.shop.bean.GoodsBean;
import com.obridor.fish.video.dialog.VideoSucDialog;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Publishes a recorded video (the "path" extra): a description, a type (日常 0, 攻略 1, 产品 2, or
 * 钓点 3, whose spot is where the phone is located), a region and optionally a goods item of the
 * user's shop or factory. 发布 gets an upload token (video/shortVideoUploadToken, data = the token),
 * uploads the file to Qiniu, then sends video/new with the fields title, key (the uploaded key),
 * video_type, and when chosen province/city/district, location_lat/location_lng and wares_no, plus
 * the first frame as the video_thumb part; VideoSucDialog then leads back to the main screen.
 */
public class PlaybackActivity extends BaseActivity<IBaseLoadView, AppImpl> implements PLUploadResultListener {
    /**
     * Parallel to TYPES: the dialog lists these names, and the picked index selects from both, so
     * choosing "钓点" (index 3) sets videoType 3. The order and length of the two arrays must match.
     */
    private static final String[] TYPE_NAMES = {"日常", "攻略", "产品", "钓点"};
    private static final int[] TYPES = {0, 1, 2, 3};
    /**
     * Request codes for presenter calls, echoed back as the what of onSuc.
     */
    private final int SIGN = 1;
    private final int PUBLISH = 2;
    /**
     * Permission request code, matched in onRequestPermissionsResult.
     */
    private final int LOCATION = 3;
    /**
     * Request codes of the region picker and the goods picker, matched in onActivityResult.
     */
    private final int REGION = 100;
    private final int GOODS = 101;

    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.item_location)
    CommonItem itemLocation;
    @BindView(R.id.item_location_fish)
    CommonItem itemLocationFish;
    @BindView(R.id.item_type)
    CommonItem itemType;
    @BindView(R.id.item_goods)
    CommonItem itemGoods;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.iv_goods_delete)
    ImageView ivGoodsDelete;
    @BindView(R.id.tv_publish)
    TextView tvPublish;

    String videoPath;
    /**
     * -1 means no type is chosen yet; publishing is refused while it is negative.
     */
    int videoType = -1;
    /**
     * Set only by a successful fix and cleared when the type leaves 3; the spot row is visible
     * only for type 3, so this is non-null only for a 钓点 video.
     */
    AMapLocation spot;
    /**
     * Null until the region picker returns; while null, no province, city or district is sent.
     */
    UpdateUserBean.Region region;
    /**
     * Optional attached item; null means none, and the delete icon resets it.
     */
    GoodsBean goodsBean;

    public static void start(Activity activity, String path) {
        activity.startActivity(new Intent(activity, PlaybackActivity.class).putExtra("path", path));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_playback;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("发布视频");
        initGoBack();
        videoPath = getIntent().getStringExtra("path");
        // Both start hidden: the spot row appears only for type 3, and the goods card only once an
        // item is picked.
        itemLocationFish.setVisibility(View.GONE);
        llGoods.setVisibility(View.GONE);
    }

    @OnClick({R.id.item_location, R.id.item_location_fish, R.id.item_type, R.id.item_goods, R.id.iv_goods_delete, R.id.tv_publish})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item_location) {
            startActivityForResult(new Intent(this, CityFirstActivity.class), REGION);
        } else if (id == R.id.item_location_fish) {
            locate();
        } else if (id == R.id.item_type) {
            // Choosing a type also toggles the spot row; leaving type 3 drops any spot already
            // found, so an old position cannot be sent with another type.
            new AlertDialog.Builder(this).setItems(TYPE_NAMES, (dialog, which) -> {
                videoType = TYPES[which];
                itemType.rightText.setText(TYPE_NAMES[which]);
                itemLocationFish.setVisibility(videoType == 3 ? View.VISIBLE : View.GONE);
                if (videoType != 3) {
                    spot = null;
                    itemLocationFish.rightText.setText("");
                }
            }).show();
        } else if (id == R.id.item_goods) {
            UserBean.ShopsDTO shop = UserManager.sharedInstance(this).getCurrentShop();
            UserBean.ShopsDTO factory = UserManager.sharedInstance(this).getCurrentFactory();
            // Either a shop or a factory is enough; the picker receives "" for the one that is
            // missing.
            if (shop == null && factory == null) {
                toast("开通店铺或厂家后才能挂载商品");
                return;
            }
            startActivityForResult(new Intent(this, ShopGoodsListActivity.class)
                    .putExtra("shop_no", shop == null ? "" : shop.getShop_no())
                    .putExtra("factory_no", factory == null ? "" : factory.getShop_no()), GOODS);
        } else if (id == R.id.iv_goods_delete) {
            goodsBean = null;
            llGoods.setVisibility(View.GONE);
        } else if (id == R.id.tv_publish) {
            // Checks run in order and stop at the first failure, e.g. an empty description with no
            // type chosen reports only the missing description.
            if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
                toast("视频文件不存在");
            } else if (TextUtils.isEmpty(edContent.getText().toString().trim())) {
                toast("请输入视频描述");
            } else if (videoType < 0) {
                toast("请选择视频类型");
            } else if (videoType == 3 && spot == null) {
                toast("请选择钓点位置");
            } else if (!ToolUtils.isFastClick()) {
                // Disabled before the token request so that a second tap cannot start a parallel
                // publish; onFail, onNetErr and onUploadVideoFailed enable it again.
                tvPublish.setEnabled(false);
                presenter.getSign(SIGN);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the earlier choice as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REGION) {
            // The three stored parts are what gets sent; the "area" extra is used only for
            // display.
            region = new UpdateUserBean.Region(data.getStringExtra("province"), data.getStringExtra("city"), data.getStringExtra("district"));
            itemLocation.rightText.setText(data.getStringExtra("area"));
        } else if (requestCode == GOODS) {
            // The picker returns the item as a Serializable extra under "goodsBean"; the card is
            // filled only when that extra is present.
            goodsBean = (GoodsBean) data.getSerializableExtra("goodsBean");
            if (goodsBean != null) {
                llGoods.setVisibility(View.VISIBLE);
                tvGoodsName.setText(goodsBean.getTitle());
                Glide.with(this).load(goodsBean.getUrl_main_img()).into(ivGoods);
            }
        }
    }

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        if (what == SIGN) {
            // Progress stays up for the whole upload and is hidden on publish success or on upload
            // failure.
            showProgress();
            PLShortVideoUploader uploader = new PLShortVideoUploader(this, new PLUploadSetting());
            uploader.setUploadResultListener(this);
            // The presenter's reply object is used as the upload token through String.valueOf; the
            // key of the stored file comes back in onUploadVideoSuccess.
            uploader.startUpload(videoPath, String.valueOf(obj));
        } else if (what == PUBLISH) {
            hideProgress();
            VideoSucDialog dialog = new VideoSucDialog(this, "", "发布成功", null);
            // Navigation waits until the dialog is dismissed; CLEAR_TOP removes activities above
            // an existing MainActivity in the task.
            dialog.setOnDismissListener(d -> {
                startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            });
            dialog.show();
        }
    }

    /** The spot of a 钓点 video is the phone's location (one fix), once location may be used. */
    private void locate() {
        // Without the permission, this requests it and returns; onRequestPermissionsResult calls
        // locate again only on a grant, so a denial ends with no fix and no message.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION);
            return;
        }
        // Privacy consent is reported to the AMap settings before the client is created.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        AMapLocationClient client = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Only one fix is asked for, and the listener destroys the client on its first call, so
        // the client is not left running.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(location -> {
            client.onDestroy();
            // 0 is AMap's success code; any other code leaves spot unchanged.
            if (location.getErrorCode() != 0) {
                toast("定位失败，请检查定位权限");
                return;
            }
            spot = location;
            // The display rounds to four decimals, e.g. 30.123456 shows as "30.1235", but the full
            // values are sent later.
            itemLocationFish.rightText.setText(String.format(Locale.CHINA, "%.4f, %.4f", location.getLatitude(), location.getLongitude()));
        });
        client.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because exactly one permission is requested.
        if (requestCode == LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        }
    }

    @Override
    public void onFail(String code, String msg) {
        super.onFail(code, msg);
        // Any presenter failure enables the button again, whether it came from the token request
        // or from the video/new call.
        tvPublish.setEnabled(true);
    }

    @Override
    public void onNetErr() {
        super.onNetErr();
        tvPublish.setEnabled(true);
    }

    @Override
    public void onUploadVideoSuccess(JSONObject response) {
        Map<String, String> fields = new HashMap<>();
        fields.put("title", edContent.getText().toString().trim());
        // optString returns "" when the response has no "key".
        fields.put("key", response.optString("key"));
        fields.put("video_type", String.valueOf(videoType));
        if (region != null) {
            fields.put("province", region.getProvince());
            fields.put("city", region.getCity());
            fields.put("district", region.getDistrict());
        }
        // The type check repeats the guard, so coordinates are sent only with type 3.
        if (videoType == 3 && spot != null) {
            fields.put("location_lat", String.valueOf(spot.getLatitude()));
            fields.put("location_lng", String.valueOf(spot.getLongitude()));
        }
        if (goodsBean != null) {
            fields.put("wares_no", goodsBean.getWares_no());
        }
        // The thumbnail path may be null, and it is passed to the presenter as it is.
        presenter.updateVideo(PUBLISH, fields, saveThumbnail());
    }

    @Override
    public void onUploadVideoFailed(int statusCode, String error) {
        // An upload failure does not go through onFail, so the progress and the button are
        // restored here.
        hideProgress();
        tvPublish.setEnabled(true);
        toast("视频上传失败，请重试");
    }

    /** The video's first frame as a PNG in the cache, or null when none can be had. */
    private String saveThumbnail() {
        // MINI_KIND asks for a small frame; the result is null when no frame can be decoded.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // The same fixed name is used each time, so each publish overwrites the previous
        // thumbnail.
        File file = new File(getCacheDir(), "video_thumb.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            // A failed write returns null, the same as having no frame.
            return null;
        }
    }
}
