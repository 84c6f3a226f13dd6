/*
 * Static helpers that open WebViewActivity on a fixed page, passing the page address in the url
 * extra and the screen title in the title extra.
 */
package com.peldazo.diaoyu.web;

import android.content.Context;
import android.content.Intent;

public class WebUtils {


    /**
     * 跳转用户协议页
     */
    public static void toAgreementPage(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The extra keys url and title must match what WebViewActivity.provideTitle reads.
        intent.putExtra("url", "http://www.app.example/api.php/Detail/protocol");
        intent.putExtra("title", "用户协议");
        context.startActivity(intent);
    }

    /**
     * 跳转隐私政策页
     */
    public static void toPrivacyPage(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "http://www.app.example/api.php/Detail/yinsi");
        intent.putExtra("title", "隐私政策");
        context.startActivity(intent);
    }
}
