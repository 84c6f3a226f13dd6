// Stand-in server (replaces WeChat's sign-in web API on api.weixin.qq.com): sns/oauth2/access_token
// turns the code WeChat gave the app into an access token and an openid made from that code;
// sns/userinfo answers the openid's profile (a nickname and an avatar named after it).
package stub.server;

public final class WechatRoutes {
    private WechatRoutes() {
    }

    static void register() {
        StubServer.on("/sns/oauth2/access_token", req -> {
            String openid = "wx_" + req.p("code", "");
            return Reply.json(Reply.obj("access_token", "at_" + openid, "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo"));
        });
        StubServer.on("/sns/userinfo", req -> {
            String openid = req.p("openid", "");
            return Reply.json(Reply.obj("openid", openid, "nickname", "微信用户" + openid.replace("wx_", ""),
                    "headimgurl", "https://api.weixin.qq.com/uploads/" + openid + ".png"));
        });
    }
}
