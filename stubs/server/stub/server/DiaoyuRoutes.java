// Stand-in server (replaces diaoyu's backend): the api.php/<Controller>/<action> paths of
// ApiService (through network.Net) and of the OkGo URLs, on any of the diaoyu host names. This
// class holds the shared helpers and the Regist, User and Detail paths; DiaoyuVideoRoutes,
// DiaoyuShopRoutes and DiaoyuLiveRoutes hold the Video, Store/Product/Order and Room/Guild paths.
//
// Requests: most carry one field (form field or multipart part) "parameter" =
// GeneralUtil.encryptParams(map): the map as JSON, AES-256-CBC (key = SHA-256 of
// AESCrypt.SEED_16_CHARACTER, zero IV, PKCS#5/7 padding), Base64 with line breaks. Req decrypts it
// (decrypt below) into the request params; requests without it use their plain fields.
// Replies: plain JSON in BaseEntityRes shape {"code":200,"message","recordCount","data"}; any other
// code carries the message the app toasts. Image paths go out relative ("uploads/x.png"), as the
// app's GeneralUtil.getImagePath and share URLs ("http://<host>/" + video_img) expect; video and
// music paths, which the app plays or downloads as they are, go out as full URLs (HOST). Every
// host serves them. Lists page by 10 ("page" from 1) and carry "count" = the total.
//
// State: the users and follows lists are shared with fish; everything else of diaoyu lives under
// "dy_"-prefixed keys of seed.json, the per-user diaoyu fields in "dy_members" (by user id). A store
// and a live room have the id of the member who owns them (the app sends the member id as storeId
// and compares roomId with it).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldazo.diaoyu.network.AESCrypt;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DiaoyuRoutes {
    static final String P = "/api.php/";
    static final String HOST = "http://www.app.example/";
    static final int PAGE = 10;

    private DiaoyuRoutes() {
    }

    static void register() {
        on("User/about", DiaoyuRoutes::about);
        on("Regist/guanggao", DiaoyuRoutes::guanggao);
        on("User/checkNew", DiaoyuRoutes::checkNew);
        on("Regist/getsign", DiaoyuRoutes::getsign);
        on("Regist/regist", DiaoyuRoutes::regist);
        on("Regist/login", DiaoyuRoutes::login);
        on("Regist/weiLogin", DiaoyuRoutes::weiLogin);
        on("Regist/weiTel", DiaoyuRoutes::weiTel);
        on("Regist/reset", DiaoyuRoutes::reset);
        on("Regist/changes", DiaoyuLiveRoutes::changes);
        on("User/index", req -> withMember(req, u -> ok(myBean(u, null))));
        on("User/changeInfo", DiaoyuRoutes::changeInfo);
        on("User/savePassword", DiaoyuRoutes::savePassword);
        on("User/doChange", DiaoyuRoutes::doChange);
        on("user/editlnglat", DiaoyuRoutes::editlnglat);
        on("User/addCheck", DiaoyuRoutes::addCheck);
        on("User/messageList", DiaoyuRoutes::messageList);
        on("User/getcount", DiaoyuRoutes::getcount);
        on("User/contactList", DiaoyuRoutes::contactList);
        on("User/memberList", DiaoyuRoutes::memberList);
        on("/User/memberList", DiaoyuRoutes::memberList); // ApiService's "api.php//User/memberList"
        on("User/myspread", DiaoyuRoutes::myspread);
        on("User/experiencelist", req -> withMember(req, u -> ok(page(of("experience", "member_id", id(u)), req, e ->
                Reply.obj("experiencelistId", s(e, "id"), "num", s(e, "num"), "content", s(e, "content"),
                        "create_time", s(e, "time"))))));
        on("User/cashlist", DiaoyuRoutes::cashlist);
        on("User/expendlist", req -> withMember(req, u -> ok(page(of("expends", "member_id", id(u)), req, e ->
                Reply.obj("expendId", s(e, "id"), "amount", s(e, "amount"), "create_time", s(e, "time"), "status", n(e, "status"))))));
        on("User/rechargePrice", DiaoyuRoutes::rechargePrice);
        on("User/rechargePay", DiaoyuRoutes::rechargePay);
        on("User/setaddress", DiaoyuRoutes::setaddress);
        on("User/tuipay", DiaoyuRoutes::tuipay);
        on("User/addstorecheck", DiaoyuShopRoutes::addstorecheck);
        on("User/collectGoods", DiaoyuShopRoutes::collectGoods);
        on("User/collectVideo", DiaoyuVideoRoutes::collectVideo);
        on("User/commentme", DiaoyuVideoRoutes::commentme);
        on("User/goodme", DiaoyuVideoRoutes::goodme);
        StubServer.fallback(DiaoyuRoutes::detail);
    }

    static void on(String action, StubServer.Route route) {
        StubServer.on(P + action, route);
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

    // ---------------------------------------------------------------- replies

    static Reply ok(Object data) {
        int count = data instanceof JsonArray ? ((JsonArray) data).size() : data instanceof List ? ((List<?>) data).size() : 0;
        return ok(data, count);
    }

    static Reply ok(Object data, int recordCount) {
        return Reply.json(Reply.obj("code", 200, "message", "success", "recordCount", recordCount, "data", data));
    }

    /** Success of a call whose data the app reads as List<String>: an empty list and a message. */
    static Reply done(String message) {
        return Reply.json(Reply.obj("code", 200, "message", message, "recordCount", 0, "data", new JsonArray()));
    }

    static Reply fail(String message) {
        return Reply.json(Reply.obj("code", 0, "message", message, "recordCount", 0, "data", null));
    }

    interface MemberRoute {
        Reply handle(JsonObject member) throws Exception;
    }

    /** Runs the route for the request's memberId; a missing or unknown id fails. */
    static Reply withMember(Req req, MemberRoute route) throws Exception {
        if (req.p("memberId", "").isEmpty()) return fail("未获得用户ID!");
        JsonObject u = member(req);
        return u == null ? fail("用户不存在") : route.handle(u);
    }

    /** One page of the items as {count, list}, each item mapped. */
    static <T> Map<String, Object> page(List<T> items, Req req, java.util.function.Function<T, Object> map) {
        int from = Math.max(0, req.i("page", 1) - 1) * PAGE;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(items.size(), from + PAGE); i++) list.add(map.apply(items.get(i)));
        return Reply.obj("count", items.size(), "list", list);
    }

    // ---------------------------------------------------------------- state

    /** A diaoyu list of the state ("dy_" + name). */
    static JsonArray dy(String name) {
        return State.list("dy_" + name);
    }

    static JsonObject config() {
        return State.obj("dy_config");
    }

    static JsonObject find(String name, String field, String value) {
        return State.find("dy_" + name, field, value);
    }

    static JsonObject byId(String name, String id) {
        return find(name, "id", id);
    }

    /** The items of a diaoyu list whose field equals value, newest (highest id) first. */
    static List<JsonObject> of(String name, String field, String value) {
        return where(name, o -> s(o, field).equals(value));
    }

    static List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = dy(name);
        for (int i = a.size() - 1; i >= 0; i--) if (test.test(a.get(i).getAsJsonObject())) out.add(a.get(i).getAsJsonObject());
        return out;
    }

    /** Appends the object to the diaoyu list with the next id and returns it. */
    static JsonObject add(String name, JsonObject o) {
        o.addProperty("id", State.nextId("dy_" + name));
        dy(name).add(o);
        return o;
    }

    static boolean remove(String name, Predicate<JsonObject> test) {
        boolean any = false;
        JsonArray a = dy(name);
        for (int i = a.size() - 1; i >= 0; i--) {
            if (test.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                any = true;
            }
        }
        return any;
    }

    /** A JSON object from alternating keys and values. */
    static JsonObject jo(Object... kv) {
        return Reply.GSON.toJsonTree(Reply.obj(kv)).getAsJsonObject();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        return (int) f(o, k);
    }

    static double f(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static long epoch() {
        return System.currentTimeMillis() / 1000;
    }

    /** A media path as the full URL the app plays as it is. */
    static String full(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : HOST + path;
    }

    /** Keeps an uploaded file (served back by MediaRoutes) and returns its relative path. */
    static String saveUpload(Req.Part part) {
        String name = part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "uploads/dy/" + (State.files.size() + 1) + "_" + (name.isEmpty() ? "file" : name);
        State.files.put(key, part);
        return key;
    }

    /** The first uploaded file of the request, saved; null when there is none. */
    static String firstUpload(Req req) {
        for (Req.Part p : req.files.values()) return saveUpload(p);
        return null;
    }

    // ---------------------------------------------------------------- members

    static JsonObject user(String id) {
        return State.find("users", "id", id);
    }

    /** The member named by the request's memberId; null when missing or unknown. */
    static JsonObject member(Req req) {
        return user(req.p("memberId"));
    }

    static String id(JsonObject u) {
        return s(u, "id");
    }

    /** The member's diaoyu fields (dy_members), created empty on first use. */
    static JsonObject ext(JsonObject u) {
        JsonObject x = find("members", "id", id(u));
        if (x == null) {
            x = jo("id", u.get("id").getAsInt());
            dy("members").add(x);
        }
        return x;
    }

    static boolean follows(String from, String to) {
        for (JsonElement e : State.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (s(f, "from").equals(from) && s(f, "to").equals(to)) return true;
        }
        return false;
    }

    /** Ids the member follows (to = false) or that follow the member (to = true), newest first. */
    static List<String> links(String id, boolean fans) {
        List<String> out = new ArrayList<>();
        JsonArray a = State.list("follows");
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonObject f = a.get(i).getAsJsonObject();
            if (s(f, fans ? "to" : "from").equals(id)) out.add(s(f, fans ? "from" : "to"));
        }
        return out;
    }

    static boolean friends(String a, String b) {
        return follows(a, b) && follows(b, a);
    }

    /** 1 followed, 2 not (the app's flag values). */
    static int flag(boolean yes) {
        return yes ? 1 : 2;
    }

    static int memberType(JsonObject u) {
        return Math.max(1, n(ext(u), "member_type"));
    }

    /** The level badge number the app draws from experience (RankListAdapter.showRank). */
    static int level(JsonObject u) {
        return n(ext(u), "experience") / 10;
    }

    static void addCoins(JsonObject u, double amount, int type, String content) {
        u.addProperty("wallet", money(f(u, "wallet") + amount));
        String time = now();
        add("cash", jo("member_id", u.get("id").getAsInt(), "amount", money(Math.abs(amount)), "cash_type", amount >= 0 ? 1 : 2,
                "type", type, "content", content, "time", time));
    }

    static void grow(JsonObject u, int num, String content) {
        JsonObject x = ext(u);
        x.addProperty("experience", n(x, "experience") + num);
        add("experience", jo("member_id", u.get("id").getAsInt(), "num", "+" + num, "content", content, "time", now()));
    }

    static void notice(String memberId, String title, String content) {
        add("messages", jo("member_id", Integer.parseInt(memberId), "title", title, "content", content, "time", now()));
    }

    static String nick(JsonObject u) {
        return s(u, "nick_name");
    }

    static String head(JsonObject u) {
        return s(u, "avatar");
    }

    /** A user as LoginBean. */
    static Map<String, Object> loginBean(JsonObject u) {
        JsonObject x = ext(u);
        return Reply.obj("memberId", id(u), "nickName", nick(u), "image_head", head(u), "tel", s(u, "phone"),
                "area", s(x, "area"), "sex", n(u, "gender"), "member_type", memberType(u), "status", 1,
                "experience", String.valueOf(n(x, "experience")), "experience_type", String.valueOf(level(u)),
                "xing", "", "reason", "");
    }

    /** A user as MyBean, seen by viewer (is_focus 1 I follow, 2 not, 3 both ways; null = self). */
    static Map<String, Object> myBean(JsonObject u, JsonObject viewer) {
        JsonObject x = ext(u);
        String id = id(u);
        List<JsonObject> posts = DiaoyuVideoRoutes.posts(id);
        int videos = 0, news = 0, liked = 0;
        for (JsonObject v : posts) {
            if (DiaoyuVideoRoutes.isVideo(v)) videos++;
            else news++;
            liked += of("likes", "video_id", s(v, "id")).size();
        }
        int isFocus = 2;
        if (viewer != null && follows(id(viewer), id)) isFocus = follows(id, id(viewer)) ? 3 : 1;
        JsonObject store = DiaoyuShopRoutes.storeOf(id);
        JsonObject room = byId("rooms", id);
        JsonObject guild = find("guild_members", "member_id", id);
        int fans = links(id, true).size();
        int isKai = n(x, "is_kai");
        if (isKai == 0 && fans < n(config(), "fen_num")) isKai = 4;
        Map<String, Object> m = Reply.obj("memberId", id, "nickName", nick(u), "image_head", head(u), "tel", s(u, "phone"),
                "sex", n(u, "gender"), "sign", s(u, "sign"), "birthday", s(u, "birthday"), "area", s(x, "area"),
                "wallet", s(u, "wallet"), "expend_money", money(f(x, "earnings")), "coupon_money", money(f(x, "coupon_money")),
                "alipay", s(x, "alipay"), "trueName", s(x, "trueName"), "weixin", s(x, "weixin"), "openid_wx", s(x, "openid_wx"),
                "roomId", room == null ? "" : s(room, "id"), "storeId", store != null ? n(store, "id") : 0,
                "guildId", guild != null && n(guild, "is_in") == 2 ? s(guild, "guild_id") : "",
                "password2", s(x, "teen_pwd"), "type", n(x, "teen_on") == 1 ? 2 : 1,
                "video_count", String.valueOf(videos), "news_count", String.valueOf(news),
                "goods", String.valueOf(of("likes", "member_id", id).size()), "good_count", String.valueOf(liked),
                "focus", String.valueOf(links(id, false).size()), "fensi", fans, "fen_num", n(config(), "fen_num"),
                "experience", String.valueOf(n(x, "experience")), "growth", String.valueOf(n(x, "experience")),
                "experience_type", level(u), "member_type", memberType(u), "status", 1, "is_focus", viewer == null ? 3 : isFocus,
                "is_look", 1, "is_kai", isKai, "is_ok", n(x, "is_ok"), "reason", s(x, "reason"),
                "spreadId1", s(x, "spread_id"), "share_url", HOST + "api.php/Detail/spread/memberId/" + id,
                "erweima", "uploads/qr" + id + ".png", "song", String.valueOf(n(x, "song")), "shou", String.valueOf(n(x, "shou")),
                "xing", "");
        return m;
    }

    /** A pay order the app hands to Alipay (pay_method 1) or WeChat (2); it stays unpaid here. */
    static Reply payOrder(JsonObject u, String kind, double amount, int method, String target) throws Exception {
        if (method != 1 && method != 2) return fail("请选择支付方式");
        if (amount <= 0) return fail("金额不能为空");
        JsonObject pay = add("payments", jo("member_id", u.get("id").getAsInt(), "kind", kind, "amount", money(amount),
                "method", method, "target", target, "paid", 0, "time", now()));
        String no = "DY" + epoch() + s(pay, "id");
        pay.addProperty("number", no);
        if (method == 1) {
            String biz = "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"" + kind + "\"}";
            return ok(Reply.obj("alipay", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, "UTF-8") + "&sign=stub", "weixin", null));
        }
        return ok(Reply.obj("alipay", "", "weixin", Reply.obj("appid", "wxstub", "partnerid", "stub", "prepayid", "wx" + no,
                "packages", "Sign=WXPay", "noncestr", no, "timestamp", epoch(), "sign", "stub")));
    }

    // ---------------------------------------------------------------- start

    /** User/about: the platform's settings (AboutBean). */
    static Reply about(Req req) {
        return ok(State.obj("about"));
    }

    /** Regist/guanggao: the splash advert (AdsBean.Ads) that is switched on; none → code 0. */
    static Reply guanggao(Req req) {
        for (JsonElement e : State.list("ads")) {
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
    static Reply getsign(Req req) throws Exception {
        return withMember(req, u -> ok(Reply.obj("talk_sign", imSign(id(u)), "data", myBean(u, null))));
    }

    /** The IM user sign of a member (handed to TUIKit.login). */
    static String imSign(String memberId) {
        return "sig-" + memberId;
    }

    // ---------------------------------------------------------------- account

    static JsonObject newUser(String phone, String password, String nick, String avatar) {
        int id = State.nextId("users");
        JsonObject u = jo("id", id, "user_no", "U" + (1000 + id), "phone", phone, "password", password, "nick_name", nick,
                "avatar", avatar, "gender", 0, "birthday", "", "sign", "", "wallet", "0.00", "coins", 0, "user_type", 0);
        State.list("users").add(u);
        ext(u).addProperty("joined", now());
        notice(String.valueOf(id), "欢迎加入", "欢迎来到钓鱼短视频，快去发布你的第一个作品吧！");
        return u;
    }

    /** Regist/regist {tel, password, spread_id?}: a new member with the registration coins (wallet_price). */
    static Reply regist(Req req) {
        String tel = req.p("tel", ""), pwd = req.p("password", "");
        if (tel.isEmpty() || pwd.isEmpty()) return fail("手机号和密码不能为空");
        if (State.find("users", "phone", tel) != null) return fail("该手机号已注册");
        JsonObject spreader = user(req.p("spread_id"));
        if (!req.p("spread_id", "").isEmpty() && spreader == null) return fail("邀请人不存在");
        JsonObject u = newUser(tel, pwd, "钓友" + tel.substring(Math.max(0, tel.length() - 4)), "");
        addCoins(u, f(State.obj("about"), "wallet_price"), 2, "注册赠送");
        if (spreader != null) {
            ext(u).addProperty("spread_id", id(spreader));
            grow(spreader, 10, "邀请好友注册");
        }
        return ok(loginBean(u));
    }

    /** Regist/login {tel, password}: checked against the stored password. */
    static Reply login(Req req) {
        JsonObject u = State.find("users", "phone", req.p("tel", ""));
        if (u == null || req.p("tel", "").isEmpty()) return fail("该手机号未注册");
        if (!s(u, "password").equals(req.p("password"))) return fail("密码错误");
        return ok(loginBean(u));
    }

    /** Regist/weiLogin {openid, image_head, nickName}: the member bound to the WeChat openid, or a new one without phone. */
    static Reply weiLogin(Req req) {
        String openid = req.p("openid", "");
        if (openid.isEmpty()) return fail("微信授权失败");
        JsonObject x = find("members", "openid", openid);
        JsonObject u = x == null ? null : user(s(x, "id"));
        if (u == null) {
            u = newUser("", "", req.p("nickName", "微信用户"), req.p("image_head", ""));
            ext(u).addProperty("openid", openid);
        }
        return ok(loginBean(u));
    }

    /** Regist/weiTel {tel, memberId}: binds the phone (the SMS code is checked on the device). */
    static Reply weiTel(Req req) throws Exception {
        return withMember(req, u -> {
            String tel = req.p("tel", "");
            if (tel.isEmpty()) return fail("手机号不能为空");
            JsonObject other = State.find("users", "phone", tel);
            if (other != null && other != u) return fail("该手机号已绑定其他账号");
            u.addProperty("phone", tel);
            return ok(loginBean(u));
        });
    }

    /** Regist/reset {tel, password}: the new password of the phone's member. */
    static Reply reset(Req req) {
        JsonObject u = State.find("users", "phone", req.p("tel", ""));
        if (u == null || req.p("tel", "").isEmpty()) return fail("该手机号未注册");
        if (req.p("password", "").isEmpty()) return fail("请设置密码");
        u.addProperty("password", req.p("password"));
        return done("密码重置成功");
    }

    /** User/savePassword {memberId, old_password, new_password}. */
    static Reply savePassword(Req req) throws Exception {
        return withMember(req, u -> {
            if (!s(u, "password").equals(req.p("old_password"))) return fail("原密码错误");
            if (req.p("new_password", "").isEmpty()) return fail("新密码不能为空");
            u.addProperty("password", req.p("new_password"));
            return done("修改成功");
        });
    }

    /** User/changeInfo (multipart) {memberId, nickName, sign, area, birthday, sex, spread_id, alipay, trueName, weixin, openid_wx; image_head file}. */
    static Reply changeInfo(Req req) throws Exception {
        return withMember(req, u -> {
            JsonObject x = ext(u);
            if (req.params.containsKey("nickName")) {
                if (req.p("nickName", "").isEmpty()) return fail("昵称不能为空");
                u.addProperty("nick_name", req.p("nickName"));
            }
            if (req.params.containsKey("sign")) u.addProperty("sign", req.p("sign", ""));
            if (req.params.containsKey("birthday")) u.addProperty("birthday", req.p("birthday", ""));
            if (req.params.containsKey("sex")) u.addProperty("gender", req.i("sex", 0));
            if (req.params.containsKey("spread_id") && !req.p("spread_id", "").equals(s(x, "spread_id"))) {
                JsonObject spreader = user(req.p("spread_id"));
                if (spreader == null || spreader == u) return fail("邀请人不存在");
                if (!s(x, "spread_id").isEmpty()) return fail("已填写过邀请人");
                x.addProperty("spread_id", id(spreader));
            }
            for (String k : new String[]{"area", "alipay", "trueName", "weixin", "openid_wx"}) {
                if (req.params.containsKey(k)) x.addProperty(k, req.p(k, ""));
            }
            Req.Part head = req.files.get("image_head");
            if (head != null) u.addProperty("avatar", saveUpload(head));
            return ok(myBean(u, null));
        });
    }

    /** user/editlnglat {memberId, area, lng, lat}: the member's last position. */
    static Reply editlnglat(Req req) throws Exception {
        return withMember(req, u -> {
            JsonObject x = ext(u);
            x.addProperty("lat", req.d("lat", 0));
            x.addProperty("lng", req.d("lng", 0));
            if (!req.p("area", "").isEmpty()) x.addProperty("city", req.p("area"));
            return done("success");
        });
    }

    /**
     * User/doChange {memberId, type}: 1 change phone (tel), 3 feedback (content, file), 5 withdraw
     * earnings (expend_type 1 Alipay / 2 WeChat, amount), 6 set the teenager password and switch
     * the mode on, 7 switch on (password), 8 switch off (password), 9 change it (old_password,
     * password), 10 reset it after an SMS check (tel, password), 11 exchange earnings to coins (amount).
     */
    static Reply doChange(Req req) throws Exception {
        return withMember(req, u -> {
            JsonObject x = ext(u);
            String pwd = req.p("password", "");
            switch (req.i("type", 0)) {
                case 1: {
                    String tel = req.p("tel", "");
                    if (tel.isEmpty()) return fail("手机号不能为空");
                    JsonObject other = State.find("users", "phone", tel);
                    if (other != null && other != u) return fail("该手机号已被使用");
                    u.addProperty("phone", tel);
                    return done("修改成功");
                }
                case 3: {
                    if (req.p("content", "").isEmpty()) return fail("意见不能为空");
                    String image = firstUpload(req);
                    add("feedback", jo("member_id", u.get("id").getAsInt(), "content", req.p("content"),
                            "image", image == null ? "" : image, "time", now()));
                    return done("提交成功");
                }
                case 5: {
                    double amount = req.d("amount", 0);
                    int way = req.i("expend_type", 0);
                    if (amount <= 0) return fail("提现金额为0");
                    if (amount > f(x, "earnings") + 1e-9) return fail("可提现余额不足");
                    if (way == 1 && s(x, "alipay").isEmpty() || way == 2 && s(x, "openid_wx").isEmpty() || way != 1 && way != 2) {
                        return fail("请先绑定提现账户");
                    }
                    x.addProperty("earnings", money(f(x, "earnings") - amount));
                    add("expends", jo("member_id", u.get("id").getAsInt(), "amount", money(amount), "expend_type", way,
                            "status", 1, "time", now()));
                    return done("申请成功，请等待审核");
                }
                case 6:
                    if (pwd.isEmpty()) return fail("密码不能为空");
                    x.addProperty("teen_pwd", pwd);
                    x.addProperty("teen_on", 1);
                    return done("密码设置成功");
                case 7:
                case 8:
                    if (s(x, "teen_pwd").isEmpty()) return fail("请先设置密码");
                    if (!s(x, "teen_pwd").equals(pwd)) return fail("密码错误");
                    x.addProperty("teen_on", req.i("type", 0) == 7 ? 1 : 0);
                    return done(req.i("type", 0) == 7 ? "已开启" : "已关闭");
                case 9:
                    if (!s(x, "teen_pwd").equals(req.p("old_password"))) return fail("原密码错误");
                    if (pwd.isEmpty()) return fail("新密码不能为空");
                    x.addProperty("teen_pwd", pwd);
                    return done("修改成功");
                case 10:
                    if (!s(u, "phone").equals(req.p("tel"))) return fail("手机号与绑定手机号不一致");
                    if (pwd.isEmpty()) return fail("密码不能为空");
                    x.addProperty("teen_pwd", pwd);
                    return done("密码重置成功");
                case 11: {
                    double amount = req.d("amount", 0);
                    if (amount <= 0) return fail("暂无可兑换收益");
                    if (amount > f(x, "earnings") + 1e-9) return fail("可兑换收益不足");
                    x.addProperty("earnings", money(f(x, "earnings") - amount));
                    addCoins(u, amount * Math.max(1, f(State.obj("about"), "wallet_price")), 1, "收益兑换");
                    return done("兑换成功");
                }
                default:
                    return fail("参数错误");
            }
        });
    }

    /** User/addCheck {memberId, card, trueName, card_frond, card_head, card_reverse}: real-name check, pending review. */
    static Reply addCheck(Req req) throws Exception {
        return withMember(req, u -> {
            JsonObject x = ext(u);
            if (n(x, "is_ok") == 1) return fail("实名认证已提交，请等待审核");
            if (n(x, "is_ok") == 2) return fail("实名认证已通过");
            for (String k : new String[]{"card", "trueName", "card_frond", "card_head", "card_reverse"}) {
                if (req.p(k, "").isEmpty()) return fail("请填写完整的认证信息");
            }
            x.add("real_name", jo("card", req.p("card"), "trueName", req.p("trueName"), "card_frond", req.p("card_frond"),
                    "card_head", req.p("card_head"), "card_reverse", req.p("card_reverse"), "time", now()));
            x.addProperty("is_ok", 1);
            return done("提交成功");
        });
    }

    // ---------------------------------------------------------------- messages and people

    /** User/messageList {memberId, page}: the member's notices (MsgListBean); marks them read. */
    static Reply messageList(Req req) throws Exception {
        return withMember(req, u -> {
            List<JsonObject> all = of("messages", "member_id", id(u));
            markRead(u, "seen_messages", all);
            return ok(page(all, req, m -> Reply.obj("title", s(m, "title"), "content", s(m, "content"), "create_time", s(m, "time"))));
        });
    }

    static void markRead(JsonObject u, String key, List<JsonObject> items) {
        int max = n(ext(u), key);
        for (JsonObject o : items) max = Math.max(max, n(o, "id"));
        ext(u).addProperty(key, max);
    }

    static int unread(JsonObject u, String key, List<JsonObject> items) {
        int seen = n(ext(u), key), c = 0;
        for (JsonObject o : items) if (n(o, "id") > seen) c++;
        return c;
    }

    /** User/getcount {memberId}: unread comments, likes and notices, and their sum (UnreadBean). */
    static Reply getcount(Req req) throws Exception {
        return withMember(req, u -> {
            int c1 = unread(u, "seen_comments", DiaoyuVideoRoutes.commentsOnMine(id(u)));
            int c2 = unread(u, "seen_likes", DiaoyuVideoRoutes.likesOnMine(id(u)));
            int c3 = unread(u, "seen_messages", of("messages", "member_id", id(u)));
            return ok(Reply.obj("count1", c1, "count2", c2, "count3", c3, "count4", c1 + c2 + c3));
        });
    }

    static Map<String, Object> person(String id) {
        JsonObject p = user(id);
        return Reply.obj("memberId", id, "nickName", nick(p), "image_head", head(p));
    }

    /** User/contactList {memberId}: the people the member follows and the mutual friends (ContactBean). */
    static Reply contactList(Req req) throws Exception {
        return withMember(req, u -> {
            List<Object> focus = new ArrayList<>(), friends = new ArrayList<>();
            for (String id : links(id(u), false)) {
                if (user(id) == null) continue;
                focus.add(person(id));
                if (follows(id, id(u))) friends.add(person(id));
            }
            return ok(Reply.obj("focus", focus, "friends", friends));
        });
    }

    /**
     * User/memberList {memberId = whose list, memberIds = viewer, type 1 fans / 2 follows, page}:
     * one row per follow (memberId follower, memberIds followed) with the other person's name and
     * head; is_focus = the viewer follows that person, is_focus2 = that person follows the viewer.
     */
    static Reply memberList(Req req) {
        String whose = req.p("memberId", ""), viewer = req.p("memberIds", "");
        boolean fans = req.i("type", 1) == 1;
        List<String> ids = links(whose, fans);
        ids.removeIf(id -> user(id) == null);
        return ok(page(ids, req, other -> {
            JsonObject p = user(other);
            return Reply.obj("memberId", fans ? other : whose, "memberIds", fans ? whose : other, "nickName", nick(p),
                    "image_head", head(p), "is_focus", flag(follows(viewer, other)), "is_focus2", flag(follows(other, viewer)));
        }));
    }

    /** User/myspread {memberId, type 1 invited / 2 real-named invitees, page}: SubListBean with the three counts. */
    static Reply myspread(Req req) throws Exception {
        return withMember(req, u -> {
            List<JsonObject> invited = new ArrayList<>(), real = new ArrayList<>();
            int shops = 0;
            for (JsonObject x : where("members", m -> s(m, "spread_id").equals(id(u)))) {
                JsonObject p = user(s(x, "id"));
                if (p == null) continue;
                invited.add(p);
                if (n(x, "is_ok") == 2) real.add(p);
                if (DiaoyuShopRoutes.storeOf(id(p)) != null) shops++;
            }
            Map<String, Object> data = page(req.i("type", 1) == 2 ? real : invited, req, p -> Reply.obj("memberId", id(p),
                    "nickName", nick(p), "image_head", head(p), "tel", s(p, "phone"), "openid_wx", s(ext(p), "openid"),
                    "member_type", memberType(p), "create_time", s(ext(p), "joined")));
            data.put("count1", String.valueOf(invited.size()));
            data.put("count2", String.valueOf(real.size()));
            data.put("count3", String.valueOf(shops));
            return ok(data);
        });
    }

    // ---------------------------------------------------------------- wallet

    /** User/cashlist {memberId, page, year?, month?, type? 1 recharge / 2 platform gift / 3 promotion / 4 gifts sent}: coin records. */
    static Reply cashlist(Req req) throws Exception {
        return withMember(req, u -> {
            String ym = req.i("year", 0) > 0 ? String.format(Locale.ROOT, "%04d-", req.i("year", 0))
                    + (req.i("month", 0) > 0 ? String.format(Locale.ROOT, "%02d-", req.i("month", 0)) : "") : "";
            int type = req.i("type", 0);
            List<JsonObject> all = where("cash", c -> s(c, "member_id").equals(id(u)) && s(c, "time").startsWith(ym)
                    && (type == 0 || n(c, "type") == type));
            double in = 0, out = 0;
            for (JsonObject c : all) {
                if (n(c, "cash_type") == 1) in += f(c, "amount");
                else out += f(c, "amount");
            }
            Map<String, Object> data = page(all, req, c -> Reply.obj("cashId", s(c, "id"), "amount", s(c, "amount"),
                    "cash_type", n(c, "cash_type"), "content", s(c, "content"), "create_time", s(c, "time")));
            data.put("cash_in", money(in));
            data.put("cash_out", money(out));
            return ok(data);
        });
    }

    /** User/rechargePrice {memberId}: the coin packages and the balance (RechargeBean). */
    static Reply rechargePrice(Req req) throws Exception {
        return withMember(req, u -> ok(Reply.obj("wallet", s(u, "wallet"), "list", dy("recharge"),
                "wallet_price", Math.max(1, n(State.obj("about"), "wallet_price")))));
    }

    /** User/rechargePay {memberId, pay_method, amount}: the pay order of a coin recharge. */
    static Reply rechargePay(Req req) throws Exception {
        return withMember(req, u -> payOrder(u, "微币充值", req.d("amount", 0), req.i("pay_method", 0), ""));
    }

    /** User/setaddress {memberId, trueName, tel, area, address}: the VIP application's delivery record (AddressBean). */
    static Reply setaddress(Req req) throws Exception {
        return withMember(req, u -> {
            for (String k : new String[]{"trueName", "tel", "area", "address"}) if (req.p(k, "").isEmpty()) return fail("请填写完整的收货信息");
            JsonObject r = add("vip_records", jo("member_id", u.get("id").getAsInt(), "trueName", req.p("trueName"),
                    "tel", req.p("tel"), "area", req.p("area"), "address", req.p("address"), "time", now()));
            return ok(Reply.obj("recordId", s(r, "id")));
        });
    }

    /** User/tuipay {recordId, pay_method}: the pay order of the VIP fee (about.tui_price). */
    static Reply tuipay(Req req) throws Exception {
        JsonObject r = byId("vip_records", req.p("recordId"));
        if (r == null) return fail("请先填写收货信息");
        return payOrder(user(s(r, "member_id")), "开通会员", f(State.obj("about"), "tui_price"), req.i("pay_method", 0), s(r, "id"));
    }

    // ---------------------------------------------------------------- web pages

    /** Detail/<page>[/key/value...]: the small web pages the app opens in its WebView. */
    static Reply detail(Req req) {
        if (!req.path.startsWith(P + "Detail/")) return null;
        String[] parts = req.path.substring((P + "Detail/").length()).split("/");
        String title, body;
        switch (parts[0]) {
            case "intro": title = "关于我们"; body = "钓鱼短视频：记录每一次作钓。客服电话 " + s(State.obj("about"), "tel"); break;
            case "protocol": title = "用户协议"; body = "使用本应用即表示您同意遵守平台的用户协议。"; break;
            case "yinsi": title = "隐私政策"; body = "我们仅在提供服务所需的范围内收集和使用您的信息。"; break;
            case "guild": title = "公会说明"; body = "加入公会后，主播收益由公会统一结算。"; break;
            case "shengji": title = "如何快速升级"; body = "发布作品、邀请好友、观看直播都可以获得经验值。"; break;
            case "spread": title = "推广协议"; body = "邀请好友注册并开通会员，可获得推广分润。"; break;
            case "kaidian": title = "开通店铺"; body = "开通店铺费用 " + s(State.obj("about"), "store_price") + " 元。"; break;
            case "share": {
                JsonObject v = parts.length > 2 ? byId("videos", parts[2]) : null;
                if (v == null) return notPage();
                title = s(v, "title");
                body = "<video src='" + full(s(v, "path")) + "' poster='" + HOST + s(v, "img") + "' controls></video>";
                break;
            }
            case "roomshare": {
                JsonObject r = parts.length > 2 ? byId("rooms", parts[2]) : null;
                if (r == null) return notPage();
                title = s(r, "name");
                body = n(r, "status") == 1 ? "正在直播" : "直播已结束";
                break;
            }
            default:
                return notPage();
        }
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notPage() {
        return new Reply(404, "text/html; charset=utf-8", "<html><body>页面不存在</body></html>".getBytes(StandardCharsets.UTF_8));
    }
}
