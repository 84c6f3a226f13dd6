/*
 * A WebView that, after each page finishes loading, runs a script that shrinks images wider than
 * the page body down to the body width, and that reports touch events as not handled. The
 * constructors only forward to WebView.
 */
package com.peldazo.diaoyu.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ScreenUtils;

public class WZWebView extends WebView {
    public WZWebView(Context context) {
        super(context);
    }
    public WZWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WZWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public WZWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WZWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * Always installs a fresh WebViewClient whose onPageFinished defines ResizeImages: every image
     * wider than document.body.clientWidth is set to that width. For example, a 1200px image in a
     * 360px-wide body becomes 360px wide.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String screenWidth = String.valueOf(ScreenUtils.getScreenWidth()) ;
                // Shrink images wider than the page to the page width
                view.loadUrl(
                        "javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;" +
                                "for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}");
                // Must run after the previous loadUrl, because that call is what defines the
                // function this one invokes.
                view.loadUrl("javascript:ResizeImages();");
            }
        });
    }

    /**
     * Returning false tells the caller that this view did not consume the touch event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;

    }
}
