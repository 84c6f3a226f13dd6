/*
 * Contract for a screen that loads data, on top of IBaseView: overlay pages and a progress
 * indicator for a request, notice dialogs, a login check, the soft keyboard, window dimming and
 * the end of a paged list. BaseFragment implements it, filling each shorter overload with defaults
 * and routing it to the longest form.
 */
package com.obridor.baselib.mvp.view;

import android.content.DialogInterface;

import com.obridor.baselib.widget.common.CommonNoticeDialog;
import com.obridor.baselib.widget.common.ThrowLayout.OnRetryListener;

/**
 * A screen that loads data: progress, the empty / error pages over its content, notice dialogs,
 * the login check and the end of a paged list.
 */
public interface IBaseLoadView extends IBaseView {
    /**
     * The shorter forms differ only in what they leave to defaults.
     */
    void showNullMessageLayout(OnRetryListener listener);

    void showNullMessageLayout(String msg, OnRetryListener listener);

    void showNullMessageLayout(String msg, int iconId, OnRetryListener listener);

    void showNullMessageLayout(String msg, int iconId, OnRetryListener listener, String btnTitle);

    void showSysErrLayout(String msg, OnRetryListener listener);

    void showNetErrorLayout(OnRetryListener listener);

    /**
     * Removes any empty or error page shown by the methods above.
     */
    void hideExpectionPages();

    void showProgress();

    void hideProgress();

    /**
     * Returns the dialog so the caller can keep it or close it.
     */
    CommonNoticeDialog dialogShowRemind(int rId, String strTitle, String strContent, String strOK, String strCancle,
                                        DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle);

    CommonNoticeDialog dialogShowRemind(int rId, String strTitle, String strContent, String strOK, String strCancle,
                                        DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle,
                                        int bindKey, boolean cancelable, boolean canceledOnTouchOutside);

    void dialogShowNetError(DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle);

    void dialogShowSystemError(String strContent, DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle);

    void dialogShowMessage(int rId, String strTitle, String strContent, String strOK);

    void dialogShowMessage(int rId, String strTitle, String strContent, String strOK, int bindKey);

    void dialogShowMessage(int rId, String strTitle, String strContent, String strOK, int bindKey,
                           DialogInterface.OnClickListener listener, boolean bIsOnlyClose, boolean bIsServiceError);

    /**
     * Returns false when no user is logged in.
     */
    boolean checkLogin();

    boolean checkLogin(int requestCode);

    void toggleSoftInput();

    void backgroundAlpha(float alpha);

    /** The list has no more pages. */
    void onLoadAll();

    /**
     * Ends the loading state of a request, whatever its outcome was.
     */
    void onLoadFinished();

    /**
     * Retry entry point: drops the overlay page and reloads the list from the start.
     */
    void onReload();
}
