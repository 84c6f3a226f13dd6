// Stand-in for Tencent IM's TIMImageElem (com.tencent.imsdk, old TIM API): an image part, kept as
// its local path (nothing is uploaded).
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }
}
