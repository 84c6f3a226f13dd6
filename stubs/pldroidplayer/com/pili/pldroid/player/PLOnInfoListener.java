// Stand-in for PLDroidPlayer's PLOnInfoListener (com.pili.pldroid.player). The player calls the
// 3-argument form; by default it forwards to the 2-argument form, so code written for either
// generation of the API gets its events.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    default void onInfo(int what, int extra) {
    }

    default void onInfo(int what, int extra, Object extraData) {
        onInfo(what, extra);
    }
}
