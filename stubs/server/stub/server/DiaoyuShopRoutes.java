// Stand-in server (replaces diaoyu's backend): the Product/*, Store/*, Order/* and order/* paths
// and the shop parts of User/*. A store (dy_stores) has its owner's member id (store_ok 1 waiting
// for review, 2 open, 3 refused); products (dy_products) carry their specs with price and stock;
// an order (dy_orders) is one spec of one product: order_status 1 unpaid, 2 paid, 3 delivered,
// 4 received, 5 evaluated, 6 refund (refund_status 1 asked, 2 agreed, 3 refused, 4 done;
// refund_type 1 money only, 2 goods returned); is_cancel 2 = cancelled by the store. Payment is
// never confirmed here (Alipay/WeChat answer unpaid), so new orders stay unpaid; the seed holds
// paid ones.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.server.DiaoyuRoutes.*;

public final class DiaoyuShopRoutes {
    private DiaoyuShopRoutes() {
    }

    static void register() {
        on("Product/storeList", DiaoyuShopRoutes::storeList);
        on("Product/goodsList", DiaoyuShopRoutes::goodsList);
        on("Product/productInfo", DiaoyuShopRoutes::productInfo);
        on("Product/storeStyle", req -> ok(dy("store_styles")));
        on("Product/addCollect", req -> collect(req, true));
        on("Product/delCollect", req -> collect(req, false));
        on("Product/addressList", DiaoyuShopRoutes::addressList);
        on("Product/addressInfo", req -> {
            JsonObject a = byId("addresses", req.p("addressId"));
            return a == null ? fail("地址不存在") : ok(addr(a));
        });
        on("Product/addaddress", req -> saveAddress(req, null));
        on("Product/saveaddress", req -> {
            JsonObject a = byId("addresses", req.p("addressId"));
            return a == null ? fail("地址不存在") : saveAddress(req, a);
        });
        on("Product/addOrderInfo", DiaoyuShopRoutes::addOrderInfo);
        on("Product/addOrderPay", DiaoyuShopRoutes::addOrderPay);
        on("Product/commentList", DiaoyuShopRoutes::commentList);
        on("Store/storeInfo", DiaoyuShopRoutes::storeInfo);
        on("Store/setStoreInfo", DiaoyuShopRoutes::setStoreInfo);
        on("Store/storePay", req -> withMember(req, u -> storeOf(id(u)) != null && n(storeOf(id(u)), "store_ok") == 2
                ? fail("店铺已开通") : payOrder(u, "开通店铺", f(State.obj("about"), "store_price"), req.i("pay_method", 0), id(u))));
        on("Store/uploadimage", req -> {
            String path = firstUpload(req);
            return path == null ? fail("请选择图片") : ok(Reply.obj("image_path", path));
        });
        on("Store/goodsList", DiaoyuShopRoutes::storeGoods);
        on("Store/addproduct", DiaoyuShopRoutes::addproduct);
        on("Store/productChange", DiaoyuShopRoutes::productChange);
        on("Store/productInfo", DiaoyuShopRoutes::storeProductInfo);
        on("Store/expressList", req -> ok(dy("express")));
        on("Store/orderList", req -> orders(req, "store_id", req.p("storeId", "")));
        on("Store/orderChange", DiaoyuShopRoutes::storeOrderChange);
        on("Store/cashlist", DiaoyuShopRoutes::storeCash);
        on("Store/addexpend", DiaoyuShopRoutes::addexpend);
        on("Order/orderList", req -> withMember(req, u -> orders(req, "member_id", id(u))));
        on("Order/orderInfo", req -> {
            JsonObject o = order(req);
            return o == null ? fail("订单不存在") : ok(orderInfo(o));
        });
        on("Order/refundInfo", DiaoyuShopRoutes::refundInfo);
        on("Order/orderChange", DiaoyuShopRoutes::orderChange);
        on("Order/orderExpress", req -> {
            JsonObject o = order(req);
            if (o == null) return fail("订单不存在");
            List<Object> steps = new ArrayList<>();
            JsonArray log = o.getAsJsonArray("log");
            for (int i = log.size() - 1; i >= 0; i--) {
                JsonObject e = log.get(i).getAsJsonObject();
                steps.add(Reply.obj("AcceptStation", s(e, "text"), "AcceptTime", s(e, "time")));
            }
            return ok(steps);
        });
        on("order/getScanInfo", req -> {
            JsonObject o = req.p("qcode_str", "").isEmpty() ? order(req) : find("orders", "qcode_str", req.p("qcode_str"));
            return o == null ? fail("订单不存在") : ok(orderInfo(o));
        });
        on("order/doWriteoff", DiaoyuShopRoutes::doWriteoff);
    }

    // ---------------------------------------------------------------- stores and products

    /** The member's store record in any review state, or null. */
    static JsonObject storeOf(String memberId) {
        return byId("stores", memberId);
    }

    static JsonObject openStore(String id) {
        JsonObject st = byId("stores", id);
        return st != null && n(st, "store_ok") == 2 ? st : null;
    }

    /** User/addstorecheck {memberId, card, trueName, area, styleId, card_frond, card_zhizhao, card_reverse}: the merchant application. */
    static Reply addstorecheck(Req req) throws Exception {
        return withMember(req, u -> {
            JsonObject st = storeOf(id(u));
            if (st != null && n(st, "store_ok") == 1) return fail("商家认证已提交，请等待审核");
            if (st != null && n(st, "store_ok") == 2) return fail("店铺已开通");
            for (String k : new String[]{"card", "trueName", "area", "styleId", "card_frond", "card_zhizhao", "card_reverse"}) {
                if (req.p(k, "").isEmpty()) return fail("请填写完整的认证信息");
            }
            if (st == null) {
                st = jo("id", u.get("id").getAsInt(), "store_name", "", "store_img", "", "wallet", "0.00");
                dy("stores").add(st);
            }
            st.addProperty("store_ok", 1);
            for (String k : new String[]{"card", "trueName", "area", "card_frond", "card_zhizhao", "card_reverse"}) st.addProperty(k, req.p(k));
            st.addProperty("style_id", req.p("styleId"));
            st.addProperty("tel", s(u, "phone"));
            return done("商家认证已提交，请等待审核");
        });
    }

    static List<JsonObject> sellable(String storeId) {
        return where("products", p -> s(p, "store_id").equals(storeId) && n(p, "status") == 2 && n(p, "is_sell") == 1);
    }

    static double price(JsonObject p) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : p.getAsJsonArray("specs")) min = Math.min(min, f(e.getAsJsonObject(), "sell_price"));
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static int stock(JsonObject p) {
        int sum = 0;
        for (JsonElement e : p.getAsJsonArray("specs")) sum += n(e.getAsJsonObject(), "store_count");
        return sum;
    }

    static Map<String, Object> brief(JsonObject p) {
        return Reply.obj("productId", s(p, "id"), "product_name", s(p, "product_name"), "list_img", s(p, "list_img"),
                "sell_price", money(price(p)));
    }

    /** The spec (and through "product" its product) with the id; null when unknown. */
    static JsonObject spec(String specsId, JsonObject[] product) {
        for (JsonElement e : dy("products")) {
            for (JsonElement sp : e.getAsJsonObject().getAsJsonArray("specs")) {
                if (s(sp.getAsJsonObject(), "specsId").equals(specsId)) {
                    product[0] = e.getAsJsonObject();
                    return sp.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Product/storeList {page, lat, lng}: open stores with a few of their products (ShopBean). */
    static Reply storeList(Req req) {
        List<JsonObject> stores = where("stores", st -> n(st, "store_ok") == 2);
        stores.sort(Comparator.comparingInt(st -> n(st, "id")));
        return ok(page(stores, req, st -> {
            List<Object> ps = new ArrayList<>();
            for (JsonObject p : sellable(s(st, "id"))) {
                if (ps.size() < 3) ps.add(Reply.obj("productId", s(p, "id"), "list_img", s(p, "list_img")));
            }
            return Reply.obj("storeId", n(st, "id"), "store_name", s(st, "store_name"), "store_img", s(st, "store_img"),
                    "area", s(st, "area"), "product", ps);
        }));
    }

    /** Product/goodsList {storeId, order? 1 best-selling / 2 newest / 3 cheapest}: a store's products and its card (ProListBean). */
    static Reply goodsList(Req req) {
        JsonObject st = openStore(req.p("storeId", ""));
        if (st == null) return ok(Reply.obj("count", 0, "list", new JsonArray(), "info", Reply.obj()));
        List<JsonObject> ps = sellable(s(st, "id"));
        switch (req.i("order", 0)) {
            case 1: ps.sort(Comparator.comparingInt(p -> -n(p, "sell_count"))); break;
            case 3: ps.sort(Comparator.comparingDouble(DiaoyuShopRoutes::price)); break;
            default: break; // default and 2: newest first
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject p : ps) list.add(brief(p));
        JsonObject owner = user(s(st, "id"));
        return ok(Reply.obj("count", list.size(), "list", list, "info", Reply.obj("storeId", s(st, "id"),
                "store_name", s(st, "store_name"), "store_address", s(st, "store_address"), "tel", s(st, "tel"),
                "store_introduction", s(st, "store_introduction"), "image_head", s(st, "store_img").isEmpty() ? head(owner) : s(st, "store_img"),
                "nickName", nick(owner), "memberId", s(st, "id"))));
    }

    static List<Object> pics(JsonObject p, String key) {
        List<Object> out = new ArrayList<>();
        JsonArray a = p.getAsJsonArray(key);
        for (int i = 0; a != null && i < a.size(); i++) out.add(Reply.obj("imageId", s(p, "id") + "-" + key + i, "image_path", a.get(i).getAsString()));
        return out;
    }

    /** Product/productInfo {memberId?, productId}: the product page (GoodDetailBean). */
    static Reply productInfo(Req req) {
        JsonObject p = byId("products", req.p("productId"));
        if (p == null || n(p, "status") != 2) return fail("商品不存在或已下架");
        p.addProperty("looks", n(p, "looks") + 1);
        JsonObject st = byId("stores", s(p, "store_id")), owner = user(s(p, "store_id"));
        String viewer = req.p("memberId", "");
        List<Object> specs = new ArrayList<>(), comments = new ArrayList<>(), like = new ArrayList<>(), tui = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("specs")) specs.add(e);
        for (JsonObject c : of("product_comments", "product_id", s(p, "id"))) if (comments.size() < 2) comments.add(comment(c));
        for (JsonObject o : sellable(s(p, "store_id"))) if (o != p && like.size() < 6) like.add(brief(o));
        for (JsonElement e : dy("products")) {
            JsonObject o = e.getAsJsonObject();
            if (o != p && n(o, "status") == 2 && n(o, "is_sell") == 1 && !s(o, "store_id").equals(s(p, "store_id")) && tui.size() < 6) tui.add(brief(o));
        }
        boolean collected = !where("product_collects", c -> s(c, "member_id").equals(viewer) && s(c, "product_id").equals(s(p, "id"))).isEmpty();
        return ok(Reply.obj("productId", s(p, "id"), "product_name", s(p, "product_name"), "list_img", s(p, "list_img"),
                "sell_price", money(price(p)), "sell_count", n(p, "sell_count"), "freight", money(f(p, "freight")),
                "specs_name", specs.isEmpty() ? "" : s(p.getAsJsonArray("specs").get(0).getAsJsonObject(), "specs_name"),
                "is_sell", String.valueOf(n(p, "is_sell")), "send_area", s(st, "send_area"), "storeId", n(p, "store_id"),
                "tel", s(st, "tel"), "nickName", nick(owner), "image_head", head(owner), "is_collect", flag(collected),
                "specs", specs, "slide", pics(p, "slide"), "images", pics(p, "images"), "comments", comments, "like", like, "tui", tui));
    }

    static Map<String, Object> comment(JsonObject c) {
        JsonObject u = user(s(c, "member_id"));
        return Reply.obj("commentId", s(c, "id"), "memberId", s(c, "member_id"), "nickName", nick(u), "image_head", head(u),
                "grade", n(c, "grade"), "content", s(c, "content"), "images", c.get("images"), "create_time", s(c, "time"));
    }

    /** Product/commentList {productId, type 0 all / 1 good / 2 fair / 3 poor, page}: reviews and their counts (ComBean). */
    static Reply commentList(Req req) {
        List<JsonObject> all = of("product_comments", "product_id", req.p("productId", ""));
        int[] counts = new int[4];
        for (JsonObject c : all) counts[band(n(c, "grade"))]++;
        int type = req.i("type", 0);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject c : all) if (type == 0 || band(n(c, "grade")) == type) shown.add(c);
        Map<String, Object> data = page(shown, req, DiaoyuShopRoutes::comment);
        data.put("count1", counts[1]);
        data.put("count2", counts[2]);
        data.put("count3", counts[3]);
        return ok(data);
    }

    static int band(int grade) {
        return grade >= 4 ? 1 : grade == 3 ? 2 : 3;
    }

    static Reply collect(Req req, boolean add) throws Exception {
        return withMember(req, u -> {
            JsonObject p = byId("products", req.p("productId"));
            if (p == null) return fail("商品不存在");
            remove("product_collects", c -> s(c, "member_id").equals(id(u)) && s(c, "product_id").equals(s(p, "id")));
            if (add) add("product_collects", jo("member_id", u.get("id").getAsInt(), "product_id", n(p, "id"), "time", now()));
            return done(add ? "收藏成功" : "取消收藏成功");
        });
    }

    /** User/collectGoods {memberId, page}: the collected products (GoodMyBean). */
    static Reply collectGoods(Req req) throws Exception {
        return withMember(req, u -> {
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject c : of("product_collects", "member_id", id(u))) {
                JsonObject p = byId("products", s(c, "product_id"));
                if (p != null) ps.add(p);
            }
            return ok(page(ps, req, p -> {
                Map<String, Object> m = brief(p);
                m.put("looks", String.valueOf(n(p, "looks")));
                return m;
            }));
        });
    }

    // ---------------------------------------------------------------- addresses

    static Map<String, Object> addr(JsonObject a) {
        return Reply.obj("addressId", s(a, "id"), "trueName", s(a, "trueName"), "tel", s(a, "tel"), "area", s(a, "area"),
                "address", s(a, "address"), "is_default", n(a, "is_default"));
    }

    static Reply addressList(Req req) throws Exception {
        return withMember(req, u -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject a : of("addresses", "member_id", id(u))) out.add(addr(a));
            return ok(out);
        });
    }

    /** Product/addaddress and saveaddress {memberId, addressId?, trueName, tel, area, address, is_default 2 default / 1 not}. */
    static Reply saveAddress(Req req, JsonObject a) throws Exception {
        return withMember(req, u -> {
            if (req.p("trueName", "").isEmpty()) return fail("名称不能为空");
            if (req.p("tel", "").isEmpty()) return fail("手机号不能为空");
            if (req.p("area", "").isEmpty() || req.p("address", "").isEmpty()) return fail("地址不能为空");
            List<JsonObject> mine = of("addresses", "member_id", id(u));
            boolean def = req.i("is_default", 1) == 2 || mine.isEmpty();
            if (def) for (JsonObject o : mine) o.addProperty("is_default", 1);
            JsonObject t = a != null ? a : add("addresses", jo("member_id", u.get("id").getAsInt()));
            for (String k : new String[]{"trueName", "tel", "area", "address"}) t.addProperty(k, req.p(k));
            t.addProperty("is_default", def ? 2 : 1);
            return done(a == null ? "添加成功" : "修改成功");
        });
    }

    static JsonObject defaultAddress(String memberId) {
        List<JsonObject> mine = of("addresses", "member_id", memberId);
        for (JsonObject a : mine) if (n(a, "is_default") == 2) return a;
        return mine.isEmpty() ? null : mine.get(0);
    }

    // ---------------------------------------------------------------- buying

    /** The order's total: price × num + freight, less the coupon (at most coupon_max % of that). */
    static double[] total(double price, int num, double freight, double coupon, boolean useCoupon) {
        double sub = Math.round((price * num + freight) * 100) / 100.0;
        double off = useCoupon ? Math.min(coupon, sub * f(State.obj("about"), "coupon_max") / 100.0) : 0;
        off = Math.round(off * 100) / 100.0;
        return new double[]{sub - off, off};
    }

    /** Product/addOrderInfo {memberId, num, specsId}: the confirmation page (ConfirmBean). */
    static Reply addOrderInfo(Req req) throws Exception {
        return withMember(req, u -> {
            JsonObject[] pr = new JsonObject[1];
            JsonObject sp = spec(req.p("specsId", ""), pr);
            if (sp == null) return fail("请选择规格");
            JsonObject p = pr[0];
            int num = req.i("num", 0);
            if (num <= 0) return fail("购买数量不能为0");
            if (n(p, "status") != 2 || n(p, "is_sell") != 1) return fail("商品已下架");
            if (num > n(sp, "store_count")) return fail("库存不足");
            JsonObject a = defaultAddress(id(u));
            double price = f(sp, "sell_price"), freight = f(p, "freight");
            return ok(Reply.obj("trueName", s(a, "trueName"), "tel", s(a, "tel"), "area", s(a, "area"), "address", s(a, "address"),
                    "addressId", s(a, "id"), "coupon_money", money(f(ext(u), "coupon_money")), "list_img", s(p, "list_img"),
                    "product_name", s(p, "product_name"), "sell_price", price, "num", num, "freight", freight,
                    "total", money(total(price, num, freight, 0, false)[0]), "specs_name", s(sp, "specs_name"),
                    "specsId", s(sp, "specsId"), "productId", s(p, "id"), "storeId", s(p, "store_id"),
                    "store_count", s(sp, "store_count")));
        });
    }

    /**
     * Product/addOrderPay {memberId, addressId, pay_method, is_use_coupon, leave_word?, num,
     * specsId}: an unpaid order (stock taken) and its pay order for Alipay/WeChat (PayBean).
     */
    static Reply addOrderPay(Req req) throws Exception {
        return withMember(req, u -> {
            JsonObject[] pr = new JsonObject[1];
            JsonObject sp = spec(req.p("specsId", ""), pr);
            if (sp == null) return fail("请选择规格");
            JsonObject p = pr[0], a = byId("addresses", req.p("addressId"));
            int num = req.i("num", 0), method = req.i("pay_method", 0);
            if (a == null || !s(a, "member_id").equals(id(u))) return fail("请选择收货地址");
            if (num <= 0) return fail("购买数量不能为0");
            if (n(p, "status") != 2 || n(p, "is_sell") != 1) return fail("商品已下架");
            if (num > n(sp, "store_count")) return fail("库存不足");
            if (method != 1 && method != 2) return fail("请选择支付方式");
            boolean useCoupon = req.i("is_use_coupon", 0) == 1;
            double price = f(sp, "sell_price"), freight = f(p, "freight");
            double[] t = total(price, num, freight, f(ext(u), "coupon_money"), useCoupon);
            sp.addProperty("store_count", n(sp, "store_count") - num);
            p.addProperty("sell_count", n(p, "sell_count") + num);
            JsonObject o = add("orders", jo("member_id", u.get("id").getAsInt(), "store_id", n(p, "store_id"), "product_id", n(p, "id"),
                    "specs_id", s(sp, "specsId"), "product_name", s(p, "product_name"), "list_img", s(p, "list_img"),
                    "specs_name", s(sp, "specs_name"), "price", price, "num", num, "freight", freight, "orders_total", t[0],
                    "use_coupon", money(t[1]), "is_use_coupon", useCoupon ? 1 : 0, "pay_method", method,
                    "leave_word", req.p("leave_word", ""), "addressId", s(a, "id"), "trueName", s(a, "trueName"),
                    "tel", s(a, "tel"), "area", s(a, "area"), "address", s(a, "address"), "order_status", 1, "refund_status", 0,
                    "refund_type", 0, "is_cancel", 1, "time", now(), "log", new JsonArray()));
            o.addProperty("order_number", "DY" + epoch() + s(o, "id"));
            o.addProperty("qcode_str", "DYORDER:" + s(o, "order_number"));
            log(o, "订单已提交，等待付款");
            return payOrder(u, "商品订单", t[0], method, s(o, "id"));
        });
    }

    static void log(JsonObject o, String text) {
        o.getAsJsonArray("log").add(jo("time", now(), "text", text));
    }

    // ---------------------------------------------------------------- orders

    static JsonObject order(Req req) {
        return byId("orders", req.p("orderId"));
    }

    /** Order/orderList {memberId, order_status, page} and Store/orderList {storeId, order_status, page} (OMBean). */
    static Reply orders(Req req, String field, String value) {
        int status = req.i("order_status", 0);
        List<JsonObject> all = where("orders", o -> s(o, field).equals(value) && (status == 0 || n(o, "order_status") == status));
        return ok(page(all, req, o -> {
            JsonObject st = byId("stores", s(o, "store_id"));
            return Reply.obj("orderId", s(o, "id"), "create_time", s(o, "time"), "qcode_str", s(o, "qcode_str"),
                    "orders_total", money(f(o, "orders_total")), "product_name", s(o, "product_name"), "list_img", s(o, "list_img"),
                    "specs_name", s(o, "specs_name"), "productId", s(o, "product_id"), "store_name", s(st, "store_name"),
                    "storeId", s(o, "store_id"), "refund_courier_number", s(o, "refund_courier_number"),
                    "freight", money(f(o, "freight")), "num", n(o, "num"), "order_status", n(o, "order_status"),
                    "refund_status", n(o, "refund_status"), "is_cancel", n(o, "is_cancel"), "refund_type", n(o, "refund_type"));
        }));
    }

    static Map<String, Object> orderInfo(JsonObject o) {
        JsonObject st = byId("stores", s(o, "store_id")), ex = byId("express", s(o, "express_id"));
        Map<String, Object> m = Reply.obj("orderId", s(o, "id"), "order_number", s(o, "order_number"), "memberId", s(o, "member_id"),
                "create_time", s(o, "time"), "qcode_str", s(o, "qcode_str"), "product_name", s(o, "product_name"),
                "list_img", s(o, "list_img"), "productId", s(o, "product_id"), "specs_name", s(o, "specs_name"),
                "num", String.valueOf(n(o, "num")), "orders_total", f(o, "orders_total"), "freight", f(o, "freight"),
                "use_coupon", s(o, "use_coupon"), "is_use_coupon", n(o, "is_use_coupon"), "pay_method", n(o, "pay_method"),
                "addressId", s(o, "addressId"), "trueName", s(o, "trueName"), "tel", s(o, "tel"), "area", s(o, "area"),
                "address", s(o, "address"), "leave_word", s(o, "leave_word"), "order_status", String.valueOf(n(o, "order_status")),
                "is_cancel", String.valueOf(n(o, "is_cancel")), "company_name", s(ex, "company_name"),
                "courier_number", s(o, "courier_number"), "refund_status", n(o, "refund_status"), "refund_type", n(o, "refund_type"),
                "refund_reason", s(o, "refund_reason"), "refund_word", s(o, "refund_word"), "refund_images", o.get("refund_images"),
                "refund_apply_time", s(o, "refund_apply_time"), "refund_end_time", s(o, "refund_end_time"),
                "refund_company_name", s(o, "refund_company_name"), "refund_courier_number", s(o, "refund_courier_number"),
                "refund_number", s(o, "refund_courier_number"));
        m.put("tui_address", Reply.obj("trueName", s(st, "trueName"), "tel", s(st, "tel"), "area", s(st, "area"),
                "address", s(st, "address")));
        return m;
    }

    /** Order/refundInfo {orderId}: the order line and the refund reasons (RefundBean). */
    static Reply refundInfo(Req req) {
        JsonObject o = order(req);
        if (o == null) return fail("订单不存在");
        List<String> reasons = new ArrayList<>();
        for (JsonElement e : dy("refund_reasons")) reasons.add(e.getAsString());
        return ok(Reply.obj("product_name", s(o, "product_name"), "list_img", s(o, "list_img"), "num", String.valueOf(n(o, "num")),
                "specs_name", s(o, "specs_name"), "productId", s(o, "product_id"), "orders_total", money(f(o, "orders_total")),
                "reson", reasons));
    }

    /** Puts the order's stock back and takes its income back from the store when it was paid out. */
    static void undo(JsonObject o) {
        JsonObject[] pr = new JsonObject[1];
        JsonObject sp = spec(s(o, "specs_id"), pr);
        if (sp != null) {
            sp.addProperty("store_count", n(sp, "store_count") + n(o, "num"));
            pr[0].addProperty("sell_count", Math.max(0, n(pr[0], "sell_count") - n(o, "num")));
        }
        if (n(o, "credited") == 1) {
            storeCash(byId("stores", s(o, "store_id")), -f(o, "orders_total"), 1, "订单退款 " + s(o, "order_number"));
            o.addProperty("credited", 0);
        }
    }

    /** The buyer has the goods: the order total goes to the store's balance. */
    static void received(JsonObject o) {
        o.addProperty("order_status", 4);
        o.addProperty("credited", 1);
        storeCash(byId("stores", s(o, "store_id")), f(o, "orders_total"), 1, "订单收入 " + s(o, "order_number"));
        log(o, "买家已确认收货");
    }

    static void storeCash(JsonObject st, double amount, int type, String content) {
        if (st == null) return;
        st.addProperty("wallet", money(f(st, "wallet") + amount));
        add("store_cash", jo("store_id", n(st, "id"), "amount", money(amount), "type", type, "content", content,
                "wallet", s(st, "wallet"), "time", now()));
    }

    /**
     * Order/orderChange {orderId, type}: the buyer's changes. 1 ask for a refund (refund_reason,
     * refund_word?, refund_type 1 money / 2 goods, refund_tel?, refund_images?), 2 the return's
     * courier (refund_company_name, refund_courier_number), 3 confirm receipt, 4 evaluate (grade
     * 1-5, content?, images? comma-separated).
     */
    static Reply orderChange(Req req) {
        JsonObject o = order(req);
        if (o == null) return fail("订单不存在");
        int status = n(o, "order_status");
        switch (req.i("type", 0)) {
            case 1:
                if (status < 2 || status > 4 || n(o, "is_cancel") == 2) return fail("该订单不能申请退款");
                if (req.p("refund_reason", "").isEmpty()) return fail("请选择退款原因");
                o.addProperty("before_refund", status);
                o.addProperty("order_status", 6);
                o.addProperty("refund_status", 1);
                o.addProperty("refund_type", req.i("refund_type", 1) == 2 ? 2 : 1);
                o.addProperty("refund_reason", req.p("refund_reason"));
                o.addProperty("refund_word", req.p("refund_word", ""));
                o.addProperty("refund_tel", req.p("refund_tel", ""));
                JsonArray images = new JsonArray();
                for (String p : req.p("refund_images", "").split(",")) if (!p.trim().isEmpty()) images.add(p.trim());
                o.add("refund_images", images);
                o.addProperty("refund_apply_time", now());
                log(o, "买家申请" + (n(o, "refund_type") == 2 ? "退货退款" : "退款"));
                return done(n(o, "refund_type") == 2 ? "申请退货成功" : "申请退款成功");
            case 2:
                if (status != 6 || n(o, "refund_status") != 2 || n(o, "refund_type") != 2) return fail("商家尚未同意退货");
                if (req.p("refund_company_name", "").isEmpty()) return fail("请选择快递公司");
                if (req.p("refund_courier_number", "").isEmpty()) return fail("请填写快递单号");
                o.addProperty("refund_company_name", req.p("refund_company_name"));
                o.addProperty("refund_courier_number", req.p("refund_courier_number"));
                log(o, "买家已寄回商品 " + req.p("refund_company_name") + " " + req.p("refund_courier_number"));
                return done("提交成功");
            case 3:
                if (status != 3) return fail("订单尚未发货");
                received(o);
                return done("确认收货成功");
            case 4: {
                if (status != 4) return fail("订单尚未收货");
                int grade = req.i("grade", 0);
                if (grade < 1 || grade > 5) return fail("请对商品进行评分");
                JsonArray imgs = new JsonArray();
                for (String p : req.p("images", "").split(",")) if (!p.trim().isEmpty()) imgs.add(p.trim());
                add("product_comments", jo("product_id", n(o, "product_id"), "member_id", n(o, "member_id"), "order_id", n(o, "id"),
                        "grade", grade, "content", req.p("content", ""), "images", imgs, "time", now()));
                o.addProperty("order_status", 5);
                log(o, "买家已评价");
                return done("评价完成");
            }
            default:
                return fail("参数错误");
        }
    }

    /**
     * Store/orderChange {orderId, type}: the store's changes. 1 cancel a paid order (refunded,
     * stock back), 2 deliver (courier_number, expressId), 3 returned goods received: refund done,
     * 4 agree to the refund (money only: done), 5 refuse it.
     */
    static Reply storeOrderChange(Req req) {
        JsonObject o = order(req);
        if (o == null) return fail("订单不存在");
        int status = n(o, "order_status"), refund = n(o, "refund_status");
        String buyer = s(o, "member_id");
        switch (req.i("type", 0)) {
            case 1:
                if (status != 2 || n(o, "is_cancel") == 2) return fail("该订单不能取消");
                o.addProperty("is_cancel", 2);
                o.addProperty("order_status", 6);
                o.addProperty("refund_status", 4);
                o.addProperty("refund_type", 1);
                o.addProperty("refund_end_time", now());
                undo(o);
                log(o, "商家已取消订单，款项原路退回");
                notice(buyer, "订单已取消", "您的订单 " + s(o, "order_number") + " 已被商家取消，款项将原路退回。");
                return done("取消成功");
            case 2: {
                if (status != 2) return fail("该订单不能发货");
                JsonObject ex = byId("express", req.p("expressId"));
                if (ex == null) return fail("请选择快递公司");
                if (req.p("courier_number", "").isEmpty()) return fail("请填写快递单号");
                o.addProperty("express_id", n(ex, "id"));
                o.addProperty("courier_number", req.p("courier_number"));
                o.addProperty("order_status", 3);
                log(o, "商家已发货 " + s(ex, "company_name") + " " + req.p("courier_number"));
                notice(buyer, "订单已发货", "您的订单 " + s(o, "order_number") + " 已发货。");
                return done("已发货");
            }
            case 3:
                if (status != 6 || refund != 2 || s(o, "refund_courier_number").isEmpty()) return fail("买家尚未寄回商品");
                return refundDone(o, buyer);
            case 4:
                if (status != 6 || refund != 1) return fail("该退款已处理");
                if (n(o, "refund_type") == 1) return refundDone(o, buyer);
                o.addProperty("refund_status", 2);
                log(o, "商家同意退货，请寄回商品");
                notice(buyer, "商家同意退货", "请寄回订单 " + s(o, "order_number") + " 的商品并填写快递单号。");
                return done("已同意");
            case 5:
                if (status != 6 || refund != 1) return fail("该退款已处理");
                o.addProperty("refund_status", 3);
                o.addProperty("refund_end_time", now());
                log(o, "商家拒绝退款");
                notice(buyer, "商家拒绝退款", "订单 " + s(o, "order_number") + " 的退款申请未通过。");
                return done("已拒绝");
            default:
                return fail("参数错误");
        }
    }

    static Reply refundDone(JsonObject o, String buyer) {
        o.addProperty("refund_status", 4);
        o.addProperty("refund_end_time", now());
        undo(o);
        log(o, "退款完成，款项原路退回");
        notice(buyer, "退款成功", "订单 " + s(o, "order_number") + " 的退款已完成。");
        return done("退款成功");
    }

    /** order/doWriteoff {orderId}: the store hands a paid order over in person (its QR code scanned). */
    static Reply doWriteoff(Req req) {
        JsonObject o = order(req);
        if (o == null) return fail("订单不存在");
        if (n(o, "order_status") != 2 && n(o, "order_status") != 3) return fail("该订单不能核销");
        received(o);
        return done("核销成功");
    }

    // ---------------------------------------------------------------- running a store

    static Map<String, Object> storeInfoBean(JsonObject st, String memberId) {
        double yuji = 0, total = 0;
        for (JsonObject o : of("orders", "store_id", memberId)) {
            int status = n(o, "order_status");
            if (status == 2 || status == 3) yuji += f(o, "orders_total");
            if (n(o, "credited") == 1) total += f(o, "orders_total");
        }
        JsonObject ex = byId("express", s(st, "express"));
        return Reply.obj("storeId", st == null ? "" : memberId, "memberId", memberId, "store_ok", n(st, "store_ok"),
                "store_name", s(st, "store_name"), "store_img", s(st, "store_img"), "store_address", s(st, "store_address"),
                "store_introduction", s(st, "store_introduction"), "area", s(st, "area"), "address", s(st, "address"),
                "trueName", s(st, "trueName"), "tel", s(st, "tel"), "express", s(st, "express"), "company_name", s(ex, "company_name"),
                "send_area", s(st, "send_area"), "wallet", money(f(st, "wallet")), "yuji", money(yuji), "total", money(total));
    }

    /** Store/storeInfo {memberId}: the member's store (StoreInfoBean); store_ok 0 when none. */
    static Reply storeInfo(Req req) throws Exception {
        return withMember(req, u -> ok(storeInfoBean(storeOf(id(u)), id(u))));
    }

    /**
     * Store/setStoreInfo (multipart) {storeId (the owner's member id), store_name, expressId |
     * express, area, send_area, tel, trueName, address, store_address, store_introduction;
     * store_img file}: edits an open store (StoreImgBean).
     */
    static Reply setStoreInfo(Req req) {
        JsonObject st = openStore(req.p("storeId", ""));
        if (st == null) return fail("请先提交商家认证");
        if (req.params.containsKey("store_name") && req.p("store_name", "").isEmpty()) return fail("店铺名称不能为空");
        for (String k : new String[]{"store_name", "area", "send_area", "tel", "trueName", "address", "store_address", "store_introduction"}) {
            if (req.params.containsKey(k)) st.addProperty(k, req.p(k, ""));
        }
        String express = req.p("expressId", req.p("express", ""));
        if (!express.isEmpty()) {
            if (byId("express", express) == null) return fail("请选择快递公司");
            st.addProperty("express", express);
        }
        Req.Part img = req.files.get("store_img");
        if (img != null) st.addProperty("store_img", saveUpload(img));
        return ok(Reply.obj("store_img", s(st, "store_img")));
    }

    /** Store/goodsList {storeId, page, keyword?, is_sell? 1 on sale / 2 off / 3 sold out} (ProductEditBean). */
    static Reply storeGoods(Req req) {
        String store = req.p("storeId", ""), word = req.p("keyword", "");
        int sell = req.i("is_sell", 0);
        List<JsonObject> ps = where("products", p -> s(p, "store_id").equals(store) && s(p, "product_name").contains(word)
                && (sell == 0 || sell == 3 && stock(p) == 0 || sell == 2 && n(p, "is_sell") == 2
                || sell == 1 && n(p, "is_sell") == 1 && stock(p) > 0));
        return ok(page(ps, req, p -> {
            Map<String, Object> m = brief(p);
            m.put("sell_count", n(p, "sell_count"));
            m.put("store_count", stock(p));
            m.put("is_sell", n(p, "is_sell"));
            m.put("status", n(p, "status"));
            return m;
        }));
    }

    /**
     * Store/addproduct {storeId, product_name, specs (JSON [{specs_name, sell_price,
     * store_count}]), slide_image and detail_image (comma-separated paths), freight, productId? to
     * edit}: the product waits for review (status 1).
     */
    static Reply addproduct(Req req) {
        JsonObject st = openStore(req.p("storeId", ""));
        if (st == null) return fail("请先提交商家认证");
        if (req.p("product_name", "").trim().isEmpty()) return fail("商品名称不能为空");
        JsonArray in;
        try {
            in = JsonParser.parseString(req.p("specs", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("请添加商品规格");
        }
        if (in.size() == 0) return fail("请添加商品规格");
        JsonObject p = req.p("productId", "").isEmpty() ? null : byId("products", req.p("productId"));
        if (!req.p("productId", "").isEmpty() && (p == null || !s(p, "store_id").equals(s(st, "id")))) return fail("商品不存在");
        JsonArray specs = new JsonArray();
        int next = 1;
        for (JsonElement e : dy("products")) {
            for (JsonElement sp : e.getAsJsonObject().getAsJsonArray("specs")) next = Math.max(next, n(sp.getAsJsonObject(), "specsId") + 1);
        }
        for (JsonElement e : in) {
            JsonObject sp = e.getAsJsonObject();
            if (s(sp, "specs_name").isEmpty()) return fail("规格名称不能为空");
            if (f(sp, "sell_price") <= 0) return fail("商品价格不能为空");
            if (n(sp, "store_count") < 0) return fail("库存不能为负");
            String keep = "";
            if (p != null) for (JsonElement o : p.getAsJsonArray("specs")) {
                if (s(o.getAsJsonObject(), "specs_name").equals(s(sp, "specs_name"))) keep = s(o.getAsJsonObject(), "specsId");
            }
            specs.add(jo("specsId", keep.isEmpty() ? String.valueOf(next++) : keep, "specs_name", s(sp, "specs_name"),
                    "sell_price", money(f(sp, "sell_price")), "store_count", String.valueOf(n(sp, "store_count"))));
        }
        JsonArray slide = split(req.p("slide_image", "")), images = split(req.p("detail_image", ""));
        if (slide.size() == 0) return fail("商品主图不能为空");
        if (p == null) p = add("products", jo("store_id", n(st, "id"), "is_sell", 1, "sell_count", 0, "looks", 0, "time", now()));
        p.addProperty("product_name", req.p("product_name").trim());
        p.addProperty("list_img", slide.get(0).getAsString());
        p.add("slide", slide);
        p.add("images", images);
        p.add("specs", specs);
        p.addProperty("freight", money(req.d("freight", 0)));
        p.addProperty("status", 1);
        return done("发布成功,请等待审核");
    }

    static JsonArray split(String joined) {
        JsonArray a = new JsonArray();
        for (String p : joined.split(",")) if (!p.trim().isEmpty()) a.add(p.trim());
        return a;
    }

    /** Store/productChange {productId, type 1 on sale / 2 off / 3 delete}. */
    static Reply productChange(Req req) {
        JsonObject p = byId("products", req.p("productId"));
        if (p == null) return fail("商品不存在");
        int type = req.i("type", 0);
        if (type == 3) {
            remove("products", o -> o == p);
            remove("product_collects", c -> s(c, "product_id").equals(s(p, "id")));
            return done("删除成功");
        }
        if (type != 1 && type != 2) return fail("参数错误");
        p.addProperty("is_sell", type);
        return done(type == 1 ? "上架成功" : "下架成功");
    }

    /** Store/productInfo {productId}: the product for editing (ProductInfoBean; the app reads prices as int). */
    static Reply storeProductInfo(Req req) {
        JsonObject p = byId("products", req.p("productId"));
        if (p == null) return fail("商品不存在");
        List<Object> specs = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("specs")) {
            JsonObject sp = e.getAsJsonObject();
            specs.add(Reply.obj("specsId", s(sp, "specsId"), "specs_name", s(sp, "specs_name"),
                    "store_count", n(sp, "store_count"), "sell_price", (int) Math.round(f(sp, "sell_price"))));
        }
        return ok(Reply.obj("productId", s(p, "id"), "product_name", s(p, "product_name"), "freight", s(p, "freight"),
                "specs", specs, "slide", pics(p, "slide"), "images", pics(p, "images")));
    }

    /** Store/cashlist {storeId, page, year?, month?, type? 1 income / 2 withdrawal} (BalanceListBean). */
    static Reply storeCash(Req req) {
        String store = req.p("storeId", "");
        String ym = req.i("year", 0) > 0 ? String.format(Locale.ROOT, "%04d-", req.i("year", 0))
                + (req.i("month", 0) > 0 ? String.format(Locale.ROOT, "%02d-", req.i("month", 0)) : "") : "";
        int type = req.i("type", 0);
        List<JsonObject> all = where("store_cash", c -> s(c, "store_id").equals(store) && s(c, "time").startsWith(ym)
                && (type == 0 || n(c, "type") == type));
        double out = 0;
        for (JsonObject c : all) if (n(c, "type") == 2) out += Math.abs(f(c, "amount"));
        Map<String, Object> data = page(all, req, c -> Reply.obj("cashId", s(c, "id"), "amount", s(c, "amount"),
                "wallet", s(c, "wallet"), "content", s(c, "content"), "type", n(c, "type"), "create_time", s(c, "time")));
        data.put("cash_out", money(out));
        data.put("yuji", storeInfoBean(byId("stores", store), store).get("yuji"));
        return ok(data);
    }

    /** Store/addexpend {storeId, expend_type 1 Alipay / 2 WeChat, amount}: a withdrawal from the store balance. */
    static Reply addexpend(Req req) {
        JsonObject st = openStore(req.p("storeId", ""));
        if (st == null) return fail("店铺不存在");
        double amount = req.d("amount", 0);
        int way = req.i("expend_type", 0);
        if (way != 1 && way != 2) return fail("请选择支付方式");
        if (amount <= 0) return fail("提现金额不能为0");
        if (amount > f(st, "wallet") + 1e-9) return fail("店铺余额不足");
        storeCash(st, -amount, 2, way == 1 ? "提现到支付宝" : "提现到微信");
        add("expends", jo("store_id", n(st, "id"), "amount", money(amount), "expend_type", way, "status", 1, "time", now()));
        return done("申请成功，请等待审核");
    }
}
