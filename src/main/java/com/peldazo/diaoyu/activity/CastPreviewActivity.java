/*
 * Lets a streamer set up a broadcast before going on air: it shows the camera preview, prefills
 * the room's saved title, cover and tag, and collects the title, a cover picture, a tag, a
 * location toggle and beauty or filter settings. Results arrive through StartPresenter callbacks.
 * presenter.my leads to model, which stores the room id and requests roomInfo; the tag button
 * leads to styleList; the start button calls startLive, whose success runs startPublish to open
 * TCCameraAnchorActivity. The shared MLVBLiveRoom preview started here is stopped in onDestroy
 * unless startPublish has handed it on to the anchor screen.
 */
package com.peldazo.diaoyu.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.StyleListAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.BeautyBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.RoomInfoBean;
import com.peldazo.diaoyu.bean.StartBean;
import com.peldazo.diaoyu.bean.StyleListBean;
import com.peldazo.diaoyu.chat.liveroom.MLVBLiveRoom;
import com.peldazo.diaoyu.chat.liveroom.anchor.TCCameraAnchorActivity;
import com.peldazo.diaoyu.chat.liveroom.audience.ShareRoomPopup;
import com.peldazo.diaoyu.chat.liveroom.common.utils.TCUtils;
import com.peldazo.diaoyu.chat.liveroom.common.widget.beauty.TCBeautyControl;
import com.peldazo.diaoyu.chat.liveroom.common.widget.beauty.TCBeautyDialogFragment;
import com.peldazo.diaoyu.chat.liveroom.common.widget.beauty.TCFilterControl;
import com.peldazo.diaoyu.chat.liveroom.user.TCUserMgr;
import com.peldazo.diaoyu.presenter.StartPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.StartView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class CastPreviewActivity extends ToolBarColorActivity<StartPresenter> implements StartView<StartBean> {

    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.iv_pic)
    ImageView mIvPic;
    @Bind(R.id.tv_loc)
    TextView tv_loc;
    //视频相关
    private MLVBLiveRoom mLiveRoom;
    /**
     * Room id filled in by model; until it arrives the start button returns without any message.
     */
    private String mRoomId;
    /**
     * Tracks which camera faces the user; flipped on each switchCamera and passed to the anchor
     * screen inside BeautyBean.
     */
    private boolean is_front = true;
    @Bind(R.id.tv_icon)
    TextView tv_icon;
    @Bind(R.id.anchor_video_view)
    TXCloudVideoView mAnchorVideoView;
    @Bind(R.id.ll_room_info)
    LinearLayout ll_room_info;
    @Bind(R.id.ll_fun_btn)
    LinearLayout ll_fun_btn;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mOption;

    private TCBeautyControl mBeautyControl;
    private TCFilterControl mFilterControl;

    private List<LocalMedia> selectList;
    /**
     * Chosen tag id; starts empty, so starting is blocked with a prompt until roomInfo preselects
     * a tag or the user picks one in styleList.
     */
    private String style_id="";
    private String mCoverUrl;//封面图路径
    /**
     * Set only by onActivityResult from the picker's compressed output, and sent to startLive as
     * given, which may be null if no picture was picked.
     */
    private String mFilePath;//准备上传至服务器的图片的路径

    /**
     * Location toggle state; tv_loc's text mirrors it, and that text, not this flag, is what gets
     * sent.
     */
    private boolean is_loc=false;

    /**
     * Set once the anchor screen is opened; the shared preview is then left running for it.
     */
    private boolean mHandedOff = false;

    /**
     * Order matters here: permissions are requested and the room id fetch starts first. Then the
     * window is drawn edge to edge and keeps the screen on. Only after that does the shared live
     * room feed the beauty and filter controls and start the local preview into mAnchorVideoView,
     * whatever the permission outcome.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        //去申请权限
        checkPermissions();
        // Answers through model, which chains on to roomInfo.
        presenter.my(rootView);
        /*********界面全屏*********/
        Window _window = getWindow();
        _window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        _window.setStatusBarColor(Color.TRANSPARENT);
        _window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        _window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //直播相关，美颜...
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        //日志布局
        mAnchorVideoView.setLogMargin(10, 10, 45,55);
        mBeautyControl = new TCBeautyControl(mLiveRoom);
        mFilterControl = new TCFilterControl(mLiveRoom);
        // The returned params are discarded here; startPublish reads the beauty params again at
        // start time.
        mBeautyControl.getParams();
        mFilterControl.getParams();

        //打开本地预览
        mLiveRoom.startLocalPreview(true, mAnchorVideoView);

        // A dismiss that is not cancelled brings back the two rows that ll_beauty hid; a cancelled
        // one leaves them as they are. The filter control below follows the same rule.
        mBeautyControl.setmOnDismissListener(new TCBeautyControl.OnDismissListener() {
            @Override
            public void onDismiss(boolean is_canle) {
                if (!is_canle){
                    ll_room_info.setVisibility(View.VISIBLE);
                    ll_fun_btn.setVisibility(View.VISIBLE);
                }
            }
        });

        mFilterControl.setmOnDismissListener(new TCFilterControl.OnDismissListener() {
            @Override
            public void onDismiss(boolean is_canle) {
                if (!is_canle){
                    ll_room_info.setVisibility(View.VISIBLE);
                    ll_fun_btn.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Asks for camera, phone state, microphone and storage together. Granting all needs no action,
     * while any refusal only shows a toast.
     */
    private void checkPermissions(){
       SoulPermission.getInstance().checkAndRequestPermissions(
               Permissions.build(
                       Manifest.permission.CAMERA,
                       Manifest.permission.READ_PHONE_STATE,
                       Manifest.permission.RECORD_AUDIO,
                       Manifest.permission.WRITE_EXTERNAL_STORAGE,
                       Manifest.permission.READ_EXTERNAL_STORAGE
               ),
               new CheckRequestPermissionsListener() {
                   @Override
                   public void onAllPermissionOk(Permission[] allPermissions) {
                   }
                   @Override
                   public void onPermissionDenied(Permission[] refusedPermissions) {
                       CastPreviewActivity.this.toast("拒绝此权限将不正常直播");
                   }
               });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cast_preview;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public StartPresenter createPresenter() {
        return new StartPresenter(getContext());
    }

    /**
     * One handler for every clickable view, chosen by view id; the binder routes each listed id
     * here.
     */
    @OnClick({R.id.iv_back, R.id.iv_pic,R.id.ll_reverse,R.id.ll_icon,R.id.ll_loc,R.id.ll_beauty,R.id.ll_filter
    ,R.id.tv_ok,R.id.ll_share,R.id.ll_room_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic:
                showPopPhoto();
                break;
            case R.id.ll_reverse:
                //翻转摄像头
                if (mLiveRoom != null) {
                    // is_front flips only when switchCamera is actually called, which keeps it in
                    // step with the camera.
                    mLiveRoom.switchCamera();
                    is_front = !is_front;
                }
                break;
                //点击弹出标签列表
            case R.id.ll_icon:
                presenter.roomStyle(rootView);
                break;
                //定位开关
            case R.id.ll_loc:
                // Toggles tv_loc between the placeholder "无" and Const.CITY; tv_ok later turns the
                // placeholder into an empty location.
                if (is_loc){
                    is_loc=false;
                    tv_loc.setText("无");
                }else {
                    is_loc=true;
                    tv_loc.setText(Const.CITY);
                }
                break;
                //美颜操作
            case R.id.ll_beauty:
                // Each tap toggles the panel. If the panel is already added, it is dismissed and
                // the two rows reappear; otherwise the rows are hidden before it is shown so they
                // do not sit under it.
                if (mBeautyControl.isAdded()) {
                    mBeautyControl.dismiss();
                    ll_room_info.setVisibility(View.VISIBLE);
                    ll_fun_btn.setVisibility(View.VISIBLE);
                } else {
                    ll_room_info.setVisibility(View.GONE);
                    ll_fun_btn.setVisibility(View.GONE);
                    mBeautyControl.show(getFragmentManager(), "");
                }
                break;
            case R.id.ll_filter:
                if (mFilterControl.isAdded()){
                    mFilterControl.dismiss();
                    ll_room_info.setVisibility(View.VISIBLE);
                    ll_fun_btn.setVisibility(View.VISIBLE);
                }else {
                    ll_room_info.setVisibility(View.GONE);
                    ll_fun_btn.setVisibility(View.GONE);
                    mFilterControl.show(getFragmentManager(), "");
                }
                break;
            // Checks run in order, and the first failure stops the start: the trimmed title must
            // be non-empty; TCUtils.getCharacterNum of the untrimmed title must be at most 30; the
            // network must be available; the room id must be loaded (this check fails silently);
            // and a tag must be chosen. For example, an all-space title shows the empty-title
            // toast before the network is checked.
            case R.id.tv_ok:
                //开启直播
                String title = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(getApplicationContext(),"请输入非空直播标题",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TCUtils.getCharacterNum(mEtName.getText().toString()) > 30) {
                    Toast.makeText(getApplicationContext(),"直播标题过长 ,最大长度为15",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TCUtils.isNetworkAvailable(this)) {
                    Toast.makeText(getApplicationContext(),"当前网络环境不能发布直播",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mRoomId)){
                    return;
                }
                if (TextUtils.isEmpty(style_id)){
                    toast("请选择标签");
                    return;
                }
                String tv_loca = tv_loc.getText().toString().trim();
                // The placeholder location becomes an empty string, so a switched-off location is
                // sent as "".
                tv_loca = "无".equals(tv_loca)?"":tv_loca;
                //向后台请求推流URL
                String mCover_pic = TextUtils.isEmpty(mCoverUrl)?"":mCoverUrl;
                // The cover url falls back to "" when roomInfo gave none, and a freshly picked
                // file goes separately as mFilePath. The reply comes back through success, which
                // calls startPublish.
                presenter.startLive(rootView,mRoomId,"1",title, tv_loca,style_id, mCover_pic,mFilePath);
                break;
            case R.id.ll_share:
                XPopup.Builder builder = new XPopup.Builder(this);
                // The share link embeds mRoomId in both the room and the member position.
                ShareRoomPopup popup = new ShareRoomPopup(this,
                        "http://www.live-share.example/api.php/Detail/roomshare/roomId/"+mRoomId+"/memberId/"+mRoomId+"/type/1",
                        "我正在直播，快来加入吧!", "微联优视");
                builder.asCustom(popup).show();
                break;
        }
    }

    /**
     * 开始推流
     */
    private void startPublish(StartBean startBean) {

        // Copies the current beauty settings and camera facing into a BeautyBean so the anchor
        // screen can apply them again. The room id and push url are added only when they are
        // non-empty.
        TCBeautyDialogFragment.BeautyParams mBeautyParams = mBeautyControl.getParams();
        BeautyBean beautyBean = new BeautyBean(mBeautyParams.mBeautyProgress,
                mBeautyParams.mBigEyeProgress,
                mBeautyParams.mFaceLiftProgress,
                mBeautyParams.mWhiteProgress,
                mBeautyParams.mFilterIdx,
                is_front);

        Intent intent = new Intent(this, TCCameraAnchorActivity.class);
        // The title falls back to TCUserMgr's nickname when the field is empty.
        intent.putExtra("room_title", TextUtils.isEmpty(mEtName.getText().toString()) ? TCUserMgr.getInstance().getNickname() : mEtName.getText().toString());
        intent.putExtra("user_id", BaseApp.getModel().getIds());
        intent.putExtra("user_nick", BaseApp.getModel().getUsername());
        intent.putExtra("user_headpic", BaseApp.getModel().getImagePath());
        // cover_pic comes from TCUserMgr, not from mCoverUrl or the picked file.
        intent.putExtra("cover_pic", TCUserMgr.getInstance().getCoverPic());
        intent.putExtra("beauty", beautyBean);

        if (!TextUtils.isEmpty(mRoomId)) {
            intent.putExtra("roomId", mRoomId);
        }
        if (!TextUtils.isEmpty(startBean.pushUrl)){
            intent.putExtra("pushUrl", startBean.pushUrl);
        }
        // Two specific status texts are replaced by a fixed text. Any other label, including the
        // "无" placeholder, is passed on exactly as shown.
        intent.putExtra("user_location", tv_loc.getText().toString().equals("定位失败")||tv_loc.getText().toString().equals("正在定位中")?"不显示地理位置":tv_loc.getText().toString());
        // The flag has to be set before finish, so that onDestroy leaves the shared preview
        // running for TCCameraAnchorActivity instead of stopping it as this screen goes away.
        mHandedOff = true;
        startActivity(intent);
        finish();
    }

    /**
     * Bottom sheet with take, choose and cancel. Both picture routes come back with request code
     * 188, so onActivityResult handles them the same way. Taking a photo uses a fixed crop frame,
     * while the gallery route allows free-style cropping.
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
                        PictureSelector.create(CastPreviewActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(true)
                                .compress(true)
                                .cropCompressQuality(50)
                                .circleDimmedLayer(false)
                                .freeStyleCropEnabled(false)
                                .isDragFrame(true)
                                .forResult(188);
                    }
                })
                .onClick(R.id.tv_choose, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        choosePic(false, 188);
                    }
                })
                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                    }
                }).show();
    }

    /**
     * Picks exactly one gallery image, cropped and compressed at quality 50. is_head only switches
     * the circular crop layer, and this screen passes false.
     */
    private void choosePic(boolean is_head, int code) {//从相册选择图片
        PictureSelector.create(CastPreviewActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(50)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(is_head)// 是否圆形裁剪
                .isDragFrame(true)
                .forResult(code);
    }

    /**
     * Handles only a successful result with code 188. The first selected item's compressed path
     * becomes mFilePath, the upload file later passed to startLive, and is shown in mIvPic.
     */
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (result == RESULT_OK) {
            if (request == 188) {
                selectList = PictureSelector.obtainMultipleResult(data);
                mFilePath = selectList.get(0).getCompressPath();
                GlideLoad.getInstance().glideLoad(getContext(),mFilePath,mIvPic, 1);
            }
        }
    }

    /**
     * Called once startLive succeeds; the StartBean supplies the push url used by startPublish.
     */
    @Override
    public void success(StartBean data) {
        startPublish(data);
    }

    /**
     * The room id is stored before anything else, because roomInfo, the start checks and the share
     * link all read it.
     */
    @Override
    public void model(MyBean data) {
        mRoomId = data.roomId;
        //获取用户直播间信息
        presenter.roomInfo(rootView,mRoomId);
    }

    /**
     * The list is built when the layer is showing. Picking a row copies that row's name into
     * tv_icon and its id into style_id, then closes the layer.
     */
    @Override
    public void styleList(List<StyleListBean> data) {
        AnyLayer.with(this)
                .contentView(R.layout.pop_style)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        RecyclerView recycleView = (RecyclerView) anyLayer.getView(R.id.recycle_view);
                        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
                        StyleListAdapter adapter = new StyleListAdapter(getContext(),data);
                        recycleView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                // Reads the row from the adapter's own data, which is the list
                                // handed to styleList.
                                List<StyleListBean> data = baseQuickAdapter.getData();
                                tv_icon.setText(data.get(i).style_name);
                                style_id = data.get(i).styleId;
                                anyLayer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .show();
    }

    /**
     * Prefills from the saved room: the title, the cover (loaded through GeneralUtil.getImagePath
     * only when non-empty) and the tag name. style_id changes only when the room has a tag id,
     * though the tag text is always overwritten.
     */
    @Override
    public void roomInfo(RoomInfoBean data) {
        //房间标题
        mEtName.setText(data.name);
        //封面图赋值--房间客户上传的封面图
        mCoverUrl = data.image_path;
        if (!TextUtils.isEmpty(mCoverUrl)){
            GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(data.image_path),mIvPic,1);
        }
        //房间标签赋值
        tv_icon.setText(data.style_name);

        //预选标签的id
        if (!TextUtils.isEmpty(data.styleId)){
            style_id = data.styleId;
        }

    }

    /**
     * Stops the shared preview only when the screen closes without a handoff, for example through
     * iv_back. After startPublish, the anchor screen keeps using it.
     */
    @Override
    protected void onDestroy() {
        if (!mHandedOff && mLiveRoom != null) {
            mLiveRoom.stopLocalPreview();
        }
        super.onDestroy();
    }

}
