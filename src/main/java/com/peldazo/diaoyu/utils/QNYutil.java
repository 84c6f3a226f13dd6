package com.peldazo.diaoyu.utils;

import com.pili.pldroid.player.AVOptions;

/**
 * Player options for the feed videos (Qiniu player).
 */
public class QNYutil {

    /**
     * On-demand files (not live), 10 s to prepare, hardware decoding where available.
     */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        options.setInteger(AVOptions.KEY_MEDIACODEC, 2);
        return options;
    }
}
