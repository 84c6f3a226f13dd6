package com.peldazo.diaoyu.chat.liveroom.common.net;

import org.json.JSONObject;

/**
 * Results of the live-room account requests (TCUserMgr.register / login).
 */
public class TCHTTPMgr {

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }
}
