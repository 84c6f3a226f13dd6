/*
 * Downloads feed videos in the background into a "video-cache" folder under the app cache, one
 * file per URL. getPlayUrl then hands out the local path once a download is complete.
 * addPreloadTask starts one OkHttp call per URL and tracks it in mTasks until it fails, ends or is
 * cancelled. removePreloadTask and removeAllPreloadTask cancel tracked calls. A download is
 * written to a ".tmp" file and renamed to its final name only after the whole body is read, so
 * only finished downloads are found. The task map is guarded by the instance lock.
 */
package com.peldazo.diaoyu.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 短视频预加载：列表里出现的视频先下载到缓存目录，播放时有完整缓存就播本地文件。
 * 视频离开屏幕时取消它还没下完的任务。
 */
public class PreloadManager {
    /**
     * Single instance for the process, created on first use by getInstance.
     */
    private static PreloadManager sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final File mCacheDir;
    private final Map<String, Call> mTasks = new HashMap<>();

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-cache");
        mCacheDir.mkdirs();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            // The application context is passed in; the constructor only reads its cache
            // directory.
            sInstance = new PreloadManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void addPreloadTask(final String url, int position) {
        // Skips empty or non-http URLs such as local paths, URLs already downloading and URLs
        // already cached. Repeated calls for the same video therefore start no second download.
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || mTasks.containsKey(url) || cacheFile(url).exists()) {
            return;
        }
        Call call = mClient.newCall(new Request.Builder().url(url).build());
        mTasks.put(url, call);
        // The callbacks run on OkHttp's threads, not the caller's, which is why finish takes the
        // same lock as the public methods.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The file is named "<digest>.tmp" while it is written. A cancelled or
                        // broken download ends in an IOException before the rename and never takes
                        // the final name.
                        File tmp = new File(mCacheDir, cacheFile(url).getName() + ".tmp");
                        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) > 0) {
                                out.write(buf, 0, n);
                            }
                        }
                        tmp.renameTo(cacheFile(url));
                    }
                } finally {
                    // Runs on success, on an error status and on an exception alike. It closes the
                    // response and drops the task, so the URL can be queued again.
                    response.close();
                    finish(url);
                }
            }
        });
    }

    public synchronized void removePreloadTask(String url) {
        // The call is removed before it is cancelled. The later onFailure of the cancelled call
        // then finds nothing to remove.
        Call call = mTasks.remove(url);
        if (call != null) call.cancel();
    }

    public synchronized void removeAllPreloadTask() {
        for (Call call : mTasks.values()) {
            call.cancel();
        }
        mTasks.clear();
    }

    /** 已完整缓存时返回本地文件路径，否则返回原地址 */
    public String getPlayUrl(String url) {
        // An empty URL is returned unchanged. While a download runs only its .tmp file exists, so
        // the original URL is returned.
        if (TextUtils.isEmpty(url)) return url;
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private synchronized void finish(String url) {
        mTasks.remove(url);
    }

    private File cacheFile(String url) {
        try {
            // The file name is the MD5 of the URL's UTF-8 bytes as 32 hex digits. "%032x" pads
            // with the leading zeros that BigInteger drops.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(mCacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException | IOException e) {
            // If MD5 or UTF-8 is unavailable, the name falls back to the decimal String hash code
            // of the URL.
            return new File(mCacheDir, String.valueOf(url.hashCode()));
        }
    }
}
