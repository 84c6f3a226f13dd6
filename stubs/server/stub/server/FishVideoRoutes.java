// Stand-in server (replaces fish's backend): the video, comment, like, tip and fishing-spot
// ("place") paths of AppService, answered from the "fish" state (videos, favours, awards,
// comments, comment_favours, places, place_plays). Envelope and helpers: FishRoutes.
//
// video_type: 0 daily, 1 攻略 (guide), 2 产品 (goods), 3 钓点 (fishing spot, with place_id);
// video_status: 1 shown, 0 under review, -1 refused. A spot's owner earns
// settings.ad_award_money coupon money per ad watched to unlock it (place/lookAd); the day's
// earnings stay frozen and join award_money_consumable from the next day on (settle).
package stub.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.server.FishRoutes.auth;
import static stub.server.FishRoutes.b;
import static stub.server.FishRoutes.d;
import static stub.server.FishRoutes.fail;
import static stub.server.FishRoutes.find;
import static stub.server.FishRoutes.i;
import static stub.server.FishRoutes.list;
import static stub.server.FishRoutes.money;
import static stub.server.FishRoutes.nextId;
import static stub.server.FishRoutes.now;
import static stub.server.FishRoutes.ok;
import static stub.server.FishRoutes.on;
import static stub.server.FishRoutes.page;
import static stub.server.FishRoutes.pageBean;
import static stub.server.FishRoutes.rows;
import static stub.server.FishRoutes.s;
import static stub.server.FishRoutes.same;
import static stub.server.FishRoutes.url;
import static stub.server.FishRoutes.user;

final class FishVideoRoutes {
    private FishVideoRoutes() {
    }

    static void register() {
        on("video/hallList", FishVideoRoutes::hallList);
        on("video/sendList", req -> {
            JsonObject me = user(req);
            String no = req.p("user_no", "");
            boolean own = me != null && no.equals(s(me, "user_no"));
            List<JsonObject> vs = newest(rows("videos", v -> no.equals(s(v, "user_no")) && (own || i(v, "video_status") == 1)));
            return ok(out(page(vs, req, 20), me));
        });
        on("video/favourList", req -> {
            String no = req.p("user_no", "");
            List<JsonObject> vs = new ArrayList<>();
            List<JsonObject> favs = rows("favours", f -> no.equals(s(f, "user_no")));
            for (int n = favs.size() - 1; n >= 0; n--) {
                JsonObject v = find("videos", "video_no", s(favs.get(n), "video_no"));
                if (v != null && i(v, "video_status") == 1) vs.add(v);
            }
            return ok(out(page(vs, req, 20), user(req)));
        });
        on("video/info", req -> {
            JsonObject v = find("videos", "video_no", req.p("video_no"));
            return ok(v == null || i(v, "video_status") != 1 ? null : videoOut(v, user(req)));
        });
        on("video/tellPlay", req -> {
            JsonObject v = find("videos", "video_no", req.p("video_no"));
            if (v == null) return fail(400, "视频不存在");
            v.addProperty("cnt_play", i(v, "cnt_play") + 1);
            return ok(i(v, "cnt_play"));
        });
        on("video/share", req -> {
            JsonObject v = find("videos", "video_no", req.p("video_no"));
            if (v == null) return fail(400, "视频不存在");
            JsonObject owner = find("users", "user_no", s(v, "user_no"));
            return ok(Reply.obj("url", "https://shop.example/web/video.html?video_no=" + s(v, "video_no"),
                    "title", s(v, "title"), "content", "来自" + s(owner, "nick_name") + "的钓鱼视频",
                    "img", url(s(v, "url_thumbnail"))));
        });
        auth("video/favour", (req, me) -> favour(req, me, true));
        auth("video/favourCancel", (req, me) -> favour(req, me, false));
        auth("video/delete", (req, me) -> {
            JsonObject v = find("videos", "video_no", req.p("video_no"));
            if (v == null) return fail(400, "视频不存在");
            if (!same(v, "user_no", me)) return fail(400, "只能删除自己的视频");
            list("videos").remove(v);
            for (String l : new String[]{"favours", "comments", "awards"}) {
                for (JsonObject r : rows(l, r -> s(v, "video_no").equals(s(r, "video_no")))) list(l).remove(r);
            }
            return ok("删除成功");
        });
        auth("video/awardCoin", FishVideoRoutes::awardCoin);
        auth("video/shortVideoUploadToken", (req, me) -> ok(QiniuRoutes.uploadToken()));
        auth("video/new", FishVideoRoutes::newVideo);
        on("video/cmtlist", req -> {
            String no = req.p("video_no", "");
            List<JsonObject> cs = rows("comments", c -> no.equals(s(c, "video_no")) && i(c, "main_id") == 0);
            cs.sort((a, b) -> i(b, "id") - i(a, "id"));
            return ok(pageBean("cmt_list", comments(cs, user(req)), req, 20));
        });
        on("video/subCmtlist", req -> {
            int main = req.i("video_cmt_id", -1);
            List<JsonObject> cs = rows("comments", c -> i(c, "main_id") == main);
            return ok(pageBean("cmt_list", comments(cs, user(req)), req, 20));
        });
        auth("video/commentAdd", (req, me) -> comment(me, req.p("video_no"), 0, req.p("content", "")));
        auth("video/subCommentAdd", (req, me) -> {
            JsonObject main = find("comments", "id", req.p("video_cmt_id"));
            if (main == null) return fail(400, "评论不存在");
            return comment(me, s(main, "video_no"), i(main, "main_id") == 0 ? i(main, "id") : i(main, "main_id"), req.p("content", ""));
        });
        auth("video/cmtFavour", (req, me) -> cmtFavour(req, me, true));
        auth("video/cmtFavourCancel", (req, me) -> cmtFavour(req, me, false));
        on("place/info", req -> {
            JsonObject p = find("places", "id", req.p("id"));
            return ok(p == null ? null : Reply.obj("id", i(p, "id"), "name", s(p, "name"),
                    "location_lat", d(p, "location_lat"), "location_lng", d(p, "location_lng")));
        });
        auth("place/lookAd", FishVideoRoutes::lookAd);
        auth("place/list", (req, me) -> {
            List<Object[]> ps = new ArrayList<>();
            for (JsonObject p : rows("places", p -> same(p, "user_no", me))) {
                int plays = 0;
                double earned = 0;
                for (JsonObject r : rows("place_plays", r -> i(r, "place_id") == i(p, "id"))) {
                    plays += i(r, "play_cnt");
                    earned += d(r, "award_money");
                }
                ps.add(new Object[]{Reply.obj("id", i(p, "id"), "name", s(p, "name"), "county", s(p, "county"),
                        "ad_total_play_cnt", plays, "ad_total_play_money", FishRoutes.fmt(earned)), plays, s(p, "create_time")});
            }
            // order_type 1: most plays first; otherwise newest spot first
            ps.sort(req.i("order_type", 2) == 1 ? Comparator.comparing(a -> -(int) a[1])
                    : Comparator.comparing(a -> (String) a[2], Comparator.reverseOrder()));
            List<Object> items = new ArrayList<>();
            for (Object[] p : ps) items.add(p[0]);
            return ok(pageBean("datas", items, req, 20));
        });
        auth("place/adPlayrecords", (req, me) -> {
            JsonObject p = find("places", "id", req.p("id"));
            if (p == null || !same(p, "user_no", me)) return fail(400, "钓点不存在");
            List<JsonObject> rs = rows("place_plays", r -> i(r, "place_id") == i(p, "id"));
            rs.sort((a, b) -> s(b, "day").compareTo(s(a, "day")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : rs) {
                JsonObject o = r.deepCopy();
                o.addProperty("user_no", s(p, "user_no"));
                items.add(o);
            }
            return ok(pageBean("datas", items, req, 20));
        });
        auth("place/statistics", (req, me) -> {
            settle(me);
            double frozen = 0, yesterday = 0;
            String y = LocalDate.now().minusDays(1).toString();
            for (JsonObject r : rows("place_plays", r -> s(me, "user_no").equals(ownerOf(r)))) {
                if (!b(r, "awarded")) frozen += d(r, "award_money");
                if (y.equals(s(r, "day"))) yesterday += d(r, "award_money");
            }
            return ok(Reply.obj("award_money_frozen", money(frozen),
                    "award_money_consumable", money(d(me, "award_money_consumable")),
                    "award_money_consumed", money(d(me, "award_money_consumed")),
                    "yestoday_awarded_money", money(yesterday)));
        });
    }

    static List<JsonObject> newest(List<JsonObject> vs) {
        vs.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
        return vs;
    }

    /**
     * GET video/hallList {look_type, page, dictrict}: 1 热门 (by likes, comments, plays), 2 关注
     * (people I follow; needs login), 0 本地 (region matching dictrict), 3 攻略, 4 产品.
     */
    static Reply hallList(Req req) {
        JsonObject me = user(req);
        int look = req.i("look_type", 1);
        if (look == 2 && me == null) return FishRoutes.fail(401, "登录后查看关注的人的视频");
        String place = req.p("dictrict", "");
        List<JsonObject> vs = newest(rows("videos", v -> {
            if (i(v, "video_status") != 1) return false;
            switch (look) {
                case 2:
                    return FishRoutes.follows(s(me, "user_no"), s(v, "user_no"));
                case 0:
                    JsonObject r = v.has("region") && v.get("region").isJsonObject() ? v.getAsJsonObject("region") : null;
                    return r != null && !place.isEmpty() && (place.equals(s(r, "city")) || place.equals(s(r, "district"))
                            || place.equals(s(r, "province")));
                case 3:
                    return i(v, "video_type") == 1;
                case 4:
                    return i(v, "video_type") == 2 || s(v, "wares_no") != null;
                default:
                    return true;
            }
        }));
        if (look == 1) vs.sort(Comparator.comparing(v -> -(favourCount(v) * 3 + commentCount(v) * 2 + i(v, "cnt_play"))));
        return ok(FishRoutes.pageBean("video_list", out(vs, me), req, 20));
    }

    static List<JsonObject> out(List<JsonObject> vs, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vs) out.add(videoOut(v, me));
        return out;
    }

    static int favourCount(JsonObject v) {
        return rows("favours", f -> s(v, "video_no").equals(s(f, "video_no"))).size();
    }

    static int commentCount(JsonObject v) {
        return rows("comments", c -> s(v, "video_no").equals(s(c, "video_no"))).size();
    }

    /** VideoBean. */
    static JsonObject videoOut(JsonObject v, JsonObject me) {
        String no = s(v, "video_no");
        JsonObject u = find("users", "user_no", s(v, "user_no"));
        JsonObject o = new JsonObject();
        o.addProperty("video_no", no);
        o.addProperty("title", s(v, "title"));
        o.addProperty("url", url(s(v, "url")));
        o.addProperty("url_thumbnail", url(s(v, "url_thumbnail")));
        o.addProperty("create_time", s(v, "create_time"));
        o.addProperty("video_type", i(v, "video_type"));
        o.addProperty("video_status", i(v, "video_status"));
        o.addProperty("place_id", i(v, "place_id"));
        o.add("region", v.has("region") ? v.get("region").deepCopy() : JsonNull.INSTANCE);
        o.addProperty("cnt_play", i(v, "cnt_play"));
        o.addProperty("cnt_favour", favourCount(v));
        o.addProperty("cnt_comment", commentCount(v));
        o.addProperty("favoured", me != null && !rows("favours", f -> no.equals(s(f, "video_no")) && same(f, "user_no", me)).isEmpty());
        o.addProperty("awarded", me != null && !rows("awards", a -> no.equals(s(a, "video_no")) && same(a, "user_no", me)).isEmpty());
        JsonObject w = find("wares", "wares_no", s(v, "wares_no"));
        o.addProperty("wares_no", w == null ? null : s(w, "wares_no"));
        o.addProperty("wares_title", w == null ? null : s(w, "title"));
        o.addProperty("user_no_owner", s(v, "user_no"));
        JsonObject owner = new JsonObject();
        for (String suffix : new String[]{"", "_owner"}) {
            owner.addProperty("user_no" + suffix, s(u, "user_no"));
            owner.addProperty("nick_name" + suffix, s(u, "nick_name"));
            owner.addProperty("url_avator" + suffix, url(s(u, "url_avator")));
        }
        o.add("user_owner", owner);
        return o;
    }

    static Reply favour(Req req, JsonObject me, boolean on) {
        JsonObject v = find("videos", "video_no", req.p("video_no"));
        if (v == null) return fail(400, "视频不存在");
        List<JsonObject> mine = rows("favours", f -> s(v, "video_no").equals(s(f, "video_no")) && same(f, "user_no", me));
        if (on == !mine.isEmpty()) return fail(400, on ? "已经点过赞了" : "还没有点赞");
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("user_no", s(me, "user_no"));
            f.addProperty("video_no", s(v, "video_no"));
            list("favours").add(f);
        } else {
            list("favours").remove(mine.get(0));
        }
        return ok(favourCount(v));
    }

    /** POST video/awardCoin {video_no, count}: the tipper's coins go to the video's owner. */
    static Reply awardCoin(Req req, JsonObject me) {
        JsonObject v = find("videos", "video_no", req.p("video_no"));
        int count = req.i("count", 0);
        if (v == null) return fail(400, "视频不存在");
        if (count <= 0) return fail(400, "请选择要打赏的金额");
        if (same(v, "user_no", me)) return fail(400, "不能打赏自己的视频");
        if (i(me, "coins") < count) return fail(400, "鱼币不足");
        JsonObject owner = find("users", "user_no", s(v, "user_no"));
        me.addProperty("coins", i(me, "coins") - count);
        owner.addProperty("coins", i(owner, "coins") + count);
        JsonObject a = new JsonObject();
        a.addProperty("user_no", s(me, "user_no"));
        a.addProperty("video_no", s(v, "video_no"));
        a.addProperty("count", count);
        a.addProperty("time", now());
        list("awards").add(a);
        FishRoutes.message(s(owner, "user_no"), 3, "收到打赏", s(me, "nick_name") + " 打赏了你的视频 " + count + " 鱼币",
                "video?video_no=" + s(v, "video_no"));
        return ok("打赏成功");
    }

    /**
     * POST video/new, multipart: video_thumb (image) and the fields title, url (the uploaded
     * video's URL or Qiniu key), video_type, wares_no, and for a 钓点 video place_name,
     * location_lat, location_lng; province, city, district give its region.
     */
    static Reply newVideo(Req req, JsonObject me) {
        String video = req.p("url", req.p("video_url", req.p("key", "")));
        if (video.isEmpty()) return fail(400, "请先上传视频");
        String title = req.p("title", req.p("content", "")).trim();
        if (title.isEmpty()) return fail(400, "请输入视频描述");
        int type = req.i("video_type", 0);
        String wares = req.p("wares_no", "");
        if (!wares.isEmpty() && find("wares", "wares_no", wares) == null) return fail(400, "挂载的商品不存在");
        JsonObject v = new JsonObject();
        v.addProperty("id", nextId("videos"));
        v.addProperty("video_no", FishRoutes.newNo("V"));
        v.addProperty("user_no", s(me, "user_no"));
        v.addProperty("title", title);
        v.addProperty("url", video.startsWith("http") ? video : FishRoutes.MEDIA + video);
        Req.Part thumb = req.files.get("video_thumb");
        if (thumb != null) v.addProperty("url_thumbnail", FishRoutes.store(thumb));
        v.addProperty("video_type", type);
        v.addProperty("video_status", 1);
        v.addProperty("cnt_play", 0);
        v.addProperty("create_time", now());
        if (!wares.isEmpty()) v.addProperty("wares_no", wares);
        String province = req.p("province", ""), city = req.p("city", ""), district = req.p("district", req.p("area", ""));
        if (!city.isEmpty()) {
            JsonObject r = new JsonObject();
            r.addProperty("province", province);
            r.addProperty("city", city);
            r.addProperty("district", district);
            v.add("region", r);
        }
        if (type == 3) {
            if (req.p("location_lat", "").isEmpty() || req.p("location_lng", "").isEmpty()) return fail(400, "请选择钓点位置");
            JsonObject p = new JsonObject();
            p.addProperty("id", nextId("places"));
            p.addProperty("user_no", s(me, "user_no"));
            p.addProperty("name", req.p("place_name", title));
            p.addProperty("county", district.isEmpty() ? city : district);
            p.addProperty("location_lat", req.d("location_lat", 0));
            p.addProperty("location_lng", req.d("location_lng", 0));
            p.addProperty("create_time", now());
            list("places").add(p);
            v.addProperty("place_id", i(p, "id"));
        }
        list("videos").add(v);
        return ok(videoOut(v, me));
    }

    /** VideoCommentBean rows. */
    static List<JsonObject> comments(List<JsonObject> cs, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cs) {
            int id = i(c, "id");
            JsonObject u = find("users", "user_no", s(c, "user_no"));
            JsonObject v = find("videos", "video_no", s(c, "video_no"));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("type", i(c, "main_id") == 0 ? 1 : 2);
            o.addProperty("content", s(c, "content"));
            o.addProperty("create_time", s(c, "create_time"));
            o.addProperty("ip_region", s(u, "ip_region"));
            o.addProperty("user_no", s(c, "user_no"));
            o.addProperty("id_object", s(c, "video_no"));
            o.addProperty("user_no_object_owner", s(v, "user_no"));
            if (i(c, "main_id") != 0) o.addProperty("id_cmt_main", i(c, "main_id"));
            o.addProperty("cnt_comment", rows("comments", x -> i(x, "main_id") == id).size());
            o.addProperty("cnt_favour", rows("comment_favours", f -> i(f, "cmt_id") == id).size());
            o.addProperty("favoured", me != null && !rows("comment_favours", f -> i(f, "cmt_id") == id && same(f, "user_no", me)).isEmpty());
            JsonObject info = new JsonObject();
            info.addProperty("user_no", s(u, "user_no"));
            info.addProperty("nick_name", s(u, "nick_name"));
            info.addProperty("url_avator", url(s(u, "url_avator")));
            o.add("user_info", info);
            out.add(o);
        }
        return out;
    }

    static Reply comment(JsonObject me, String videoNo, int mainId, String content) {
        JsonObject v = find("videos", "video_no", videoNo);
        if (v == null) return fail(400, "视频不存在");
        content = content.trim();
        if (content.isEmpty()) return fail(400, "请输入评论内容");
        if (content.length() > 140) return fail(400, "评论最多140个字符");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("comments"));
        c.addProperty("video_no", videoNo);
        c.addProperty("user_no", s(me, "user_no"));
        c.addProperty("content", content);
        c.addProperty("main_id", mainId);
        c.addProperty("create_time", now());
        list("comments").add(c);
        if (!same(v, "user_no", me)) {
            FishRoutes.message(s(v, "user_no"), 1, "新评论", s(me, "nick_name") + " 评论了你的视频：" + content,
                    "video?video_no=" + videoNo);
        }
        return ok(comments(List.of(c), me).get(0));
    }

    static Reply cmtFavour(Req req, JsonObject me, boolean on) {
        int id = req.i("video_cmt_id", -1);
        if (find("comments", "id", String.valueOf(id)) == null) return fail(400, "评论不存在");
        List<JsonObject> mine = rows("comment_favours", f -> i(f, "cmt_id") == id && same(f, "user_no", me));
        if (on == !mine.isEmpty()) return fail(400, on ? "已经点过赞了" : "还没有点赞");
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("user_no", s(me, "user_no"));
            f.addProperty("cmt_id", id);
            list("comment_favours").add(f);
        } else {
            list("comment_favours").remove(mine.get(0));
        }
        return ok("ok");
    }

    static String ownerOf(JsonObject play) {
        return s(find("places", "id", s(play, "place_id")), "user_no");
    }

    /** POST place/lookAd {place_id}: one more ad watched for the spot today; its owner earns. */
    static Reply lookAd(Req req, JsonObject me) {
        JsonObject p = find("places", "id", req.p("place_id"));
        if (p == null) return fail(400, "钓点不存在");
        String day = FishRoutes.today();
        List<JsonObject> today = rows("place_plays", r -> i(r, "place_id") == i(p, "id") && day.equals(s(r, "day")));
        JsonObject r;
        if (today.isEmpty()) {
            r = new JsonObject();
            r.addProperty("id", nextId("place_plays"));
            r.addProperty("place_id", i(p, "id"));
            r.addProperty("day", day);
            r.addProperty("play_cnt", 0);
            r.addProperty("award_money", 0.0);
            r.addProperty("awarded", false);
            list("place_plays").add(r);
        } else {
            r = today.get(0);
        }
        r.addProperty("play_cnt", i(r, "play_cnt") + 1);
        if (!same(p, "user_no", me)) r.addProperty("award_money", money(d(r, "award_money") + d(FishRoutes.setting(), "ad_award_money")));
        return ok("ok");
    }

    /** Earnings of days before today join the owner's coupon money (award_money_consumable). */
    static void settle(JsonObject u) {
        String day = FishRoutes.today();
        for (JsonObject r : rows("place_plays", r -> !b(r, "awarded") && s(r, "day").compareTo(day) < 0
                && s(u, "user_no").equals(ownerOf(r)))) {
            r.addProperty("awarded", true);
            u.addProperty("award_money_consumable", money(d(u, "award_money_consumable") + d(r, "award_money")));
        }
    }
}
