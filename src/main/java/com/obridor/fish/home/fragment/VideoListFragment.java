/*
 * Shows a two-column grid of videos fetched page by page through the presenter, with
 * pull-to-refresh and load-more sending further requests. The list type comes from the fragment
 * arguments. Type 0 first gets the user's city from a one-shot AMap location request, asking for
 * location permission if needed, and loads only after that; any other type loads at once. Replies
 * arrive in onSuc keyed by tag: tag 0 carries a page that replaces or extends the shared data
 * list, and tag ZAN confirms a like toggle on the video held in videoBean.
 */
package com.obridor.fish.home.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.bean.EventNoticeBean;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.EventBusUtil;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.home.adapter.HomeVideoAdapter;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.mine.activity.LoginPhoneActivity;
import com.obridor.fish.mine.adapter.MineVideoAdapter;
import com.obridor.fish.video.activity.ShortVideoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class VideoListFragment extends BaseFragment<IBaseLoadView, AppImpl> implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    HomeVideoAdapter adapter;
    /**
     * List type read from the "type" argument; 0 selects the location-based flow, and any other
     * value goes straight into getVideoList.
     */
    int type;
    /**
     * Request tag for like calls, so onSuc can tell their replies apart from list pages, which use
     * tag 0.
     */
    private final int ZAN = 202;
    /**
     * Video whose like toggle is in flight; set before zanVideo and cleared in onSuc when the ZAN
     * reply arrives.
     */
    VideoBean videoBean;
    //定位
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * City from the last location fix, passed to every getVideoList call; only type 0 ever sets
     * it, so other types always send null.
     */
    String strArea;

    //权限
    private static final int STORAGE_VIDEO = 10003;
    /**
     * Request code used by location() and matched in onPermissionsGranted.
     */
    private static final int LOCATION_VIDEO = 10002;
    /**
     * Grid position last tapped, -1 until the first tap; reused to open the player after a storage
     * permission grant.
     */
    private int mVideoClickPos = -1;

    /**
     * Backing list shared with the adapter and handed whole to ShortVideoActivity; it is changed
     * in place, so the adapter must be notified after each change.
     */
    List<VideoBean> data;

    @Override
    protected void init() {
        initSmartRefresh(refreshLayout);
        // The cast unboxes the argument, so a missing "type" argument fails here with an
        // exception.
        type = (int) getArguments().get("type");
        // Non-zero types request their first page now; type 0 makes its first request from the
        // location callback instead.
        if (type != 0) {
            presenter.getVideoList(0, type, page, strArea);
        }

        data = new ArrayList<>();
        adapter = new HomeVideoAdapter(getContext(), data, new MineVideoAdapter.OnClickLikeListener() {
            @Override
            public void onClick(VideoBean videoBean) {
                // Liking needs a signed-in user; without one the login screen opens and no request
                // is sent.
                if (UserManager.sharedInstance(getActivity()).getCurrentLoginUser() == null) {
                    startActivity(new Intent(getActivity(), LoginPhoneActivity.class));
                    return;
                }
                // Remembered so onSuc can flip this video's state; its current liked flag is sent
                // along with its video number.
                VideoListFragment.this.videoBean = videoBean;
                presenter.zanVideo(ZAN, videoBean.isFavoured(), videoBean.getVideo_no());
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<VideoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, VideoBean item, int position) {
                // Stored so that a later storage permission grant can reopen the player at the
                // same position.
                mVideoClickPos = position;
                // The whole list and the tapped index are passed so the player can page through
                // the same videos; the Serializable cast relies on data being an ArrayList.
                startActivity(new Intent(getActivity(), ShortVideoActivity.class)
                        .putExtra("videos", (Serializable) data)
                        .putExtra("position", position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, VideoBean item, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // Uses the same span count of 2 as the layout manager, with a spacing of 40.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, 40, false);
        rv.addItemDecoration(decoration);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        if (type == 0) {
            location();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result to EasyPermissions is what routes it to onPermissionsGranted
        // and onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void location() {
        // Both fine and coarse location must already be granted to skip the explanation dialog.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("需要位置信息权限");
            builder.setMessage("该权限用于获取您的位置，方便获取本地的视频。");
            // Only the positive button asks the system for permission, using code LOCATION_VIDEO;
            // cancelling leaves type 0 unloaded until the user refreshes.
            builder.setPositiveButton("授予权限", (dialog, which) -> EasyPermissions.requestPermissions(VideoListFragment.this,
                    "需要位置信息权限", LOCATION_VIDEO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
            builder.setNegativeButton("取消", (dialog, which) -> {
            });
            builder.show();
        }
    }

    private void startLocation() {
        try {
            // Privacy display and consent flags are set on the AMap SDK before the location client
            // is created.
            ServiceSettings.updatePrivacyShow(getActivity(), true, true);
            ServiceSettings.updatePrivacyAgree(getActivity(), true);
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null fix is ignored; otherwise the city the fix reports drives the list
                    // request.
                    if (aMapLocation != null) {
                        strArea = aMapLocation.getCity();
                        Log.e("obridor", "strArea == " + aMapLocation.toStr());
                        presenter.getVideoList(0, type, page, strArea);
                    }

                }
            });
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //获取一次定位结果：
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("obridor", "xxxx" + e.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNoticeBean event) {
        // Only events with type id 12308 are handled; their message holds a video number whose
        // play count goes up by one.
        if (event.getTypeId() == 12308) {
            String no = event.getMsg();
            for (int i = 0; i < data.size(); i++) {
                VideoBean bean = data.get(i);
                // The loop stops at the first match, so a later entry with the same video number
                // is not updated.
                if (bean.getVideo_no().equals(no)) {
                    bean.setCnt_play(bean.getCnt_play() + 1);
                    data.set(i, bean);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_list_padding;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Play-count events are received from onStart until onDestroy.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (null != mlocationClient) {
            // The AMap client exists only if startLocation ran, which happens only for type 0.
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // super.onRefresh runs first, so the request uses the page value the base class leaves;
        // onSuc clears the list only when that value is 1.
        super.onRefresh(refreshLayout);
        presenter.getVideoList(0, type, page, strArea);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Same request as refresh; the base class's onLoadMore runs first and sets the page value
        // used here.
        presenter.getVideoList(0, type, page, strArea);
    }

    @Override
    public void onSuc(int tag, Object bean) {
        super.onSuc(tag, bean);
        if (tag == 0) {
            // The raw reply is turned into a typed page with a Gson TypeToken; this local page
            // hides the inherited counter, so the code below uses this.page for the counter.
            PageBean<VideoBean> page = (PageBean<VideoBean>) ToolUtils.returnObj(bean, new TypeToken<PageBean<VideoBean>>() {
            }.getType());

            // Page 1 is a fresh load, so the old rows are removed before the new ones are added.
            if (this.page == 1) {
                data.clear();
            }
            // An empty first page shows the empty-state layout, while an empty later page ends
            // load-more; for example, page 3 with no videos stops further loading.
            if (CollectionUtil.isEmpty(page.getVideo_list())) {
                if (this.page == 1) {
                    showNullMessageLayout("暂无视频", R.mipmap.icon_none, null);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                data.addAll(page.getVideo_list());
            }
            adapter.notifyDataSetChanged();
        } else if (tag == ZAN) {
            // Flips the remembered video: liked with 5 likes becomes unliked with 4, and unliked
            // with 5 becomes liked with 6.
            if (null != videoBean) {
                if (videoBean.isFavoured()) {
                    videoBean.setCnt_favour(videoBean.getCnt_favour() - 1);
                } else {
                    videoBean.setCnt_favour(videoBean.getCnt_favour() + 1);
                }
                videoBean.setFavoured(!videoBean.isFavoured());
                adapter.notifyDataSetChanged();
            }
            // Cleared so that a ZAN reply with no like pending changes nothing.
            videoBean = null;
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A location grant starts locating, which then loads the list.
        if (requestCode == LOCATION_VIDEO) {
            startLocation();
        } else if (requestCode == STORAGE_VIDEO) {
            // Reopens the player at the last tapped position, but only if a tap has happened.
            if (mVideoClickPos != -1) {
                startActivity(new Intent(getActivity(), ShortVideoActivity.class)
                        .putExtra("videos", (Serializable) data)
                        .putExtra("position", mVideoClickPos));
            }
        }
    }

    /**
     * Denial does nothing, so type 0 stays empty until a refresh requests the list with a null
     * city.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
