// Stand-in for MobSDK's SMS verification (cn.smssdk.OnSendMessageHandler): the optional send hook
// of getVerificationCode. The app always passes null, so it has no members here.
package cn.smssdk;

public interface OnSendMessageHandler {
}
