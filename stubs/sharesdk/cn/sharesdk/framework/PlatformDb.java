// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the stored sign-in data of a platform.
// No sign-in ever succeeds here, so it holds nothing.
package cn.sharesdk.framework;

public class PlatformDb {
    public String exportData() {
        return "{}";
    }
}
