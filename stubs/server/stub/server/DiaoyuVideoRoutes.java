// Stand-in server (replaces diaoyu's backend): the Video/* paths and the User/* lists built from
// videos (collections, comments and likes on my posts). A post (dy_videos) is a video (path set)
// or a photo post (path empty), or a forward of another post (forward_of); look_type 1 public,
// 2 friends, 3 only me. One JSON shape serves both VideoListBean.VideoList and
// AttListBean.AttList; flags use the app's values 1 yes / 2 no.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stub.server.DiaoyuRoutes.*;

public final class DiaoyuVideoRoutes {
    private DiaoyuVideoRoutes() {
    }

    static void register() {
        on("Video/videoList", DiaoyuVideoRoutes::videoList);
        on("Video/cityVideoList", DiaoyuVideoRoutes::cityVideoList);
        on("Video/videoInfo", DiaoyuVideoRoutes::videoInfo);
        on("Video/userInfo", DiaoyuVideoRoutes::userInfo);
        on("Video/newsList", DiaoyuVideoRoutes::newsList);
        on("Video/memberInfo", DiaoyuVideoRoutes::memberInfo);
        on("Video/usersearch", DiaoyuVideoRoutes::usersearch);
        on("Video/videoOperate", DiaoyuVideoRoutes::videoOperate);
        on("Video/commentList", DiaoyuVideoRoutes::commentList);
        on("Video/reportreason", req -> ok(dy("report_reasons")));
        on("Video/styleList", req -> ok(dy("music_styles")));
        on("Video/musicList", DiaoyuVideoRoutes::musicList);
        on("Video/getToken", req -> ok(Reply.obj("token", QiniuRoutes.uploadToken())));
        on("Video/addVideo", DiaoyuVideoRoutes::addVideo);
        on("Video/getvideowater", DiaoyuVideoRoutes::getvideowater);
        on("Video/hotPrice", req -> ok(dy("hot_prices")));
        on("Video/hotPay", DiaoyuVideoRoutes::hotPay);
    }

    static boolean isVideo(JsonObject v) {
        return !s(v, "path").isEmpty() && s(v, "forward_of").isEmpty();
    }

    /** The member's posts (videos, photo posts, forwards), newest first. */
    static List<JsonObject> posts(String memberId) {
        return of("videos", "member_id", memberId);
    }

    /** The post itself, or for a forward the forwarded post (null when that is gone). */
    static JsonObject source(JsonObject v) {
        return s(v, "forward_of").isEmpty() ? v : byId("videos", s(v, "forward_of"));
    }

    static boolean visible(JsonObject v, String viewer) {
        JsonObject src = source(v);
        if (src == null) return false;
        String owner = s(src, "member_id");
        switch (n(src, "look_type")) {
            case 2: return owner.equals(viewer) || friends(owner, viewer);
            case 3: return owner.equals(viewer);
            default: return true;
        }
    }

    /** A post for the viewer; lat/lng (0 = unknown) give the distance in metres. */
    static Map<String, Object> videoJson(JsonObject v, String viewer, double lat, double lng) {
        JsonObject src = source(v);
        String vid = s(src, "id");
        JsonObject author = user(s(v, "member_id"));
        JsonObject music = byId("music", s(src, "music_id"));
        int likes = of("likes", "video_id", vid).size();
        int comments = of("comments", "video_id", vid).size();
        int distance = 0;
        if (lat != 0 && lng != 0 && f(src, "lat") != 0) distance = (int) meters(lat, lng, f(src, "lat"), f(src, "lng"));
        boolean liked = find2("likes", viewer, vid), collected = find2("collects", viewer, vid);
        return Reply.obj("videoId", s(v, "id"), "videoIds", src == v ? null : vid, "newsId", s(v, "id"),
                "memberId", s(v, "member_id"), "nickName", nick(author), "image_head", head(author),
                "member_type", author == null ? 1 : memberType(author), "video_title", s(src, "title"),
                "video_img", s(src, "img"), "video_path", full(s(src, "path")), "musicId", s(src, "music_id"),
                "music_name", s(music, "name"), "productId", s(src, "product_id"), "city", s(src, "city"),
                "is_good", flag(liked), "is_zan", liked, "goods", likes, "good_count", likes,
                "is_focus", flag(follows(viewer, s(v, "member_id"))), "is_collect", flag(collected),
                "share_count", n(src, "shares"), "comment", comments, "comment_count", comments,
                "play_count", n(src, "plays"), "distance", distance, "create_time", s(v, "time"));
    }

    static boolean find2(String list, String memberId, String videoId) {
        return !where(list, o -> s(o, "member_id").equals(memberId) && s(o, "video_id").equals(videoId)).isEmpty();
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLng = (lng2 - lng1) * r;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Reply list(List<JsonObject> posts, Req req, String viewer, double lat, double lng) {
        return ok(page(posts, req, v -> videoJson(v, viewer, lat, lng)));
    }

    /** Video/videoList {memberId?, page}: the public videos, newest first. */
    static Reply videoList(Req req) {
        String viewer = req.p("memberId", "");
        return list(where("videos", v -> isVideo(v) && n(v, "look_type") <= 1), req, viewer, 0, 0);
    }

    /** Video/cityVideoList {memberId?, page, lat?, lng?, city?}: public videos of the city, nearest first. */
    static Reply cityVideoList(Req req) {
        String viewer = req.p("memberId", ""), city = req.p("city", "");
        double lat = req.d("lat", 0), lng = req.d("lng", 0);
        List<JsonObject> all = where("videos", v -> isVideo(v) && n(v, "look_type") <= 1
                && (city.isEmpty() || s(v, "city").isEmpty() || city.startsWith(s(v, "city")) || s(v, "city").startsWith(city)));
        if (lat != 0 && lng != 0) all.sort(Comparator.comparingDouble(v -> meters(lat, lng, f(v, "lat"), f(v, "lng"))));
        return list(all, req, viewer, lat, lng);
    }

    /** Video/videoInfo {videoId, memberId?}: one post (VideoListBean.VideoList). */
    static Reply videoInfo(Req req) {
        JsonObject v = byId("videos", req.p("videoId"));
        String viewer = req.p("memberId", "");
        if (v == null || source(v) == null) return fail("作品不存在或已删除");
        if (!visible(v, viewer)) return fail("该作品仅作者可见");
        return ok(videoJson(v, viewer, 0, 0));
    }

    /** Video/userInfo {memberId = whose, memberIds = viewer, type 1 videos / 2 posts / 3 liked, page}. */
    static Reply userInfo(Req req) {
        String whose = req.p("memberId", ""), viewer = req.p("memberIds", "");
        List<JsonObject> out;
        switch (req.i("type", 1)) {
            case 2:
                out = where("videos", v -> s(v, "member_id").equals(whose) && !isVideo(v) && visible(v, viewer));
                break;
            case 3:
                out = new ArrayList<>();
                for (JsonObject l : of("likes", "member_id", whose)) {
                    JsonObject v = byId("videos", s(l, "video_id"));
                    if (v != null && visible(v, viewer)) out.add(v);
                }
                break;
            default:
                out = where("videos", v -> s(v, "member_id").equals(whose) && isVideo(v) && visible(v, viewer));
        }
        return list(out, req, viewer, 0, 0);
    }

    /** Video/newsList {memberId, type 1 people I follow / 2 mutual friends, page}: their posts. */
    static Reply newsList(Req req) throws Exception {
        return withMember(req, u -> {
            String me = id(u);
            boolean mutual = req.i("type", 1) == 2;
            return list(where("videos", v -> {
                String owner = s(v, "member_id");
                return (mutual ? friends(me, owner) : follows(me, owner)) && visible(v, me);
            }), req, me, 0, 0);
        });
    }

    /** Video/memberInfo {memberId = whose, memberIds = viewer}: the profile (MyBean) with is_focus. */
    static Reply memberInfo(Req req) {
        JsonObject u = member(req);
        if (u == null) return fail("用户不存在");
        JsonObject viewer = user(req.p("memberIds"));
        return ok(myBean(u, viewer == null || viewer == u ? null : viewer));
    }

    /** Video/usersearch {memberId, word, page}: members whose name contains the word (or whose id is it). */
    static Reply usersearch(Req req) {
        String word = req.p("word", ""), viewer = req.p("memberId", "");
        if (word.isEmpty()) return fail("搜索不能为空");
        List<JsonObject> found = new ArrayList<>();
        for (com.google.gson.JsonElement e : State.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (nick(u).contains(word) || id(u).equals(word)) found.add(u);
        }
        return ok(page(found, req, u -> Reply.obj("memberId", id(u), "nickName", nick(u), "image_head", head(u),
                "is_focus", flag(follows(viewer, id(u))))));
    }

    /**
     * Video/videoOperate {memberId, type, ...}: 1/2 like/unlike, 3 comment (videoId, content),
     * 4 forward, 5 play (no member needed), 6/7 collect/uncollect, 8 reply (commentId, content,
     * memberIds, nickNames), 9/10 like/unlike a comment (commentId), 11/12 follow/unfollow
     * (memberIds), 13 delete my post, 14 visibility (look_type or permission 1-3), 15 report a post (multipart:
     * video_id, reason, content, images), 16 report a member (memberIds, content).
     */
    static Reply videoOperate(Req req) throws Exception {
        int type = req.i("type", 0);
        String videoId = req.p("videoId", req.p("video_id", ""));
        JsonObject v = byId("videos", videoId);
        if (type == 5) {
            if (v == null) return fail("作品不存在或已删除");
            source(v).addProperty("plays", n(source(v), "plays") + 1);
            return done("success");
        }
        return withMember(req, u -> {
            String me = id(u);
            int meId = u.get("id").getAsInt();
            if (type <= 4 || type == 6 || type == 7 || type == 13 || type == 14 || type == 15) {
                if (v == null || source(v) == null) return fail("作品不存在或已删除");
            }
            JsonObject src = v == null ? null : source(v);
            String vid = s(src, "id");
            switch (type) {
                case 1:
                    if (!find2("likes", me, vid)) add("likes", jo("member_id", meId, "video_id", n(src, "id"), "time", now()));
                    return done("点赞成功");
                case 2:
                    remove("likes", l -> s(l, "member_id").equals(me) && s(l, "video_id").equals(vid));
                    return done("取消点赞");
                case 3:
                    if (req.p("content", "").trim().isEmpty()) return fail("评论内容不能为空");
                    add("comments", jo("video_id", n(src, "id"), "member_id", meId, "content", req.p("content"), "parent", 0, "time", now()));
                    return done("评论成功");
                case 4:
                    src.addProperty("shares", n(src, "shares") + 1);
                    add("videos", jo("member_id", meId, "forward_of", n(src, "id"), "look_type", 1, "time", now()));
                    return done("转发成功");
                case 6:
                    if (!find2("collects", me, vid)) add("collects", jo("member_id", meId, "video_id", n(src, "id"), "time", now()));
                    return done("收藏成功");
                case 7:
                    remove("collects", l -> s(l, "member_id").equals(me) && s(l, "video_id").equals(vid));
                    return done("取消收藏成功");
                case 8: {
                    JsonObject parent = byId("comments", req.p("commentId"));
                    if (parent == null) return fail("评论不存在或已删除");
                    if (req.p("content", "").trim().isEmpty()) return fail("回复内容不能为空");
                    JsonObject top = n(parent, "parent") == 0 ? parent : byId("comments", s(parent, "parent"));
                    if (top == null) top = parent;
                    JsonObject to = user(req.p("memberIds"));
                    add("comments", jo("video_id", n(top, "video_id"), "member_id", meId,
                            "content", req.p("content"), "parent", n(top, "id"), "to_member", to == null ? s(parent, "member_id") : id(to),
                            "to_nick", req.p("nickNames", to == null ? "" : nick(to)), "time", now()));
                    return done("回复成功");
                }
                case 9:
                case 10: {
                    JsonObject c = byId("comments", req.p("commentId"));
                    if (c == null) return fail("评论不存在或已删除");
                    remove("comment_likes", l -> s(l, "member_id").equals(me) && s(l, "comment_id").equals(s(c, "id")));
                    if (type == 9) add("comment_likes", jo("member_id", meId, "comment_id", n(c, "id")));
                    return done(type == 9 ? "点赞成功" : "取消点赞");
                }
                case 11:
                case 12: {
                    JsonObject other = user(req.p("memberIds"));
                    if (other == null) return fail("用户不存在");
                    if (other == u) return fail("不能关注自己");
                    com.google.gson.JsonArray fl = State.list("follows");
                    for (int i = fl.size() - 1; i >= 0; i--) {
                        JsonObject f = fl.get(i).getAsJsonObject();
                        if (s(f, "from").equals(me) && s(f, "to").equals(id(other))) fl.remove(i);
                    }
                    if (type == 11) fl.add(jo("from", meId, "to", other.get("id").getAsInt()));
                    return done(type == 11 ? "关注成功" : "取消关注");
                }
                case 13: {
                    if (!s(v, "member_id").equals(me)) return fail("只能删除自己的作品");
                    String id = s(v, "id");
                    remove("videos", o -> s(o, "id").equals(id) || s(o, "forward_of").equals(id));
                    remove("likes", o -> s(o, "video_id").equals(id));
                    remove("collects", o -> s(o, "video_id").equals(id));
                    remove("comments", o -> s(o, "video_id").equals(id));
                    return done("删除成功");
                }
                case 14: {
                    if (!s(v, "member_id").equals(me)) return fail("只能设置自己的作品");
                    int look = req.i("look_type", req.i("permission", req.i("status", req.i("look", 0))));
                    if (look < 1 || look > 3) return fail("参数错误");
                    v.addProperty("look_type", look);
                    return done("设置成功");
                }
                case 15: {
                    if (req.p("reason", "").isEmpty()) return fail("请选择举报原因");
                    List<String> images = new ArrayList<>();
                    for (Req.Part p : req.files.values()) images.add(saveUpload(p));
                    add("reports", jo("member_id", meId, "video_id", n(src, "id"), "reason", req.p("reason"),
                            "content", req.p("content", ""), "images", images, "time", now()));
                    return done("举报成功");
                }
                case 16: {
                    JsonObject other = user(req.p("memberIds"));
                    if (other == null) return fail("用户不存在");
                    add("reports", jo("member_id", meId, "reported", other.get("id").getAsInt(),
                            "reason", req.p("content", ""), "time", now()));
                    return done("举报成功");
                }
                default:
                    return fail("参数错误");
            }
        });
    }

    /** Video/commentList {memberId?, videoId, page}: top comments newest first, each with its replies (CommentBean). */
    static Reply commentList(Req req) {
        String viewer = req.p("memberId", ""), vid = req.p("videoId", "");
        List<JsonObject> top = where("comments", c -> s(c, "video_id").equals(vid) && n(c, "parent") == 0);
        return ok(page(top, req, c -> {
            List<Object> replies = new ArrayList<>();
            List<JsonObject> rs = of("comments", "parent", s(c, "id"));
            for (int i = rs.size() - 1; i >= 0; i--) {
                JsonObject r = rs.get(i), ru = user(s(r, "member_id"));
                replies.add(Reply.obj("commentId", s(r, "id"), "memberId", s(r, "member_id"), "nickName", nick(ru),
                        "image_head", head(ru), "content", s(r, "content"), "videoId", vid, "create_time", s(r, "time"),
                        "nickNames", s(r, "to_nick")));
            }
            JsonObject cu = user(s(c, "member_id"));
            List<JsonObject> likes = of("comment_likes", "comment_id", s(c, "id"));
            boolean liked = likes.stream().anyMatch(l -> s(l, "member_id").equals(viewer));
            return Reply.obj("commentId", s(c, "id"), "memberId", s(c, "member_id"), "nickName", nick(cu), "image_head", head(cu),
                    "content", s(c, "content"), "videoId", vid, "create_time", s(c, "time"), "is_good", flag(liked),
                    "goods", likes.size(), "comment_reply", replies);
        }));
    }

    /** Video/musicList {word?, styleId?, page}: background music (MusicListBean). */
    static Reply musicList(Req req) {
        String word = req.p("word", ""), style = req.p("styleId", "");
        List<JsonObject> all = where("music", m -> (word.isEmpty() || s(m, "name").contains(word) || s(m, "singer").contains(word))
                && (style.isEmpty() || s(m, "style_id").equals(style)));
        all.sort(Comparator.comparingInt(m -> n(m, "id")));
        return ok(page(all, req, m -> Reply.obj("musicId", s(m, "id"), "name", s(m, "name"), "singer", s(m, "singer"),
                "image", s(m, "image"), "path", full(s(m, "path")),
                "time", String.format("%02d:%02d", n(m, "seconds") / 60, n(m, "seconds") % 60))));
    }

    /**
     * Video/addVideo (multipart) {memberId, video_title, video_path? (the Qiniu key), musicId?,
     * productId?, look_type, address, lat?, lng?, city?; video_img file}: a video or a photo post.
     */
    static Reply addVideo(Req req) throws Exception {
        return withMember(req, u -> {
            Req.Part img = req.files.get("video_img");
            String path = req.p("video_path", "");
            if (path.isEmpty() && img == null) return fail("请选择要发布的视频或图片");
            if (req.p("video_title", "").trim().isEmpty()) return fail("发布内容不能为空");
            if (!path.isEmpty() && !path.startsWith("http") && !State.files.containsKey(path)) return fail("视频未上传");
            if (!req.p("productId", "").isEmpty() && byId("products", req.p("productId")) == null) return fail("商品不存在");
            int look = req.i("look_type", 1);
            add("videos", jo("member_id", u.get("id").getAsInt(), "title", req.p("video_title"), "img", img == null ? "" : saveUpload(img),
                    "path", path, "music_id", req.p("musicId", ""), "product_id", req.p("productId", ""),
                    "look_type", look < 1 || look > 3 ? 1 : look, "city", req.p("city", ""), "address", req.p("address", ""),
                    "lat", req.d("lat", 0), "lng", req.d("lng", 0), "plays", 0, "shares", 0, "time", now()));
            grow(u, 5, "发布作品");
            return done("发布成功");
        });
    }

    /** Video/getvideowater {videoId}: the address the app downloads the video from. */
    static Reply getvideowater(Req req) {
        JsonObject v = byId("videos", req.p("videoId"));
        JsonObject src = v == null ? null : source(v);
        if (src == null) return fail("作品不存在或已删除");
        if (s(src, "path").isEmpty()) return fail("该作品不是视频");
        return ok(Reply.obj("video_path", full(s(src, "path"))));
    }

    /** Video/hotPay {memberId, pay_method, amount, videoId, sex?, area?}: the pay order of a promotion. */
    static Reply hotPay(Req req) throws Exception {
        return withMember(req, u -> {
            JsonObject v = byId("videos", req.p("videoId"));
            if (v == null) return fail("作品不存在或已删除");
            boolean priced = where("hot_prices", h -> f(h, "price") == req.d("amount", -1)).size() > 0;
            if (!priced) return fail("请选择投放金额");
            return payOrder(u, "帮上热门", req.d("amount", 0), req.i("pay_method", 0), s(v, "id"));
        });
    }

    /** User/collectVideo {memberId, page}: the member's collected posts (VideoListBean). */
    static Reply collectVideo(Req req) throws Exception {
        return withMember(req, u -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : of("collects", "member_id", id(u))) {
                JsonObject v = byId("videos", s(c, "video_id"));
                if (v != null && visible(v, id(u))) out.add(v);
            }
            return list(out, req, id(u), 0, 0);
        });
    }

    /** Comments by others on the member's posts, newest first. */
    static List<JsonObject> commentsOnMine(String memberId) {
        return where("comments", c -> {
            JsonObject v = byId("videos", s(c, "video_id"));
            return v != null && s(v, "member_id").equals(memberId) && !s(c, "member_id").equals(memberId);
        });
    }

    static List<JsonObject> likesOnMine(String memberId) {
        return where("likes", l -> {
            JsonObject v = byId("videos", s(l, "video_id"));
            return v != null && s(v, "member_id").equals(memberId) && !s(l, "member_id").equals(memberId);
        });
    }

    /** User/commentme {memberId, page}: comments on my posts (ComListBean); marks them read. */
    static Reply commentme(Req req) throws Exception {
        return withMember(req, u -> {
            List<JsonObject> all = commentsOnMine(id(u));
            markRead(u, "seen_comments", all);
            return ok(page(all, req, c -> fromPost(c, Reply.obj("content", s(c, "content")))));
        });
    }

    /** User/goodme {memberId, page}: likes on my posts (ZanListBean); marks them read. */
    static Reply goodme(Req req) throws Exception {
        return withMember(req, u -> {
            List<JsonObject> all = likesOnMine(id(u));
            markRead(u, "seen_likes", all);
            return ok(page(all, req, l -> fromPost(l, Reply.obj())));
        });
    }

    private static Map<String, Object> fromPost(JsonObject o, Map<String, Object> m) {
        JsonObject by = user(s(o, "member_id")), v = byId("videos", s(o, "video_id"));
        m.put("memberId", s(o, "member_id"));
        m.put("nickName", nick(by));
        m.put("image_head", head(by));
        m.put("videoId", s(v, "id"));
        m.put("video_img", s(v, "img"));
        m.put("video_path", full(s(v, "path")));
        m.put("create_time", s(o, "time"));
        return m;
    }
}
