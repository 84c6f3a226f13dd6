// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the stored sign-in data of a platform,
// the user (openid, nickname, icon) its showUser answered; empty before.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    final Map<String, String> user = new HashMap<>();

    public String exportData() {
        return new JSONObject(user).toString();
    }
}
