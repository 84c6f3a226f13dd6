// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): captured frame callback.
package com.qiniu.pili.droid.shortvideo;

public interface PLCaptureFrameListener {
    void onFrameCaptured(PLVideoFrame frame);
}
