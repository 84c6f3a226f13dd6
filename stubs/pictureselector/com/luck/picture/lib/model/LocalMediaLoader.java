// Stand-in for PictureSelector (com.luck.picture.lib.model.LocalMediaLoader): reads the device's
// images and/or videos from the MediaStore through the ContentResolver, newest first, and groups
// them into albums.
package com.luck.picture.lib.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalMediaLoader {
    private final Context context;
    private final int mimeType;

    public LocalMediaLoader(Context context, int mimeType) {
        this.context = context;
        this.mimeType = mimeType;
    }

    /** Every item of the kind asked for; videos outside [minSecond, maxSecond] (0 = no limit) are left out. */
    public List<LocalMedia> loadAll(int minSecond, int maxSecond) {
        // Queries on the calling thread and returns the list, whereas the library's loader works
        // off the main thread and hands its result to a listener.
        List<LocalMedia> all = new ArrayList<>();
        if (mimeType == PictureMimeType.ofAll() || mimeType == PictureMimeType.ofImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofImage(), all, 0, 0);
        }
        if (mimeType == PictureMimeType.ofAll() || mimeType == PictureMimeType.ofVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofVideo(), all, minSecond, maxSecond);
        }
        return all;
    }

    /** The items grouped by album, the whole list first. */
    public List<LocalMediaFolder> loadFolders(String allName) {
        Map<String, LocalMediaFolder> folders = new LinkedHashMap<>();
        LocalMediaFolder everything = new LocalMediaFolder(allName);
        folders.put("", everything);
        for (LocalMedia media : loadAll(0, 0)) {
            everything.getImages().add(media);
            String name = media.getParentFolderName();
            if (TextUtils.isEmpty(name)) continue;
            LocalMediaFolder folder = folders.get(name);
            if (folder == null) folders.put(name, folder = new LocalMediaFolder(name));
            folder.getImages().add(media);
        }
        return new ArrayList<>(folders.values());
    }

    private void query(Uri uri, int kind, List<LocalMedia> out, int minSecond, int maxSecond) {
        String order = MediaStore.MediaColumns.DATE_ADDED + " DESC";
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, order)) {
            if (c == null) return;
            int id = c.getColumnIndex(MediaStore.MediaColumns._ID);
            int data = c.getColumnIndex(MediaStore.MediaColumns.DATA);
            int duration = c.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
            int bucket = c.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
            while (c.moveToNext()) {
                String path = data >= 0 ? c.getString(data) : null;
                if (TextUtils.isEmpty(path) && id >= 0) {
                    path = ContentUris.withAppendedId(uri, c.getLong(id)).toString();
                }
                if (TextUtils.isEmpty(path)) continue;
                long ms = duration >= 0 ? c.getLong(duration) : 0;
                if (kind == PictureMimeType.ofVideo()
                        && ((minSecond > 0 && ms < minSecond * 1000L) || (maxSecond > 0 && ms > maxSecond * 1000L))) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                media.setRealPath(path);
                media.setMimeType(kind);
                media.setDuration(ms);
                media.setParentFolderName(bucket >= 0 ? c.getString(bucket) : null);
                out.add(media);
            }
        } catch (RuntimeException e) {
            // No media store (or no access to it): nothing of this kind to show.
        }
    }
}
