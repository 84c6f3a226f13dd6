/*
 * Runs the anchor's background-music panel: it keeps a growing list of picked songs, shows them
 * through the music list view, and plays or stops them through the live room given to setPusher.
 * Picking starts a content chooser on the host Activity, so the view's context must be an
 * Activity, and that Activity must hand the returned Uri to processActivityResult. That method
 * turns the Uri into a file path, reuses a matching entry or adds a new one with its duration,
 * then plays it. Tapping a row plays that entry again.
 */
package com.peldazo.diaoyu.chat.liveroom.anchor.music;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.chat.liveroom.MLVBLiveRoom;
import com.qiniu.video.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播端的背景音乐面板：从手机里选歌（请求码 1，结果由页面转给 processActivityResult），
 * 点列表里的歌即作为伴奏播放，"停止"结束伴奏。
 */
public class TCAudioControl extends LinearLayout {
    /**
     * The host Activity must match this request code in its activity result before it calls
     * processActivityResult.
     */
    public static final int REQUESTCODE = 1;

    /**
     * One picked song: a display name, a local file path used both for playback and for duplicate
     * checks, and a length in milliseconds, which is 0 when unknown.
     */
    public static class MediaEntity {
        public String title;
        public String path;
        public long duration;

        public MediaEntity(String title, String path, long duration) {
            this.title = title;
            this.path = path;
            this.duration = duration;
        }
    }

    /**
     * The list view and its adapter get this same list, so the rows follow it once the adapter is
     * notified.
     */
    private final List<MediaEntity> mMusicData = new ArrayList<>();
    private MusicListView mMusicList;
    private MLVBLiveRoom mPusher;

    public TCAudioControl(Context context) {
        super(context);
        init(context);
    }

    public TCAudioControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.audio_ctrl, this, true);
        // The layout must contain a MusicListView with this id, and setupList receives the very
        // list this class changes.
        mMusicList = (MusicListView) findViewById(R.id.xml_music_list_view);
        mMusicList.setupList(inflater, mMusicData);
        mMusicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mMusicData directly because the adapter shows that list
                // in order.
                playBGM(mMusicData.get(position));
            }
        });
        findViewById(R.id.btn_select_music).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below requires the view to sit in an Activity, and the chooser's result
                // returns to that Activity, not to this view.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                ((Activity) getContext()).startActivityForResult(intent, REQUESTCODE);
            }
        });
        findViewById(R.id.btn_stop_bgm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBGM();
            }
        });
    }

    public void setPusher(MLVBLiveRoom pusher) {
        mPusher = pusher;
    }

    public void processActivityResult(Uri uri) {
        String path = uri.getPath();
        // Without a path there is nothing to copy or play, so the pick is dropped silently.
        if (path == null) return;
        // 内容选择器给的是 content:// 地址，其路径不是文件：先把歌拷进缓存目录
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // The copy is named after the last path segment. Picking the same content again
            // overwrites the same cache file, and the path check below then matches the existing
            // entry instead of adding a duplicate.
            File copy = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            try (InputStream in = getContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                FileUtils.copyFile(in, out);
            } catch (IOException | RuntimeException e) {
                // A failed open or copy shows the failure toast and leaves the list untouched.
                Toast.makeText(getContext(), "背景音乐播放失败", Toast.LENGTH_SHORT).show();
                return;
            }
            path = copy.getPath();
        }
        // Entries are matched by exact path string, and a match is played again rather than added.
        for (MediaEntity entity : mMusicData) {
            if (path.equals(entity.path)) {
                playBGM(entity);
                return;
            }
        }
        // Duration stays 0 when the file has no duration tag or cannot be read.
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) duration = Long.parseLong(d);
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            // The retriever is released whether or not reading worked. Errors from release are
            // ignored, so they cannot stop the song from being added.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        MediaEntity entity = new MediaEntity(new File(path).getName(), path, duration);
        mMusicData.add(entity);
        // Passing the list and notifying the adapter makes the new row exist before playBGM checks
        // it.
        mMusicList.setData(mMusicData);
        ((MusicListAdapter) mMusicList.getAdapter()).notifyDataSetChanged();
        playBGM(entity);
    }

    private void playBGM(MediaEntity entity) {
        // Playback counts as failed both when no live room was set and when its playBGM returns
        // false. In either case the toast shows and the checked row stays as it was.
        if (mPusher == null || !mPusher.playBGM(entity.path)) {
            Toast.makeText(getContext(), "背景音乐播放失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // indexOf finds this exact object's row, which is then marked as the playing one.
        mMusicList.setItemChecked(mMusicData.indexOf(entity), true);
    }

    public void stopBGM() {
        // This works before setPusher as well: the live room is skipped and only the checked row
        // is cleared.
        if (mPusher != null) mPusher.stopBGM();
        mMusicList.clearChoices();
    }

    public void unInit() {
        // Playback stops first, so nothing keeps playing from a song that is no longer listed;
        // then the list is emptied.
        stopBGM();
        mMusicData.clear();
    }
}
