/*
 * Collects feedback text and sends it with presenter.sendFeedBack under request code 0, but only
 * when the text is not empty. On success the result is shown as a toast and the screen closes.
 */
package com.obridor.fish.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

public class FeedActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.ed_content)
    EditText edContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("意见反馈");
        initGoBack();

    }

    @OnClick(R.id.tv_sure)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            String value = edContent.getText().toString();
            if (TextUtils.isEmpty(value)) {
                toast("请输入内容");
                return;
            }
            // Request code 0 is the only request this screen makes, so onSuc does not check it.
            presenter.sendFeedBack(0,value);
        }
    }

    @Override
    public void onSuc(int what, Object bean) {
        super.onSuc(what, bean);

        // The success result must be a String, because it is cast directly for the toast.
        toast((String) bean);
        finish();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_feedback;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }
}
