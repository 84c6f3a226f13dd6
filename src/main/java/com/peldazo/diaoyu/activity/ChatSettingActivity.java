/*
 * Details screen for one chat partner, whose id arrives as the "memberId" intent extra. On setup
 * it asks the Tencent IM SDK for that user's profile to fill the avatar, nickname and id. It also
 * ties the top switch to the conversation's pinned state in ConversationManagerKit. The block row
 * adds the user to the IM block list. The report row opens a layer of reasons, and picking one
 * posts an encrypted report to the backend. The ChangeView callbacks are empty, so all results
 * come from the SDK and network callbacks.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.RepUserAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.presenter.UserPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.view.ChangeView;
import com.peldazo.diaoyu.widget.CircleImageView;
import com.peldazo.diaoyu.widget.MyItemView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ChatSettingActivity extends ToolBarColorActivity<UserPresenter> implements ChangeView<MyBean> {
    @Bind(R.id.iv_headPic)
    CircleImageView mIvHeadPic;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_id)
    TextView mTvId;
    @Bind(R.id.sw_bother)
    Switch mSwBother;
    @Bind(R.id.sw_top)
    Switch mSwTop;
    @Bind(R.id.miv_report)
    MyItemView mMivReport;
    @Bind(R.id.miv_black)
    MyItemView mMivBlack;
    /**
     * Created on the first report tap and then reused; it is cleared before each request.
     */
    private HttpParams mParams;
    /**
     * Id of the user this screen is about. It is read once in initAllMembersView and used by the
     * profile lookup, the top switch, blocking and reporting.
     */
    private String mMemberId;
    private String tag = "setting";

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected String provideTitle() {
        return "详情";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * All four ChangeView callbacks are empty because this activity makes no presenter call.
     */
    @Override
    public void success(MyBean entity) {

    }

    @Override
    public void version(TokenBean entity) {

    }

    @Override
    public void focus(List<String> entity) {

    }

    @Override
    public void model(MyBean myBean) {

    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The caller must supply this extra, because the value goes unchecked into every IM call
        // on this screen.
        mMemberId = getIntent().getStringExtra("memberId");
        final List<String> users = new ArrayList<>();
        users.add(mMemberId);
        // The SDK takes a list, so the single id is wrapped in one. The true argument is the SDK's
        // force-update flag.
        TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                // Failure is only logged; the header views keep whatever the layout shows.
                Log.e(tag, "getUsersProfile failed: " + i + " desc");
            }

            @Override
            public void onSuccess(List<TIMUserProfile> v2TIMUserFullInfos) {
                Log.e(tag, "getUsersProfile succ");
                // One id was requested, so normally one profile arrives. If more came back, each
                // would overwrite the same three views and the last would remain.
                for (TIMUserProfile info : v2TIMUserFullInfos) {
                    // GeneralUtil.getImagePath turns the face URL into a loadable path before it
                    // is loaded into the round avatar.
                    GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(info.getFaceUrl()), mIvHeadPic, 2);
                    mTvNickname.setText(info.getNickName());
                    mTvId.setText(info.getIdentifier());
                }
            }
        });
        // The switch is set to the current pinned state before its listener is attached, so this
        // first setChecked does not write the state back.
        mSwTop.setChecked(ConversationManagerKit.getInstance().isTopConversation(mMemberId));
        mSwTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle pins or unpins this user's conversation, with b as the new checked
                // state.
                ConversationManagerKit.getInstance().setConversationTop(mMemberId, b);
            }
        });
    }

    @OnClick({R.id.miv_report, R.id.miv_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.miv_report:
                showReport();
                break;
            case R.id.miv_black:
                List<String> users = new ArrayList<>();
                users.clear();
                users.add(mMemberId);
                TIMFriendshipManager.getInstance().addBlackList(users, new TIMValueCallBack<List<TIMFriendResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // The SDK's error code and description are shown unchanged in a short
                        // toast.
                        ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMFriendResult> timFriendResults) {
                        toast("已拉黑");
                    }
                });


                break;
        }
    }

    /**
     * Builds and shows a centered layer with the list of reasons. It can be closed by tapping
     * outside it, by the back key or by the dismiss label.
     */
    private void showReport() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_report)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(final AnyLayer anyLayer) {
                        RecyclerView rv = (RecyclerView) anyLayer.getView(R.id.recycle_view);
                        rv.setLayoutManager(new LinearLayoutManager(getContext()));
                        List<String> list1 = new ArrayList<>();
                        list1.clear();
                        // These five labels are both what the rows show and the content sent to
                        // the server, so changing their text changes the report payload.
                        list1.add("政治敏感");
                        list1.add("色情低俗");
                        list1.add("商业广告");
                        list1.add("侮辱谩骂");
                        list1.add("其他");
                        RepUserAdapter adapter = new RepUserAdapter(getContext(), list1);
                        rv.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (mParams == null) {
                                    mParams = new HttpParams();
                                }
                                // The tapped row's label is read from the adapter's data at that
                                // position, which matches the list built above.
                                List data = adapter.getData();
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.clear();
                                // Four keys go into the payload: the fixed type value, the
                                // reported user under memberIds, the logged-in user's ids under
                                // memberId, and the chosen label under content.
                                map.put("type", 16);
                                map.put("memberIds", mMemberId);
                                map.put("memberId", BaseApp.getModel().getIds());
                                map.put("content", data.get(position));
                                // The whole map is encrypted into one string and sent as the
                                // single form field "parameter". Clearing mParams first keeps
                                // values from an earlier tap out of this request.
                                String value = GeneralUtil.encryptParams(map);
                                mParams.clear();
                                mParams.put("parameter", value);
                                PostRequest post = OkGo.post("http://www.app-backend.example/api.php/Video/videoOperate").params(mParams);
                                post.execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                                        // A toast appears only when the server answers with code
                                        // 200, but the layer is dismissed on any parsed reply.
                                        if (baseBean.code == 200) {
                                            Toast.makeText(getContext(), baseBean.message, Toast.LENGTH_SHORT).show();
                                        }
                                        anyLayer.dismiss();
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        LogUtils.e(response.body() + "请求失败");
                                        Toast.makeText(getContext(), "举报失败，请重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .show();
    }
}
