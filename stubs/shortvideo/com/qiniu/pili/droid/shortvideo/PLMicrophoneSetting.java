// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): microphone settings (kept; nothing is recorded).
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
    private int channelConfig;

    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }
}
