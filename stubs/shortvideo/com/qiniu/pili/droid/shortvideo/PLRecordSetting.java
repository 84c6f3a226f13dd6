// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): recording settings (output
// file, maximum duration, whether durations follow the record speed).
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    private boolean speedVariable;
    private String videoCacheDir;
    private String videoFilepath;
    private long maxRecordDuration = 10 * 1000;

    public PLRecordSetting setRecordSpeedVariable(boolean variable) {
        speedVariable = variable;
        return this;
    }

    public boolean IsRecordSpeedVariable() {
        return speedVariable;
    }

    public PLRecordSetting setVideoCacheDir(String dir) {
        videoCacheDir = dir;
        return this;
    }

    String getVideoCacheDir() {
        return videoCacheDir;
    }

    public PLRecordSetting setVideoFilepath(String path) {
        videoFilepath = path;
        return this;
    }

    public String getVideoFilepath() {
        return videoFilepath;
    }

    public PLRecordSetting setMaxRecordDuration(long ms) {
        maxRecordDuration = ms;
        return this;
    }

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }
}
