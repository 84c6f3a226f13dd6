/*
 * Wires WebH5Activity's webView field to the view with id web. The view is found in the window's
 * decor view unless another root is passed. unbind clears the field and can succeed once.
 */
package com.obridor.fish.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class WebH5Activity_ViewBinding implements Unbinder {
    private WebH5Activity target;

    public WebH5Activity_ViewBinding(WebH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebH5Activity_ViewBinding(WebH5Activity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebH5Activity target = this.target;
        // A second unbind call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
