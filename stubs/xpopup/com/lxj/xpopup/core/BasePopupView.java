// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which no registry serves: a view that
// shows itself in a dialog window. On the first show it inflates getImplLayoutId() into itself and
// calls onCreate(); each show calls onShow(), each dismiss onDismiss() and the popup callback.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private SimpleCallback callback;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The builder's settings. */
    public void setup(SimpleCallback callback, boolean dismissOnBackPressed, boolean dismissOnTouchOutside) {
        this.callback = callback;
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The largest height of the popup in pixels; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Gravity of the popup in its window. */
    protected abstract int getPopupGravity();

    /** Whether the popup spans the window's width. */
    protected abstract boolean isFullWidth();

    /** The popup's content: the inflated getImplLayoutId() unless a subclass builds its own. */
    protected View createContentView() {
        int layoutId = getImplLayoutId();
        return layoutId == 0 ? null : LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            View content = createContentView();
            if (content != null) {
                addView(content);
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    isFullWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(getPopupGravity());
                window.setLayout(isFullWidth() ? ViewGroup.LayoutParams.MATCH_PARENT
                        : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    BasePopupView.this.onDismiss();
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });
            onCreate();
        }
        if (dialog.isShowing()) {
            return this;
        }
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(dismissOnBackPressed && dismissOnTouchOutside);
        dialog.show();
        onShow();
        if (callback != null) {
            callback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    mode == MeasureSpec.UNSPECIFIED ? max : Math.min(size, max), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
