package com.obridor.baselib.mvp.view;

import android.content.Intent;

import androidx.annotation.StringRes;

/**
 * What every screen offers its presenter: short messages and closing itself.
 */
public interface IBaseView {
    void toast(@StringRes int resId);

    void toast(CharSequence text);

    void toastLong(@StringRes int resId);

    void toastLong(CharSequence text);

    void baseFinish();

    void baseFinish(int resultCode);

    void baseFinish(int resultCode, Intent data);
}
