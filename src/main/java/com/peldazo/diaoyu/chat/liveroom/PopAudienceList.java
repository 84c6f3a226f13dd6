/*
 * Shows a centered popup listing the members of one live room, fetched page by page from the
 * room-member endpoint. onCreate requests the first page and, on a 200 reply, builds the adapter
 * and then wires up item taps and load-more. onLoadMore requests each following page and appends
 * it. Both requests share the page counter and the reused HttpParams, so page tracks how far the
 * list has been loaded. Tapping a member closes the popup and announces that member's id on the
 * EventBus.
 */
package com.peldazo.diaoyu.chat.liveroom;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.AudienceListAdapter;
import com.peldazo.diaoyu.bean.AudienceBaseBean;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.ShareRedBean;
import com.peldazo.diaoyu.utils.ClickUtil;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopAudienceList extends CenterPopupView {
    RecyclerView recyclerView;
    private AudienceListAdapter mAdapter;
    /**
     * Page index that starts at 1. It is raised before each load-more request and lowered again
     * when that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    private Context context;
    private String roomId;
    /**
     * Reused for every request and cleared before each use, so only the current encoded parameter
     * is sent.
     */
    private HttpParams mParams;

    public PopAudienceList(@NonNull Context context,String roomId) {
        super(context);
        this.context = context;
        this.roomId = roomId;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        if (mParams == null) {
            mParams = new HttpParams();
        }
        // The room id and page go into a map that GeneralUtil.encryptParams turns into one string,
        // sent as the only form field, named parameter.
        HashMap map = new HashMap();
        map.clear();
        map.put("roomId", roomId);
        map.put("page", page);
        String parameter1 = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter",parameter1);
        OkGo.<String>post("http://www.app-server.example/api.php/Room/roomMember").params(mParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice: first as BaseBean to read only the status code, then,
                // for code 200, as AudienceBaseBean to read the list and the total count.
                int code = JsonUtils.GsonToBean(response.body(),BaseBean.class).code;
                if(code == 200){
                    AudienceBaseBean.AudienceBean o = JsonUtils.GsonToBean(response.body(),AudienceBaseBean.class).data;
                    // The adapter is created only here, from the first page, so the load-more
                    // listener registered below can rely on mAdapter existing.
                    mAdapter = new AudienceListAdapter(context,o.list);
                    recyclerView.setHasFixedSize(true);
                    mAdapter.bindToRecyclerView(recyclerView);
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<AudienceBaseBean.AudienceBean.Audience> data = mAdapter.getData();
                            // When ClickUtil.canClick() refuses, the tap is ignored entirely: the
                            // popup stays open and no event is posted.
                            if (!ClickUtil.canClick()){
                                return;
                            }
                            dismiss();
                            // The posted ShareRedBean carries the tag "audience" and the tapped
                            // member's id for any EventBus subscriber.
                            EventBus.getDefault().post(new ShareRedBean("audience",data.get(position).memberId));
                        }
                    });
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            onLoadMore();
                        }
                    },recyclerView);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.e(response.body()+"请求失败");
            }
        });
    }

    private void onLoadMore() {
        // Advance first so the request below asks for the next page, e.g. 2 after the initial page
        // 1.
        page++;
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap map = new HashMap();
        map.clear();
        map.put("page", page);
        map.put("roomId", roomId);
        String parameter1 = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", parameter1);
        OkGo.<String>post("http://www.app-server.example/api.php/Room/roomMember").params(mParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                int code = JsonUtils.GsonToBean(response.body(), BaseBean.class).code;
                if (code == 200) {
                    AudienceBaseBean.AudienceBean o = JsonUtils.GsonToBean(response.body(), AudienceBaseBean.class).data;
                    // New rows are appended and the loading footer is reset. Once the adapter
                    // holds at least count rows, the footer switches to its no-more state; e.g.
                    // with count 25 and ten rows per page, loading stops after the third page
                    // brings the total to 25.
                    mAdapter.addData(o.list);
                    mAdapter.loadMoreComplete();
                    if (mAdapter.getData().size() >= o.count){
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    // Undo the increment so a retry from the failed footer requests the same page
                    // again.
                    page--;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.e(response.body() + "请求失败");
                // Same rollback as for a non-200 reply, here when the request itself fails.
                page--;
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();


    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_audience_list;
    }

    @Override
    protected void onDismiss() {

    }
}
