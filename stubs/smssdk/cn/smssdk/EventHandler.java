// Stand-in for MobSDK's SMS verification (cn.smssdk.EventHandler): the callback the app registers
// to hear SMSSDK results.
package cn.smssdk;

public abstract class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
