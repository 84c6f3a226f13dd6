// Stand-in for ShareSDK (cn.sharesdk.tencent.qzone.QZone): the platform's name, used to look it up.
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";
}
