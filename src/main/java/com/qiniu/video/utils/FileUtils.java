/*
 * Copies bytes between files and streams through a 1024-byte buffer. The File overloads create
 * parent directories, open streams, delegate to the stream-to-stream copy, print any IOException
 * and return a success flag, closing what they opened in finally blocks.
 */
package com.qiniu.video.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Returns true only when the whole copy and flush succeed; FileOutputStream creates or
     * truncates targetFile, and both streams are closed even on failure.
     */
    public static boolean copyFile(File fromFile, File targetFile) {
        createParentDirIfNotExists(fromFile);
        createParentDirIfNotExists(targetFile);

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(fromFile);
            outputStream = new FileOutputStream(targetFile);
            copyFile(inputStream, outputStream);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(inputStream);
            close(outputStream);
        }

        return false;
    }

    /**
     * On success the caller keeps ownership of outputStream, which is flushed but left open.
     */
    public static boolean copyFile(File fromFile, OutputStream outputStream) {
        createParentDirIfNotExists(fromFile);

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(fromFile);
            copyFile(inputStream, outputStream);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // the caller's stream is only closed when copying fails
            close(outputStream);
            return false;
        } finally {
            close(inputStream);
        }
    }

    /**
     * Throws instead of catching, so the File overloads decide cleanup; neither stream is closed
     * here. read returns -1 only at end of stream, so an empty source writes nothing and just
     * flushes.
     */
    public static void copyFile(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void createParentDirIfNotExists(File file) {
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
    }
}
