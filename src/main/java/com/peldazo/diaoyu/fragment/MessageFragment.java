package com.peldazo.diaoyu.fragment;

import android.view.View;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ComActivity;
import com.peldazo.diaoyu.activity.ContactActivity;
import com.peldazo.diaoyu.activity.MsgListActivity;
import com.peldazo.diaoyu.activity.ZanActivity;
import com.peldazo.diaoyu.base.ToolBarFragment;
import com.peldazo.diaoyu.bean.UnreadBean;
import com.peldazo.diaoyu.presenter.MsgUnreadPresenter;
import com.peldazo.diaoyu.view.base.EntityView;

/**
 * The messages tab: entries for comments, likes, system notices and contacts, each with its
 * unread count (count1, count2 and count3 of UnreadBean). The counts reload whenever the tab
 * shows.
 */
public class MessageFragment extends ToolBarFragment<MsgUnreadPresenter> implements EntityView<UnreadBean>, View.OnClickListener {

    private TextView mTvComNum;
    private TextView mTvZanNum;
    private TextView mTvNoticeNum;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    protected String provideTitle() {
        return "消息";
    }

    @Override
    public MsgUnreadPresenter createPresenter() {
        return new MsgUnreadPresenter(getContext());
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        mTvComNum = view.findViewById(R.id.tv_com_num);
        mTvZanNum = view.findViewById(R.id.tv_zan_num);
        mTvNoticeNum = view.findViewById(R.id.tv_notice_num);
        view.findViewById(R.id.ll_com).setOnClickListener(this);
        view.findViewById(R.id.ll_zan).setOnClickListener(this);
        view.findViewById(R.id.ll_notice).setOnClickListener(this);
        view.findViewById(R.id.ll_contact).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            presenter.unread(rootView);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs are switched by show/hide, which does not call onResume.
        if (!hidden) {
            presenter.unread(rootView);
        }
    }

    @Override
    public void model(UnreadBean bean) {
        setNum(mTvComNum, bean.count1);
        setNum(mTvZanNum, bean.count2);
        setNum(mTvNoticeNum, bean.count3);
    }

    /**
     * Hidden at 0, "99+" above 99.
     */
    private void setNum(TextView tv, int num) {
        tv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tv.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_com:
                startActivity(ComActivity.class);
                break;
            case R.id.ll_zan:
                startActivity(ZanActivity.class);
                break;
            case R.id.ll_notice:
                startActivity(MsgListActivity.class);
                break;
            case R.id.ll_contact:
                startActivity(ContactActivity.class);
                break;
        }
    }
}
