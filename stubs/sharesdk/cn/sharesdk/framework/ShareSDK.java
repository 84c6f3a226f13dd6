// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): hands out the platform objects by name.
package cn.sharesdk.framework;

public final class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
