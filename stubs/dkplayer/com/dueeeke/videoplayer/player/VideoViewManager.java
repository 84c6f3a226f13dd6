// Stand-in for com.dueeeke.videoplayer.player.VideoViewManager (DKPlayer, not served): holds the
// one global VideoViewConfig.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewConfig CONFIG = new VideoViewConfig();

    public static VideoViewConfig getConfig() {
        return CONFIG;
    }
}
