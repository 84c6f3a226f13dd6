// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): how images fill a composed video.
package com.qiniu.pili.droid.shortvideo;

public enum PLDisplayMode {
    FIT, FULL
}
