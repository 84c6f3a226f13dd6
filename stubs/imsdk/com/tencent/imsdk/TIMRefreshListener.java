// Stand-in for Tencent IM (com.tencent.imsdk, old TIM API): told on the main thread whenever the
// in-memory store changes (login, a message stored, a conversation read), so views can reload.
package com.tencent.imsdk;

public interface TIMRefreshListener {
    void onRefresh();
}
