// Stand-in for com.dueeeke.videoplayer.player.VideoViewConfig (DKPlayer, not served): the global
// player settings. mPlayerFactory (read by reflection) stays null: no decoder is built here.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    private Object mPlayerFactory;

    VideoViewConfig() {
    }
}
