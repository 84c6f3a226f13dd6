package com.peldazo.diaoyu.chat.liveroom.common.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 直播业务后台的 JSON 请求：POST 一个 JSON，回复 {"code":200,"message":..,"data":{..}}，
 * code 为 200 时回调 onSuccess(data)，否则 onFailure(code, message)。回调在主线程。
 */
public class TCHTTPMgr {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static TCHTTPMgr sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(int code, String msg);
    }

    public static synchronized TCHTTPMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TCHTTPMgr();
        }
        return sInstance;
    }

    public void request(String url, JSONObject body, final Callback callback) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, body == null ? "{}" : body.toString()))
                .build();
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, -1, "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                try {
                    final JSONObject json = new JSONObject(text);
                    int code = json.optInt("code", -1);
                    if (code == 200) {
                        final JSONObject data = json.optJSONObject("data");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onSuccess(data == null ? new JSONObject() : data);
                            }
                        });
                    } else {
                        notifyFailure(callback, code, json.optString("message"));
                    }
                } catch (JSONException e) {
                    notifyFailure(callback, response.code(), "数据解析失败");
                }
            }
        });
    }

    private void notifyFailure(final Callback callback, final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure(code, msg);
            }
        });
    }
}
