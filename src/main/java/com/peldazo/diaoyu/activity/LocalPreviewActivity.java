/*
 * Loops the video from the "videopath" extra in a square preview. On next, it hands the same path
 * to EditRecordActivity with an empty music id. Clips shorter than MIN_DURATION are refused with a
 * toast. Playback follows the resume and pause cycle, and mIsPlaying prevents a second start.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarActivity;
import com.peldazo.diaoyu.widget.SquareGLSurfaceView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;

/**
 * 相册里选的（或拼接好的）视频："videopath" 循环预览，"下一步"去编辑。太短的视频不能用。
 */
public class LocalPreviewActivity extends ToolBarActivity {
    /**
     * Milliseconds, compared with getDurationMs: a 4,999 ms clip is refused and a 5,000 ms clip
     * passes.
     */
    private static final long MIN_DURATION = 5000;

    private PLShortVideoEditor mShortVideoEditor;
    private String mVideoPath;
    private boolean mIsPlaying;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_local_preview;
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
        mVideoPath = getIntent().getStringExtra("videopath");
        SquareGLSurfaceView preview = (SquareGLSurfaceView) findViewById(R.id.preview);
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(mVideoPath);
        // The editor setting takes a destination, but nothing is saved from this screen;
        // EditRecordActivity builds its own editor on the same path.
        setting.setDestFilepath(Const.EDITED_FILE_PATH);
        mShortVideoEditor = new PLShortVideoEditor(preview);
        mShortVideoEditor.setVideoEditSetting(setting);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShortVideoEditor.getDurationMs() < MIN_DURATION) {
                    toast("视频太短了，请选择5秒以上的视频");
                    return;
                }
                EditRecordActivity.start(LocalPreviewActivity.this, mVideoPath, "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears the flag, so returning to the screen restarts playback once.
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
}
