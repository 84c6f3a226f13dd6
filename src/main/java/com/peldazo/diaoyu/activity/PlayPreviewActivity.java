/*
 * Plays back the video whose path arrives in the launching intent on a square GL surface, until
 * the user taps that surface to close the screen. initAllMembersView builds a PLShortVideoEditor
 * from the intent path and a fixed destination path. onResume then starts or resumes playback, and
 * onPause stops it. A private status field records which playback call comes next, so onResume
 * must not run before the editor has been created.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarActivity;
import com.peldazo.diaoyu.widget.SquareGLSurfaceView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener;

public class PlayPreviewActivity extends ToolBarActivity {


    @Bind(R.id.preview)
    SquareGLSurfaceView mPreviewView;
    @Bind(R.id.iv_img)
    ImageView mIvImg;

    private String mMp4path;

    private PLShortVideoEditor mShortVideoEditor;

    private PLShortVideoEditorStatus mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        initShortVideoEditor();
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
    protected int provideContentViewId() {
        return R.layout.activity_play_preview;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void initShortVideoEditor() {

        // Null if the caller passed no "videoPath" extra; the value goes to the editor unchecked.
        mMp4path = getIntent().getStringExtra("videoPath");

        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(mMp4path);
        setting.setDestFilepath(Const.EDITED_FILE_PATH);

        // Must run after mPreviewView is bound, since the editor renders into that view.
        mShortVideoEditor = new PLShortVideoEditor(mPreviewView);
        mShortVideoEditor.setVideoEditSetting(setting);

        mPreviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Idle is both the first state and the one onPause leaves, so each return to the
        // foreground takes this branch and starts playback with a fresh listener.
        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Idle) {
            PLVideoFilterListener vFilterListener = new PLVideoFilterListener() {
                @Override
                public void onSurfaceCreated() {
                }

                @Override
                public void onSurfaceChanged(int width, int height) {
                }

                @Override
                public void onSurfaceDestroy() {
                }

                @Override
                public int onDrawFrame(int texId, int texWidth, int texHeight, long timestampNs, float[] transformMatrix) {
                    // Passing the texture id back unchanged draws each frame as decoded, with no
                    // filter applied.
                    return texId;
                }
            };
            mShortVideoEditor.startPlayback(vFilterListener);
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
        } else if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor.resumePlayback();
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoEditor.stopPlayback();
        // Resetting to Idle rather than Paused makes the next onResume call startPlayback, not
        // resumePlayback.
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;
    }


    /**
     * Playback states tracked by this activity; they decide which editor call onResume makes.
     */
    private enum PLShortVideoEditorStatus {
        Idle,
        Playing,
        Paused
    }

}
