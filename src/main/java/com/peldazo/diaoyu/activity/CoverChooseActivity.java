/*
 * Plays the video from the 'videoPath' extra in a preview surface and lets the user pick a cover
 * time by scrolling a strip of frames. Scrolling pauses playback, seeks the editor to the chosen
 * time and records it in current_time. While playing, a 50 ms timer keeps the strip following the
 * playhead. startPlayback, pausePlayback and stopPlayback keep mShortVideoEditorStatus in step
 * with the editor. Save returns the recorded time to the caller as the 'time' extra with
 * RESULT_OK.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.widget.FrameListView;
import com.peldazo.diaoyu.widget.SquareGLSurfaceView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;

import java.util.Timer;
import java.util.TimerTask;

public class CoverChooseActivity extends ToolBarColorActivity {

    @Bind(R.id.preview)
    SquareGLSurfaceView mPreviewView;
    @Bind(R.id.pause_playback)
    ImageButton mPausePlayback;
    @Bind(R.id.frame_list_view)
    FrameListView mFrameListView;
    // for edit
    private Const.PLShortVideoEditorStatus mShortVideoEditorStatus = Const.PLShortVideoEditorStatus.Idle;
    private long mMixDuration;
    private View mCurView;

    private Timer mScrollTimer;
    private TimerTask mScrollTimerTask;
    /**
     * The last time chosen on the strip. It stays 0 until the user scrolls, so saving straight
     * away returns 0.
     */
    private long current_time;
    private String mMp4path;
    private PLShortVideoEditor mShortVideoEditor;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // Besides returning the layout, this makes the window fullscreen and stops the soft
        // keyboard from resizing it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //软键盘弹出时不调整界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return R.layout.activity_cover_choose;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        Bundle extras = getIntent().getExtras();
        // The editor needs the source path, so the path is read before initShortVideoEditor runs.
        // getExtras is dereferenced directly, so the intent must carry extras.
        mMp4path = extras.getString("videoPath");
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

    @OnClick({R.id.pause_playback, R.id.frame_list_view, R.id.back_button, R.id.save_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.pause_playback:
                // The button shows the play icon while paused and the pause icon while playing.
                // Any status other than Playing, including Idle after onPause, goes through
                // startPlayback.
                if (mShortVideoEditorStatus == Const.PLShortVideoEditorStatus.Playing) {
                    pausePlayback();
                    mPausePlayback.setImageResource(R.mipmap.wode_bofang);
                } else {
                    startPlayback();
                    mPausePlayback.setImageResource(R.mipmap.zanting);
                }
                break;
            case R.id.frame_list_view:
                break;
            case R.id.save_button:
                if (null != mShortVideoEditor) {
                    long currentPosition = mShortVideoEditor.getCurrentPosition();
                    Intent intent = new Intent();
                    // The returned value is current_time, the last strip selection, not the
                    // editor's current position.
                    intent.putExtra("time", current_time);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // stopPlayback sets the status to Idle, so onResume starts playback again with
        // startPlayback instead of resuming it.
        stopPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPlayback();
        mPausePlayback.setImageResource(R.mipmap.zanting);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the 50 ms task from posting scroll updates after the activity
        // is gone.
        if (mScrollTimer != null) {
            mScrollTimer.cancel();
        }
        super.onDestroy();
    }

    private void initShortVideoEditor() {
        PLVideoEditSetting setting = new PLVideoEditSetting();
        setting.setSourceFilepath(mMp4path);
        setting.setDestFilepath(Const.EDITED_FILE_PATH);
        mShortVideoEditor = new PLShortVideoEditor(mPreviewView);
        mShortVideoEditor.setVideoEditSetting(setting);
        mMixDuration = mShortVideoEditor.getDurationMs();
        mFrameListView.setVideoPath(mMp4path);
        mFrameListView.setOnVideoFrameScrollListener(new FrameListView.OnVideoFrameScrollListener() {
            @Override
            public void onVideoFrameScrollChanged(long selectTime) {
                // Playback is paused before the seek, and the timer scrolls only while Playing, so
                // the strip stops being pulled away from the user's selection.
                if (mShortVideoEditorStatus == Const.PLShortVideoEditorStatus.Playing) {
                    CoverChooseActivity.this.pausePlayback();
                }
                // seekTo takes an int, so the cast narrows the long selection time.
                mShortVideoEditor.seekTo((int) selectTime);//跳转到指定的时间戳
                current_time = selectTime;
            }
        });
        // start timer task
        initTimerTask();

    }

    private void initTimerTask() {
        mScrollTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on a background thread, so the work is posted to the UI
                // thread, where it reads the editor and scrolls a view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mShortVideoEditorStatus == Const.PLShortVideoEditorStatus.Playing) {
                            int timeMs = mShortVideoEditor.getCurrentPosition();
                            mFrameListView.scrollToTime(timeMs);
                        }
                    }
                });
            }
        };
        mScrollTimer = new Timer();
        // The first run comes after 50 ms and then one every 50 ms, about twenty updates a second.
        mScrollTimer.schedule(mScrollTimerTask, 50, 50);
    }

    private void stopPlayback() {
        mShortVideoEditor.stopPlayback();
        mShortVideoEditorStatus = Const.PLShortVideoEditorStatus.Idle;
    }

    private void startPlayback() {
        // Idle starts the editor with startPlayback and Paused continues it with resumePlayback.
        // When the status is already Playing, nothing happens.
        if (mShortVideoEditorStatus == Const.PLShortVideoEditorStatus.Idle) {
            mShortVideoEditor.startPlayback();
            mShortVideoEditorStatus = Const.PLShortVideoEditorStatus.Playing;
        } else if (mShortVideoEditorStatus == Const.PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor.resumePlayback();
            mShortVideoEditorStatus = Const.PLShortVideoEditorStatus.Playing;
        }
    }

    private void pausePlayback() {
        mShortVideoEditor.pausePlayback();
        mShortVideoEditorStatus = Const.PLShortVideoEditorStatus.Paused;
    }

    private void checkToAddRectView() {
        if (mCurView != null) {
            // add view selected rect
            View selectedRectView = (View) mCurView.getTag(R.id.selector_view);
            View rectView = mFrameListView.addSelectedRect(selectedRectView);
            mCurView.setTag(R.id.rect_view, rectView);
            FrameListView.SectionItem sectionItem = mFrameListView.getSectionByRectView(rectView);//获取选中框对应的区段信息
            mShortVideoEditor.setViewTimeline(mCurView, sectionItem.getStartTime(), sectionItem.getEndTime() - sectionItem.getStartTime());
            mCurView = null;
        }
    }

}
