// Stand-in server (replaces Qiniu cloud storage for qiniu-android-sdk 7.3.15): the form upload
// (POST / on the FixedZone.zone0 upload hosts up.qiniup.com, upload.qiniup.com, ...: multipart
// token, key, file → {"key","hash"} with the X-Reqid header the SDK requires) and the SDK's upload
// log (uplog.qbox.me /log/3). Files are kept in State.files; MediaRoutes serves them back at
// /<key> on every host. uploadToken() makes the tokens the app servers hand out.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

public final class QiniuRoutes {
    static final String BUCKET = "stub";

    private QiniuRoutes() {
    }

    static void register() {
        StubServer.on("/", QiniuRoutes::upload);
        StubServer.on("/log/3", req -> new Reply(200, "text/plain", new byte[0]));
    }

    /** An upload token as UpToken.parse reads it: accessKey:sign:base64url({scope, deadline}). */
    static String uploadToken() {
        String policy = "{\"scope\":\"" + BUCKET + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        return "stub-ak:stub-sign:" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
    }

    static Reply upload(Req req) throws Exception {
        Req.Part file = req.files.get("file");
        if (!req.method.equals("POST") || file == null) return error(400, "file is empty");
        String[] token = req.p("token", "").split(":");
        JsonObject policy;
        try {
            policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(401, "bad token");
        }
        if (!policy.has("deadline") || policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return error(401, "expired token");
        }
        String hash = etag(file.bytes);
        String key = req.p("key", hash);
        State.files.put(key, file);
        return Reply.json(Reply.obj("key", key, "hash", hash)).header("X-Reqid", "stub" + System.nanoTime());
    }

    private static Reply error(int status, String msg) {
        byte[] body = Reply.GSON.toJson(Reply.obj("error", msg)).getBytes(StandardCharsets.UTF_8);
        return new Reply(status, "application/json", body).header("X-Reqid", "stub" + System.nanoTime());
    }

    /** Qiniu's etag of a file under 4 MB: url-safe Base64 of 0x16 followed by its SHA-1. */
    static String etag(byte[] data) throws Exception {
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
        byte[] out = new byte[21];
        out[0] = 0x16;
        System.arraycopy(sha1, 0, out, 1, 20);
        return Base64.getUrlEncoder().encodeToString(out);
    }
}
