// Stand-in for PictureSelector v3 (com.luck.picture.lib.interfaces): one source and its result.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
