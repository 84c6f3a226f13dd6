// Stand-in for the Qiniu short video SDK (com.qiniu.pili.droid.shortvideo): the small file the stand-in
// writes where the SDK would write a video: a text header with the duration in ms. Other videos
// (e.g. the gallery's) are known by the duration in their metadata.
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

final class StandInVideo {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String HEADER = "PLShortVideo stand-in video";
    static final int ERROR_IO = -1;

    /** @return the duration written by {@link #save}; for any other file the one its metadata gives (0 if none) */
    static long durationMs(String path) {
        if (path == null) return 0;
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            if (!HEADER.equals(r.readLine())) return metadataDurationMs(path);
            String line = r.readLine();
            return line != null && line.startsWith("durationMs=") ? Long.parseLong(line.substring(11)) : 0;
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    private static long metadataDurationMs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }

    /** Writes the file and reports progress, then success or failure, on the main thread. */
    static void save(final String path, long durationMs, final PLVideoSaveListener listener) {
        boolean ok = path != null && !path.isEmpty();
        if (ok) {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (Writer w = new FileWriter(file)) {
                w.write(HEADER + "\ndurationMs=" + durationMs + "\n");
            } catch (IOException e) {
                ok = false;
            }
        }
        final boolean saved = ok;
        MAIN.post(() -> {
            if (!saved) {
                listener.onSaveVideoFailed(ERROR_IO);
                return;
            }
            listener.onProgressUpdate(0.5f);
            listener.onProgressUpdate(1f);
            listener.onSaveVideoSuccess(path);
        });
    }
}
