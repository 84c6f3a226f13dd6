// Stand-in server (replaces the apps' media and file hosts): /uploads/<name> on every host answers
// tiny bytes of the file's kind (a 1x1 PNG for images, a few bytes for video, audio and APKs),
// and /<key> answers a file uploaded through QiniuRoutes.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class MediaRoutes {
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private MediaRoutes() {
    }

    static void register() {
        StubServer.fallback(MediaRoutes::uploaded);
        StubServer.fallback(MediaRoutes::placeholder);
    }

    static Reply uploaded(Req req) {
        Req.Part f = State.files.get(req.path.substring(1));
        return f == null ? null : new Reply(200, f.type, f.bytes);
    }

    static Reply placeholder(Req req) {
        if (!req.path.startsWith("/uploads/")) return null;
        String name = req.path.toLowerCase();
        if (name.matches(".*\\.(png|jpe?g|gif|webp)$")) return new Reply(200, "image/png", PNG);
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new Reply(200, type, ("stub " + name).getBytes(StandardCharsets.UTF_8));
    }
}
