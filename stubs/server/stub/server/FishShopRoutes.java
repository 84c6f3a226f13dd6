// Stand-in server (replaces fish's backend): the shop, goods ("wares"), shop post, factory store,
// application, renewal and shop-wallet paths of AppService, answered from the "fish" state
// (shops, wares, announcements, supplier_shops, applies, fee_methods, fee_records,
// wallet_histories, withdrawals). Envelope and helpers: FishRoutes.
//
// Shop type 1 渔具店 (tackle shop), 2 黑坑 (pond), 3 厂家 (factory); a user owns at most one of
// each. A shop is open (status 1) until open_util_time, then expired (status 0): its goods are
// hidden and cannot be bought. Goods zones (discount_tab) 1/2/3 are 8折/9折/10折: the price is
// the spec's price, the original price is the price divided by the zone's rate. A tackle shop
// binds to a factory by an application (type 100) the factory approves; it then appears among
// the factory's stores (supplier_shops with link_shop_no) and may copy the factory's goods.
// Applications to open a shop (types 1-3) and to update qualifications (11) wait for the
// platform's review, which happens outside the app.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stub.server.FishRoutes.auth;
import static stub.server.FishRoutes.b;
import static stub.server.FishRoutes.d;
import static stub.server.FishRoutes.fail;
import static stub.server.FishRoutes.find;
import static stub.server.FishRoutes.fmt;
import static stub.server.FishRoutes.i;
import static stub.server.FishRoutes.list;
import static stub.server.FishRoutes.money;
import static stub.server.FishRoutes.newNo;
import static stub.server.FishRoutes.nextId;
import static stub.server.FishRoutes.now;
import static stub.server.FishRoutes.ok;
import static stub.server.FishRoutes.on;
import static stub.server.FishRoutes.page;
import static stub.server.FishRoutes.pageBean;
import static stub.server.FishRoutes.rows;
import static stub.server.FishRoutes.s;
import static stub.server.FishRoutes.same;
import static stub.server.FishRoutes.store;
import static stub.server.FishRoutes.url;
import static stub.server.FishRoutes.urls;
import static stub.server.FishRoutes.user;

final class FishShopRoutes {
    static final String[] TYPE_NAMES = {"", "渔具店", "黑坑", "厂家"};
    static final double[] ZONE_RATES = {1, 0.8, 0.9, 1};

    private FishShopRoutes() {
    }

    static void register() {
        on("shop/hallList", req -> {
            int type = req.i("shop_type", 1);
            double lat = req.d("latitude", Double.NaN), lng = req.d("longitude", Double.NaN);
            List<JsonObject> shops = rows("shops", s -> i(s, "type") == type && status(s) == 1);
            if (!Double.isNaN(lat)) shops.sort(Comparator.comparingDouble(s -> distance(s, lat, lng)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : page(shops, req, 20)) out.add(shopOut(s, user(req), lat, lng));
            Map<String, Object> m = pageBean("shop_list", out, req, 20);
            m.put("total_count", shops.size());
            return ok(m);
        });
        on("shop/data", FishShopRoutes::shopData);
        on("shop/share", req -> {
            JsonObject s = find("shops", "shop_no", req.p("shop_no"));
            if (s == null) return fail(400, "店铺不存在");
            return ok(Reply.obj("url", "https://shop.example/web/shop.html?id=" + s(s, "shop_no"), "title", s(s, "name"),
                    "content", s(s, "address") + s(s, "remark_address"), "img", url(s(s, "url_avator"))));
        });
        auth("shop/modify", FishShopRoutes::modify);
        auth("shop/modify/sendSupport", (req, me) -> {
            JsonObject s = ownShop(me, 1);
            if (s == null) return fail(400, "您还没有渔具店");
            s.addProperty("support_send_now", Boolean.parseBoolean(req.p("support_send_now", "false")));
            return ok(b(s, "support_send_now"));
        });
        auth("shop/release", (req, me) -> {
            JsonObject s = owned(req.p("shop_no"), me);
            if (s == null) return fail(400, "店铺不存在");
            String no = s(s, "shop_no");
            if (!rows("orders", o -> no.equals(s(o, "shop_no")) && (i(o, "status") == 1 || i(o, "status") == 2)).isEmpty()) {
                return fail(400, "还有待核销的订单，暂不能注销");
            }
            list("shops").remove(s);
            for (JsonObject w : rows("wares", w -> no.equals(s(w, "shop_no")))) FishOrderRoutes.dropWares(w);
            for (JsonObject f : rows("supplier_shops", f -> no.equals(s(f, "supplier_shop_no")) || no.equals(s(f, "link_shop_no")))) {
                list("supplier_shops").remove(f);
            }
            return ok("注销成功");
        });
        on("shopFeeMet/list", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject m : rows("fee_methods", m -> i(m, "shop_type") == req.i("shop_type", 1))) {
                out.add(Reply.obj("id", i(m, "id"), "name", s(m, "name"), "buy_days", i(m, "buy_days"),
                        "fee_amount", d(m, "fee_amount"), "discount", d(m, "discount"),
                        "fee_amount_discount", money(d(m, "fee_amount") * d(m, "discount"))));
            }
            return ok(out);
        });
        auth("shopFeeRec/list", (req, me) -> {
            JsonObject s = owned(req.p("shop_no"), me);
            if (s == null) return fail(400, "店铺不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows("fee_records", r -> s(s, "shop_no").equals(s(r, "shop_no")) && i(r, "status") == 1)) {
                JsonObject o = r.deepCopy();
                o.addProperty("fee_amount", fmt(d(r, "fee_amount")));
                out.add(0, o);
            }
            return ok(pageBean("datas", out, req, 20));
        });
        auth("shop/renew", FishShopRoutes::renew);
        auth("shop/apply/add", FishShopRoutes::apply);
        auth("shop/apply/list", (req, me) -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject a : rows("applies", a -> same(a, "user_no_applier", me) && i(a, "type") <= 3)) out.add(0, applyOut(a));
            return ok(page(out, req, 20));
        });
        auth("shop/apply/systemList", (req, me) -> {
            JsonObject factory = ownShop(me, 3);
            List<Object> out = new ArrayList<>();
            if (factory != null) {
                for (JsonObject a : rows("applies", a -> i(a, "type") == req.i("type", 100)
                        && s(factory, "shop_no").equals(s(a, "shop_no")))) {
                    out.add(0, applyOut(a));
                }
            }
            return ok(pageBean("datas", out, req, 20));
        });
        auth("shop/apply/operation", FishShopRoutes::operation);
        on("supplierShop/list", req -> {
            String no = req.p("supplier_shop_no", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : rows("supplier_shops", f -> no.equals(s(f, "supplier_shop_no")))) out.add(facShopOut(f));
            Map<String, Object> m = pageBean("shops", out, req, 20);
            return ok(m);
        });
        auth("supplierShop/add", (req, me) -> facShop(req, me, null));
        auth("supplierShop/modify", (req, me) -> {
            JsonObject f = find("supplier_shops", "shop_no", req.p("shop_no"));
            return f == null ? fail(400, "门店不存在") : facShop(req, me, f);
        });
        auth("supplierShop/delete", (req, me) -> {
            JsonObject f = find("supplier_shops", "shop_no", req.p("shop_no"));
            if (f == null || owned(s(f, "supplier_shop_no"), me) == null) return fail(400, "门店不存在");
            list("supplier_shops").remove(f);
            return ok("删除成功");
        });
        on("shop/announcement/listForHall", req -> {
            int type = req.i("shop_type", 1);
            return announcements(rows("announcements", a -> {
                JsonObject s = find("shops", "shop_no", s(a, "shop_no"));
                return s != null && i(s, "type") == type;
            }), req);
        });
        on("shop/announcement/listForShop", req ->
                announcements(rows("announcements", a -> req.p("shop_no", "").equals(s(a, "shop_no"))), req));
        auth("shop/announcement/add", (req, me) -> {
            JsonObject s = owned(req.p("shop_no"), me);
            if (s == null) return fail(400, "店铺不存在");
            String text = req.p("text", "").trim();
            if (text.isEmpty()) return fail(400, "请输入动态内容");
            if (text.length() > 100) return fail(400, "动态内容最多100个字");
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId("announcements"));
            a.addProperty("shop_no", s(s, "shop_no"));
            a.addProperty("text", text);
            a.add("pics", numbered(req, "pic_"));
            a.addProperty("create_time", now());
            list("announcements").add(a);
            return ok("发布成功");
        });
        on("wares/types", req -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : FishRoutes.fish().getAsJsonArray("wares_types")) out.add(e);
            return ok(out);
        });
        on("wares/list", req -> {
            JsonObject s = find("shops", "shop_no", req.p("shop_no"));
            if (s == null || status(s) != 1) return ok(new ArrayList<>());
            String key = req.p("search_key", ""), zone = req.p("discount_tab", "");
            int type = req.i("type", -1);
            List<JsonObject> ws = rows("wares", w -> s(s, "shop_no").equals(s(w, "shop_no")) && i(w, "status") == 1
                    && (key.isEmpty() || s(w, "title").contains(key)) && (zone.isEmpty() || zone.equals("0") || zone.equals(s(w, "discount_tab")))
                    && (type == -1 || i(w, "type") == type));
            return ok(goods(page(ws, req, 20), user(req)));
        });
        auth("wares/list_for_manager", (req, me) -> {
            JsonObject s = owned(req.p("shop_no"), me);
            if (s == null) return fail(400, "店铺不存在");
            // the manager's tabs: 1 on sale, 2 sold out, 3 off the shelf (stored status 0)
            List<JsonObject> ws = rows("wares", w -> s(s, "shop_no").equals(s(w, "shop_no"))
                    && (req.p("status") == null || managerStatus(w) == req.i("status", 1)));
            List<JsonObject> out = goods(page(ws, req, 20), me);
            for (JsonObject o : out) o.addProperty("status", managerStatus(find("wares", "wares_no", s(o, "wares_no"))));
            return ok(out);
        });
        on("wares/data", req -> {
            JsonObject w = find("wares", "wares_no", req.p("wares_no"));
            return ok(w == null ? null : goodsOut(w, user(req)));
        });
        on("wares/share", req -> {
            JsonObject w = find("wares", "wares_no", req.p("wares_no"));
            if (w == null) return fail(400, "商品不存在");
            JsonObject g = goodsOut(w, null);
            return ok(Reply.obj("url", "https://shop.example/web/wares.html?id=" + s(w, "wares_no"), "title", s(w, "title"),
                    "content", "¥" + s(g, "price") + " " + s(w, "introduction"), "img", s(g, "url_main_img")));
        });
        on("wares/query", FishShopRoutes::query);
        auth("wares/add", (req, me) -> saveWares(req, me, null));
        auth("wares/modify", (req, me) -> {
            JsonObject w = find("wares", "wares_no", req.p("wares_no"));
            return w == null ? fail(400, "商品不存在") : saveWares(req, me, w);
        });
        auth("wares/modify_status", (req, me) -> {
            JsonObject w = find("wares", "wares_no", req.p("wares_no"));
            if (w == null || owned(s(w, "shop_no"), me) == null) return fail(400, "商品不存在");
            int st = req.i("status", -1);
            if (st != 0 && st != 1) return fail(400, "状态错误");
            w.addProperty("status", st);
            return ok("操作成功");
        });
        auth("wares/delete", (req, me) -> {
            JsonObject w = find("wares", "wares_no", req.p("wares_no"));
            if (w == null || owned(s(w, "shop_no"), me) == null) return fail(400, "商品不存在");
            FishOrderRoutes.dropWares(w);
            return ok("操作成功");
        });
        auth("wares/copyFromSupplier", FishShopRoutes::copy);
        auth("shopwallet/info", (req, me) -> {
            JsonObject s = owned(req.p("shop_no"), me);
            if (s == null) return fail(400, "店铺不存在");
            JsonObject w = wallet(s);
            return ok(Reply.obj("shop_money", fmt(d(w, "shop_money")), "shop_money_frozen", fmt(d(w, "shop_money_frozen")),
                    "shop_money_withdrawal", fmt(d(w, "shop_money_withdrawal")), "total_pay", fmt(d(w, "total_pay"))));
        });
        auth("shopwallet/history", (req, me) -> {
            JsonObject s = ownShop(me, 1);
            if (s == null) return fail(400, "您还没有渔具店");
            List<JsonObject> hs = rows("wallet_histories", h -> s(s, "shop_no").equals(s(h, "shop_no")));
            hs.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
            return ok(pageBean("wallet_histories", hs, req, 20));
        });
        auth("shopwallet/withdraw/bank", (req, me) -> {
            JsonObject s = ownShop(me, 1);
            return ok(s == null || !s.has("bank") ? null : s.get("bank"));
        });
        auth("shopwallet/withdraw/setBank", (req, me) -> {
            JsonObject s = ownShop(me, 1);
            if (s == null) return fail(400, "您还没有渔具店");
            String bank = req.p("subbranch_name", "").trim(), card = req.p("card_no", "").replace(" ", ""), name = req.p("real_name", "").trim();
            if (bank.isEmpty()) return fail(400, "请输入银行信息");
            if (!card.matches("\\d{12,19}")) return fail(400, "请输入正确的银行卡号");
            if (name.isEmpty()) return fail(400, "请输入姓名");
            JsonObject b = new JsonObject();
            b.addProperty("sub_branch_name", bank);
            b.addProperty("bank_card_no", card);
            b.addProperty("real_name", name);
            s.add("bank", b);
            return ok("ok");
        });
        auth("shopwallet/withdraw/apply", FishShopRoutes::withdraw);
        auth("shopwallet/withdraw/list", (req, me) -> {
            JsonObject s = ownShop(me, 1);
            if (s == null) return fail(400, "您还没有渔具店");
            List<JsonObject> ws = new ArrayList<>();
            for (JsonObject w : rows("withdrawals", w -> s(s, "shop_no").equals(s(w, "shop_no")))) ws.add(0, w);
            return ok(pageBean("datas", ws, req, 20));
        });
    }

    // ---- shops ----

    /** 1 while open_util_time is ahead, else 0 (expired). */
    static int status(JsonObject shop) {
        return s(shop, "open_util_time").compareTo(now()) > 0 ? 1 : 0;
    }

    static int managerStatus(JsonObject w) {
        int stock = 0;
        for (JsonElement e : w.getAsJsonArray("specs")) stock += i(e.getAsJsonObject(), "count_stock");
        return i(w, "status") == 0 ? 3 : stock > 0 ? 1 : 2;
    }

    static JsonObject ownShop(JsonObject me, int type) {
        for (JsonObject s : rows("shops", s -> same(s, "user_no_owner", me) && i(s, "type") == type)) return s;
        return null;
    }

    /** The shop when me owns it, else null. */
    static JsonObject owned(String shopNo, JsonObject me) {
        JsonObject s = find("shops", "shop_no", shopNo);
        return s != null && same(s, "user_no_owner", me) ? s : null;
    }

    static double distance(JsonObject s, double lat, double lng) {
        return AmapRoutes.distance(lat, lng, d(s, "location_lat"), d(s, "location_lng"));
    }

    static JsonObject wallet(JsonObject shop) {
        if (!shop.has("wallet")) shop.add("wallet", new JsonObject());
        return shop.getAsJsonObject("wallet");
    }

    /** The orders of the shop that were paid (paid, to collect, collected) since the given time. */
    static List<JsonObject> paidOrders(JsonObject shop, String since) {
        return rows("orders", o -> s(shop, "shop_no").equals(s(o, "shop_no")) && s(o, "pay_time") != null
                && s(o, "pay_time").compareTo(since) >= 0 && (i(o, "status") == 1 || i(o, "status") == 2 || i(o, "status") == 4));
    }

    /** ShopBean. */
    static JsonObject shopOut(JsonObject s, JsonObject me, double lat, double lng) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "shop_no", "type", "name", "telephone", "wechat_no", "open_util_time", "create_time",
                "address", "remark_address", "location_lat", "location_lng", "shopHours", "shop_desc", "tags_service",
                "brands_contracted", "support_send_now", "grade_service", "count_viewers"}) {
            if (s.has(k)) o.add(k, s.get(k).deepCopy());
        }
        o.addProperty("user_no_owner", Integer.parseInt(s(s, "user_no_owner")));
        o.addProperty("url_avator", url(s(s, "url_avator")));
        o.addProperty("url_home_bg", url(s(s, "url_home_bg")));
        o.add("urls_environments_pic", urls(s.getAsJsonArray("urls_environments_pic")));
        int st = status(s);
        o.addProperty("status", st);
        if (st == 0) o.addProperty("waresListErrorMsg", "该店铺已到期，暂不能购买商品");
        if (!Double.isNaN(lat)) {
            double m = distance(s, lat, lng);
            o.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
        }
        String today = FishRoutes.today();
        o.addProperty("count_viewers_today", String.valueOf(today.equals(s(s, "viewers_day")) ? i(s, "count_viewers_today") : 0));
        List<JsonObject> todays = paidOrders(s, today);
        double sum = 0;
        for (JsonObject x : todays) sum += d(x, "money_pay");
        o.addProperty("today_orders_count", String.valueOf(todays.size()));
        o.addProperty("today_orders_money", fmt(sum));
        int sold = 0;
        for (JsonObject x : paidOrders(s, java.time.LocalDate.now().minusDays(30).toString())) {
            for (JsonElement e : x.getAsJsonArray("wares_datas")) sold += i(e.getAsJsonObject(), "count");
        }
        o.addProperty("sales_monthly", sold);
        if (same(s, "user_no_owner", me) && s.has("verify_data")) o.add("verify_data", verify(s.getAsJsonObject("verify_data")));
        if (i(s, "type") == 3) {
            o.addProperty("agency_status", agencyStatus(s, me));
            o.addProperty("agency_wait_handle_cnt", rows("applies", a -> i(a, "type") == 100 && i(a, "operated_status") == 0
                    && s(s, "shop_no").equals(s(a, "shop_no"))).size());
        }
        return o;
    }

    static JsonObject verify(JsonObject v) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"url_IDCard_front", "url_IDCard_behind", "url_liscense_business"}) o.addProperty(k, url(s(v, k)));
        return o;
    }

    /** GET shop/data {shop_no | user_no, latitude, longitude}: null when there is no such shop. */
    static Reply shopData(Req req) {
        JsonObject me = user(req);
        String shopNo = req.p("shop_no", "");
        JsonObject s;
        if (!shopNo.isEmpty()) {
            s = find("shops", "shop_no", shopNo);
        } else {
            JsonObject owner = find("users", "user_no", req.p("user_no"));
            s = owner == null ? null : ownShop(owner, 1);
        }
        if (s == null) return ok(null);
        if (!same(s, "user_no_owner", me)) {
            String today = FishRoutes.today();
            if (!today.equals(s(s, "viewers_day"))) {
                s.addProperty("viewers_day", today);
                s.addProperty("count_viewers_today", 0);
            }
            s.addProperty("count_viewers_today", i(s, "count_viewers_today") + 1);
            s.addProperty("count_viewers", i(s, "count_viewers") + 1);
        }
        return ok(shopOut(s, me, req.d("latitude", Double.NaN), req.d("longitude", Double.NaN)));
    }

    /**
     * POST shop/modify: JSON {shop_no, shop_new_data{...}}, or multipart with shop_no and the
     * image parts avator / home_bg, or env_pic1.. plus shop_new_data {urls_environments_pic}.
     */
    static Reply modify(Req req, JsonObject me) {
        JsonObject s = owned(req.p("shop_no"), me);
        if (s == null) return fail(400, "店铺不存在");
        JsonObject data = req.p("shop_new_data") == null ? new JsonObject() : JsonParser.parseString(req.p("shop_new_data")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            String k = e.getKey();
            switch (k) {
                case "name":
                    if (s(data, k).trim().isEmpty()) return fail(400, "请输入店铺名称");
                    s.addProperty(k, s(data, k).trim());
                    break;
                case "telephone":
                    if (!s(data, k).matches("[\\d-]{7,13}")) return fail(400, "请输入正确的联系电话");
                    s.addProperty(k, s(data, k));
                    break;
                case "location_lat":
                case "location_lng":
                    s.addProperty(k, e.getValue().getAsDouble());
                    break;
                case "shopHours":
                case "address":
                case "remark_address":
                case "shop_desc":
                case "wechat_no":
                    s.addProperty(k, s(data, k));
                    break;
                case "tags_service":
                case "brands_contracted":
                case "urls_environments_pic":
                    s.add(k, e.getValue().deepCopy());
                    break;
                default:
                    return fail(400, "不能修改：" + k);
            }
        }
        if (req.files.containsKey("avator")) s.addProperty("url_avator", store(req.files.get("avator")));
        if (req.files.containsKey("home_bg")) s.addProperty("url_home_bg", store(req.files.get("home_bg")));
        JsonArray env = numbered(req, "env_pic");
        if (env.size() > 0) {
            if (!s.has("urls_environments_pic")) s.add("urls_environments_pic", new JsonArray());
            s.getAsJsonArray("urls_environments_pic").addAll(env);
        }
        return ok(shopOut(s, me, Double.NaN, Double.NaN));
    }

    /** The URLs of the stored upload parts prefix1, prefix2, ... in number order. */
    static JsonArray numbered(Req req, String prefix) {
        Map<Integer, String> byNo = new TreeMap<>();
        for (Map.Entry<String, Req.Part> e : req.files.entrySet()) {
            if (e.getKey().matches(java.util.regex.Pattern.quote(prefix) + "\\d+")) {
                byNo.put(Integer.parseInt(e.getKey().substring(prefix.length())), store(e.getValue()));
            }
        }
        JsonArray out = new JsonArray();
        byNo.values().forEach(out::add);
        return out;
    }

    /** POST shop/renew {method_id, shop_no}: an unpaid renewal and its WeChat prepay order. */
    static Reply renew(Req req, JsonObject me) throws Exception {
        JsonObject s = owned(req.p("shop_no"), me);
        if (s == null) return fail(400, "店铺不存在");
        JsonObject m = find("fee_methods", "id", req.p("method_id"));
        if (m == null || i(m, "shop_type") != i(s, "type")) return fail(400, "请选择续费套餐");
        double amount = money(d(m, "fee_amount") * d(m, "discount"));
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("fee_records"));
        r.addProperty("shop_no", s(s, "shop_no"));
        r.addProperty("fee_method_id", i(m, "id"));
        r.addProperty("buy_days", i(m, "buy_days"));
        r.addProperty("fee_amount", amount);
        r.addProperty("status", 0);
        r.addProperty("pay_no", newNo("R"));
        r.addProperty("pay_deadtime", java.time.LocalDateTime.now().plusMinutes(i(FishRoutes.setting(), "pay_minutes")).format(FishRoutes.TIME));
        list("fee_records").add(r);
        return ok(FishOrderRoutes.prepay(s(r, "pay_no"), amount));
    }

    // ---- applications ----

    static JsonObject applyOut(JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject content = a.getAsJsonObject("apply_content").deepCopy();
        for (String k : new String[]{"url_IDCard_front", "url_IDCard_behind", "url_liscense_business"}) {
            if (content.has(k)) content.addProperty(k, url(s(content, k)));
        }
        o.add("apply_content", content);
        JsonObject from = find("shops", "shop_no", s(a, "from_shop_no"));
        if (from != null) {
            o.add("shop", Reply.GSON.toJsonTree(Reply.obj("shop_no", s(from, "shop_no"), "name", s(from, "name"),
                    "url_avator", url(s(from, "url_avator")), "address", s(from, "address") + s(from, "remark_address"))));
        }
        return o;
    }

    /**
     * POST shop/apply/add: JSON {apply_type 100, apply_params "{\"shop_no\":factory}"} asks the
     * factory to bind my tackle shop; multipart {shop_type, shop_no, apply_type 1|2|3|11,
     * IDCard_front, IDCard_behind, license} applies to open a shop or sends new qualifications.
     */
    static Reply apply(Req req, JsonObject me) {
        int type = req.i("apply_type", -1);
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId("applies"));
        a.addProperty("apply_no", newNo("A"));
        a.addProperty("type", type);
        a.addProperty("user_no_applier", s(me, "user_no"));
        a.addProperty("operated_status", 0);
        a.addProperty("operated_result_code", 0);
        a.addProperty("create_time", now());
        JsonObject content = new JsonObject();
        if (type == 100) {
            String target = JsonParser.parseString(req.p("apply_params", "{}")).getAsJsonObject().has("shop_no")
                    ? s(JsonParser.parseString(req.p("apply_params")).getAsJsonObject(), "shop_no") : "";
            JsonObject factory = find("shops", "shop_no", target), mine = ownShop(me, 1);
            if (factory == null || i(factory, "type") != 3) return fail(400, "厂家不存在");
            if (mine == null) return fail(400, "请先开通渔具店");
            int st = agencyStatus(factory, me);
            if (st == 1) return fail(400, "已提交绑定申请，请等待厂家处理");
            if (st == 2) return fail(400, "已绑定该厂家");
            content.addProperty("shop_no", target);
            a.addProperty("shop_no", target);
            a.addProperty("from_shop_no", s(mine, "shop_no"));
            a.add("apply_content", content);
            list("applies").add(a);
            FishRoutes.message(s(factory, "user_no_owner"), 8, "绑定申请", s(mine, "name") + " 申请绑定您的厂家", "");
            return ok("申请已提交");
        }
        if (type < 1 || (type > 3 && type != 11)) return fail(400, "请选择要开通的商家类型");
        if (type == 11) {
            JsonObject s = owned(req.p("shop_no"), me);
            if (s == null) return fail(400, "店铺不存在");
            a.addProperty("shop_no", s(s, "shop_no"));
        } else {
            if (ownShop(me, type) != null) return fail(400, "您的" + TYPE_NAMES[type] + "已开通，请选择其他类型。");
            if (!rows("applies", x -> same(x, "user_no_applier", me) && i(x, "type") <= 3 && i(x, "operated_status") == 0).isEmpty()) {
                return fail(400, "您的资料已经提交，工作人员会尽快审核，请耐心等待！");
            }
        }
        String[][] parts = {{"IDCard_front", "url_IDCard_front", "请上传身份证人像面"}, {"IDCard_behind", "url_IDCard_behind", "请上传身份证国徽面"},
                {"license", "url_liscense_business", "请上传营业执照"}};
        for (String[] p : parts) {
            Req.Part f = req.files.get(p[0]);
            if (f == null) return fail(400, p[2]);
            content.addProperty(p[1], store(f));
        }
        a.add("apply_content", content);
        list("applies").add(a);
        return ok("已提交,正在等待审核");
    }

    /** 2 bound, 1 asked, -1 refused, 0 none: my tackle shop towards the factory. */
    static int agencyStatus(JsonObject factory, JsonObject me) {
        JsonObject mine = me == null ? null : ownShop(me, 1);
        if (mine == null) return 0;
        String f = s(factory, "shop_no"), m = s(mine, "shop_no");
        if (!rows("supplier_shops", x -> f.equals(s(x, "supplier_shop_no")) && m.equals(s(x, "link_shop_no"))).isEmpty()) return 2;
        List<JsonObject> asks = rows("applies", a -> i(a, "type") == 100 && f.equals(s(a, "shop_no")) && m.equals(s(a, "from_shop_no")));
        if (asks.isEmpty()) return 0;
        JsonObject last = asks.get(asks.size() - 1);
        return i(last, "operated_status") == 0 ? 1 : i(last, "operated_result_code") == 1 ? 0 : -1;
    }

    /** POST shop/apply/operation {apply_id, operation_code 1 | -1}: the factory answers a bind request. */
    static Reply operation(Req req, JsonObject me) {
        JsonObject a = find("applies", "id", req.p("apply_id"));
        int code = req.i("operation_code", 0);
        if (a == null || i(a, "type") != 100 || owned(s(a, "shop_no"), me) == null) return fail(400, "申请不存在");
        if (i(a, "operated_status") != 0) return fail(400, "该申请已处理");
        if (code != 1 && code != -1) return fail(400, "操作错误");
        a.addProperty("operated_status", 1);
        a.addProperty("operated_result_code", code);
        a.addProperty("operated_time", now());
        a.addProperty("operator_user_no", s(me, "user_no"));
        JsonObject from = find("shops", "shop_no", s(a, "from_shop_no")), factory = find("shops", "shop_no", s(a, "shop_no"));
        if (from == null) return ok("ok");
        if (code == 1) {
            String[] area = s(from, "address").split(" ");
            JsonObject f = new JsonObject();
            f.addProperty("shop_no", newNo("FS"));
            f.addProperty("supplier_shop_no", s(factory, "shop_no"));
            f.addProperty("name", s(from, "name"));
            f.addProperty("province", area.length == 3 ? area[0] : "");
            f.addProperty("city", area.length == 3 ? area[1] : "");
            f.addProperty("district", area.length == 3 ? area[2] : s(from, "address"));
            f.addProperty("address_detail", s(from, "remark_address"));
            f.addProperty("link_shop_no", s(from, "shop_no"));
            list("supplier_shops").add(f);
        }
        FishRoutes.message(s(from, "user_no_owner"), 9, "绑定结果", s(factory, "name") + (code == 1 ? " 已同意" : " 已拒绝") + "您的绑定申请", "");
        return ok("ok");
    }

    static JsonObject facShopOut(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.addProperty("address", s(f, "province") + s(f, "city") + s(f, "district") + s(f, "address_detail"));
        JsonObject link = find("shops", "shop_no", s(f, "link_shop_no"));
        JsonObject factory = find("shops", "shop_no", s(f, "supplier_shop_no"));
        o.addProperty("url_avator", url(s(link != null ? link : factory, "url_avator")));
        return o;
    }

    /** supplierShop/add | modify {name, province, city, district, address_detail, supplier_shop_no | shop_no}. */
    static Reply facShop(Req req, JsonObject me, JsonObject f) {
        JsonObject factory = owned(f == null ? req.p("supplier_shop_no") : s(f, "supplier_shop_no"), me);
        if (factory == null || i(factory, "type") != 3) {
            return fail(400, "厂家不存在");
        }
        if (req.p("name", "").trim().isEmpty()) return fail(400, "请输入店铺名称");
        if (req.p("province", "").isEmpty() || req.p("city", "").isEmpty()) return fail(400, "请选择省市区");
        if (f == null) {
            f = new JsonObject();
            f.addProperty("shop_no", newNo("FS"));
            f.addProperty("supplier_shop_no", s(factory, "shop_no"));
            list("supplier_shops").add(f);
        }
        for (String k : new String[]{"name", "province", "city", "district", "address_detail"}) f.addProperty(k, req.p(k, "").trim());
        return ok(facShopOut(f));
    }

    static Reply announcements(List<JsonObject> as, Req req) {
        as.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : as) {
            JsonObject s = find("shops", "shop_no", s(a, "shop_no"));
            JsonObject o = new JsonObject();
            o.addProperty("id", i(a, "id"));
            o.addProperty("shop_no", s(a, "shop_no"));
            o.addProperty("shop_name", s(s, "name"));
            o.addProperty("url_avator", url(s(s, "url_avator")));
            o.addProperty("text", s(a, "text"));
            o.add("pics", urls(a.getAsJsonArray("pics")));
            o.addProperty("create_time", s(a, "create_time"));
            out.add(o);
        }
        return ok(pageBean("datas", out, req, 20));
    }

    // ---- goods ----

    static List<JsonObject> goods(List<JsonObject> ws, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : ws) out.add(goodsOut(w, me));
        return out;
    }

    static JsonObject specOut(JsonObject sp, JsonObject w) {
        JsonObject o = sp.deepCopy();
        o.addProperty("url_main_img", url(s(sp, "url_main_img")));
        o.addProperty("price_discount", d(sp, "price"));
        o.addProperty("id_wares", i(w, "id"));
        o.addProperty("wares_no", s(w, "wares_no"));
        o.addProperty("shop_no", s(w, "shop_no"));
        o.addProperty("user_no_owner", s(find("shops", "shop_no", s(w, "shop_no")), "user_no_owner"));
        return o;
    }

    /** GoodsBean with its specs. */
    static JsonObject goodsOut(JsonObject w, JsonObject me) {
        JsonObject shop = find("shops", "shop_no", s(w, "shop_no"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "wares_no", "shop_no", "title", "introduction", "discount_tab", "type", "status",
                "coin_deduct_percent", "article_number"}) {
            if (w.has(k)) o.add(k, w.get(k).deepCopy());
        }
        o.add("urls_img", urls(w.getAsJsonArray("urls_img")));
        o.add("urls_desc_img", urls(w.getAsJsonArray("urls_desc_img")));
        o.addProperty("url_main_img", o.getAsJsonArray("urls_img").size() > 0 ? o.getAsJsonArray("urls_img").get(0).getAsString() : null);
        double min = Double.MAX_VALUE, max = 0;
        int stock = 0, sold = 0;
        JsonArray specs = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("specs")) {
            JsonObject sp = e.getAsJsonObject();
            min = Math.min(min, d(sp, "price"));
            max = Math.max(max, d(sp, "price"));
            stock += i(sp, "count_stock");
            sold += i(sp, "count_sell");
            specs.add(specOut(sp, w));
        }
        if (specs.size() == 0) min = 0;
        o.add("specs", specs);
        o.addProperty("price_minimum", min);
        o.addProperty("price_maximum", max);
        o.addProperty("price", fmt(min));
        o.addProperty("price_original", fmt(money(min / ZONE_RATES[Math.max(0, Math.min(3, i(w, "discount_tab")))])));
        o.addProperty("count_stock", stock);
        o.addProperty("count_sell", sold);
        o.add("tags_service", shop != null && shop.has("tags_service") ? shop.get("tags_service").deepCopy() : new JsonArray());
        o.addProperty("user_no_owner", s(shop, "user_no_owner"));
        boolean copied = true;
        if (shop != null && i(shop, "type") == 3) {
            JsonObject mine = me == null ? null : ownShop(me, 1);
            copied = mine != null && !rows("wares", x -> s(w, "wares_no").equals(s(x, "copied_from")) && s(mine, "shop_no").equals(s(x, "shop_no"))).isEmpty();
        }
        o.addProperty("my_agency_copy_flag", copied);
        return o;
    }

    /** GET wares/query {search_key, shop_type, page}: open shops of the type with their matching goods. */
    static Reply query(Req req) {
        String key = req.p("search_key", "").trim();
        int type = req.i("shop_type", 1);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : rows("shops", s -> i(s, "type") == type && status(s) == 1)) {
            List<JsonObject> ws = rows("wares", w -> s(s, "shop_no").equals(s(w, "shop_no")) && i(w, "status") == 1
                    && (s(w, "title").contains(key) || s(s, "name").contains(key)));
            if (ws.isEmpty()) continue;
            JsonObject o = shopOut(s, user(req), Double.NaN, Double.NaN);
            JsonArray list = new JsonArray();
            goods(ws, user(req)).forEach(list::add);
            o.add("wares_list", list);
            hits.add(o);
        }
        return ok(pageBean("shop_list", hits, req, 20));
    }

    /**
     * POST wares/add (multipart: shop_no, title, introduction, specs JSON [{title, price,
     * count_stock}], discount_tab, type, img_i, desc_img_i, spec_img_<title>) or wares/modify
     * (wares_no, wares_data JSON, specs_data JSON [{id, title, price, count_stock,
     * count_day_buy_limit, url_main_img}]); local images come as parts, kept ones as URLs.
     */
    static Reply saveWares(Req req, JsonObject me, JsonObject w) {
        JsonObject data;
        JsonArray specsIn;
        try {
            data = w == null ? new JsonObject() : JsonParser.parseString(req.p("wares_data", "{}")).getAsJsonObject();
            specsIn = JsonParser.parseString(req.p(w == null ? "specs" : "specs_data", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail(400, "参数错误");
        }
        if (w == null) {
            for (String k : new String[]{"shop_no", "title", "introduction", "discount_tab", "type"}) data.addProperty(k, req.p(k, ""));
        }
        JsonObject shop = owned(w == null ? s(data, "shop_no") : s(w, "shop_no"), me);
        if (shop == null) return fail(400, "店铺不存在");
        String title = s(data, "title") == null ? s(w, "title") : s(data, "title").trim();
        if (title == null || title.isEmpty()) return fail(400, "请输入商品标题");
        if (title.length() > 60) return fail(400, "商品标题最多60个字");
        JsonArray imgs = data.has("urls_img") ? data.getAsJsonArray("urls_img").deepCopy() : new JsonArray();
        imgs.addAll(numbered(req, "img_"));
        JsonArray descImgs = data.has("urls_desc_img") ? data.getAsJsonArray("urls_desc_img").deepCopy() : new JsonArray();
        descImgs.addAll(numbered(req, "desc_img_"));
        if (imgs.size() == 0) return fail(400, "请上传商品图");
        if (specsIn.size() == 0) return fail(400, "请添加商品规格");
        JsonArray specs = new JsonArray();
        int nextSpec = 0;
        for (JsonObject x : rows("wares", x -> true)) {
            for (JsonElement e : x.getAsJsonArray("specs")) nextSpec = Math.max(nextSpec, i(e.getAsJsonObject(), "id"));
        }
        for (JsonElement e : specsIn) {
            JsonObject in = e.getAsJsonObject();
            String st = s(in, "title") == null ? "" : s(in, "title").trim();
            double price;
            int stock;
            try {
                price = Double.parseDouble(s(in, "price"));
                stock = (int) Double.parseDouble(s(in, "count_stock"));
            } catch (RuntimeException ex) {
                return fail(400, "请填写规格的价格和库存");
            }
            if (st.isEmpty() || price <= 0 || stock < 0) return fail(400, "请填写规格的名称、价格和库存");
            JsonObject old = null;
            if (w != null && i(in, "id") != 0) {
                for (JsonElement x : w.getAsJsonArray("specs")) if (i(x.getAsJsonObject(), "id") == i(in, "id")) old = x.getAsJsonObject();
            }
            JsonObject sp = old == null ? new JsonObject() : old.deepCopy();
            if (old == null) {
                sp.addProperty("id", ++nextSpec);
                sp.addProperty("spec_no", newNo("SP"));
                sp.addProperty("count_sell", 0);
            }
            sp.addProperty("title", st);
            sp.addProperty("price", money(price));
            sp.addProperty("count_stock", stock);
            sp.addProperty("count_day_buy_limit", in.has("count_day_buy_limit") ? i(in, "count_day_buy_limit") : i(sp, "count_day_buy_limit"));
            Req.Part img = req.files.get("spec_img_" + s(in, "title"));
            if (img != null) sp.addProperty("url_main_img", store(img));
            else if (s(in, "url_main_img") != null) sp.addProperty("url_main_img", s(in, "url_main_img"));
            specs.add(sp);
        }
        if (w == null) {
            w = new JsonObject();
            w.addProperty("id", nextId("wares"));
            w.addProperty("wares_no", newNo("W"));
            w.addProperty("shop_no", s(shop, "shop_no"));
            w.addProperty("status", 1);
            w.addProperty("coin_deduct_percent", d(FishRoutes.setting(), "coin_deduct_percent"));
            w.addProperty("create_time", now());
            list("wares").add(w);
        }
        w.addProperty("title", title);
        if (data.has("introduction")) w.addProperty("introduction", s(data, "introduction"));
        if (data.has("discount_tab") && !s(data, "discount_tab").isEmpty()) w.addProperty("discount_tab", i(data, "discount_tab"));
        if (data.has("type") && !s(data, "type").isEmpty()) w.addProperty("type", i(data, "type"));
        w.add("urls_img", imgs);
        w.add("urls_desc_img", descImgs);
        w.add("specs", specs);
        return ok(goodsOut(w, me));
    }

    /** POST wares/copyFromSupplier {wares_no}: a bound tackle shop takes a factory's goods (off shelf). */
    static Reply copy(Req req, JsonObject me) {
        JsonObject w = find("wares", "wares_no", req.p("wares_no"));
        JsonObject factory = w == null ? null : find("shops", "shop_no", s(w, "shop_no"));
        if (factory == null || i(factory, "type") != 3) return fail(400, "商品不存在");
        JsonObject mine = ownShop(me, 1);
        if (mine == null) return fail(400, "请先开通渔具店");
        if (agencyStatus(factory, me) != 2) return fail(400, "请先绑定该厂家");
        if (!rows("wares", x -> s(w, "wares_no").equals(s(x, "copied_from")) && s(mine, "shop_no").equals(s(x, "shop_no"))).isEmpty()) {
            return fail(400, "该商品已提货");
        }
        JsonObject c = w.deepCopy();
        c.addProperty("id", nextId("wares"));
        c.addProperty("wares_no", newNo("W"));
        c.addProperty("shop_no", s(mine, "shop_no"));
        c.addProperty("status", 0);
        c.addProperty("copied_from", s(w, "wares_no"));
        c.addProperty("create_time", now());
        int nextSpec = 0;
        for (JsonObject x : rows("wares", x -> true)) {
            for (JsonElement e : x.getAsJsonArray("specs")) nextSpec = Math.max(nextSpec, i(e.getAsJsonObject(), "id"));
        }
        for (JsonElement e : c.getAsJsonArray("specs")) {
            JsonObject sp = e.getAsJsonObject();
            sp.addProperty("id", ++nextSpec);
            sp.addProperty("spec_no", newNo("SP"));
            sp.addProperty("count_sell", 0);
        }
        list("wares").add(c);
        return ok(Reply.obj("new_wares_no", s(c, "wares_no")));
    }

    /** POST shopwallet/withdraw/apply {money_amount}: from the tackle shop's withdrawable balance to its bank card. */
    static Reply withdraw(Req req, JsonObject me) {
        JsonObject s = ownShop(me, 1);
        if (s == null) return fail(400, "您还没有渔具店");
        if (!s.has("bank")) return fail(400, "请先填写银行卡信息");
        double amount = req.d("money_amount", 0);
        JsonObject w = wallet(s);
        if (amount <= 0) return fail(400, "请输入要提现的金额");
        if (amount > d(w, "shop_money_withdrawal")) return fail(400, "可提现余额不足");
        double fee = money(amount * d(FishRoutes.setting(), "withdraw_rate"));
        walletChange(s, "提现", newNo("T"), -amount);
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId("withdrawals"));
        r.addProperty("shop_no", s(s, "shop_no"));
        r.addProperty("money_amount", fmt(amount));
        r.addProperty("brokerage", fmt(fee));
        r.addProperty("actual_money_amount", fmt(amount - fee));
        r.addProperty("status", 0);
        r.addProperty("status_desc", "处理中");
        r.addProperty("notice", "提现到" + s(s.getAsJsonObject("bank"), "sub_branch_name") + "，24小时内到账");
        r.addProperty("pay_time", now());
        list("withdrawals").add(r);
        return ok("提现申请已提交");
    }

    /** Changes the shop's balance and its withdrawable part, and writes the wallet history line. */
    static void walletChange(JsonObject shop, String project, String relation, double change) {
        JsonObject w = wallet(shop);
        double before = d(w, "shop_money");
        w.addProperty("shop_money", money(before + change));
        w.addProperty("shop_money_withdrawal", money(d(w, "shop_money_withdrawal") + change));
        JsonObject h = new JsonObject();
        h.addProperty("shop_no", s(shop, "shop_no"));
        h.addProperty("time", now());
        h.addProperty("project_name", project);
        h.addProperty("relation_object", relation);
        h.addProperty("value_before", money(before));
        h.addProperty("value_change", money(change));
        h.addProperty("value_after", money(before + change));
        list("wallet_histories").add(h);
    }
}
