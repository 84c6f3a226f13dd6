// Stand-in server (replaces fish's backend): fish's AppService paths under the path of
// BaseConfig.ROOT_SERVER_API ("https:/shop.example/v1/" → host shop.example, prefix /v1/).
//
// Envelope (BaseResponseStringModel, read by BeanCallBack/BeanNetUnit): always HTTP 200 with
//   {"code":200,"msg":"ok","data":<any JSON>}            success: data reaches onSuc as its JSON text
//   {"code":<400|401|...>,"msg":"<reason>","data":null}  failure: onFail(String.valueOf(code), msg);
//                                                         401 = token missing/invalid
// The user is found by the "authorization" (or "x-passport") request header, the token login hands
// out in its reply (data.token_data.token) and the "authorization" response header.
// Media paths in the state are relative ("uploads/x.png") and go out as http://cdn.shop.example/...
package stub.server;

import com.google.gson.JsonObject;

public final class FishRoutes {
    static final String P = "/v1/";
    static final String MEDIA = "http://cdn.shop.example/";

    private FishRoutes() {
    }

    static void register() {
        StubServer.on(P + "user/onEntry", FishRoutes::onEntry);
        StubServer.on(P + "other/appVersion", FishRoutes::appVersion);
    }

    static Reply ok(Object data) {
        return Reply.json(Reply.obj("code", 200, "msg", "ok", "data", data));
    }

    static Reply fail(int code, String msg) {
        return Reply.json(Reply.obj("code", code, "msg", msg, "data", null));
    }

    /** The signed-in user of the request, or null. */
    static JsonObject user(Req req) {
        String token = req.headers.get("authorization");
        if (token == null || token.isEmpty()) token = req.headers.get("x-passport");
        return State.userByToken(token);
    }

    /** A stored media path as the URL the app loads. */
    static String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : MEDIA + path;
    }

    /** POST user/onEntry {}: counts the app start (per user when signed in). */
    static Reply onEntry(Req req) {
        JsonObject app = State.obj("app");
        int entries = app.has("entries") ? app.get("entries").getAsInt() + 1 : 1;
        app.addProperty("entries", entries);
        JsonObject user = user(req);
        if (user != null) user.addProperty("entries", user.has("entries") ? user.get("entries").getAsInt() + 1 : 1);
        return ok(Reply.obj("entries", entries, "user_no", user == null ? null : user.get("user_no").getAsString()));
    }

    /** GET other/appVersion: the newest release (AppVersion: version, desc, desc_detail.mode). */
    static Reply appVersion(Req req) {
        JsonObject app = State.obj("app");
        return ok(Reply.obj("version", app.get("version").getAsString(),
                "desc", app.get("desc").getAsString(),
                "desc_detail", Reply.obj("mode", app.get("mode").getAsInt())));
    }
}
