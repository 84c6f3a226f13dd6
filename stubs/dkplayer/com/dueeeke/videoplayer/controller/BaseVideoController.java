// Stand-in for com.dueeeke.videoplayer.controller.BaseVideoController (DKPlayer, not served): the
// layer over a VideoView that hears its state changes and passes them on to its components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> mComponents = new ArrayList<>();
    private int mPlayState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a component that hears every state change. A private one lives elsewhere (e.g. in a
     * list item) and is not added to this layout.
     */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (component == null || mComponents.contains(component)) return;
        mComponents.add(component);
        if (!isPrivate && component.getView() != null && component.getView().getParent() == null) {
            addView(component.getView());
        }
        component.onPlayStateChanged(mPlayState);
    }

    /** Called by the VideoView on every state change. */
    public void setPlayState(int playState) {
        mPlayState = playState;
        onPlayStateChanged(playState);
        for (IControlComponent component : mComponents) {
            component.onPlayStateChanged(playState);
        }
    }

    protected void onPlayStateChanged(int playState) {
    }

    /** True when the controller used the back key (e.g. to leave full screen). */
    public boolean onBackPressed() {
        return false;
    }
}
