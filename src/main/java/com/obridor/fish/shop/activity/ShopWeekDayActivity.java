/*
 * Lets the user pick business days from seven checkboxes and returns the choice to the caller. The
 * incoming "day" extra is a list of labels joined by "、", matched against the checkbox texts. The
 * right-hand title button builds a string in the same format from the checked boxes. It returns
 * that string as the "day" result extra with RESULT_OK, so the value can round-trip through this
 * screen.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindViews;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

public class ShopWeekDayActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindViews(value = {R.id.cb_one, R.id.cb_two, R.id.cb_three, R.id.cb_four, R.id.cb_five, R.id.cb_six, R.id.cb_seven}) CheckBox[] cbs;
    /**
     * Holds the raw incoming "day" string. It is only read in onCreate.
     */
    String value;

    @Override protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        settitle("营业日");

        value = getIntent().getStringExtra("day");
        if (!TextUtils.isEmpty(value)) {
            // Splitting "A、C" gives two labels, and each is compared with every checkbox text. A
            // label that matches no checkbox is ignored.
            String[] days = value.split("、");
            if (!CollectionUtil.isEmpty(days)) {
                for (String day : days) {
                    for (int i = 0; i < cbs.length; i++) {
                        if (day.equals(cbs[i].getText().toString())) {
                            cbs[i].setChecked(true);
                        }
                    }
                }
            }
        }

        enableRightButtonColor("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder result = new StringBuilder();
                // Labels are appended in checkbox order, not in input order. Checking the first
                // and third boxes yields "first、third、" before trimming.
                for (int i = 0; i < cbs.length; i++) {
                    if (cbs[i].isChecked()) {
                        result.append(cbs[i].getText().toString() + "、");
                    }
                }
                // When no box is checked, the builder stays empty, so the user sees a toast and
                // the screen stays open.
                if (TextUtils.isEmpty(result.toString())) {
                    toast("请选择营业日");
                    return;
                }
                // Removes the single trailing separator character, so "A、B、" becomes "A、B".
                result.delete(result.length() - 1, result.length());
                Intent intent = new Intent();
                intent.putExtra("day", result.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, getColor(R.color.login_gold));
    }

    @Override protected int attachLayoutRes() {
        return R.layout.act_choose_day;
    }
}
