package com.obridor.fish.video.utils;

import com.pili.pldroid.player.AVOptions;

/**
 * Player settings of the short-video list.
 */
public class Utils {
    /** On-demand (not live) play, hardware decoding when available, 10 s to open a video. */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        options.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_AUTO);
        return options;
    }
}
