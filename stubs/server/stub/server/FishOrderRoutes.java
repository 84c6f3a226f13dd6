// Stand-in server (replaces fish's backend): the cart, order, delivery-fee and WeChat-pay paths of
// AppService, answered from the "fish" state (carts, orders, send_fee). Envelope and helpers:
// FishRoutes.
//
// Price rule (one order per shop): money_total = Σ spec price × count; coins: at most
// Σ price × count × coin_deduct_percent / coin_cost of them, and no more than the buyer has,
// each worth settings.coin_cost (money_deduction); delivery (send_params given): the fee of the
// distance band of send_fee.details.distance_infos times the discount of the order-money band of
// discount_infos, out of the last band → 402; the buyer's coupon money (award_money_amount) comes
// off what remains: money_pay = money_total − money_deduction + send_fee − coupon. Ordering takes
// the stock, coins and coupon money; cancelling (or not paying before deadtime_pay) gives them
// back. Status: 0 to pay, 1 paid (to collect with code_verify_use), 4 collected, -1 cancelled,
// -2 not paid in time, -5 refunded. WeChat pay cannot complete here: applyPayment answers the
// prepay order and the order stays at 0; an order with nothing left to pay is paid at once.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.server.FishRoutes.auth;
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
import static stub.server.FishRoutes.pageBean;
import static stub.server.FishRoutes.rows;
import static stub.server.FishRoutes.s;
import static stub.server.FishRoutes.same;
import static stub.server.FishRoutes.setting;
import static stub.server.FishRoutes.url;

final class FishOrderRoutes {
    /** A reason the request cannot be served, answered as {code, msg}. */
    static final class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One order's worth of lines of a shop, with its money. */
    static final class Group {
        JsonObject shop;
        final List<JsonObject[]> lines = new ArrayList<>(); // {wares, spec, count as {"n":count}}
        double total, deduction, fee, coupon;
        int coins;
        boolean outOfRange;
    }

    private FishOrderRoutes() {
    }

    static void register() {
        on("sendFee/info", req -> ok(setting().getAsJsonObject("send_fee")));
        auth("order/maxCoinCount", (req, me) -> guarded(() -> {
            List<Group> groups = groups(specDict(req));
            int max = maxCoins(groups), have = i(me, "coins"), valid = Math.min(max, have);
            return ok(Reply.obj("order_valid_max_count", String.valueOf(max), "user_coins_count", String.valueOf(have),
                    "coin_cost", d(setting(), "coin_cost"), "valid_max_count", valid,
                    "valid_deduction_money", money(valid * d(setting(), "coin_cost"))));
        }));
        auth("order/preview", (req, me) -> guarded(() -> {
            List<Group> groups = groups(specDict(req));
            price(groups, me, req, true);
            Map<String, Object> sum = Reply.obj("money_total", 0.0, "money_deduction", 0.0, "money_pay", 0.0, "send_fee", 0.0, "coin_count", 0.0);
            boolean out = false;
            for (Group g : groups) {
                add(sum, "money_total", g.total);
                add(sum, "money_deduction", g.deduction);
                add(sum, "money_pay", g.total - g.deduction + g.fee);
                add(sum, "send_fee", g.fee);
                add(sum, "coin_count", g.coins);
                out |= g.outOfRange;
            }
            return ok(Reply.obj("code", out ? 402 : 200, "shop_no", sum));
        }));
        auth("order/add", (req, me) -> guarded(() -> create(req, me, groups(specDict(req)), null)));
        auth("order/addFromCart", (req, me) -> guarded(() -> {
            List<JsonObject> carts = new ArrayList<>();
            Map<String, Integer> dict = new LinkedHashMap<>();
            for (JsonElement e : req.json.getAsJsonArray("cart_ids")) {
                JsonObject c = find("carts", "id", e.getAsString());
                if (c == null || !same(c, "user_no", me)) throw new Refused(400, "购物车商品不存在");
                carts.add(c);
                dict.merge(s(c, "spec_no"), i(c, "count"), Integer::sum);
            }
            if (carts.isEmpty()) throw new Refused(400, "请选择要支付的商品");
            return create(req, me, groups(dict), carts);
        }));
        auth("order/applyPayment", (req, me) -> {
            expire();
            double sum = 0;
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : req.json.getAsJsonArray("order_nos")) {
                JsonObject o = find("orders", "order_no", e.getAsString());
                if (o == null || !same(o, "user_no_buyer", me)) return fail(400, "订单不存在");
                if (FishRoutes.i(o, "status") != 0) return fail(400, "订单已支付或已取消");
                orders.add(o);
                sum += d(o, "money_pay");
            }
            if (orders.isEmpty()) return fail(400, "请选择要支付的订单");
            String payNo = newNo("P");
            for (JsonObject o : orders) o.addProperty("pay_no", payNo);
            return ok(prepay(payNo, money(sum)));
        });
        auth("order/list", (req, me) -> {
            expire();
            String shopNo = req.p("shop_no", "");
            int status = req.i("status", -1);
            if (!shopNo.isEmpty() && FishShopRoutes.owned(shopNo, me) == null) return fail(400, "店铺不存在");
            return ok(pageBean("order_datas", orders(me, shopNo, status), req, 20));
        });
        auth("order/mgr/list", (req, me) -> {
            expire();
            String shopNo = req.p("key", "");
            if (FishShopRoutes.owned(shopNo, me) == null) return fail(400, "店铺不存在");
            return ok(pageBean("order_datas", orders(me, shopNo, req.i("status", -1)), req, 20));
        });
        auth("order/data", (req, me) -> {
            expire();
            JsonObject o = find("orders", "order_no", req.p("order_no"));
            boolean buyer = o != null && same(o, "user_no_buyer", me);
            if (o == null || !buyer && FishShopRoutes.owned(s(o, "shop_no"), me) == null) return ok(null);
            return ok(orderOut(o, buyer));
        });
        auth("order/cancel", (req, me) -> {
            expire();
            JsonObject o = find("orders", "order_no", req.p("order_no"));
            if (o == null || !same(o, "user_no_buyer", me)) return fail(400, "订单不存在");
            int st = i(o, "status");
            if (st != 0 && st != 1 && st != 2) return fail(400, "订单当前状态不能取消");
            giveBack(o, st == 0 ? -1 : -5);
            return ok("取消成功");
        });
        auth("order/delete", (req, me) -> {
            JsonObject o = find("orders", "order_no", req.p("order_no"));
            if (o == null || !same(o, "user_no_buyer", me) || i(o, "delete_status_buyer") == 1) return fail(400, "订单不存在");
            if (i(o, "status") >= 0) return fail(400, "只能删除已取消或已退款的订单");
            o.addProperty("delete_status_buyer", 1);
            return ok("删除成功");
        });
        auth("order/scanConsume", (req, me) -> {
            String code = req.p("code", "").trim();
            JsonObject o = code.isEmpty() ? null : find("orders", "code_verify_use", code);
            JsonObject shop = o == null ? null : FishShopRoutes.owned(s(o, "shop_no"), me);
            if (shop == null) return fail(400, "扫码有误，请确认二维码是否正确");
            if (i(o, "status") != 1 && i(o, "status") != 2) return fail(400, i(o, "status") == 4 ? "该订单已核销" : "该订单不能核销");
            o.addProperty("status", 4);
            o.addProperty("use_time", now());
            double income = money(d(o, "money_total") + d(o, "send_fee"));
            FishShopRoutes.walletChange(shop, "订单收入", s(o, "order_no"), income);
            JsonObject w = FishShopRoutes.wallet(shop);
            w.addProperty("total_pay", money(d(w, "total_pay") + income));
            return ok("核销成功");
        });
        auth("order/awardMoney/deductList", (req, me) -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject o : rows("orders", o -> same(o, "user_no_buyer", me) && d(o, "used_award_money") > 0 && i(o, "status") >= 0)) {
                JsonObject shop = find("shops", "shop_no", s(o, "shop_no"));
                out.add(0, Reply.obj("order_no", s(o, "order_no"), "used_award_money_amount", fmt(d(o, "used_award_money")),
                        "shop_info", Reply.obj("shop_no", s(o, "shop_no"), "shop_name", shop == null ? s(o, "shop_name") : s(shop, "name"))));
            }
            return ok(pageBean("data", out, req, 20));
        });
        auth("shopCart/list", (req, me) -> {
            Map<String, JsonObject> byShop = new LinkedHashMap<>();
            for (JsonObject c : rows("carts", c -> same(c, "user_no", me))) {
                JsonObject[] ws = spec(s(c, "spec_no"));
                if (ws == null) continue;
                JsonObject shop = find("shops", "shop_no", s(ws[0], "shop_no"));
                JsonObject g = byShop.computeIfAbsent(s(shop, "shop_no"), k -> {
                    JsonObject x = new JsonObject();
                    x.addProperty("shop_no", k);
                    x.addProperty("shop_name", s(shop, "name"));
                    x.add("cart_objs", new JsonArray());
                    return x;
                });
                JsonObject o = new JsonObject();
                o.addProperty("id", i(c, "id"));
                o.addProperty("count", i(c, "count"));
                o.addProperty("price_then", d(ws[1], "price"));
                o.addProperty("shop_no", s(shop, "shop_no"));
                o.addProperty("spec_no", s(ws[1], "spec_no"));
                o.addProperty("status", i(ws[0], "status") == 1 && FishShopRoutes.status(shop) == 1 && i(ws[1], "count_stock") > 0 ? 1 : 0);
                o.addProperty("title_spec", s(ws[1], "title"));
                o.addProperty("title_wares", s(ws[0], "title"));
                o.addProperty("url_spec_main_img", url(specImage(ws)));
                o.addProperty("user_no", s(me, "user_no"));
                o.addProperty("wares_no", s(ws[0], "wares_no"));
                g.getAsJsonArray("cart_objs").add(o);
            }
            return ok(new ArrayList<>(byShop.values()));
        });
        auth("shopCart/add", (req, me) -> {
            JsonObject[] ws = spec(req.p("spec_no"));
            int count = req.i("count", 0);
            if (ws == null || i(ws[0], "status") != 1) return fail(400, "商品已下架");
            if (count <= 0) return fail(400, "数量错误");
            List<JsonObject> mine = rows("carts", c -> same(c, "user_no", me) && s(ws[1], "spec_no").equals(s(c, "spec_no")));
            JsonObject c = mine.isEmpty() ? null : mine.get(0);
            int total = count + (c == null ? 0 : i(c, "count"));
            if (total > i(ws[1], "count_stock")) return fail(400, "库存不足");
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", nextId("carts"));
                c.addProperty("user_no", s(me, "user_no"));
                c.addProperty("spec_no", s(ws[1], "spec_no"));
                list("carts").add(c);
            }
            c.addProperty("count", total);
            return ok("加入购物车成功");
        });
        auth("shopCart/updateCount", (req, me) -> {
            JsonObject c = find("carts", "id", req.p("cart_id"));
            int count = req.i("count", 0);
            if (c == null || !same(c, "user_no", me)) return fail(400, "购物车商品不存在");
            JsonObject[] ws = spec(s(c, "spec_no"));
            if (count < 1) return fail(400, "已减到最小数量了");
            if (ws == null || count > i(ws[1], "count_stock")) return fail(400, "已加到最大数量了");
            c.addProperty("count", count);
            return ok("ok");
        });
        auth("shopCart/remove", (req, me) -> {
            JsonArray ids = req.json == null || !req.json.has("cart_ids") ? new JsonArray() : req.json.getAsJsonArray("cart_ids");
            if (ids.size() == 0) return fail(400, "请选择要删除的商品");
            for (JsonElement e : ids) {
                JsonObject c = find("carts", "id", e.getAsString());
                if (c != null && same(c, "user_no", me)) list("carts").remove(c);
            }
            return ok("删除成功");
        });
    }

    interface Body {
        Reply run() throws Exception;
    }

    static Reply guarded(Body body) throws Exception {
        try {
            return body.run();
        } catch (Refused r) {
            return fail(r.code, r.getMessage());
        }
    }

    static void add(Map<String, Object> m, String k, double v) {
        m.put(k, money((Double) m.get(k) + v));
    }

    /** {wares, spec} of a spec_no, or null. */
    static JsonObject[] spec(String specNo) {
        for (JsonObject w : rows("wares", w -> true)) {
            for (JsonElement e : w.getAsJsonArray("specs")) {
                if (e.getAsJsonObject().get("spec_no").getAsString().equals(specNo)) return new JsonObject[]{w, e.getAsJsonObject()};
            }
        }
        return null;
    }

    static String specImage(JsonObject[] ws) {
        String img = s(ws[1], "url_main_img");
        return img != null && !img.isEmpty() ? img : ws[0].getAsJsonArray("urls_img").size() > 0
                ? ws[0].getAsJsonArray("urls_img").get(0).getAsString() : null;
    }

    static Map<String, Integer> specDict(Req req) throws Refused {
        Map<String, Integer> dict = new LinkedHashMap<>();
        if (req.json == null || !req.json.has("spec_dict") || !req.json.get("spec_dict").isJsonObject()) throw new Refused(400, "请选择商品");
        for (Map.Entry<String, JsonElement> e : req.json.getAsJsonObject("spec_dict").entrySet()) {
            dict.put(e.getKey(), (int) e.getValue().getAsDouble());
        }
        if (dict.isEmpty()) throw new Refused(400, "请选择商品");
        return dict;
    }

    /** The lines grouped by shop, checked against shelf, expiry and stock. */
    static List<Group> groups(Map<String, Integer> dict) throws Refused {
        Map<String, Group> byShop = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : dict.entrySet()) {
            JsonObject[] ws = spec(e.getKey());
            if (ws == null || i(ws[0], "status") != 1) throw new Refused(400, "商品已下架");
            JsonObject shop = find("shops", "shop_no", s(ws[0], "shop_no"));
            if (FishShopRoutes.status(shop) != 1) throw new Refused(400, "店铺已到期，暂不能购买");
            if (i(shop, "type") == 3) throw new Refused(400, "厂家商品不能直接购买");
            if (e.getValue() <= 0) throw new Refused(400, "数量错误");
            if (e.getValue() > i(ws[1], "count_stock")) throw new Refused(400, s(ws[0], "title") + " 库存不足");
            Group g = byShop.computeIfAbsent(s(shop, "shop_no"), k -> new Group());
            g.shop = shop;
            JsonObject n = new JsonObject();
            n.addProperty("n", e.getValue());
            g.lines.add(new JsonObject[]{ws[0], ws[1], n});
            g.total = money(g.total + d(ws[1], "price") * e.getValue());
        }
        return new ArrayList<>(byShop.values());
    }

    static int maxCoins(Group g) {
        double sum = 0;
        for (JsonObject[] l : g.lines) sum += d(l[1], "price") * i(l[2], "n") * d(l[0], "coin_deduct_percent");
        return (int) Math.floor(money(sum / d(setting(), "coin_cost")));
    }

    static int maxCoins(List<Group> groups) {
        int max = 0;
        for (Group g : groups) max += maxCoins(g);
        return max;
    }

    /** Coins, delivery fees and coupon money for the groups, from the request and the buyer. */
    static void price(List<Group> groups, JsonObject me, Req req, boolean preview) throws Refused {
        int coins = (int) req.d("coin_count", 0);
        if (coins < 0 || coins > Math.min(maxCoins(groups), i(me, "coins"))) throw new Refused(400, "鱼币数量超出可用范围");
        double coupon = preview ? 0 : req.d("award_money_amount", 0);
        if (coupon < 0 || coupon > d(me, "award_money_consumable") + 0.001) throw new Refused(400, "消费券余额不足");
        JsonObject send = req.json != null && req.json.has("send_params") ? req.json.getAsJsonObject("send_params") : null;
        for (Group g : groups) {
            g.coins = Math.min(coins, maxCoins(g));
            coins -= g.coins;
            g.deduction = money(g.coins * d(setting(), "coin_cost"));
            if (send != null) {
                double km = AmapRoutes.distance(d(send, "send_location_lat"), d(send, "send_location_lng"),
                        d(g.shop, "location_lat"), d(g.shop, "location_lng")) / 1000;
                Double fee = sendFee(km, g.total);
                g.outOfRange = fee == null || !FishRoutes.b(g.shop, "support_send_now");
                if (g.outOfRange && !preview) throw new Refused(400, "超出配送范围，无法配送");
                g.fee = g.outOfRange ? 0 : fee;
            }
            g.coupon = money(Math.min(coupon, Math.max(0, g.total - g.deduction + g.fee)));
            coupon -= g.coupon;
        }
    }

    /** The delivery fee for the distance (km) and the goods money, or null beyond the last band. */
    static Double sendFee(double km, double goods) {
        JsonObject details = setting().getAsJsonObject("send_fee").getAsJsonObject("details");
        Double base = null;
        for (JsonElement e : details.getAsJsonArray("distance_infos")) {
            JsonObject b = e.getAsJsonObject();
            if (km >= d(b, "start_distance") && km < d(b, "end_distance")) base = d(b, "base_price");
        }
        if (base == null) return null;
        double rate = 1;
        for (JsonElement e : details.getAsJsonArray("discount_infos")) {
            JsonObject b = e.getAsJsonObject();
            if (goods >= d(b, "order_start_money") && goods < d(b, "order_end_money")) rate = d(b, "discount");
        }
        return money(base * rate);
    }

    /** order/add, order/addFromCart: one order per shop; answers the new order numbers. */
    static Reply create(Req req, JsonObject me, List<Group> groups, List<JsonObject> carts) throws Refused {
        price(groups, me, req, false);
        String day = FishRoutes.today();
        for (Group g : groups) {
            for (JsonObject[] l : g.lines) {
                int limit = i(l[1], "count_day_buy_limit");
                if (limit <= 0) continue;
                int bought = i(l[2], "n");
                for (JsonObject o : rows("orders", o -> same(o, "user_no_buyer", me) && s(o, "create_time").startsWith(day) && i(o, "status") >= 0)) {
                    for (JsonElement e : o.getAsJsonArray("wares_datas")) {
                        if (s(l[1], "spec_no").equals(s(e.getAsJsonObject(), "spec_no"))) bought += i(e.getAsJsonObject(), "count");
                    }
                }
                if (bought > limit) throw new Refused(400, s(l[0], "title") + " 每日限购" + limit + "件");
            }
        }
        JsonObject send = req.json.has("send_params") ? req.json.getAsJsonObject("send_params") : null;
        List<String> nos = new ArrayList<>();
        for (Group g : groups) {
            JsonObject o = new JsonObject();
            String no = newNo("O");
            o.addProperty("order_no", no);
            o.addProperty("user_no_buyer", s(me, "user_no"));
            o.addProperty("shop_no", s(g.shop, "shop_no"));
            o.addProperty("shop_name", s(g.shop, "name"));
            o.addProperty("status", 0);
            o.addProperty("type", send == null ? 1 : 2);
            o.addProperty("need_send", send != null);
            if (send != null) o.add("send_params", send.deepCopy());
            o.addProperty("create_time", now());
            o.addProperty("deadtime_pay", LocalDateTime.now().plusMinutes(i(setting(), "pay_minutes")).format(FishRoutes.TIME));
            o.addProperty("money_total", g.total);
            o.addProperty("money_deduction", g.deduction);
            o.addProperty("used_coin_count", g.coins);
            o.addProperty("send_fee", g.fee);
            o.addProperty("used_award_money", g.coupon);
            o.addProperty("money_pay", money(g.total - g.deduction + g.fee - g.coupon));
            o.addProperty("channel_payment", 1);
            o.addProperty("delete_status_buyer", 0);
            o.addProperty("delete_status_shop", 0);
            JsonArray lines = new JsonArray();
            for (JsonObject[] l : g.lines) {
                JsonObject x = new JsonObject();
                x.addProperty("id", lines.size() + 1);
                x.addProperty("order_no", no);
                x.addProperty("wares_no", s(l[0], "wares_no"));
                x.addProperty("title_wares", s(l[0], "title"));
                x.addProperty("spec_no", s(l[1], "spec_no"));
                x.addProperty("title_spec", s(l[1], "title"));
                x.addProperty("url_spec_main_img", specImage(l));
                x.addProperty("count", i(l[2], "n"));
                x.addProperty("price_spec", d(l[1], "price"));
                x.addProperty("money_amount_paid", money(d(l[1], "price") * i(l[2], "n")));
                x.addProperty("deal_status", 0);
                lines.add(x);
                l[1].addProperty("count_stock", i(l[1], "count_stock") - i(l[2], "n"));
            }
            o.add("wares_datas", lines);
            me.addProperty("coins", i(me, "coins") - g.coins);
            me.addProperty("award_money_consumable", money(d(me, "award_money_consumable") - g.coupon));
            me.addProperty("award_money_consumed", money(d(me, "award_money_consumed") + g.coupon));
            list("orders").add(o);
            if (d(o, "money_pay") <= 0) paid(o);
            nos.add(no);
        }
        if (carts != null) for (JsonObject c : carts) list("carts").remove(c);
        return ok(nos);
    }

    /** Marks an order paid: it gets its pick-up code and counts as sold. */
    static void paid(JsonObject o) {
        o.addProperty("status", 1);
        o.addProperty("pay_time", now());
        o.addProperty("code_verify_use", "FV" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
        for (JsonElement e : o.getAsJsonArray("wares_datas")) {
            JsonObject[] ws = spec(s(e.getAsJsonObject(), "spec_no"));
            if (ws != null) ws[1].addProperty("count_sell", i(ws[1], "count_sell") + i(e.getAsJsonObject(), "count"));
        }
    }

    /** Cancels (or refunds) an order: stock, coins and coupon money go back. */
    static void giveBack(JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("cancel_time", now());
        for (JsonElement e : o.getAsJsonArray("wares_datas")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject[] ws = spec(s(line, "spec_no"));
            if (ws != null) ws[1].addProperty("count_stock", i(ws[1], "count_stock") + i(line, "count"));
            if (status == -5) line.addProperty("money_amount_refunded", d(line, "money_amount_paid"));
        }
        if (status == -5) o.addProperty("refund_no", newNo("RF"));
        JsonObject buyer = find("users", "user_no", s(o, "user_no_buyer"));
        if (buyer == null) return;
        buyer.addProperty("coins", i(buyer, "coins") + i(o, "used_coin_count"));
        buyer.addProperty("award_money_consumable", money(d(buyer, "award_money_consumable") + d(o, "used_award_money")));
        buyer.addProperty("award_money_consumed", money(d(buyer, "award_money_consumed") - d(o, "used_award_money")));
    }

    /** Orders left unpaid past deadtime_pay are cancelled (-2). */
    static void expire() {
        String now = now();
        for (JsonObject o : rows("orders", o -> i(o, "status") == 0 && s(o, "deadtime_pay").compareTo(now) < 0)) giveBack(o, -2);
    }

    /** The buyer's orders, or (shopNo given) the shop's paid ones, newest first; status -1 = all, 1 = to collect. */
    static List<JsonObject> orders(JsonObject me, String shopNo, int status) {
        boolean shop = !shopNo.isEmpty();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows("orders", o -> shop ? shopNo.equals(s(o, "shop_no")) && s(o, "pay_time") != null
                : same(o, "user_no_buyer", me) && i(o, "delete_status_buyer") == 0)) {
            int st = i(o, "status");
            if (status == -1 || st == status || (status == 1 && st == 2)) out.add(0, orderOut(o, !shop));
        }
        return out;
    }

    /** OrderBean; the pick-up code only for the buyer. */
    static JsonObject orderOut(JsonObject o, boolean buyer) {
        JsonObject out = o.deepCopy();
        JsonObject shop = find("shops", "shop_no", s(o, "shop_no"));
        if (shop != null) {
            out.addProperty("shop_name", s(shop, "name"));
            out.addProperty("shop_phone", s(shop, "telephone"));
            out.addProperty("user_no_shop_owner", s(shop, "user_no_owner"));
        }
        if (!buyer) out.remove("code_verify_use");
        out.addProperty("used_coin_count", String.valueOf(i(o, "used_coin_count")));
        out.remove("send_params");
        for (JsonElement e : out.getAsJsonArray("wares_datas")) {
            JsonObject l = e.getAsJsonObject();
            l.addProperty("url_spec_main_img", url(s(l, "url_spec_main_img")));
        }
        JsonObject u = find("users", "user_no", s(o, "user_no_buyer"));
        if (u != null) {
            JsonObject info = new JsonObject();
            info.addProperty("user_no", s(u, "user_no"));
            info.addProperty("nick_name", s(u, "nick_name"));
            info.addProperty("url_avator", url(s(u, "url_avator")));
            info.addProperty("phone", s(u, "phone"));
            out.add("user_info", info);
        }
        return out;
    }

    /** Removes goods with the cart lines that hold them. */
    static void dropWares(JsonObject w) {
        list("wares").remove(w);
        for (JsonElement e : w.getAsJsonArray("specs")) {
            String sp = s(e.getAsJsonObject(), "spec_no");
            for (JsonObject c : rows("carts", c -> sp.equals(s(c, "spec_no")))) list("carts").remove(c);
        }
    }

    /** A WeChat prepay order (WXPayBean) for the amount; WeChat's SDK is absent, so nothing gets paid. */
    static Map<String, Object> prepay(String payNo, double amount) throws Exception {
        // The prepay id here is built locally from the pay number and the amount in cents, the
        // appid and partnerid are empty, and the MD5 sign uses a fixed key. With WeChat Pay, the
        // prepay id comes from WeChat's unified order, and the sign uses the merchant's own API
        // key over the real appid and partnerid. The WeChat SDK on the client therefore cannot
        // complete a payment with these values.
        String prepayId = "wx" + payNo + String.format("%06d", Math.round(amount * 100) % 1_000_000);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String text = "appid=&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=stub";
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", b));
        return Reply.obj("appid", "", "partnerid", "", "prepayid", prepayId, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", timestamp, "sign", sign.toString());
    }
}
