// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): video encoder settings;
// the size level gives the size of captured frames. Level NNNP_1 is 4:3, _2 is 1:1, _3 is 16:9
// (portrait, NNN pixels wide).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    public enum VIDEO_ENCODING_SIZE_LEVEL {
        VIDEO_ENCODING_SIZE_LEVEL_240P_1(240, 320), VIDEO_ENCODING_SIZE_LEVEL_240P_2(240, 240),
        VIDEO_ENCODING_SIZE_LEVEL_240P_3(240, 432), VIDEO_ENCODING_SIZE_LEVEL_360P_1(360, 480),
        VIDEO_ENCODING_SIZE_LEVEL_360P_2(360, 360), VIDEO_ENCODING_SIZE_LEVEL_360P_3(368, 640),
        VIDEO_ENCODING_SIZE_LEVEL_480P_1(480, 640), VIDEO_ENCODING_SIZE_LEVEL_480P_2(480, 480),
        VIDEO_ENCODING_SIZE_LEVEL_480P_3(480, 848), VIDEO_ENCODING_SIZE_LEVEL_544P_1(544, 720),
        VIDEO_ENCODING_SIZE_LEVEL_544P_2(544, 544), VIDEO_ENCODING_SIZE_LEVEL_544P_3(544, 960),
        VIDEO_ENCODING_SIZE_LEVEL_720P_1(720, 960), VIDEO_ENCODING_SIZE_LEVEL_720P_2(720, 720),
        VIDEO_ENCODING_SIZE_LEVEL_720P_3(720, 1280), VIDEO_ENCODING_SIZE_LEVEL_1088P_1(1088, 1440),
        VIDEO_ENCODING_SIZE_LEVEL_1088P_2(1088, 1088), VIDEO_ENCODING_SIZE_LEVEL_1088P_3(1088, 1920);

        final int width, height;

        VIDEO_ENCODING_SIZE_LEVEL(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private VIDEO_ENCODING_SIZE_LEVEL sizeLevel = VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_3;
    private int bitrate = 1000 * 1024;
    private int fps = 25;
    private boolean hwCodec = true;

    public PLVideoEncodeSetting(Context context) {
    }

    public PLVideoEncodeSetting setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) {
        sizeLevel = level;
        return this;
    }

    /**
     * Bitrate, frame rate and the hardware codec choice are only stored; with no encoder here
     * nothing uses them, while the SDK encodes with them.
     */
    public PLVideoEncodeSetting setEncodingBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public PLVideoEncodeSetting setEncodingFps(int fps) {
        this.fps = fps;
        return this;
    }

    public PLVideoEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodec = enabled;
        return this;
    }

    /** Constant frame rate: speed changes alter the video time, not the frame rate. */
    public boolean IsConstFrameRateEnabled() {
        return true;
    }

    int getVideoEncodingWidth() {
        return sizeLevel.width;
    }

    int getVideoEncodingHeight() {
        return sizeLevel.height;
    }
}
