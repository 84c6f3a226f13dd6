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
//
// fish's state is the "fish" object of seed.json. This class holds the shared helpers and the
// account, user, follow, system-message, feedback and "other" paths; FishVideoRoutes,
// FishShopRoutes and FishOrderRoutes hold the other areas.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class FishRoutes {
    static final String P = "/v1/";
    static final String MEDIA = "http://cdn.shop.example/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A route that needs the signed-in user. */
    interface Authed {
        Reply handle(Req req, JsonObject me) throws Exception;
    }

    private FishRoutes() {
    }

    static void register() {
        on("user/onEntry", FishRoutes::onEntry);
        on("other/appVersion", FishRoutes::appVersion);
        on("other/privacyPolicy", req -> agreement("隐私政策"));
        on("other/userAgreement", req -> agreement("用户协议"));
        on("other/settings", req -> agreement(req.p("name", "")));
        on("account/login", FishRoutes::login);
        auth("account/logout", (req, me) -> {
            tokens().remove(token(req));
            return ok("已退出登录");
        });
        auth("account/annul", FishRoutes::annul);
        auth("account/getOperateToken", FishRoutes::operateToken);
        auth("account/modifyPhone", FishRoutes::modifyPhone);
        auth("account/setPassword", FishRoutes::setPassword);
        auth("user/loginUserInfo", (req, me) -> ok(userOut(me, me)));
        on("user/homepageData", req -> {
            JsonObject u = find("users", "user_no", req.p("user_no"));
            return ok(u == null ? null : userOut(u, user(req)));
        });
        auth("user/modifyInfo", FishRoutes::modifyInfo);
        auth("user/modifyAvator", (req, me) -> modifyImage(req, me, "url_avator", true));
        auth("user/modifyHomeBg", (req, me) -> modifyImage(req, me, "url_home_bg", false));
        auth("attention/watchings", (req, me) -> ok(page(fanList(me, true), req, 20)));
        auth("attention/fans", (req, me) -> ok(page(fanList(me, false), req, 20)));
        auth("attention/watchToUser", FishRoutes::follow);
        auth("attention/cancelWatchToUser", (req, me) -> {
            list("follows").remove(followOf(s(me, "user_no"), req.p("user_no")));
            return ok("已取消关注");
        });
        auth("sysmessage/unreadCount", (req, me) ->
                ok(rows("messages", m -> same(m, "user_no", me) && !b(m, "read")).size()));
        auth("sysmessage/list", (req, me) -> {
            List<JsonObject> msgs = rows("messages", m -> same(m, "user_no", me));
            msgs.sort((a, b) -> i(b, "id") - i(a, "id"));
            return ok(pageBean("list", msgs, req, 20));
        });
        auth("sysmessage/readAll", (req, me) -> {
            for (JsonObject m : rows("messages", m -> same(m, "user_no", me))) m.addProperty("read", true);
            return ok("ok");
        });
        auth("sysmessage/read", (req, me) -> {
            JsonObject m = find("messages", "id", req.p("massage_id"));
            if (m == null || !same(m, "user_no", me)) return fail(400, "消息不存在");
            m.addProperty("read", true);
            return ok("ok");
        });
        auth("report/add", (req, me) -> {
            String text = req.p("report_text", "").trim();
            if (text.isEmpty()) return fail(400, "请输入内容");
            JsonObject r = new JsonObject();
            r.addProperty("id", nextId("reports"));
            r.addProperty("user_no", s(me, "user_no"));
            r.addProperty("report_type", req.i("report_type", 1));
            r.addProperty("report_text", text);
            r.addProperty("create_time", now());
            list("reports").add(r);
            return ok("感谢您的反馈，我们会尽快处理");
        });
    }

    // ---- envelope, routing, token ----

    static Reply ok(Object data) {
        return Reply.json(Reply.obj("code", 200, "msg", "ok", "data", data));
    }

    static Reply fail(int code, String msg) {
        return Reply.json(Reply.obj("code", code, "msg", msg, "data", null));
    }

    static void on(String path, StubServer.Route route) {
        StubServer.on(P + path, route);
    }

    /** A path answered only for a signed-in user (401 otherwise); the reply carries the token back. */
    static void auth(String path, Authed route) {
        on(path, req -> {
            JsonObject me = user(req);
            if (me == null) return fail(401, "登录已失效，请重新登录");
            return route.handle(req, me).header("authorization", token(req));
        });
    }

    static JsonObject fish() {
        return State.obj("fish");
    }

    static JsonObject tokens() {
        JsonObject f = fish();
        if (!f.has("tokens")) f.add("tokens", new JsonObject());
        return f.getAsJsonObject("tokens");
    }

    static String token(Req req) {
        String token = req.headers.get("authorization");
        return token == null || token.isEmpty() ? req.headers.get("x-passport") : token;
    }

    /** The signed-in user of the request, or null. */
    static JsonObject user(Req req) {
        String token = token(req);
        JsonElement no = token == null || token.isEmpty() ? null : tokens().get(token);
        return no == null ? null : find("users", "user_no", no.getAsString());
    }

    // ---- state helpers ----

    /** A list of fish's state, e.g. "users" (created empty when missing). */
    static JsonArray list(String name) {
        JsonObject f = fish();
        if (!f.has(name)) f.add(name, new JsonArray());
        return f.getAsJsonArray(name);
    }

    static List<JsonObject> rows(String name, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject find(String name, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(s(o, field))) return o;
        }
        return null;
    }

    static int nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) max = Math.max(max, i(e.getAsJsonObject(), "id"));
        return max + 1;
    }

    /** A new number: prefix, time and a counter, e.g. "O20240501120000" + "0007". */
    static String newNo(String prefix) {
        JsonObject f = fish();
        int n = f.has("serial") ? f.get("serial").getAsInt() + 1 : 1;
        f.addProperty("serial", n);
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", n);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || s(o, k).isEmpty() ? 0 : (int) e.getAsDouble();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || s(o, k).isEmpty() ? 0 : e.getAsDouble();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** True when the row's field holds the user's user_no. */
    static boolean same(JsonObject row, String field, JsonObject user) {
        return user != null && s(user, "user_no").equals(s(row, field));
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String fmt(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** A stored media path as the URL the app loads. */
    static String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : MEDIA + path;
    }

    static JsonArray urls(JsonArray paths) {
        JsonArray out = new JsonArray();
        if (paths != null) for (JsonElement e : paths) out.add(url(e.getAsString()));
        return out;
    }

    /** Keeps an uploaded file (served back by MediaRoutes) and answers its URL. */
    static String store(Req.Part part) {
        String name = part.filename.replaceAll("[^A-Za-z0-9._-]", "");
        String key = "fish/" + UUID.randomUUID().toString().substring(0, 8) + "-" + (name.isEmpty() ? "file" : name);
        State.files.put(key, part);
        return MEDIA + key;
    }

    /** The requested page (page from 1, page_size default def) of items. */
    static <T> List<T> page(List<T> items, Req req, int def) {
        int size = Math.max(1, req.i("page_size", def)), page = Math.max(1, req.i("page", 1));
        int from = Math.min(items.size(), (page - 1) * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** A PageBean: the page of items under the given key plus the paging numbers. */
    static Map<String, Object> pageBean(String key, List<?> items, Req req, int def) {
        int size = Math.max(1, req.i("page_size", def));
        List<?> slice = page(items, req, def);
        Map<String, Object> m = Reply.obj(key, slice, "page", Math.max(1, req.i("page", 1)),
                "current_page", Math.max(1, req.i("page", 1)), "per_page", size,
                "count", slice.size(), "total_count", items.size());
        m.put("last_page", Math.max(1, (items.size() + size - 1) / size));
        return m;
    }

    static JsonObject setting() {
        return fish().getAsJsonObject("settings");
    }

    /** A message in the user's system messages. */
    static void message(String userNo, int type, String title, String content, String operationUrl) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId("messages"));
        m.addProperty("user_no", userNo);
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("operation_url", operationUrl);
        m.addProperty("create_time", now());
        m.addProperty("read", false);
        list("messages").add(m);
    }

    // ---- users ----

    static boolean follows(String from, String to) {
        return followOf(from, to) != null;
    }

    static JsonObject followOf(String from, String to) {
        for (JsonObject f : rows("follows", f -> true)) {
            if (from.equals(s(f, "from")) && String.valueOf(to).equals(s(f, "to"))) return f;
        }
        return null;
    }

    /** A user's shops: {name, shop_no, status, type}. */
    static JsonArray shopsOf(String userNo) {
        JsonArray out = new JsonArray();
        for (JsonObject s : rows("shops", s -> userNo.equals(s(s, "user_no_owner")))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", s(s, "name"));
            o.addProperty("shop_no", s(s, "shop_no"));
            o.addProperty("status", FishShopRoutes.status(s));
            o.addProperty("type", i(s, "type"));
            out.add(o);
        }
        return out;
    }

    /** UserBean: the user as me sees them (the phone in full only for the user themself). */
    static JsonObject userOut(JsonObject u, JsonObject me) {
        String no = s(u, "user_no");
        boolean self = me != null && no.equals(s(me, "user_no"));
        FishVideoRoutes.settle(u);
        FishOrderRoutes.expire();
        JsonObject o = new JsonObject();
        o.addProperty("user_no", no);
        o.addProperty("nick_name", s(u, "nick_name"));
        o.addProperty("url_avator", url(s(u, "url_avator")));
        o.addProperty("url_home_bg", url(s(u, "url_home_bg")));
        o.addProperty("gender", i(u, "gender"));
        o.addProperty("birthday", s(u, "birthday"));
        o.addProperty("introduction", s(u, "introduction"));
        o.add("region", u.has("region") ? u.get("region").deepCopy() : JsonNull.INSTANCE);
        String phone = s(u, "phone");
        o.addProperty("phone", self || phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7));
        o.addProperty("ip_region", s(u, "ip_region"));
        o.addProperty("user_type", i(u, "user_type"));
        o.addProperty("register_just_now", i(u, "register_just_now"));
        o.add("settings", u.get("settings").deepCopy());
        o.addProperty("coins_count", String.valueOf(i(u, "coins")));
        o.addProperty("award_money_consumable", money(d(u, "award_money_consumable")));
        o.addProperty("award_money_consumed", money(d(u, "award_money_consumed")));
        o.addProperty("count_fans", String.valueOf(rows("follows", f -> no.equals(s(f, "to"))).size()));
        o.addProperty("count_watching", String.valueOf(rows("follows", f -> no.equals(s(f, "from"))).size()));
        int favours = 0;
        for (JsonObject v : rows("videos", v -> no.equals(s(v, "user_no")))) favours += FishVideoRoutes.favourCount(v);
        o.addProperty("count_favour_video", favours);
        o.addProperty("is_my_watching", me != null && follows(s(me, "user_no"), no));
        o.addProperty("is_my_fans", me != null && follows(no, s(me, "user_no")));
        JsonArray shops = shopsOf(no);
        o.add("shops", shops);
        o.addProperty("id_shop", 0);
        for (JsonElement e : shops) {
            JsonObject s = e.getAsJsonObject();
            JsonObject shop = find("shops", "shop_no", s(s, "shop_no"));
            String key = i(s, "type") == 1 ? "shop_no" : i(s, "type") == 2 ? "fishfarm_no" : "supplier_no";
            o.addProperty(key, s(s, "shop_no"));
            if (i(s, "type") == 1) o.addProperty("id_shop", i(shop, "id"));
            else o.addProperty(i(s, "type") == 2 ? "id_fishfarm" : "id_supplier", i(shop, "id"));
        }
        o.addProperty("user_status", 1);
        return o;
    }

    /** UserFanBean rows: the users I follow (watching) or who follow me. */
    static List<JsonObject> fanList(JsonObject me, boolean watching) {
        String no = s(me, "user_no");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows("follows", f -> no.equals(s(f, watching ? "from" : "to")))) {
            JsonObject u = find("users", "user_no", s(f, watching ? "to" : "from"));
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("user_no", s(u, "user_no"));
            o.addProperty("nick_name", s(u, "nick_name"));
            o.addProperty("url_avator", url(s(u, "url_avator")));
            o.addProperty("introduction", s(u, "introduction"));
            o.addProperty("is_my_watching", follows(no, s(u, "user_no")));
            o.addProperty("is_my_fans", follows(s(u, "user_no"), no));
            out.add(o);
        }
        return out;
    }

    // ---- routes ----

    /** POST user/onEntry {}: counts the app start (per user when signed in). */
    static Reply onEntry(Req req) {
        JsonObject app = State.obj("app");
        int entries = app.has("entries") ? app.get("entries").getAsInt() + 1 : 1;
        app.addProperty("entries", entries);
        JsonObject user = user(req);
        if (user != null) user.addProperty("entries", i(user, "entries") + 1);
        return ok(Reply.obj("entries", entries, "user_no", user == null ? null : s(user, "user_no")));
    }

    /** GET other/appVersion: the newest release (AppVersion: version, desc, desc_detail.mode). */
    static Reply appVersion(Req req) {
        JsonObject app = State.obj("app");
        return ok(Reply.obj("version", app.get("version").getAsString(),
                "desc", app.get("desc").getAsString(),
                "desc_detail", Reply.obj("mode", app.get("mode").getAsInt())));
    }

    /** An agreement's text (HTML) by its title. */
    static Reply agreement(String name) {
        JsonObject texts = fish().getAsJsonObject("agreements");
        return texts.has(name) ? ok(s(texts, name)) : fail(400, "未找到：" + name);
    }

    /**
     * POST account/login, one of: {phone, code} (the SMS code is verified with the SMS gateway; a new
     * phone registers), {phone, password, timestamp} (password = Base64 of the password's bytes XOR-ed
     * with every byte of "start-fisher-pwd-<timestamp>-end", as Base64Utils.encode writes it),
     * {id_wechat} (400 when no user has that WeChat id) or {phone, code, id_wechat} (binds it).
     */
    static Reply login(Req req) {
        String phone = req.p("phone", ""), code = req.p("code", ""), wx = req.p("id_wechat", "");
        String password = req.p("password");
        JsonObject u;
        if (password != null) {
            long ts;
            try {
                ts = Long.parseLong(req.p("timestamp", ""));
            } catch (NumberFormatException e) {
                return fail(400, "参数错误");
            }
            if (Math.abs(System.currentTimeMillis() / 1000 - ts) > 300) return fail(400, "请求已过期，请重试");
            u = find("users", "phone", phone);
            if (u == null || s(u, "password") == null || !s(u, "password").equals(decodePassword(password, ts))) {
                return fail(400, "手机号或密码错误");
            }
        } else if (phone.isEmpty()) {
            u = wx.isEmpty() ? null : find("users", "id_wechat", wx);
            if (u == null) return fail(400, "该微信尚未绑定手机号");
        } else {
            if (!phone.matches("1\\d{10}")) return fail(403, "手机号格式不正确");
            if (code.isEmpty()) return fail(400, "请输入验证码");
            if (!smsSent(phone, code)) return fail(403, "验证码错误");
            u = find("users", "phone", phone);
            if (u == null) u = register(phone);
            if (!wx.isEmpty()) {
                JsonObject old = find("users", "id_wechat", wx);
                if (old != null && old != u) {
                    if (s(old, "phone") == null || s(old, "phone").isEmpty()) {
                        list("users").remove(old); // the WeChat-only account joins the phone's account
                    } else {
                        old.add("id_wechat", JsonNull.INSTANCE);
                    }
                }
                u.addProperty("id_wechat", wx);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens().addProperty(token, s(u, "user_no"));
        JsonObject out = new JsonObject();
        out.add("user_data", userOut(u, u));
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        out.add("token_data", t);
        u.addProperty("register_just_now", 0);
        return ok(out).header("authorization", token);
    }

    static String decodePassword(String encoded, long ts) {
        byte[] data;
        try {
            data = Base64.getDecoder().decode(encoded);
        } catch (IllegalArgumentException e) {
            return null;
        }
        byte k = 0;
        for (byte c : ("start-fisher-pwd-" + ts + "-end").getBytes(StandardCharsets.UTF_8)) k ^= c;
        for (int n = 0; n < data.length; n++) data[n] ^= k;
        return new String(data, StandardCharsets.UTF_8);
    }

    static JsonObject register(String phone) {
        JsonObject u = new JsonObject();
        int id = nextId("users");
        u.addProperty("id", id);
        u.addProperty("user_no", String.valueOf(100000 + id));
        u.addProperty("phone", phone);
        u.addProperty("nick_name", "钓客" + phone.substring(phone.length() - 4));
        u.addProperty("url_avator", "uploads/defaultAvator.png");
        u.addProperty("url_home_bg", "uploads/defaultHomeBg.png");
        u.addProperty("gender", 0);
        u.addProperty("user_type", 0);
        u.addProperty("register_just_now", 1);
        u.addProperty("coins", i(setting(), "register_coins"));
        u.addProperty("award_money_consumable", 0);
        u.addProperty("award_money_consumed", 0);
        u.addProperty("ip_region", "北京");
        u.addProperty("create_time", now());
        JsonObject settings = new JsonObject();
        for (String k : new String[]{"homepage_show_gender", "homepage_show_age", "homepage_show_region"}) settings.addProperty(k, "1");
        u.add("settings", settings);
        u.add("awarded_fields", new JsonArray());
        list("users").add(u);
        return u;
    }

    /** POST account/annul {}: deletes the account with its follows, likes, cart and videos. */
    static Reply annul(Req req, JsonObject me) {
        String no = s(me, "user_no");
        if (!shopsOf(no).isEmpty()) return fail(400, "请先注销您的店铺");
        list("users").remove(me);
        for (String l : new String[]{"follows"}) {
            for (JsonObject f : rows(l, f -> no.equals(s(f, "from")) || no.equals(s(f, "to")))) list(l).remove(f);
        }
        for (String l : new String[]{"favours", "carts", "videos"}) {
            for (JsonObject r : rows(l, r -> no.equals(s(r, "user_no")))) list(l).remove(r);
        }
        for (Map.Entry<String, JsonElement> t : new ArrayList<>(tokens().entrySet())) {
            if (no.equals(t.getValue().getAsString())) tokens().remove(t.getKey());
        }
        return ok("账号已注销");
    }

    /** Asks the SMS gateway (the SMSSDK stand-in's record of sent codes) whether it sent this code to this phone. */
    static boolean smsSent(String phone, String code) {
        Object sent = System.getProperties().get("smssdk.gateway");
        return phone != null && sent instanceof Map && code.equals(((Map<?, ?>) sent).get(phone));
    }

    /** POST account/getOperateToken {code}: a token (10 minutes) for changing the bound phone. */
    static Reply operateToken(Req req, JsonObject me) {
        if (req.p("code", "").isEmpty()) return fail(400, "请输入验证码");
        if (!smsSent(s(me, "phone"), req.p("code"))) return fail(403, "验证码错误");
        String t = UUID.randomUUID().toString().replace("-", "");
        me.addProperty("operate_token", t);
        me.addProperty("operate_token_until", System.currentTimeMillis() + 600_000);
        return ok(t);
    }

    /** POST account/modifyPhone {phone, code, operate_token}. */
    static Reply modifyPhone(Req req, JsonObject me) {
        String phone = req.p("phone", "");
        if (req.p("operate_token", "").isEmpty() || !req.p("operate_token").equals(s(me, "operate_token"))
                || d(me, "operate_token_until") < System.currentTimeMillis()) {
            return fail(400, "验证已失效，请重新验证原手机号");
        }
        if (!phone.matches("1\\d{10}")) return fail(400, "手机号格式不正确");
        if (req.p("code", "").isEmpty()) return fail(400, "请输入验证码");
        if (!smsSent(phone, req.p("code"))) return fail(403, "验证码错误");
        JsonObject other = find("users", "phone", phone);
        if (other != null && other != me) return fail(400, "该手机号已被其他账号绑定");
        me.addProperty("phone", phone);
        me.remove("operate_token");
        return ok("修改成功");
    }

    /** POST account/setPassword {code (the SMS code), password}: 8-12 letters and digits. */
    static Reply setPassword(Req req, JsonObject me) {
        String pwd = req.p("password", "");
        if (req.p("code", "").isEmpty()) return fail(400, "请输入验证码");
        if (!smsSent(s(me, "phone"), req.p("code"))) return fail(403, "验证码错误");
        if (!pwd.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,12}")) return fail(400, "密码需为8-12位字母和数字组合");
        me.addProperty("password", pwd);
        return ok("设置成功");
    }

    /**
     * POST user/modifyInfo (UpdateUserBean): the fields sent change; the first time a profile
     * field is filled the user earns settings.profile_award_coins coins (award_coin_count).
     */
    static Reply modifyInfo(Req req, JsonObject me) {
        JsonObject in = req.json == null ? new JsonObject() : req.json;
        int award = 0;
        if (in.has("nick_name")) {
            String nick = s(in, "nick_name").trim();
            if (nick.isEmpty()) return fail(400, "请输入昵称");
            if (nick.length() > 16) return fail(400, "昵称最多16个字");
            JsonObject other = find("users", "nick_name", nick);
            if (other != null && other != me) return fail(400, "该昵称已被使用");
            me.addProperty("nick_name", nick);
            award += award(me, "nick_name");
        }
        if (in.has("gender")) {
            me.addProperty("gender", i(in, "gender"));
            award += award(me, "gender");
        }
        if (in.has("birthday")) {
            me.addProperty("birthday", s(in, "birthday"));
            award += award(me, "birthday");
        }
        if (in.has("region") && in.get("region").isJsonObject()) {
            JsonObject r = in.getAsJsonObject("region"), region = new JsonObject();
            region.addProperty("province", s(r, "province"));
            region.addProperty("city", s(r, "city"));
            region.addProperty("district", r.has("district") ? s(r, "district") : s(r, "area"));
            me.add("region", region);
            award += award(me, "region");
        }
        if (in.has("introduction")) {
            me.addProperty("introduction", s(in, "introduction"));
            award += award(me, "introduction");
        }
        for (String k : new String[]{"homepage_show_gender", "homepage_show_age", "homepage_show_region"}) {
            if (in.has(k)) me.getAsJsonObject("settings").addProperty(k, s(in, k));
        }
        return ok(Reply.obj("award_coin_count", award, "url", null));
    }

    /** Coins for a profile field filled for the first time (0 when it was rewarded before). */
    static int award(JsonObject me, String field) {
        JsonArray done = me.getAsJsonArray("awarded_fields");
        for (JsonElement e : done) if (e.getAsString().equals(field)) return 0;
        done.add(field);
        int coins = i(setting(), "profile_award_coins");
        me.addProperty("coins", i(me, "coins") + coins);
        return coins;
    }

    /** POST user/modifyAvator | user/modifyHomeBg, multipart "file". */
    static Reply modifyImage(Req req, JsonObject me, String field, boolean awarded) {
        Req.Part file = req.files.get("file");
        if (file == null || file.bytes.length == 0) return fail(400, "请选择图片");
        String u = store(file);
        me.addProperty(field, u);
        return ok(Reply.obj("award_coin_count", awarded ? award(me, "avator") : 0, "url", u));
    }

    /** POST attention/watchToUser {user_no}. */
    static Reply follow(Req req, JsonObject me) {
        String to = req.p("user_no", "");
        JsonObject u = find("users", "user_no", to);
        if (u == null) return fail(400, "用户不存在");
        if (u == me) return fail(400, "不能关注自己");
        if (!follows(s(me, "user_no"), to)) {
            JsonObject f = new JsonObject();
            f.addProperty("from", s(me, "user_no"));
            f.addProperty("to", to);
            list("follows").add(f);
            message(to, 2, "新粉丝", s(me, "nick_name") + " 关注了你", "");
        }
        return ok("关注成功");
    }
}
