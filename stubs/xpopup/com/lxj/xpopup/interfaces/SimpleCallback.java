// Stand-in for XPopup's SimpleCallback (com.lxj.xpopup.interfaces), not served: told when a popup
// shows and goes; does nothing unless overridden.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }
}
