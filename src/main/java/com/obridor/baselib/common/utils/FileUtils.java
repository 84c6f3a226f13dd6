package com.obridor.baselib.common.utils;

import java.io.File;
import java.net.URLConnection;

public class FileUtils {
    /** The MIME type of a file by its name, e.g. "image/jpeg"; "application/octet-stream" if unknown. */
    public static String getMIMEType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }
}
