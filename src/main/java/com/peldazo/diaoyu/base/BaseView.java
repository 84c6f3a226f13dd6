/*
 * Presenters keep a BaseView and call these methods without knowing whether an activity or a
 * fragment stands behind it. In BaseActivity the plain showDialog overloads share one dialog slot
 * while showDyDialog and hideDyDialog use another, so both kinds can be on screen at once.
 */
package com.peldazo.diaoyu.base;

import android.os.Bundle;
import android.view.View;

/**
 * Callbacks every MVP view offers its presenter: messages, dialogs, loading, navigation and the
 * soft keyboard. BaseActivity and BaseFragment implement them.
 */
public interface BaseView {

    void toast(String msg);

    void snb(String msg);

    void snb(String msg, String action, View.OnClickListener clickListener);

    void showDyDialog();

    void hideDyDialog();

    void showDialog();

    void dismissDialog();

    void showDialog(String message, int layout);

    void showDialog(String title, String leftMsg, String rightMsg);

    void showDialog(String title, int strId, String leftMsg, String rightMsg);

    void showDialog(String title, View view, String leftMsg, String rightMsg);

    void showLoading();

    void hideLoading();

    void startActivity(Class clazz);

    void startActivityForResult(Class clazz, int requestCode);

    void startActivity(Class clazz, Bundle bundle);

    void showSoftInput(View view);

    void hideSoftMethod(View view);

    /**
     * The Bundle is stored under the "data" extra instead of being merged into the intent.
     */
    void startActivityForResult(Class clazz, Bundle data, int requestCode);

    void finishActivity();
}
