package com.obridor.baselib.net.netlisenter;

/**
 * Receives the outcome of one request run by BeanNetUnit.
 */
public interface NetBeanListener {
    void onLoadStart();

    void onLoadStart(boolean bIsShowProgress);

    /** data: the envelope's data as JSON text (a plain string for a string payload). */
    void onSuc(Object data);

    void onSuc(int apiCode, Object data) throws Exception;

    /** The server answered with a code other than success. */
    void onFail(String executeNo, String resMsg);

    void onFail(int apiCode, String executeNo, String resMsg);

    /** The reply could not be read. */
    void onSysErr(int apiCode, String msg);

    /** The server could not be reached. */
    void onNetErr();

    /** The reply's "authorization" header, null when it has none. */
    void onHeader(String errMsg);
}
