// Stand-in server (replaces the apps' backends): the in-memory state, a copy of seed.json (lists of
// users, videos, comments, shops, ...) that the routes read and change, plus uploaded files and
// the tokens handed out at login.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class State {
    static JsonObject db;
    /** Uploaded files by key (Qiniu uploads), served back by MediaRoutes. */
    static final Map<String, Req.Part> files = new HashMap<>();
    /** Login tokens → the user's "id". */
    static final Map<String, String> tokens = new HashMap<>();

    private State() {
    }

    static synchronized void reset() {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stub server seed.json unreadable", e);
        }
        files.clear();
        tokens.clear();
    }

    /** A top-level list of the state, e.g. "users" (created empty when missing). */
    static JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** A top-level object of the state, e.g. "app". */
    static JsonObject obj(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    /** The first item of the list whose field equals value (compared as text), or null. */
    static JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** One more than the largest "id" of the list. */
    static int nextId(String list) {
        int max = 0;
        for (JsonElement e : list(list)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** A new token for the user. */
    static String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    /** The user a token belongs to, or null. */
    static JsonObject userByToken(String token) {
        return token == null ? null : find("users", "id", tokens.get(token));
    }
}
