// Stand-in for ShareSDK (cn.sharesdk.wechat.moments.WechatMoments): the platform's name, used to look it up.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";
}
