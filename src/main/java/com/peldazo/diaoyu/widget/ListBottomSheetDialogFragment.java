/*
 * Shows a video's comments in a bottom sheet two-thirds of the screen tall, and lets the user like
 * comments, open authors' profiles and reply. onViewCreated calls initData for one page of
 * comments. Each successful load builds a new ItemAdapter and attaches all click handlers to it.
 * The load-more listener then appends later pages to that adapter. Every request puts its fields
 * in a HashMap, encrypts them with GeneralUtil into one "parameter" value and posts that through
 * the shared mParams. EventBus registration spans onCreate to onDestroy: RefreshEvent reloads from
 * page 1, and CommentEvent opens a profile or a reply dialog.
 */
package com.peldazo.diaoyu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.UserInfoActivity;
import com.peldazo.diaoyu.adapter.ItemAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.CommentBean;
import com.peldazo.diaoyu.bean.CommentEvent;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.utils.EmojiBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Read from the arguments in onCreate; sent with every list and comment request and passed to
     * each InputDialog.
     */
    private String videoId;
    private ArrayList<EmojiBean> sublist;
    /**
     * One HttpParams object shared by every request; each request clears it and puts its own
     * encrypted "parameter" just before posting.
     */
    private HttpParams mParams;
    /**
     * 1-based page of comments; reset to 1 by RefreshEvent, raised by load more and stepped back
     * when a load fails.
     */
    private int page = 1;
    private RecyclerView mRecyclerView;
    /**
     * Replaced on every successful initData; the load-more listener and click handlers read this
     * field when they run, so they act on the latest adapter.
     */
    private ItemAdapter mItemAdapter;
    /**
     * Reused for UserInfoActivity extras and cleared before each use.
     */
    private Bundle mBundle;
    private LinearLayout mEtInput;

    /**
     * Puts videoId in the arguments Bundle so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static ListBottomSheetDialogFragment newInstance(String videoId) {
        ListBottomSheetDialogFragment fragment = new ListBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
        // Paired with the unregister in onDestroy; between the two, the @Subscribe methods receive
        // events.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Without arguments, videoId stays null and is sent as null in later requests.
        if (arguments != null) {
            videoId = arguments.getString("videoId");
        }
        mBundle = new Bundle();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // ADJUST_NOTHING keeps this window from resizing or panning when a soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        // For example, a screen 1920 px tall gives a sheet 1280 px tall.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2*getScreenHeight(getActivity())/3)); // 设置界面的距离
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mEtInput = view.findViewById(R.id.ll_input);
        mEtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 with no comment id, member id or nickname; the reply paths pass 8 with
                // the target comment and author filled in.
                InputDialog dialog = new InputDialog(getActivity(), videoId, null, null, null, 3);
                Window window = dialog.getWindow();
                window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 弹出软键盘，并聚焦
                dialog.show();
            }
        });
        // Runs after mRecyclerView is found, because the load callback sets the adapter on it.
        initData();
    }

    /**
     * Posts the content as a new comment with type 3. On code 200 it shows a toast, posts
     * RefreshEvent and dismisses. This fragment also subscribes to RefreshEvent, so by EventBus's
     * default synchronous delivery, initData here starts reloading page 1 before dismiss runs.
     */
    private void sendComment(String content) {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("type", 3);
        params.put("content", content);
        params.put("videoId", videoId);

        // The server gets only this single string; none of the map's fields are sent in the clear.
        String encryptDes = GeneralUtil.encryptParams(params);
        mParams.clear();
        mParams.put("parameter", encryptDes);

        OkGo.<String>post("http://www.bzdyq.com/api.php/Video/videoOperate")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        // Only code 200 counts as success; other codes are ignored without
                        // feedback.
                        if (bean.code == 200) {
                            Toast.makeText(getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new RefreshEvent("refresh", videoId, -1, -1));
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    /**
     * The event's fields are not read. page goes back to 1 and initData builds a fresh adapter, so
     * pages appended earlier are dropped.
     */
    @Subscribe
    public void event(RefreshEvent e) {
        page = 1;
        initData();
    }

    /**
     * Type 1 opens the reply author's profile. Type 2 opens a reply dialog aimed at that author
     * under e.getCommentId(). Any other type does nothing.
     */
    @Subscribe
    public void event(CommentEvent e) {
        int type = e.getType();
        CommentBean.CommentList.CommentReply data = e.getData();
        if (type == 1) {
            mBundle.clear();
            mBundle.putString("memberId", data.memberId);
            startActivity(UserInfoActivity.class, mBundle);
        } else if (type == 2) {
            String nickName = data.nickName;
            String memberId = data.memberId;
            InputDialog dialog = new InputDialog(getActivity(), videoId, e.getCommentId(), memberId, nickName, 8);
            Window window = dialog.getWindow();
            window.getAttributes();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 弹出软键盘，并聚焦
            dialog.show();
        }
    }

    /**
     * Requests the current page (1 from both callers) and, on success, swaps in a new adapter and
     * wires load more, empty view, likes, avatar taps and row taps.
     */
    private void initData() {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("page", page);
        params.put("videoId", videoId);

        String encryptDes = GeneralUtil.encryptParams(params);
        mParams.clear();
        mParams.put("parameter", encryptDes);

        OkGo.<String>post("http://www.bzdyq.com/api.php/Video/commentList")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        // The body is parsed twice: first as BaseBean to check code, then as
                        // CommentBean for the list.
                        if (baseBean.code == 200) {
                            CommentBean bean = JsonUtils.GsonToBean(response.body(), CommentBean.class);
                            if (bean.code == 200) {
                                final List<CommentBean.CommentList> list = bean.data.list;
                                mItemAdapter = new ItemAdapter(getContext(), list);
                                mRecyclerView.setAdapter(mItemAdapter);
                                // Binding first is required: setEmptyView by layout id inflates
                                // against the bound RecyclerView.
                                mItemAdapter.bindToRecyclerView(mRecyclerView);
                                mItemAdapter.setEmptyView(R.layout.activity_comment_empty);
                                // The field listener continues from the current page value.
                                mItemAdapter.setOnLoadMoreListener(listener, mRecyclerView);

                                mItemAdapter.setOnCollectViewClickListener(new ItemAdapter.OnCollectViewClickListener() {
                                    @Override
                                    public void onClick(BaseViewHolder helper, CollectView collectView, final int position) {
                                        final List<CommentBean.CommentList> data = mItemAdapter.getData();
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.clear();
                                        params.put("memberId", BaseApp.getModel().getIds());
                                        params.put("commentId", data.get(position).commentId);
                                        if (data.get(position).is_good == 1) {
                                            params.put("type", 10);
                                        } else {
                                            params.put("type", 9);
                                        }
                                        String encryptDes = GeneralUtil.encryptParams(params);
                                        // Shares mParams, so this overwrites whatever the list
                                        // request put there.
                                        mParams.clear();
                                        mParams.put("parameter", encryptDes);
                                        OkGo.<String>post("http://www.bzdyq.com/api.php/Video/videoOperate")
                                                .params(mParams)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        BaseBean bean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                                                        if (bean.code == 200) {
                                                            if (data.get(position).is_good == 1) {
                                                                data.get(position).is_good = 2;
                                                                data.get(position).goods--;
                                                            } else {
                                                                data.get(position).is_good = 1;
                                                                data.get(position).goods++;
                                                            }
                                                            mItemAdapter.notifyItemChanged(position);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Response<String> response) {
                                                        super.onError(response);
                                                        LogUtils.e(response.body() + "请求失败");
                                                    }
                                                });
                                    }
                                });

                                mItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (view.getId() == R.id.iv_headPic) {
                                            final List<CommentBean.CommentList> data = mItemAdapter.getData();

                                            // Tapping your own avatar does nothing; the check
                                            // compares the logged-in id with the comment's author.
                                            if (BaseApp.getModel().getIds().equals(data.get(position).memberId)) {
                                                return;
                                            }
                                            mBundle.clear();
                                            mBundle.putString("memberId", data.get(position).memberId);
                                            startActivity(UserInfoActivity.class, mBundle);
                                        }
                                    }
                                });

                                // Tapping a comment row opens a type-8 reply dialog aimed at that
                                // comment and its author.
                                mItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        List<CommentBean.CommentList> data = mItemAdapter.getData();
                                        String commentId = data.get(position).commentId;
                                        String memberId = data.get(position).memberId;
                                        String nickName = data.get(position).nickName;
                                        InputDialog dialog = new InputDialog(getActivity(), videoId, commentId, memberId, nickName, 8);
                                        Window window = dialog.getWindow();
                                        window.getAttributes();
                                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 弹出软键盘，并聚焦
                                        dialog.show();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    /**
     * Wraps a target class and extras into an Intent. putExtras copies the Bundle's entries, so
     * clearing the shared mBundle later does not affect an Intent already built.
     */
    public void startActivity(Class cls, Bundle args) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtras(args);
        this.startActivity(intent);
    }

    /**
     * Raises page before requesting and appends the results. loadMoreEnd is called once the
     * adapter holds at least count items. For example, with count 25, pages of 10, 10 and 5 reach
     * 25 and stop further loading. On a non-200 code or a network error, page is stepped back and
     * loadMoreFail is called, so a retry asks for the same page.
     */
    BaseQuickAdapter.RequestLoadMoreListener listener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            page ++;
            HashMap<String, Object> params = new HashMap<>();
            params.clear();
            params.put("memberId", BaseApp.getModel().getIds());
            params.put("page", page);
            params.put("videoId", videoId);

            String encryptDes = GeneralUtil.encryptParams(params);
            mParams.clear();
            mParams.put("parameter", encryptDes);

            OkGo.<String>post("http://www.bzdyq.com/api.php/Video/commentList")
                    .params(mParams)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                            if (baseBean.code == 200) {
                                CommentBean bean = JsonUtils.GsonToBean(response.body(), CommentBean.class);
                                if (bean.code == 200) {
                                    CommentBean.Comment data = bean.data;
                                    List<CommentBean.CommentList> list = data.list;
                                    mItemAdapter.addData(list);
                                    mItemAdapter.loadMoreComplete();
                                    if (mItemAdapter.getData().size() >= data.count) {
                                        mItemAdapter.loadMoreEnd();
                                    }
                                    return;
                                }
                            }
                            // Reached when either parse reports a code other than 200.
                            page--;
                            mItemAdapter.loadMoreFail();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            LogUtils.e(response.body() + "请求失败");
                            page--;
                            mItemAdapter.loadMoreFail();
                        }
                    });
        }
    };

    /**
     * Returns the default display's height in pixels.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
