// Stand-in for com.arialyy.aria.core.download.DownloadTask (Aria core, not served in a fitting
// version): one HTTP download run with okhttp on a worker thread. Progress (at most every 500 ms),
// completion and failure reach the listener on the main thread.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String mUrl;
    private final String mFilePath;
    private volatile int mPercent;
    private volatile long mSpeed;

    DownloadTask(String url, String filePath) {
        mUrl = url;
        mFilePath = filePath;
    }

    public int getPercent() {
        return mPercent;
    }

    /** Bytes per second. */
    public long getSpeed() {
        return mSpeed;
    }

    public String getConvertSpeed() {
        double s = mSpeed;
        String[] units = {"b/s", "kb/s", "mb/s", "gb/s"};
        int u = 0;
        while (s >= 1024 && u < units.length - 1) {
            s /= 1024;
            u++;
        }
        return String.format(Locale.US, "%.2f%s", s, units[u]);
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Each call starts a new thread that downloads from byte zero, and FileOutputStream overwrites
     * the target file. This stub keeps no task record, so it cannot stop or resume a download,
     * unlike Aria, which can continue a download that was broken off.
     */
    void start(final AbsSchedulerListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(listener);
                    post(listener, null, true);
                } catch (Exception e) {
                    post(listener, e, true);
                }
            }
        }, "aria-download").start();
    }

    private void download(AbsSchedulerListener<Object> listener) throws IOException {
        if (mUrl == null || mFilePath == null) throw new IOException("no url or file path");
        Request request = new Request.Builder().url(mUrl).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + mUrl);
            }
            long total = response.body().contentLength();
            File file = new File(mFilePath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long done = 0, lastBytes = 0, lastTime = System.nanoTime() / 1000000;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[16 * 1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.nanoTime() / 1000000;
                    if (now - lastTime >= 500) {
                        mSpeed = (done - lastBytes) * 1000 / (now - lastTime);
                        mPercent = total > 0 ? (int) (done * 100 / total) : 0;
                        lastBytes = done;
                        lastTime = now;
                        post(listener, null, false);
                    }
                }
            }
            mPercent = 100;
        }
    }

    private void post(final AbsSchedulerListener<Object> listener, final Exception error, final boolean end) {
        if (listener == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!end) {
                    listener.onTaskRunning(DownloadTask.this);
                } else if (error == null) {
                    listener.onTaskComplete(DownloadTask.this);
                } else {
                    listener.onTaskFail(DownloadTask.this, error);
                }
            }
        });
    }
}
