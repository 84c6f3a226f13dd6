// Stand-in for com.github.lzyzsd.jsbridge.BridgeHandler (JsBridge, not served): receives one
// message from the page and may answer it through the function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
