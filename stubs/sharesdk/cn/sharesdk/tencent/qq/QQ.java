// Stand-in for ShareSDK (cn.sharesdk.tencent.qq.QQ): the platform's name, used to look it up.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";
}
