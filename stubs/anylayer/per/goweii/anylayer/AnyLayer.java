// Stand-in for AnyLayer (per.goweii.anylayer.AnyLayer), which no registry serves: a full-screen
// dialog with a coloured background that inflates the given layout at the given gravity, wires
// click listeners to view ids, closes on a tap outside the content or on back when allowed, and
// tells its show/dismiss listeners. It closes at once (the out animation is not waited for).
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AnyLayer {
    private final Context context;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private int inAnimRes;
    private final SparseArray<LayerManager.OnLayerClickListener> clicks = new SparseArray<>();
    private final List<LayerManager.OnLayerShowListener> showListeners = new ArrayList<>();
    private final List<LayerManager.OnLayerDismissListener> dismissListeners = new ArrayList<>();

    private Dialog dialog;
    private FrameLayout root;
    private View content;

    private AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorRes(int colorRes) {
        backgroundColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer contentInAnim(int animRes) {
        inAnimRes = animRes;
        return this;
    }

    /** Accepted for the callers; the layer closes without an out animation. */
    public AnyLayer contentOutAnim(int animRes) {
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        if (content != null) {
            wire(viewId, listener);
        }
        return this;
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int id : viewIds) {
            onClick(id, new LayerManager.OnLayerClickListener() {
                @Override
                public void onClick(AnyLayer anyLayer, View v) {
                    anyLayer.dismiss();
                }
            });
        }
        return this;
    }

    public AnyLayer onLayerShowListener(LayerManager.OnLayerShowListener listener) {
        showListeners.add(listener);
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        ensureContent();
        return content == null ? null : (V) content.findViewById(viewId);
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (isShow()) {
            return;
        }
        ensureContent();
        root.setBackgroundColor(backgroundColor);
        dialog.setCancelable(cancelableOnClickKeyBack);
        for (LayerManager.OnLayerShowListener l : new ArrayList<>(showListeners)) {
            l.onShowing(this);
        }
        dialog.show();
        if (inAnimRes != 0 && content != null) {
            content.startAnimation(AnimationUtils.loadAnimation(context, inAnimRes));
        }
        // onShown fires as soon as the in animation has started. In AnyLayer it waits for the in
        // animation to end.
        for (LayerManager.OnLayerShowListener l : new ArrayList<>(showListeners)) {
            l.onShown(this);
        }
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        // The dialog is already gone when both dismiss callbacks fire here, one right after the
        // other. In AnyLayer, onDismissing comes before the out animation and onDismissed comes
        // after it ends.
        dialog.dismiss();
        notifyDismissed();
    }

    private void notifyDismissed() {
        for (LayerManager.OnLayerDismissListener l : new ArrayList<>(dismissListeners)) {
            l.onDismissing(this);
        }
        for (LayerManager.OnLayerDismissListener l : new ArrayList<>(dismissListeners)) {
            l.onDismissed(this);
        }
    }

    private void ensureContent() {
        if (dialog != null) {
            return;
        }
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                notifyDismissed();
            }
        });
        root = new FrameLayout(context);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        if (layoutId != 0) {
            content = LayoutInflater.from(context).inflate(layoutId, root, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(content.getLayoutParams());
            params.gravity = gravity;
            root.addView(content, params);
            content.setClickable(true);
            for (int i = 0; i < clicks.size(); i++) {
                wire(clicks.keyAt(i), clicks.valueAt(i));
            }
        }
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void wire(int viewId, final LayerManager.OnLayerClickListener listener) {
        View view = content.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(AnyLayer.this, v);
                }
            });
        }
    }
}
