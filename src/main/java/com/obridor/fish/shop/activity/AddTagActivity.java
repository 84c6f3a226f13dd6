/*
 * Asks for the name of a partner brand and returns it to the caller. The title-bar button checks
 * that the field is not empty, then finishes with RESULT_OK and the text under the name extra.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

public class AddTagActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.ed_name)
    EditText edName;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_add_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        settitle("添加合作品牌");
        enableRightButtonColor("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edName.getText().toString();
                // An empty name shows a prompt and keeps the screen open with no result set.
                if (TextUtils.isEmpty(name)) {
                    toast("请输入合作品牌");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, getColor(R.color.login_gold));
    }
}
