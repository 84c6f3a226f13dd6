// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): joins videos or images
// into one video. There is no codec: it writes a small stand-in file whose duration is the sum of
// the parts, then reports progress and success on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.util.List;

public class PLShortVideoComposer {

    public PLShortVideoComposer(Context context) {
    }

    /** @return false (nothing started) for no input */
    public boolean composeVideos(List<String> videoPaths, String destFilePath, PLVideoEncodeSetting setting,
                                 PLVideoSaveListener listener) {
        if (videoPaths == null || videoPaths.isEmpty()) return false;
        long duration = 0;
        for (String p : videoPaths) duration += new PLMediaFile(p).getDurationMs();
        StandInVideo.save(destFilePath, duration, listener);
        return true;
    }

    public void composeImages(List<PLComposeItem> items, String audioFilePath, boolean audioLoop, String destFilePath,
                              PLDisplayMode displayMode, PLVideoEncodeSetting setting, PLVideoSaveListener listener) {
        long duration = 0;
        for (PLComposeItem item : items) duration += item.getDurationMs();
        StandInVideo.save(destFilePath, duration, listener);
    }
}
