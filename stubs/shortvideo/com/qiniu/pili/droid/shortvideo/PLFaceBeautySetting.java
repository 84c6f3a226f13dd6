// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): face beauty levels (kept; nothing is rendered).
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {
    private final float beautyLevel, whiten, redden;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        this.beautyLevel = beautyLevel;
        this.whiten = whiten;
        this.redden = redden;
    }
}
