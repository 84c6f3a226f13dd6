package com.peldazo.diaoyu.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Toasts and multipart request bodies.
 */
public class ToolsUtils {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A text part, e.g. the encrypted "parameter" of an upload.
     */
    public static RequestBody getBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * A file part; the field name with its filename is set by the caller's map key.
     */
    public static RequestBody getBody(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }
}
