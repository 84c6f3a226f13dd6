// Stand-in for PictureSelector (com.luck.picture.lib; no served version holds both the v2 and v3
// calls of this app): selection modes and the result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
