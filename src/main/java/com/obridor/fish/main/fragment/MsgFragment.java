/*
 * Fills the 系统消息 entry from two server requests and passes the unread count on to the main screen.
 * init looks up msgSys and sets its placeholder texts, so it has to run before load or onSuc touch
 * the entry. load runs each time the tab becomes visible: through onResume while not hidden, or
 * through onHiddenChanged when shown again. It sends the count request and the list request, each
 * under its own code. Both replies arrive in onSuc, which tells them apart by that code and
 * updates msgSys separately, so the order of the replies does not matter.
 */
package com.obridor.fish.main.fragment;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.MsgView;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.main.inter.OnMainListener;
import com.obridor.fish.msg.activity.MsgDetailActivity;
import com.obridor.fish.msg.bean.MsgBean;

/**
 * 消息 tab: the 系统消息 entry with its unread count and the newest message; tapping it opens the
 * message list. Count and newest message are read whenever the tab shows; the count also goes to
 * the main screen's badge.
 */
public class MsgFragment extends BaseFragment<IBaseLoadView, AppImpl> {
    /**
     * Request codes handed to the presenter and matched in onSuc; they must stay distinct, or one
     * reply would be read as the other.
     */
    private final int SYS_COUNT = 1;
    private final int SYS_LIST = 2;
    OnMainListener listener;
    MsgView msgSys;

    public void setListener(OnMainListener listener) {
        this.listener = listener;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_msg;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void init() {
        msgSys = getView().findViewById(R.id.msg_sys);
        msgSys.tvName.setText("系统消息");
        msgSys.tvTip.setText("暂无消息");
        msgSys.setOnClickListener(v -> startActivity(new Intent(getActivity(), MsgDetailActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is shown and hidden in place still resumes while hidden, so this check
        // keeps a hidden tab from loading. onHiddenChanged covers the moment the tab is shown.
        if (!isHidden()) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            load();
        }
    }

    private void load() {
        // With nobody logged in, no request goes out, and the entry keeps whatever it showed last.
        if (UserManager.sharedInstance(getActivity()).getCurrentLoginUser() == null) {
            return;
        }
        presenter.getSysCount(SYS_COUNT);
        presenter.getSysList(SYS_LIST, 1);
    }

    @Override
    public void onSuc(int requestCode, Object object) {
        super.onSuc(requestCode, object);
        if (requestCode == SYS_COUNT) {
            String num = object == null ? "0" : object.toString();
            boolean none;
            try {
                // A reply of "3" shows the badge with 3, while "0" or a null reply hides it. A
                // non-numeric reply such as "abc" is also treated as none: the badge is hidden and
                // the listener gets "0".
                none = Integer.parseInt(num) == 0;
            } catch (NumberFormatException e) {
                none = true;
            }
            msgSys.tvNum.setVisibility(none ? android.view.View.GONE : android.view.View.VISIBLE);
            msgSys.tvNum.setText(num);
            if (listener != null) {
                listener.showCount(none ? "0" : num);
            }
        } else if (requestCode == SYS_LIST) {
            PageBean<MsgBean> bean = ToolUtils.returnObj(object, new TypeToken<PageBean<MsgBean>>() {
            }.getType());
            // An empty or unreadable page leaves the previous tip in place, such as 暂无消息 from
            // init.
            if (bean != null && !CollectionUtil.isEmpty(bean.getList())) {
                MsgBean newest = bean.getList().get(0);
                msgSys.tvTip.setText(newest.getTitle() + "：" + newest.getContent());
            }
        }
    }
}
