// Stand-in for MobSDK's SMS verification (cn.smssdk.wrapper.TokenVerifyResult): the result of a
// one-tap token check. This stand-in never sends that event; the app only casts to the type.
package cn.smssdk.wrapper;

public class TokenVerifyResult {
}
