package com.obridor.fish.main.inter;

import java.util.List;

/**
 * What the main screen does for its tab pages.
 */
public interface OnMainListener {
    /** Shows the unread message count on the 消息 tab ("0" hides it). */
    void showCount(String num);

    /** Opens the drawer (店铺, 工厂, 购物车, 订单, 设置...). */
    void onMore();

    void changeToIndex(int index);

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
