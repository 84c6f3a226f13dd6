/*
 * Loops a recorded clip in a square GL preview through the short-video editor and lets the user
 * lay text stickers over it. It then saves to Const.EDITED_FILE_PATH and opens PublishActivity
 * with the saved file. Stickers arrive as EditText events on EventBus and become views that span
 * the whole clip. Playback starts on resume and stops on pause, and mIsPlaying prevents a double
 * start. Saving reports through the PLVideoSaveListener callbacks; success, failure and cancel
 * each hide the progress dialog shown when saving began.
 */
package com.peldazo.diaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarActivity;
import com.peldazo.diaoyu.widget.SquareGLSurfaceView;
import com.peldazo.diaoyu.widget.TvColorDialog;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频编辑：循环预览录好的视频，可以加文字（颜色、样式由 TvColorDialog 选），
 * "下一步"合成到 Const.EDITED_FILE_PATH 后去发布。
 */
public class EditRecordActivity extends ToolBarActivity implements PLVideoSaveListener {
    /**
     * Extra keys shared by start and initAllMembersView, so both must agree.
     */
    private static final String MP4_PATH = "mp4_path";
    private static final String MUSIC_ID = "musicId";

    private SquareGLSurfaceView mPreviewView;
    private FrameLayout mFlText;
    private PLShortVideoEditor mShortVideoEditor;
    private String mMusicId;
    private boolean mIsPlaying;

    /**
     * musicId is carried through untouched to PublishActivity; LocalPreviewActivity passes an
     * empty string.
     */
    public static void start(Activity activity, String mp4Path, String musicId) {
        Intent intent = new Intent(activity, EditRecordActivity.class);
        intent.putExtra(MP4_PATH, mp4Path);
        intent.putExtra(MUSIC_ID, musicId);
        activity.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_edit_record;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Registered here and unregistered in onDestroy, so sticker events are received only while
        // this screen exists.
        EventBus.getDefault().register(this);
        mPreviewView = (SquareGLSurfaceView) findViewById(R.id.preview);
        mFlText = (FrameLayout) findViewById(R.id.fl_text);
        mMusicId = getIntent().getStringExtra(MUSIC_ID);
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(getIntent().getStringExtra(MP4_PATH));
        setting.setDestFilepath(Const.EDITED_FILE_PATH);
        mShortVideoEditor = new PLShortVideoEditor(mPreviewView);
        mShortVideoEditor.setVideoEditSetting(setting);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TvColorDialog(EditRecordActivity.this, "").show();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up until one of the save callbacks hides it.
                showDyDialog();
                mShortVideoEditor.save(EditRecordActivity.this);
            }
        });
    }

    /** 文字框关闭时收到它的 EditText：照样式生成一个文字贴纸，显示在整段视频上 */
    @Subscribe
    public void onTextChosen(EditText editText) {
        String text = editText.getText().toString().trim();
        // Blank or whitespace-only text adds no sticker.
        if (TextUtils.isEmpty(text)) return;
        TextView sticker = new TextView(this);
        sticker.setText(text);
        sticker.setTextSize(20);
        sticker.setTextColor(editText.getCurrentTextColor());
        // A GradientDrawable background is copied through its constant state, so the sticker gets
        // its own drawable instead of sharing the EditText's. Any other background becomes
        // transparent.
        if (editText.getBackground() instanceof GradientDrawable) {
            sticker.setBackground(editText.getBackground().getConstantState().newDrawable());
        } else {
            sticker.setBackgroundColor(Color.TRANSPARENT);
        }
        // Padding values are pixels, not dp.
        sticker.setPadding(16, 8, 16, 8);
        mFlText.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // Visible from 0 ms to the clip's full duration, so the sticker covers the whole video.
        mShortVideoEditor.setViewTimeline(sticker, 0, mShortVideoEditor.getDurationMs());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears the flag, so each resume after a pause starts playback again exactly
        // once.
        if (!mIsPlaying) {
            mShortVideoEditor.startPlayback();
            mIsPlaying = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoEditor.stopPlayback();
        mIsPlaying = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveVideoSuccess(String filePath) {
        hideDyDialog();
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("file", filePath);
        intent.putExtra("musicId", mMusicId);
        startActivity(intent);
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        hideDyDialog();
        toast("保存失败");
    }

    @Override
    public void onSaveVideoCanceled() {
        hideDyDialog();
    }

    @Override
    public void onProgressUpdate(float percentage) {
    }
}
