// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): licence check result callback.
package com.qiniu.pili.droid.shortvideo;

public interface PLAuthenticationResultCallback {
    int UNAUTHORIZED = 0;
    int AUTHORIZED = 1;

    void onAuthorizationResult(int result);
}
