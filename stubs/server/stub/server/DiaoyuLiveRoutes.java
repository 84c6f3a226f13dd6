// Stand-in server (replaces diaoyu's backend): the Room/*, Guild/* paths and Regist/changes. A live
// room (dy_rooms) has its anchor's member id and exists once the anchor is approved (is_kai 2);
// status 1 while broadcasting, with the audience that asked for its info in "members". Red
// packets (dy_packets): packet_type 1 normal, 2 delayed (grabbable 180 s after sending), 3 share,
// 4 the platform's packet of each broadcast (grabbable about.packet_minute minutes after the
// start). A PK (dy_pks) pairs two live rooms until stop_time; its scores are what each room's
// room_wallet gained since the start.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.server.DiaoyuRoutes.*;

public final class DiaoyuLiveRoutes {
    static final int DELAY = 180;

    private DiaoyuLiveRoutes() {
    }

    static void register() {
        on("Room/roomStyle", req -> ok(dy("room_styles")));
        on("Room/roomList", DiaoyuLiveRoutes::roomList);
        on("Room/roomInfo", DiaoyuLiveRoutes::roomInfo);
        on("Room/roomInfo2", req -> {
            JsonObject r = byId("rooms", req.p("roomId"));
            return r == null ? fail("直播间不存在")
                    : ok(Reply.obj("roomId", s(r, "id"), "room_wallet", String.valueOf(n(r, "room_wallet")), "ranknumber", String.valueOf(rank(r))));
        });
        on("Room/roomMember", DiaoyuLiveRoutes::roomMember);
        on("Room/roomApply", DiaoyuLiveRoutes::roomApply);
        on("Room/roomChange", DiaoyuLiveRoutes::roomChange);
        on("Room/giftList", req -> {
            List<Object> gifts = new ArrayList<>();
            for (JsonObject g : where("gifts", g -> true)) gifts.add(0, Reply.obj("giftId", s(g, "id"), "name", s(g, "name"), "image", s(g, "image"), "price", s(g, "price")));
            return ok(gifts);
        });
        on("Room/pkList", DiaoyuLiveRoutes::pkList);
        on("Room/getpkwallet", req -> {
            JsonObject pk = pkOf(req.p("roomId", ""), true);
            return pk == null ? fail("当前没有进行中的PK") : ok(scores(pk, req.p("roomId")));
        });
        on("Guild/guildList", DiaoyuLiveRoutes::guildList);
        on("Guild/doChange", DiaoyuLiveRoutes::guildChange);
    }

    static String time(long epoch) {
        return epoch == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(epoch * 1000));
    }

    static boolean live(JsonObject r) {
        return r != null && n(r, "status") == 1;
    }

    static JsonArray members(JsonObject r) {
        if (!r.has("members")) r.add("members", new JsonArray());
        return r.getAsJsonArray("members");
    }

    /** The room's place among live rooms by room_wallet (1 = most). */
    static int rank(JsonObject r) {
        int rank = 1;
        for (JsonObject o : where("rooms", DiaoyuLiveRoutes::live)) if (n(o, "room_wallet") > n(r, "room_wallet")) rank++;
        return rank;
    }

    /** Room/roomList {styleId?, memberId, page}: live rooms, the tags and the three most watched (LiveListBean). */
    static Reply roomList(Req req) {
        String style = req.p("styleId", "");
        List<JsonObject> rooms = where("rooms", r -> live(r) && (style.isEmpty() || style.equals("0") || s(r, "style_id").equals(style)));
        Map<String, Object> data = page(rooms, req, r -> Reply.obj("roomId", s(r, "id"), "name", s(r, "name"),
                "image_path", s(r, "image_path"), "city", s(r, "city"), "member_num", members(r).size()));
        List<Object> styles = new ArrayList<>(), tui = new ArrayList<>();
        for (JsonElement e : dy("room_styles")) {
            styles.add(Reply.obj("styleId", n(e.getAsJsonObject(), "styleId"), "style_name", s(e.getAsJsonObject(), "style_name")));
        }
        List<JsonObject> top = where("rooms", DiaoyuLiveRoutes::live);
        top.sort(Comparator.comparingInt(r -> -members(r).size()));
        for (JsonObject r : top.subList(0, Math.min(3, top.size()))) {
            tui.add(Reply.obj("roomId", s(r, "id"), "name", s(r, "name"), "image_path", s(r, "image_path")));
        }
        data.put("style", styles);
        data.put("tui", tui);
        return ok(data);
    }

    /** The newest packet of the room with one of the types that still has shares left. */
    static JsonObject packet(JsonObject r, int... types) {
        for (JsonObject p : of("packets", "room_id", s(r, "id"))) {
            for (int t : types) if (n(p, "packet_type") == t && n(p, "left_num") > 0 && n(p, "time") >= n(r, "start_time")) return p;
        }
        return null;
    }

    /** Room/roomInfo {memberId, roomId}: the room (RoomInfoBean); a viewer other than the anchor joins its audience. */
    static Reply roomInfo(Req req) {
        JsonObject r = byId("rooms", req.p("roomId"));
        if (r == null) return fail("直播间不存在");
        String viewer = req.p("memberId", "");
        JsonObject owner = user(s(r, "id"));
        if (live(r) && user(viewer) != null && !viewer.equals(s(r, "id"))) {
            boolean in = false;
            for (JsonElement e : members(r)) in |= e.getAsString().equals(viewer);
            if (!in) members(r).add(viewer);
        }
        List<Object> audience = new ArrayList<>();
        for (JsonElement e : members(r)) audience.add(Reply.obj("memberId", e.getAsString(), "image_head", head(user(e.getAsString()))));
        JsonObject style = find("room_styles", "styleId", s(r, "style_id"));
        JsonObject store = DiaoyuShopRoutes.openStore(s(r, "id"));
        long now = epoch();
        Map<String, Object> m = Reply.obj("roomId", s(r, "id"), "memberId", s(r, "id"), "nickName", nick(owner), "image_head", head(owner),
                "name", s(r, "name"), "image_path", s(r, "image_path"), "city", s(r, "city"), "styleId", s(r, "style_id"),
                "style_name", s(style, "style_name"), "music_name", s(r, "music_name"), "status", n(r, "status"),
                "start_time", time(n(r, "start_time")), "stop_time", time(n(r, "stop_time")),
                "playUrl", live(r) ? HOST + "live/" + s(r, "id") + ".flv" : "", "room_wallet", String.valueOf(n(r, "room_wallet")),
                "ranknumber", String.valueOf(rank(r)), "member_num", String.valueOf(members(r).size()),
                "is_focus", flag(follows(viewer, s(r, "id"))), "storeId", store == null ? 0 : n(store, "id"), "members", audience);
        JsonObject p1 = packet(r, 1, 2), p2 = packet(r, 4), p3 = packet(r, 3);
        if (p1 != null) m.put("packet1", Reply.obj("packetId", s(p1, "id"), "packet_type", n(p1, "packet_type"),
                "num", s(p1, "left_num"), "amount", s(p1, "amount"),
                "seconds", n(p1, "packet_type") == 2 ? Math.max(0, n(p1, "time") + DELAY - now) : 0));
        if (p2 != null) m.put("packet2", Reply.obj("packetId", s(p2, "id"), "num", s(p2, "left_num"), "amount", s(p2, "amount"),
                "start_time", n(p2, "start_time")));
        if (p3 != null) m.put("packet3", Reply.obj("packetId", s(p3, "id"), "num", s(p3, "left_num"), "amount", s(p3, "amount"), "seconds", 0));
        JsonObject pk = pkOf(s(r, "id"), true);
        if (pk != null) {
            String other = s(pk, "room1").equals(s(r, "id")) ? s(pk, "room2") : s(pk, "room1");
            Map<String, Object> sc = scores(pk, s(r, "id"));
            m.put("pk", Reply.obj("roomId1", s(r, "id"), "roomId2", other, "nickName", nick(user(other)), "image_head", head(user(other)),
                    "wallet1", sc.get("wallet1"), "wallet2", sc.get("wallet2"), "stop_time", n(pk, "stop_time")));
        }
        return ok(m);
    }

    /** Room/roomMember {roomId, page}: the audience (AudienceBean). */
    static Reply roomMember(Req req) {
        JsonObject r = byId("rooms", req.p("roomId"));
        if (r == null) return fail("直播间不存在");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : members(r)) ids.add(0, e.getAsString());
        return ok(page(ids, req, DiaoyuRoutes::person));
    }

    /** Room/roomApply {memberId, card, trueName, card_frond, card_head, card_reverse, skill, skill_intro, video_path}: the anchor application, pending review. */
    static Reply roomApply(Req req) throws Exception {
        return withMember(req, u -> {
            JsonObject x = ext(u);
            if (n(x, "is_kai") == 1) return fail("请等待审核");
            if (n(x, "is_kai") == 2) return fail("您已开通直播");
            for (String k : new String[]{"card", "trueName", "card_frond", "card_head", "card_reverse", "skill", "skill_intro", "video_path"}) {
                if (req.p(k, "").isEmpty()) return fail("请填写完整的申请信息");
            }
            if (req.p("skill").length() > 10) return fail("才艺不能超过10个字");
            JsonObject apply = jo();
            for (String k : new String[]{"card", "trueName", "card_frond", "card_head", "card_reverse", "skill", "skill_intro", "video_path"}) {
                apply.addProperty(k, req.p(k));
            }
            x.add("live_apply", apply);
            x.addProperty("is_kai", 1);
            return done("提交成功，请等待审核");
        });
    }

    // ---------------------------------------------------------------- PK

    /** Room/pkList {memberId}: the other anchors live now and free for a PK (PksBaseBean). */
    static Reply pkList(Req req) throws Exception {
        return withMember(req, u -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject o : where("rooms", o -> live(o) && !s(o, "id").equals(id(u)) && pkOf(s(o, "id"), true) == null)) {
                JsonObject a = user(s(o, "id"));
                list.add(Reply.obj("roomId", s(o, "id"), "memberId", s(o, "id"), "nickName", nick(a), "image_head", head(a)));
            }
            return ok(list);
        });
    }

    /** The room's PK: the running one, or (running = false) also the last one that ended. */
    static JsonObject pkOf(String roomId, boolean running) {
        for (JsonObject pk : where("pks", p -> s(p, "room1").equals(roomId) || s(p, "room2").equals(roomId))) {
            if (n(pk, "on") == 1 && n(pk, "stop_time") <= epoch()) pk.addProperty("on", 0);
            if (!running || n(pk, "on") == 1) return pk;
        }
        return null;
    }

    /** wallet1 = what the room gained during the PK, wallet2 = its opponent's gain. */
    static Map<String, Object> scores(JsonObject pk, String roomId) {
        boolean first = s(pk, "room1").equals(roomId);
        JsonObject r1 = byId("rooms", s(pk, "room1")), r2 = byId("rooms", s(pk, "room2"));
        int g1 = n(pk, "on") == 1 ? n(r1, "room_wallet") - n(pk, "base1") : n(pk, "end1");
        int g2 = n(pk, "on") == 1 ? n(r2, "room_wallet") - n(pk, "base2") : n(pk, "end2");
        return Reply.obj("wallet1", first ? g1 : g2, "wallet2", first ? g2 : g1);
    }

    static void endPk(JsonObject pk) {
        if (n(pk, "on") != 1) return;
        Map<String, Object> sc = scores(pk, s(pk, "room1"));
        pk.addProperty("end1", (Integer) sc.get("wallet1"));
        pk.addProperty("end2", (Integer) sc.get("wallet2"));
        pk.addProperty("on", 0);
        pk.addProperty("stop_time", epoch());
    }

    // ---------------------------------------------------------------- red packets

    static Reply grab(JsonObject r, Req req, boolean platform) throws Exception {
        return withMember(req, u -> {
            JsonObject p = byId("packets", req.p("packetId"));
            if (p == null || !s(p, "room_id").equals(s(r, "id")) || (n(p, "packet_type") == 4) != platform) return fail("红包不存在");
            long now = epoch();
            if (platform && n(p, "start_time") > now || n(p, "packet_type") == 2 && n(p, "time") + DELAY > now) {
                return fail("红包还未到领取时间");
            }
            for (JsonElement e : p.getAsJsonArray("grabs")) if (s(e.getAsJsonObject(), "member_id").equals(id(u))) return fail("您已经抢过了");
            int left = n(p, "left_num");
            if (left <= 0) return fail("红包已被抢完");
            double rest = f(p, "left_amount");
            double got = left == 1 ? rest : Math.floor(rest / left * 100) / 100;
            p.addProperty("left_num", left - 1);
            p.addProperty("left_amount", money(rest - got));
            p.getAsJsonArray("grabs").add(jo("member_id", u.get("id").getAsInt(), "amount", money(got)));
            addCoins(u, got, 2, "直播间抢红包");
            return ok(Reply.obj("amount", money(got)));
        });
    }

    /**
     * Room/roomChange {roomId, type, ...}: 1 start broadcasting (multipart: name, city, styleId,
     * image_path or a file part) → pushUrl; 2 stop; 3 / 4 a viewer (memberId) enters / leaves; 5 a
     * viewer sends a gift (giftId, memberId): its price goes from their coins to the room; 7 report the room (memberIds, reason); 8 send a
     * red packet (amount, num, packet_type) from the anchor's coins; 9 grab a packet (packetId,
     * memberId); 13 grab the platform's packet; 10 find a PK opponent; 11 start the PK (roomId1,
     * roomId2; both anchors send it, the second gets the same PK); 12 stop it (roomId1, roomId2) → the
     * scores; 14 is the room free for a PK.
     */
    static Reply roomChange(Req req) throws Exception {
        int type = req.i("type", 0);
        String roomId = req.p("roomId", type == 11 || type == 12 ? req.p("roomId1", "") : "");
        JsonObject r = byId("rooms", roomId);
        if (r == null) return fail(type == 1 ? "请先申请开通直播" : "直播间不存在");
        JsonObject owner = user(roomId);
        switch (type) {
            case 1: {
                if (req.p("styleId", "").isEmpty()) return fail("请选择标签");
                String cover = firstUpload(req);
                r.addProperty("status", 1);
                r.addProperty("start_time", epoch());
                r.addProperty("stop_time", 0);
                r.addProperty("name", req.p("name", "").isEmpty() ? nick(owner) + "的直播间" : req.p("name"));
                r.addProperty("city", req.p("city", ""));
                r.addProperty("style_id", req.p("styleId"));
                if (cover != null || !req.p("image_path", "").isEmpty()) r.addProperty("image_path", cover != null ? cover : req.p("image_path"));
                r.addProperty("room_wallet", 0);
                r.add("members", new JsonArray());
                JsonObject cfg = config();
                newPacket(r, 0, 4, f(cfg, "platform_packet_amount"), n(cfg, "platform_packet_num"),
                        epoch() + 60L * n(State.obj("about"), "packet_minute"));
                return ok(Reply.obj("pushUrl", "rtmp://www.app.example/live/" + roomId));
            }
            case 2: {
                r.addProperty("status", 0);
                r.addProperty("stop_time", epoch());
                r.add("members", new JsonArray());
                r.addProperty("matching", 0);
                JsonObject pk = pkOf(roomId, true);
                if (pk != null) endPk(pk);
                return done("直播已结束");
            }
            case 3:
            case 4: {
                JsonObject v = user(req.p("memberId", ""));
                if (v == null) return fail("请先登录");
                JsonArray ms = members(r);
                for (int i = ms.size() - 1; i >= 0; i--) if (ms.get(i).getAsString().equals(id(v))) ms.remove(i);
                if (type == 3 && live(r) && !id(v).equals(roomId)) ms.add(id(v));
                return done("success");
            }
            case 5: {
                if (!live(r)) return fail("直播未开始");
                JsonObject v = user(req.p("memberId", "")), g = byId("gifts", req.p("giftId", ""));
                if (v == null) return fail("请先登录");
                if (g == null) return fail("请选择礼物");
                double price = f(g, "price");
                if (price > f(v, "wallet") + 1e-9) return fail("微币不足，请先充值");
                addCoins(v, -price, 3, "直播间送礼");
                r.addProperty("room_wallet", n(r, "room_wallet") + (int) price);
                return done("赠送成功");
            }
            case 7:
                if (req.p("reason", "").isEmpty()) return fail("请选择举报原因");
                add("reports", jo("member_id", req.p("memberIds", ""), "room_id", n(r, "id"), "reason", req.p("reason"), "time", now()));
                return done("举报成功");
            case 8: {
                if (!live(r)) return fail("直播未开始");
                double amount = req.d("amount", 0);
                int num = req.i("num", 0), kind = req.i("packet_type", 0);
                if (amount <= 0) return fail("红包金额不能为空");
                if (num <= 0) return fail("红包数量不能为空");
                if (kind < 1 || kind > 3) return fail("请选择红包类型");
                if (amount < num * 0.01) return fail("单个红包金额不能少于0.01");
                if (amount > f(owner, "wallet") + 1e-9) return fail("微币不足，请先充值");
                addCoins(owner, -amount, 4, "直播间发红包");
                JsonObject p = newPacket(r, owner.get("id").getAsInt(), kind, amount, num, epoch());
                return ok(Reply.obj("packetId", s(p, "id")));
            }
            case 9:
                return grab(r, req, false);
            case 13:
                return grab(r, req, true);
            case 10: {
                if (!live(r)) return fail("直播未开始");
                if (pkOf(roomId, true) != null) return fail("当前您正在pk");
                List<JsonObject> others = where("rooms", o -> live(o) && o != r && pkOf(s(o, "id"), true) == null);
                others.sort(Comparator.comparingInt(o -> -n(o, "matching")));
                if (others.isEmpty()) {
                    r.addProperty("matching", 1);
                    return ok(Reply.obj("roomId1", roomId, "roomId2", "", "nickName", "", "image_head", "", "name", ""));
                }
                JsonObject o = others.get(0);
                JsonObject ou = user(s(o, "id"));
                r.addProperty("matching", 0);
                o.addProperty("matching", 0);
                return ok(Reply.obj("roomId1", roomId, "roomId2", s(o, "id"), "nickName", nick(ou), "image_head", head(ou), "name", s(o, "name")));
            }
            case 11: {
                JsonObject r2 = byId("rooms", req.p("roomId2"));
                if (!live(r) || !live(r2) || r2 == r) return fail("对方已下播");
                JsonObject running = pkOf(roomId, true);
                if (running != null && pkOf(s(r2, "id"), true) == running) {
                    return ok(Reply.obj("stop_time", n(running, "stop_time"))); // the other anchor started it already
                }
                if (running != null || pkOf(s(r2, "id"), true) != null) return fail("当前您正在pk");
                JsonObject pk = add("pks", jo("room1", n(r, "id"), "room2", n(r2, "id"), "base1", n(r, "room_wallet"),
                        "base2", n(r2, "room_wallet"), "on", 1, "start", epoch(), "stop_time", epoch() + n(config(), "pk_seconds")));
                return ok(Reply.obj("stop_time", n(pk, "stop_time")));
            }
            case 12: {
                JsonObject pk = pkOf(roomId, false);
                if (pk == null) return fail("当前没有进行中的PK");
                endPk(pk);
                return ok(scores(pk, roomId));
            }
            case 14:
                if (!live(r)) return fail("直播未开始");
                return pkOf(roomId, true) != null ? fail("当前您正在pk") : done("success");
            default:
                return fail("参数错误");
        }
    }

    static JsonObject newPacket(JsonObject r, int sender, int kind, double amount, int num, long startTime) {
        return add("packets", jo("room_id", n(r, "id"), "member_id", sender, "packet_type", kind, "amount", money(amount),
                "num", num, "left_num", num, "left_amount", money(amount), "time", epoch(), "start_time", startTime,
                "grabs", new JsonArray()));
    }

    /** Regist/changes {memberId}: clears the member's live state of an earlier session (audience seats, PK matching). */
    static Reply changes(Req req) throws Exception {
        return withMember(req, u -> {
            for (JsonElement e : dy("rooms")) {
                JsonObject r = e.getAsJsonObject();
                JsonArray ms = members(r);
                for (int i = ms.size() - 1; i >= 0; i--) if (ms.get(i).getAsString().equals(id(u))) ms.remove(i);
                if (s(r, "id").equals(id(u))) r.addProperty("matching", 0);
            }
            return done("success");
        });
    }

    // ---------------------------------------------------------------- guilds

    /** Guild/guildList {memberId, word?, page}: guilds with the member's state (is_in 0 none, 1 asked, 2 in, 3 leaving). */
    static Reply guildList(Req req) throws Exception {
        return withMember(req, u -> {
            String word = req.p("word", "");
            List<JsonObject> gs = where("guilds", g -> s(g, "name").contains(word));
            gs.sort(Comparator.comparingInt(g -> n(g, "id")));
            return ok(page(gs, req, g -> {
                JsonObject m = find("guild_members", "member_id", id(u));
                return Reply.obj("guildId", s(g, "id"), "name", s(g, "name"),
                        "is_in", m != null && s(m, "guild_id").equals(s(g, "id")) ? n(m, "is_in") : 0);
            }));
        });
    }

    /** Guild/doChange {memberId, guildId, type 1 ask to join / 2 ask to leave}. */
    static Reply guildChange(Req req) throws Exception {
        return withMember(req, u -> {
            JsonObject g = byId("guilds", req.p("guildId"));
            if (g == null) return fail("公会不存在");
            JsonObject m = find("guild_members", "member_id", id(u));
            if (req.i("type", 0) == 1) {
                if (m != null) return fail(s(m, "guild_id").equals(s(g, "id")) ? "已申请，请耐心等待" : "您已加入其他公会");
                add("guild_members", jo("member_id", u.get("id").getAsInt(), "guild_id", n(g, "id"), "is_in", 1, "time", now()));
                return done("已申请，请耐心等待");
            }
            if (req.i("type", 0) == 2) {
                if (m == null || !s(m, "guild_id").equals(s(g, "id")) || n(m, "is_in") != 2) return fail("您不在该公会");
                m.addProperty("is_in", 3);
                return done("已申请退出，请耐心等待");
            }
            return fail("参数错误");
        });
    }
}
