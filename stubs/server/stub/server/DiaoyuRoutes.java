// Stand-in server (replaces diaoyu's backend): the api.php/<Controller>/<action> paths of
// ApiService (through network.Net) and of the OkGo URLs, on any of the diaoyu host names.
//
// Requests: most carry one field (form field or multipart part) "parameter" =
// GeneralUtil.encryptParams(map): the map as JSON, AES-256-CBC (key = SHA-256 of
// AESCrypt.SEED_16_CHARACTER, zero IV, PKCS#5/7 padding), Base64 with line breaks. Req decrypts it
// (decrypt below) into the request params; requests without it use their plain fields.
// Replies: plain JSON in BaseEntityRes shape {"code":200,"message","recordCount","data"}; any other
// code carries the message the app toasts. Media paths go out relative ("uploads/x.png"), as the
// app's GeneralUtil.getImagePath and share URLs ("http://<host>/" + video_img) expect; every host
// serves them.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldazo.diaoyu.network.AESCrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DiaoyuRoutes {
    static final String P = "/api.php/";

    private DiaoyuRoutes() {
    }

    static void register() {
        StubServer.on(P + "User/about", DiaoyuRoutes::about);
        StubServer.on(P + "Regist/guanggao", DiaoyuRoutes::guanggao);
        StubServer.on(P + "User/checkNew", DiaoyuRoutes::checkNew);
        StubServer.on(P + "Regist/getsign", DiaoyuRoutes::getsign);
    }

    /** The "parameter" field decrypted into its JSON object. */
    static JsonObject decrypt(String parameter) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(AESCrypt.SEED_16_CHARACTER.getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            byte[] plain = c.doFinal(Base64.getMimeDecoder().decode(parameter));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalArgumentException("parameter does not decrypt", e);
        }
    }

    static Reply ok(Object data) {
        int count = data instanceof JsonArray ? ((JsonArray) data).size() : 0;
        return ok(data, count);
    }

    static Reply ok(Object data, int recordCount) {
        return Reply.json(Reply.obj("code", 200, "message", "success", "recordCount", recordCount, "data", data));
    }

    static Reply fail(String message) {
        return Reply.json(Reply.obj("code", 0, "message", message, "recordCount", 0, "data", null));
    }

    /** The member named by the request's memberId; null when missing or unknown. */
    static JsonObject member(Req req) {
        return State.find("users", "id", req.p("memberId"));
    }

    /** A user as MyBean. */
    static JsonObject myBean(JsonObject u) {
        JsonObject m = new JsonObject();
        m.addProperty("memberId", u.get("id").getAsString());
        m.addProperty("nickName", u.get("nick_name").getAsString());
        m.addProperty("image_head", u.get("avatar").getAsString());
        m.addProperty("tel", u.get("phone").getAsString());
        m.addProperty("sex", u.get("gender").getAsInt());
        m.addProperty("sign", u.get("sign").getAsString());
        m.addProperty("birthday", u.get("birthday").getAsString());
        m.addProperty("wallet", u.get("wallet").getAsString());
        m.addProperty("roomId", u.has("room_id") ? u.get("room_id").getAsString() : "");
        m.addProperty("storeId", u.has("store_id") ? u.get("store_id").getAsInt() : 0);
        int fans = 0, focus = 0;
        for (com.google.gson.JsonElement e : State.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("to").equals(u.get("id"))) fans++;
            if (f.get("from").equals(u.get("id"))) focus++;
        }
        m.addProperty("fensi", fans);
        m.addProperty("focus", String.valueOf(focus));
        m.addProperty("type", u.get("user_type").getAsInt());
        m.addProperty("status", 1);
        return m;
    }

    /** User/about: the platform's store summary (AboutBean). */
    static Reply about(Req req) {
        return ok(State.obj("about"));
    }

    /** Regist/guanggao: the splash advert (AdsBean.Ads) that is switched on; none → code 0. */
    static Reply guanggao(Req req) {
        for (com.google.gson.JsonElement e : State.list("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("on").getAsBoolean()) {
                return ok(Reply.obj("guang_image", ad.get("guang_image").getAsString(),
                        "guang_url", ad.get("guang_url").getAsString(),
                        "guang_storeId", ad.get("guang_storeId").getAsInt()));
            }
        }
        return fail("暂无广告");
    }

    /** User/checkNew: the newest Android release (TokenBean's update fields). */
    static Reply checkNew(Req req) {
        JsonObject app = State.obj("app");
        return ok(Reply.obj("banben_android", app.get("banben_android").getAsInt(),
                "android_content", app.get("desc").getAsString(),
                "url_android", FishRoutes.url(app.get("url_android").getAsString()),
                "url", FishRoutes.url(app.get("url_android").getAsString()),
                "download_type", app.get("download_type").getAsInt(),
                "is_qiang", app.get("mode").getAsInt() == 1 ? 1 : 0));
    }

    /** Regist/getsign {memberId}: the member's IM sign and profile (TokenBean). */
    static Reply getsign(Req req) {
        if (req.p("memberId", "").isEmpty()) return fail("未获得用户ID!");
        JsonObject u = member(req);
        if (u == null) return fail("用户不存在");
        JsonObject t = new JsonObject();
        t.addProperty("talk_sign", imSign(u.get("id").getAsString()));
        t.add("data", myBean(u));
        return ok(t);
    }

    /** The IM user sign of a member (handed to TUIKit.login). */
    static String imSign(String memberId) {
        return "sig-" + memberId;
    }
}
