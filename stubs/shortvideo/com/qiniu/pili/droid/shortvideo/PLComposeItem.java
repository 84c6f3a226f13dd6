// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): one image of an image-to-video composition.
package com.qiniu.pili.droid.shortvideo;

public class PLComposeItem {
    private final String filePath;
    private long durationMs;
    private long transitionTimeMs;

    public PLComposeItem(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public PLComposeItem setDurationMs(long durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    public long getDurationMs() {
        return durationMs;
    }

    /**
     * Stored only: this composer ignores transitions, which the SDK renders.
     */
    public PLComposeItem setTransitionTimeMs(long transitionTimeMs) {
        this.transitionTimeMs = transitionTimeMs;
        return this;
    }
}
