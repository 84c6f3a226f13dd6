// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): upload settings. Uploads go
// through the served qiniu-android-sdk to the zone0 upload host (upload.qiniup.com) over http.
package com.qiniu.pili.droid.shortvideo;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

public class PLUploadSetting {

    Configuration getConfiguration() {
        return new Configuration.Builder().zone(FixedZone.zone0).useHttps(false).build();
    }
}
