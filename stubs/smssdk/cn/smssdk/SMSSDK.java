// Stand-in for MobSDK's SMS verification (cn.smssdk.SMSSDK; the SMS gateway cannot be reached
// here). getVerificationCode "sends" a random 4-digit code: it keeps the code for that phone and
// writes it to the Android log (tag "SMSSDK"), the only place it shows. submitVerificationCode
// checks the submitted code against the kept one; the gateway's record of sent codes is also where
// an app's server verifies a code (fish sends its codes to its server). Each result goes to every registered
// EventHandler on the main thread: RESULT_COMPLETE with a HashMap {country, phone} for a correct
// code (Boolean false, i.e. not smart-verified, for a sent code), or RESULT_ERROR with a Throwable
// whose message is the gateway's JSON error ({"status":..,"detail":..}).
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            if (handler != null && !handlers.contains(handler)) handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(country, phone, null, null);
    }

    public static void getVerificationCode(String country, String phone, String tempCode, OnSendMessageHandler listener) {
        if (phone == null || phone.trim().isEmpty()) {
            answer(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
            return;
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        synchronized (codes) {
            codes.put(key(country, phone), code);
        }
        gateway().put(phone.trim(), code);
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String kept;
        synchronized (codes) {
            kept = codes.get(key(country, phone));
            if (kept != null && kept.equals(code)) codes.remove(key(country, phone));
        }
        if (kept == null || !kept.equals(code)) {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "需要校验的验证码错误"));
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("phone", phone);
        answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
    }

    /**
     * The gateway's record of the last code sent to each phone, which an app's own server asks to
     * verify a code it is sent (kept as a System property, where the stub server reads it).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> gateway() {
        return (Map<String, String>) System.getProperties().computeIfAbsent("smssdk.gateway", k -> new ConcurrentHashMap<String, String>());
    }

    private static String key(String country, String phone) {
        return country + " " + (phone == null ? "" : phone.trim());
    }

    private static Throwable error(int status, String detail) {
        return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
    }

    private static void answer(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (handlers) {
            targets = new ArrayList<>(handlers);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : targets) h.afterEvent(event, result, data);
            }
        });
    }
}
