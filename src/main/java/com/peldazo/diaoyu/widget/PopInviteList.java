/*
 * Centred dialog that fetches the anchors open to PK and lets the user invite one. onCreate sends
 * the current member ID, encrypted into a single request field. On a 200 reply it fills the
 * RecyclerView through InviteListAdapter. Tapping an item's child view marks that anchor as
 * invited and posts its bean on the default EventBus.
 */
package com.peldazo.diaoyu.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.InviteListAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.PksBaseBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请好友 PK：列出正在直播的主播，点"邀请PK"把该主播交给推流页发起请求。
 */
public class PopInviteList extends CenterPopupView {
    private final Activity mActivity;
    private InviteListAdapter mAdapter;

    public PopInviteList(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_invite_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        HttpParams params = new HttpParams();
        // The server receives the whole map as one encrypted "parameter" field, not as separate
        // form fields.
        params.put("parameter", GeneralUtil.encryptParams(map));
        OkGo.<String>post("http://www.app.example/api.php/Room/pkList")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PksBaseBean model = JsonUtils.GsonToBean(response.body(), PksBaseBean.class);
                        // A null model, meaning nothing was parsed, shows a generic failure toast.
                        // Any other non-200 code shows the server's message. In both cases the
                        // list stays without an adapter.
                        if (model == null || model.code != 200) {
                            Toast.makeText(mActivity, model == null ? "请求失败" : model.message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // mAdapter is null until a successful reply arrives. The click handler
                        // below can read it because the handler is registered on this adapter only
                        // after it is assigned.
                        mAdapter = new InviteListAdapter(mActivity, model.data, false);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                PksBaseBean.PksBean bean = mAdapter.getData().get(position);
                                // Each anchor can be invited once per list. The flag blocks repeat
                                // taps, and notifyItemChanged rebinds the row so the adapter can
                                // show the invited state.
                                if (bean.is_invite) return;
                                bean.is_invite = true;
                                mAdapter.notifyItemChanged(position);
                                EventBus.getDefault().post(bean);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures are only logged. The dialog stays open with an empty list.
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }
}
