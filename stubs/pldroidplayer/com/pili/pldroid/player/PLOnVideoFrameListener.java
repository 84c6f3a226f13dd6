// Stand-in for PLDroidPlayer's PLOnVideoFrameListener (com.pili.pldroid.player); the stand-in
// player decodes no frames, so it is never called.
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
