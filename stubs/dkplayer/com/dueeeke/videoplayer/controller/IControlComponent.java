// Stand-in for com.dueeeke.videoplayer.controller.IControlComponent (DKPlayer, not served): a
// view that follows the player's state (e.g. hides a cover image while playing).
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    View getView();

    /** One of VideoView's STATE_* values. */
    void onPlayStateChanged(int playState);
}
