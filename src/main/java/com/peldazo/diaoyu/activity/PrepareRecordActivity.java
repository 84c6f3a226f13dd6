/*
 * Drives a camera screen that records segmented short videos or grabs one photo, and passes
 * gallery picks on to preview or compose steps. initAllMembersView creates the recorder, registers
 * the activity for its state callbacks, prepares camera, audio, encode and save settings, and
 * wires tap-to-focus on the preview. Record and stop clicks begin and end sections, and each end
 * pushes the two duration stacks and a break point on the section bar; onSectionDecreased pops
 * them again. Recorder and composer callbacks return through the listener methods, which post view
 * work to the UI thread and then open the publish, preview or edit screens.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.Luo.LuoGPUCameraInputFilter;
import com.peldazo.diaoyu.Luo.LuoGPUImgBaseFilter;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.widget.FocusIndicator;
import com.peldazo.diaoyu.widget.MyVerticalView;
import com.peldazo.diaoyu.widget.ScrollPickerView;
import com.peldazo.diaoyu.widget.SectionProgressBar;
import com.peldazo.diaoyu.widget.SquareGLSurfaceView;
import com.peldazo.diaoyu.widget.StringScrollPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLComposeItem;
import com.qiniu.pili.droid.shortvideo.PLDisplayMode;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.xiaojigou.luo.xjgarsdk.XJGArSdkApi;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PrepareRecordActivity extends ToolBarColorActivity implements PLRecordStateListener, PLVideoSaveListener, PLFocusListener {
    @Bind(R.id.preview)
    SquareGLSurfaceView mPreview;
    @Bind(R.id.record_progressbar)
    SectionProgressBar mSectionProgressBar;
    @Bind(R.id.ssPicker)
    StringScrollPicker mSsPicker;
    @Bind(R.id.normal_speed_text)
    TextView mSpeedTextView;
    @Bind(R.id.iv_light)
    MyVerticalView mIvLight;
    @Bind(R.id.top_tool)
    FrameLayout mTopTool;
    @Bind(R.id.bottom_tool)
    LinearLayout mBottomTool;
    @Bind(R.id.record_tool)
    LinearLayout mRecordTool;
    @Bind(R.id.super_slow_speed_text)
    TextView mSuperSlowSpeedText;
    @Bind(R.id.slow_speed_text)
    TextView mSlowSpeedText;
    @Bind(R.id.fast_speed_text)
    TextView mFastSpeedText;
    @Bind(R.id.super_fast_speed_text)
    TextView mSuperFastSpeedText;
    @Bind(R.id.ll_speed)
    LinearLayout mLlSpeed;
    @Bind(R.id.focus_indicator)
    FocusIndicator mFocusIndicator;
    @Bind(R.id.iv_record)
    ImageView mRecordBtn;
    @Bind(R.id.iv_dot)
    ImageView mIvDot;
    @Bind(R.id.iv_cancel)
    ImageView mIvCancel;
    @Bind(R.id.iv_next)
    ImageView mIvNext;
    @Bind(R.id.iv_stop)
    ImageView mIvStop;
    /**
     * Request code for the gallery picker opened by the local button; onActivityResult matches on
     * it.
     */
    private static final int LOCAL_CODE = 0;//相册选择请求码
    /**
     * Request code handled in onActivityResult for a music pick that returns a path and a music
     * id.
     */
    private static final int MUSIC_CODE = 1;//音乐选择请求码
    private static final String TAG = "VideoRecordActivity";
    /**
     * Cumulative wall-clock recording time in ms at the end of each finished section; the top is
     * the running total, and a pop undoes the last section.
     */
    private Stack<Long> mDurationRecordStack = new Stack<Long>();
    /**
     * Cumulative output-video time in ms at each section end, that is each section's recording
     * time divided by its speed, summed. For example, 4000 ms at speed 2.0 and then 3000 ms at
     * speed 1.0 leave 2000 and then 5000 on the stack.
     */
    private Stack<Double> mDurationVideoStack = new Stack<Double>();
    /**
     * Chosen length in ms, 15000 at start. A value of 0 selects photo mode, where the record
     * button captures one frame instead of beginning a section.
     */
    private long RECORD_TIME = 15000;//录制时间
    /**
     * Speed factor from Const.RECORD_SPEED_ARRAY; the limits and the section bookkeeping multiply
     * or divide by it, so it must not be zero.
     */
    private double mRecordSpeed;//录制速度
    private boolean mFlashEnabled = false;//闪光灯开关
    private PLShortVideoRecorder mPlShortVideoRecorder;//视频录制
    private PLAudioEncodeSetting mAudioEncodeSetting;//音频编码
    private PLMicrophoneSetting mMicrophoneSetting;//音频麦克风
    private PLVideoEncodeSetting mVideoEncodeSetting;//视频编码
    private PLRecordSetting mRecordSetting;//视频保存设置
    private String mSelectedFilter;//录制视频添加的滤镜
    /**
     * Top-left margins for the focus indicator, set on a tap and applied in onManualFocusStart.
     */
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;
    private GestureDetector mGestureDetector;
    /**
     * True between a successful beginSection and the matching endSection; it stops a second begin
     * and tells stop and onRecordCompleted whether there is a section to close.
     */
    private boolean mSectionBegan;//分段录制已开始
    /**
     * Wall-clock start of the open section, subtracted from the current time when the section ends
     * to get its length.
     */
    private long mSectionBeginTSMs;//分段开始时间
    /**
     * Time of the last progress refresh; 0 means none yet, which lets the first call through the
     * throttle.
     */
    private long mLastRecordingPercentageViewUpdateTime = 0;
    private PLShortVideoEditor mShortVideoEditor;//视频编辑器
    private AnyLayer mLayer;
    /**
     * Set only by the next button, so onSaveVideoSuccess opens the editor only for joined
     * recordings.
     */
    private boolean mIsEditVideo = false;
    private CircleProgressDialog mDialog;
    private String mMusicId;//音乐
    private String mFilePath;
    private PLShortVideoComposer mShortVideoComposer;//视频合成
    /**
     * Tells mVideoSaveListener whether to preview the composed output or the path picked earlier.
     */
    private boolean is_compose = false;
    /**
     * The recorder must exist before initParams, which prepares it against mPreview, and before
     * the tap listener, which calls manualFocus on it.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mPlShortVideoRecorder = new PLShortVideoRecorder();//视频录制
        mPlShortVideoRecorder.setRecordStateListener(this);
        initParams();
        initRecordTime();
        // A single tap centers the focus indicator on the touch point and asks the recorder to
        // focus there. For example, a tap at (500, 800) with a 100x100 indicator stores margins
        // (450, 750).
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mFocusIndicatorX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocusIndicator.getHeight() / 2;
                mPlShortVideoRecorder.manualFocus(mFocusIndicator.getWidth(), mFocusIndicator.getHeight(), (int) e.getX(), (int) e.getY());
                return false;
            }
        });
        mPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                // Returning true claims every touch on the preview, so the detector sees the whole
                // gesture from down to up, which onSingleTapUp needs.
                return true;
            }
        });
        // Sizes the preview to the full display. The layout params are cast to
        // RelativeLayout.LayoutParams, so the preview's parent must be a RelativeLayout.
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        //宽高设置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPreview.getLayoutParams();
        params.width = size.x;
        params.height = size.y;
        mPreview.setLayoutParams(params);
    }

    /**
     * Fills the picker with four modes whose positions map to RECORD_TIME: 0 for a photo, then
     * 300000, 15000 and 60000 ms; any other position falls back to 15000.
     */
    private void initRecordTime() {
        List<String> mData = new ArrayList<>();
        mData.add("图片");
        mData.add("拍5分钟");
        mData.add("拍15秒");
        mData.add("拍60秒");
        mSsPicker.setData(mData);
        mSsPicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                switch (position) {
                    case 0:
                        RECORD_TIME = 0;
                        break;
                    case 1:
                        RECORD_TIME = 300000;
                        break;
                    case 2:
                        RECORD_TIME = 15000;
                        break;
                    case 3:
                        RECORD_TIME = 60000;
                        break;
                    default:
                        RECORD_TIME = 15000;
                        break;
                }
                // Photo mode skips all duration setup, so the recorder and the progress bar keep
                // the limits of the last video mode.
                if (RECORD_TIME != 0) {
                    mPlShortVideoRecorder.setRecordSpeed(mRecordSpeed);
                    // With variable speed and a constant frame rate, the bar itself advances at
                    // the speed and the limit stays in output time; otherwise the limit is scaled
                    // to recording time. For example, 15000 at speed 2.0 gives a 30000 ms limit
                    // and a first mark at 6000 ms. onSpeedClicked repeats this logic, so keep the
                    // two in step.
                    if ((mRecordSetting.IsRecordSpeedVariable() && mVideoEncodeSetting.IsConstFrameRateEnabled())) {
                        mSectionProgressBar.setProceedingSpeed(mRecordSpeed);
                        mRecordSetting.setMaxRecordDuration(RECORD_TIME);
                        mSectionProgressBar.setFirstPointTime(3000);
                    } else {
                        mRecordSetting.setMaxRecordDuration((long) (RECORD_TIME * mRecordSpeed));
                        mSectionProgressBar.setFirstPointTime((long) (3000.0 * mRecordSpeed));
                    }
                    mSectionProgressBar.setTotalTime(PrepareRecordActivity.this, RECORD_TIME);
                }
            }
        });
    }

    //初始化录制参数
    private void initParams() {
        // Normal speed is entry 2 of the speed table, which matches the text view that the binder
        // stores as mSpeedTextView.
        mRecordSpeed = Const.RECORD_SPEED_ARRAY[2];
        PLCameraSetting mCameraSetting = new PLCameraSetting();//摄像头设置
        mCameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        mCameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9);
        mCameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1080P);

        mMicrophoneSetting = new PLMicrophoneSetting();//麦克风
        // Mono if the first channel count is 1, otherwise stereo; the audio encoder below reads
        // the same entry, so capture and encoding agree.
        mMicrophoneSetting.setChannelConfig(Const.AUDIO_CHANNEL_NUM_ARRAY[0] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        mVideoEncodeSetting = new PLVideoEncodeSetting(this);//视频编码
        mVideoEncodeSetting.setEncodingSizeLevel(
                PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_3);
        // 1200 * 1024 = 1228800 bits per second at 25 fps, with software video encoding and
        // hardware audio encoding.
        mVideoEncodeSetting.setEncodingBitrate(1200 * 1024);
        mVideoEncodeSetting.setEncodingFps(25);
        mVideoEncodeSetting.setHWCodecEnabled(false);
        mAudioEncodeSetting = new PLAudioEncodeSetting();//音频编码
        mAudioEncodeSetting.setHWCodecEnabled(true);
        mAudioEncodeSetting.setChannels(Const.AUDIO_CHANNEL_NUM_ARRAY[0]);
        PLFaceBeautySetting mFaceBeautySetting = new PLFaceBeautySetting(0.2f, 0.2f, 0.2f);
        mRecordSetting = new PLRecordSetting();//视频文件保存设置
        // Variable speed is on from the start, so later speed changes take the bar-speed branch
        // whenever a constant frame rate is also enabled.
        mRecordSetting.setRecordSpeedVariable(true);
        mRecordSetting.setVideoCacheDir(Const.VIDEO_STORAGE_DIR);
        mRecordSetting.setVideoFilepath(Const.RECORD_VIDEO_FILE_PATH);
        // prepare ties the recorder to the preview surface with every setting; the calls after it
        // only set speed, limit and the bar.
        mPlShortVideoRecorder.prepare(mPreview, mCameraSetting, mMicrophoneSetting, mVideoEncodeSetting, mAudioEncodeSetting, mFaceBeautySetting, mRecordSetting);
        //设置断点时间为3s
        mSectionProgressBar.setFirstPointTime(3000);
        // Zero sections and zero time disable cancel and next and show the tools before any
        // recording starts.
        onSectionCountChanged(0, 0);
        mPlShortVideoRecorder.setRecordSpeed(mRecordSpeed);
        mSectionProgressBar.setProceedingSpeed(mRecordSpeed);
        // The first limit is the unscaled RECORD_TIME of 15000 ms at normal speed.
        mRecordSetting.setMaxRecordDuration(RECORD_TIME);
        mSectionProgressBar.setFirstPointTime(3000);
        mSectionProgressBar.setTotalTime(this, RECORD_TIME);
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // On API 23 and above, the window is set to fullscreen as a side effect of providing the
        // layout id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//隐藏顶部状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return R.layout.activity_prepare_record;
    }

    /**
     * Highlights the tapped speed text and clears the highlight on the previous one, then sets the
     * new speed and recomputes the limits as the duration picker does. v must be a TextView, since
     * it is cast.
     */
    public void onSpeedClicked(View v) {
        // A speed change after anything is recorded is refused unless variable speed and constant
        // frame rate are both on, the only case where the limit stays in output time; the bar's
        // isRecorded decides whether anything is recorded.
        if (!mVideoEncodeSetting.IsConstFrameRateEnabled() || !mRecordSetting.IsRecordSpeedVariable()) {
            if (mSectionProgressBar.isRecorded()) {
                toast("变帧率模式下，无法在拍摄中途修改拍摄倍数！");
                return;
            }
        }
        if (mSpeedTextView != null) {
            mSpeedTextView.setTextColor(getResources().getColor(R.color.colorWhite));
            mSpeedTextView.setBackgroundResource(R.color.transparent);
        }
        TextView textview = (TextView) v;
        textview.setTextColor(getResources().getColor(R.color.colorBlack));
        textview.setBackgroundResource(R.drawable.shape_circle_w_solid);
        mSpeedTextView = textview;
        switch (v.getId()) {
            case R.id.super_slow_speed_text:
                mRecordSpeed = Const.RECORD_SPEED_ARRAY[0];
                break;
            case R.id.slow_speed_text:
                mRecordSpeed = Const.RECORD_SPEED_ARRAY[1];
                break;
            case R.id.normal_speed_text:
                mRecordSpeed = Const.RECORD_SPEED_ARRAY[2];
                break;
            case R.id.fast_speed_text:
                mRecordSpeed = Const.RECORD_SPEED_ARRAY[3];
                break;
            case R.id.super_fast_speed_text:
                mRecordSpeed = Const.RECORD_SPEED_ARRAY[4];
                break;
            // An unknown id keeps the current speed but still recomputes the limits with it.
            default:
                break;
        }
        mPlShortVideoRecorder.setRecordSpeed(mRecordSpeed);
        if (mRecordSetting.IsRecordSpeedVariable() && mVideoEncodeSetting.IsConstFrameRateEnabled()) {
            mSectionProgressBar.setProceedingSpeed(mRecordSpeed);
            mRecordSetting.setMaxRecordDuration(RECORD_TIME);
            mSectionProgressBar.setFirstPointTime(3000);
        } else {
            mRecordSetting.setMaxRecordDuration((long) (RECORD_TIME * mRecordSpeed));
            mSectionProgressBar.setFirstPointTime((long) (3000.0 * mRecordSpeed));
        }
        mSectionProgressBar.setTotalTime(this, RECORD_TIME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Record stays disabled until onReady reports that the recorder is prepared.
        mRecordBtn.setEnabled(false);
        mPlShortVideoRecorder.resume();
        // Passing true activates cancel and next, the same state that follows a stopped section.
        updateRecordingBtns(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        updateRecordingBtns(false);
        mPlShortVideoRecorder.pause();
    }

    /**
     * destroy releases the recorder for good, while onPause and onResume only pause and resume it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlShortVideoRecorder.destroy();
    }

    /**
     * Registers focus callbacks only once the recorder is ready. On the UI thread it then shows
     * the flash button only when flash is supported, resets flash to off and enables recording.
     */
    @Override
    public void onReady() {
        mPlShortVideoRecorder.setFocusListener(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvLight.setVisibility(mPlShortVideoRecorder.isFlashSupport() ? View.VISIBLE : View.GONE);
                mFlashEnabled = false;
                mIvLight.setActivated(mFlashEnabled);
                mRecordBtn.setEnabled(true);
                refreshSeekBar();
            }
        });
    }

    @Override
    public void onError(int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onDurationTooShort() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast("视频太短了，再拍一点吧");
            }
        });
    }

    @Override
    public void onRecordStarted() {
        Log.i(TAG, "record start time: " + System.currentTimeMillis());
    }

    /**
     * Passes the total video duration, the second argument, to the throttled progress update.
     */
    @Override
    public void onSectionRecording(long l, long l1, int i) {
        Log.d(TAG, "sectionDurationMs: " + l + "; videoDurationMs: " + l1 + "; sectionCount: " + i);
        updateRecordingPercentageView(l1);
    }

    @Override
    public void onRecordStopped() {
        Log.i(TAG, "record stop time: " + System.currentTimeMillis());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRecordingBtns(true);
            }
        });
    }

    @Override
    public void onSectionIncreased(long l, long l1, int i) {
        // Takes the cumulative output time from the stack top and clamps it to the limit when the
        // increment would reach it. For example, with top 12000, an increment of 6000 at speed 2.0
        // and a limit of 15000, 3000 + 12000 reaches 15000, so 15000 is reported.
        double videoSectionDuration = mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek();
        if (l / mRecordSpeed + videoSectionDuration >= mRecordSetting.getMaxRecordDuration()) {
            videoSectionDuration = mRecordSetting.getMaxRecordDuration();
        }
        Log.d(TAG, "videoSectionDuration: " + videoSectionDuration + "; incDuration: " + l);
        onSectionCountChanged(i, (long) videoSectionDuration);
    }

    @Override
    public void onSectionDecreased(long l, long l1, int i) {
        // Undoes the last section on all three trackers so they stay aligned: the bar's last break
        // point and the top of each stack. Empty stacks are left alone, and the new top, or 0,
        // decides whether next stays enabled.
        mSectionProgressBar.removeLastBreakPoint();
        if (!mDurationVideoStack.isEmpty()) {
            mDurationVideoStack.pop();
        }
        if (!mDurationRecordStack.isEmpty()) {
            mDurationRecordStack.pop();
        }
        onSectionCountChanged(i, (long) (mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek()));
    }

    /**
     * Reaching the limit closes the open section with the same bookkeeping as the stop button; the
     * two blocks must change together to keep the stacks and the break points consistent.
     */
    @Override
    public void onRecordCompleted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast("已达到拍摄总时长");
            }
        });
        if (mSectionBegan) {
            updateRecordingBtns(true);
            long sectionDurationMs = System.currentTimeMillis() - mSectionBeginTSMs;
            long recordDurationMS = sectionDurationMs + (mDurationRecordStack.isEmpty() ? 0 : mDurationRecordStack.peek());
            // Section length is the wall-clock time between begin and this call, not a value from
            // the recorder. For example, 4000 ms at speed 2.0 adds 2000 ms of video to the
            // previous top.
            double sectionVideoDuration = sectionDurationMs / mRecordSpeed;
            double totalVideoDurationMs = sectionVideoDuration + (mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek());
            mDurationRecordStack.push(new Long(recordDurationMS));
            mDurationVideoStack.push(new Double(totalVideoDurationMs));

            // Break points are placed in output time when speed is variable and in recording time
            // otherwise, matching how the limit was set.
            if (mRecordSetting.IsRecordSpeedVariable()) {
                Log.d("qiniu", "SectionRecordDuration: " + sectionDurationMs + "; sectionVideoDuration: " + sectionVideoDuration
                        + "; totalVideoDurationMs: " + totalVideoDurationMs + "Section count: " + mDurationVideoStack.size());
                mSectionProgressBar.addBreakPointTime((long) totalVideoDurationMs);
            } else {
                mSectionProgressBar.addBreakPointTime(recordDurationMS);
            }
            mSectionProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);
            mPlShortVideoRecorder.endSection();
            mSectionBegan = false;
        }
    }

    /**
     * One handler for every bound button, told apart by id; the annotation lists the same ids the
     * binder attaches listeners to.
     */
    @OnClick({R.id.iv_back, R.id.iv_beauty, R.id.iv_cancel, R.id.iv_filter, R.id.iv_light, R.id.iv_local, R.id.iv_music, R.id.iv_next, R.id.iv_observe, R.id.iv_record, R.id.iv_speed, R.id.iv_stop, R.id.iv_tool})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_light:
                // Flips the flash state and mirrors it in the button's activated state and its
                // icon.
                mFlashEnabled = !mFlashEnabled;
                mPlShortVideoRecorder.setFlashEnabled(mFlashEnabled);
                mIvLight.setActivated(mFlashEnabled);
                mIvLight.setImgShow(mFlashEnabled ? R.mipmap.zhibo_shanguangdengkai : R.mipmap.fabu_shanguangdeng);
                break;
            case R.id.iv_speed:
                if (mLlSpeed.getVisibility() == View.GONE) {
                    mLlSpeed.setVisibility(View.VISIBLE);
                } else {
                    mLlSpeed.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_observe:
                // Switching camera drops any focus indicator left from the old camera.
                mPlShortVideoRecorder.switchCamera();
                mFocusIndicator.focusCancel();
                break;
            case R.id.iv_tool:
                toast("敬请期待");
                break;
            // Opens the gallery for exactly one video between 5 and 600 seconds long; the pick
            // comes back to onActivityResult under LOCAL_CODE.
            case R.id.iv_local:
                // 进入相册
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(1)// 单选
                        .previewVideo(true)//是否可预览视频 true or false
                        .enablePreviewAudio(true) // 是否可播放音频 true or false
                        .videoMaxSecond(600)///显示多少秒以内的视频or音频也可适用 int
                        .videoMinSecond(5)///显示多少秒以内的视频or音频也可适用 int
                        .recordVideoSecond(15)//视频秒数录制 int
                        .forResults(LOCAL_CODE);//结果回调onActivityResult code
                break;
            case R.id.iv_music:
                toast("敬请期待");
                break;
            case R.id.iv_filter:
                showFilterList();
                break;
            case R.id.iv_beauty:
                showFaceSurgery();
                break;
            case R.id.iv_record:
                // A RECORD_TIME of 0 is photo mode: one preview frame is grabbed and saved as a
                // JPEG at quality 100 to a fixed path, replacing any earlier capture.
                if (RECORD_TIME == 0) {
                    mPlShortVideoRecorder.captureFrame(new PLCaptureFrameListener() {
                        @Override
                        public void onFrameCaptured(PLVideoFrame plVideoFrame) {
                            // A null frame means the capture failed, so nothing is written and no
                            // screen opens.
                            if (plVideoFrame == null) {
                                Log.e(TAG, "capture frame failed");
                                return;
                            }
                            Log.i(TAG, "captured frame width: " + plVideoFrame.getWidth() + " height: " + plVideoFrame.getHeight() + " timestamp: " + plVideoFrame.getTimestampMs());
                            try {
                                FileOutputStream out = new FileOutputStream(Const.CAPTURED_FRAME_FILE_PATH);
                                plVideoFrame.toBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.close();
                                // The publish screen starts through runOnUiThread, and only after
                                // the stream is closed, so it receives a path to a fully written
                                // image.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("img", Const.CAPTURED_FRAME_FILE_PATH);
                                        intent.setClass(getContext(), PublishDynamicActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // beginSection runs only when no section is open; if it returns false, nothing
                    // changes and the tools stay visible.
                    if (!mSectionBegan && mPlShortVideoRecorder.beginSection()) {
                        mSectionBegan = true;
                        mSectionBeginTSMs = System.currentTimeMillis();
                        mSectionProgressBar.setCurrentState(SectionProgressBar.State.START);
                        updateRecordingBtns(false);
                        showTools(false);
                    }
                }
                break;
            case R.id.iv_stop:
                // Stop toggles. With an open section it closes it exactly as onRecordCompleted
                // does; otherwise it begins a new one without hiding the tools.
                if (mSectionBegan) {
                    updateRecordingBtns(true);
                    long sectionDurationMs = System.currentTimeMillis() - mSectionBeginTSMs;

                    long recordDurationMS = sectionDurationMs + (mDurationRecordStack.isEmpty() ? 0 : mDurationRecordStack.peek());
                    double sectionVideoDuration = sectionDurationMs / mRecordSpeed;
                    double totalVideoDurationMs = sectionVideoDuration + (mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek());

                    mDurationRecordStack.push(new Long(recordDurationMS));
                    mDurationVideoStack.push(new Double(totalVideoDurationMs));

                    if (mRecordSetting.IsRecordSpeedVariable()) {
                        Log.d("qiniu", "SectionRecordDuration: " + sectionDurationMs + "; sectionVideoDuration: " + sectionVideoDuration
                                + "; totalVideoDurationMs: " + totalVideoDurationMs + "Section count: " + mDurationVideoStack.size());
                        mSectionProgressBar.addBreakPointTime((long) totalVideoDurationMs);
                    } else {
                        mSectionProgressBar.addBreakPointTime(recordDurationMS);
                    }
                    mSectionProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);
                    mPlShortVideoRecorder.endSection();
                    mSectionBegan = false;
                } else {
                    if (!mSectionBegan && mPlShortVideoRecorder.beginSection()) {
                        mSectionBegan = true;
                        mSectionBeginTSMs = System.currentTimeMillis();
                        mSectionProgressBar.setCurrentState(SectionProgressBar.State.START);
                        updateRecordingBtns(false);
                    }
                }
                break;
            case R.id.iv_next:
                // The flag is set first so the join success routes to the editor; the activity
                // itself is the save listener, and the dialog shows while the sections are joined.
                mIsEditVideo = true;
                mPlShortVideoRecorder.concatSections(PrepareRecordActivity.this);
                showDialog();
                break;
            case R.id.iv_cancel:
                // Only the delete request happens here, with a toast if it returns false; the
                // stacks and the bar are rewound in onSectionDecreased.
                if (!mPlShortVideoRecorder.deleteLastSection()) {
                    toast("回删视频段失败");
                }
                break;
        }
    }

    //显示滤镜、美颜等工具
    private void showTools(boolean isClear) {
        // true shows the tool bars, the duration picker and the dot, and hides the record bar;
        // false does the reverse and also closes the speed row.
        if (isClear) {
            mTopTool.setVisibility(View.VISIBLE);
            mBottomTool.setVisibility(View.VISIBLE);
            mSsPicker.setVisibility(View.VISIBLE);
            mIvDot.setVisibility(View.VISIBLE);
            mRecordTool.setVisibility(View.GONE);
        } else {
            mTopTool.setVisibility(View.GONE);
            mBottomTool.setVisibility(View.GONE);
            mSsPicker.setVisibility(View.GONE);
            mIvDot.setVisibility(View.GONE);
            mLlSpeed.setVisibility(View.GONE);
            mRecordTool.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only sets the activated state of cancel and next, posted to the UI thread; callers pass true
     * whenever no section is being recorded.
     */
    private void updateRecordingBtns(final boolean isRecording) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvCancel.setActivated(isRecording);
                mIvNext.setActivated(isRecording);
            }
        });
    }

    /**
     * Cancel needs at least one section, and next needs at least 3000 ms of output video, so 2999
     * keeps it disabled. A count of 0 also brings back the tools that were hidden when recording
     * began.
     */
    private void onSectionCountChanged(final int count, final long totalTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvCancel.setEnabled(count > 0);
                if (count == 0) {
                    showTools(true);
                }
                mIvNext.setEnabled(totalTime >= 3000);
            }
        });
    }

    /**
     * Only reads the exposure range and logs it; a range of 0/0 is logged as no brightness
     * adjustment.
     */
    private void refreshSeekBar() {
        int maxExposureCompensation = mPlShortVideoRecorder.getMaxExposureCompensation();
        int minExposureCompensation = mPlShortVideoRecorder.getMinExposureCompensation();

        Log.e(TAG, "max/min exposure compensation: " + maxExposureCompensation + "/" + minExposureCompensation
                + " brightness adjust available: " + (maxExposureCompensation != 0 || minExposureCompensation != 0));
    }

    /**
     * On success the indicator moves to the margins saved at tap time; the cast requires the
     * indicator's parent to be a FrameLayout.
     */
    @Override
    public void onManualFocusStart(boolean b) {
        if (b) {
            Log.i(TAG, "manual focus begin success");
            ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
            layoutParams.leftMargin = mFocusIndicatorX;
            layoutParams.topMargin = mFocusIndicatorY;
            mFocusIndicator.setLayoutParams(layoutParams);
            mFocusIndicator.focus();
        } else {
            mFocusIndicator.focusCancel();
            Log.i(TAG, "manual focus not supported");
        }
    }

    @Override
    public void onManualFocusStop(boolean b) {
        Log.i(TAG, "manual focus end result: " + b);

        if (b) {
            mFocusIndicator.focusSuccess();
        } else {
            mFocusIndicator.focusFail();
        }
    }

    @Override
    public void onManualFocusCancel() {
        Log.i(TAG, "manual focus canceled");
        mFocusIndicator.focusCancel();
    }

    @Override
    public void onAutoFocusStart() {
        Log.i(TAG, "auto focus start");
    }

    @Override
    public void onAutoFocusStop() {
        Log.i(TAG, "auto focus stop");

    }

    /**
     * Returns early when the last update is less than 100 ms old; the first call passes because
     * the time starts at 0. For example, 4500 ms of a 15000 ms limit gives 30 percent.
     */
    private void updateRecordingPercentageView(long videoDurationMs) {
        long percentage = videoDurationMs * 100 / mRecordSetting.getMaxRecordDuration();
        long curTime = System.currentTimeMillis();
        if (mLastRecordingPercentageViewUpdateTime != 0
                && curTime - mLastRecordingPercentageViewUpdateTime < 100) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLastRecordingPercentageViewUpdateTime = curTime;
            }
        });
    }

    @Override
    public void onProgressUpdate(float v) {

    }

    /**
     * Receives the joined recording started by next. The dialog closes and, when next set
     * mIsEditVideo, the editor opens with the file and the chosen music id, which stays null if no
     * music was picked.
     */
    @Override
    public void onSaveVideoSuccess(final String filePath) {
        Log.i(TAG, "concat sections success filePath: " + filePath);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (mIsEditVideo) {
                    EditRecordActivity.start(PrepareRecordActivity.this, filePath, mMusicId);
                }
            }
        });
    }

    /**
     * Every failure code closes the dialog and shows the same toast.
     */
    @Override
    public void onSaveVideoFailed(int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                toast("保存失败");
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {

    }

    /**
     * Shows a bottom sheet that closes on an outside tap or on back. The list is filled while the
     * layer is showing, and the bottom tools become visible again when it is dismissed.
     */
    private void showFilterList() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_filter)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)//点击外部是否可以取消
                .cancelableOnClickKeyBack(true)//Back返回键是否可以取消
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        RecyclerView mRecycleView = (RecyclerView) anyLayer.getView(R.id.recycle_view);
                        mRecycleView.setLayoutManager(new LinearLayoutManager(PrepareRecordActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        // The recorder's built-in filter list feeds the adapter, and the layer is
                        // kept in mLayer.
                        PLBuiltinFilter[] mFilters = mPlShortVideoRecorder.getBuiltinFilterList();
                        mRecycleView.setAdapter(new FilterListAdapter(mFilters));
                        mLayer = anyLayer;
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        mBottomTool.setVisibility(View.VISIBLE);
                    }
                })
                .show();
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOCAL_CODE://图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // One picked file opens directly: mime type 1 as an image to publish, 2 as a
                    // video to preview. Any other count goes to compose, with a progress dialog
                    // that cannot be cancelled.
                    if (selectList.size() == 1) {//单个文件
                        is_compose = false;
                        if (selectList.get(0).getMimeType() == 1) {
                            mFilePath = selectList.get(0).getPath();
                            Intent intent = new Intent();
                            intent.putExtra("img", mFilePath);
                            intent.setClass(this, PublishDynamicActivity.class);
                            startActivity(intent);
                        } else if (selectList.get(0).getMimeType() == 2) {
                            mFilePath = selectList.get(0).getPath();
                            Intent intent = new Intent();
                            intent.putExtra("videopath", mFilePath);
                            intent.setClass(this, LocalPreviewActivity.class);
                            startActivity(intent);
                        }
                    } else {//视频拼接
                        // The compose type follows the first item alone, so a mixed pick is
                        // composed entirely as images or entirely as videos.
                        is_compose = true;
                        mShortVideoComposer = new PLShortVideoComposer(this);
                        mDialog = new CircleProgressDialog(getContext());
                        mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                        mDialog.setCancelable(false);
                        if (selectList.get(0).getMimeType() == 1) {
                            imgCompose(selectList);
                        } else if (selectList.get(0).getMimeType() == 2) {
                            videoCompose(selectList);
                        }
                    }
                    break;
                case MUSIC_CODE:
                    // This local hides the field of the same name, so the field keeps its gallery
                    // path; only a non-null, non-empty path is given to the recorder as a music
                    // file.
                    String mFilePath = data.getStringExtra("path");
                    mMusicId = data.getStringExtra("musicId");
                    Log.i(TAG, "Select file: " + mFilePath);
                    if (mFilePath != null && !"".equals(mFilePath)) {
                        mPlShortVideoRecorder.setMusicFile(mFilePath);
                    }
                    break;
            }
        }
    }

    private List<LocalMedia> selectList;

    //视频拼接
    private void videoCompose(List<LocalMedia> selectList) {
        // Joins the picked videos in list order into one file at a fixed path. The dialog appears
        // only if the composer accepts the job; otherwise a toast reports that it could not start.
        PLVideoEncodeSetting mEncodeSetting = new PLVideoEncodeSetting(this);
        mEncodeSetting.setEncodingSizeLevel(Const.QNYun.ENCODING_SIZE_LEVEL_ARRAY[14]);
        mEncodeSetting.setEncodingBitrate(Const.QNYun.ENCODING_BITRATE_LEVEL_ARRAY[6]);
        List<String> mInputFileList = new ArrayList<>();
        mInputFileList.clear();
        for (LocalMedia media : selectList) {
            mInputFileList.add(media.getPath());
        }
        if (mShortVideoComposer.composeVideos(mInputFileList, Const.QNYun.COMPOSE_FILE_PATH,
                mEncodeSetting, mVideoSaveListener)) {
            if (null != mDialog) {
                mDialog.showDialog();
            }
        } else {
            toast("开始拼接失败！");
        }

    }

    //图片合成视频
    private void imgCompose(List<LocalMedia> selectList) {
        // Each image lasts 3000 ms with a 1000 ms transition; the dialog is shown before the call
        // and closed by mVideoSaveListener.
        List<PLComposeItem> items = new ArrayList<>();
        items.clear();
        for (LocalMedia media : selectList) {
            PLComposeItem item = new PLComposeItem(media.getPath());
            item.setDurationMs(3000).setTransitionTimeMs(1000);
            items.add(item);
        }
        PLVideoEncodeSetting mEncodeSetting = new PLVideoEncodeSetting(this);
        mEncodeSetting.setEncodingSizeLevel(Const.QNYun.ENCODING_SIZE_LEVEL_ARRAY[14]);
        mEncodeSetting.setEncodingBitrate(Const.QNYun.ENCODING_BITRATE_LEVEL_ARRAY[6]);
        PLDisplayMode mDisplayMode = PLDisplayMode.FIT;
        if (null != mDialog) {
            mDialog.showDialog();
        }
        mShortVideoComposer.composeImages(items, "", true, Const.QNYun.IMAGE_COMPOSE_FILE_PATH, mDisplayMode, mEncodeSetting, mVideoSaveListener);
    }

    //视频或图片拼接回调
    private PLVideoSaveListener mVideoSaveListener = new PLVideoSaveListener() {
        // Shared by both compose paths. On success it closes the dialog and previews either the
        // composed file or the path picked earlier, as is_compose says.
        @Override
        public void onSaveVideoSuccess(String filepath) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (is_compose) {//拼接完成，预览合成的视频
                mFilePath = filepath;
                Intent intent = new Intent();
                intent.putExtra("videopath", mFilePath);
                intent.setClass(PrepareRecordActivity.this, LocalPreviewActivity.class);
                startActivity(intent);
            } else {//预览所选文件
                Intent intent = new Intent();
                intent.putExtra("videopath", mFilePath);
                intent.setClass(PrepareRecordActivity.this, LocalPreviewActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public void onSaveVideoFailed(int i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            });
        }

        @Override
        public void onSaveVideoCanceled() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        @Override
        public void onProgressUpdate(float v) {
            // Progress from 0 to 1 is shown as a whole percentage, so 0.425 becomes 42.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialog != null) {
                        mDialog.changeText("处理中，" + (int) (v * 100) + "%");
                    }
                }
            });
        }
    };

    //滤镜适配器
    private class FilterListAdapter extends RecyclerView.Adapter<FilterItemViewHolder> {
        /**
         * Filters taken from the recorder; a null array gives an empty list.
         */
        private PLBuiltinFilter[] mFilters;

        public FilterListAdapter(PLBuiltinFilter[] filters) {
            this.mFilters = filters;
        }

        @Override
        public FilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
            FilterItemViewHolder vh = new FilterItemViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(FilterItemViewHolder holder, int position) {
            // If an asset cannot be opened, the row is left without an icon or a click handler.
            try {
                // Position 0 is the no-filter entry and never reads mFilters[0]; tapping it clears
                // the filter by passing null.
                if (position == 0) {
                    holder.mName.setText("无");
                    Bitmap bmp = decodeAsset("filters/none.png");
                    holder.mIcon.setImageBitmap(bmp);
                    holder.mIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSelectedFilter = null;
                            mPlShortVideoRecorder.setBuiltinFilter(mSelectedFilter);
                        }
                    });
                    return;
                }
                // Every other position binds the filter at the same index, and a tap applies it by
                // name.
                final PLBuiltinFilter filter = mFilters[position];
                holder.mName.setText(filter.getName());
                Bitmap bmp = decodeAsset(filter.getAssetFilePath());
                holder.mIcon.setImageBitmap(bmp);
                holder.mIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectedFilter = filter.getName();
                        mPlShortVideoRecorder.setBuiltinFilter(mSelectedFilter);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mFilters != null ? mFilters.length : 0;
        }

        /**
         * Decodes a bundled asset and closes the stream even when decoding throws.
         */
        private Bitmap decodeAsset(String path) throws IOException {
            InputStream in = getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        }
    }

    /**
     * Looks up the icon and name views once per holder, so binding only sets their content.
     */
    private class FilterItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView mName;

        public FilterItemViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mName = (TextView) itemView.findViewById(R.id.name);
        }
    }

    protected int imageWidth;
    protected int imageHeight;
    protected int surfaceWidth;
    protected int surfaceHeight;
    private SurfaceTexture surfaceTexture;
    private LuoGPUImgBaseFilter filter;
    private LuoGPUCameraInputFilter cameraInputFilter;
    protected int textureId = -1;
    private String filepath;

    /**
     * Requests a new preview render each time the surface texture has a frame.
     */
    private SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            if (mPreview != null) {
                mPreview.requestRender();
            }
        }
    };

    List<Long> timeCounter = new ArrayList<Long>();
    int start = 0;
    int fps = 0;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Opens a bottom sheet of three sliders that set face shape, big eye and skin smoothing in
     * XJGArSdkApi, starting at 20, 50 and 100.
     */
    private void showFaceSurgery() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_beauty)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)//点击外部是否可以取消
                .cancelableOnClickKeyBack(true)//Back返回键是否可以取消
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        IndicatorSeekBar faceShapeBar = (IndicatorSeekBar) anyLayer.getView(R.id.faceShapeValueBar);
                        faceShapeBar.setProgress(20);
                        IndicatorSeekBar bigEyeBar = (IndicatorSeekBar) findViewById(R.id.bigeyeValueBar);
                        //初始化大眼美值
                        bigEyeBar.setProgress(50);
                        IndicatorSeekBar skinSmoothBar = (IndicatorSeekBar) findViewById(R.id.skinSmoothValueBar);

                        skinSmoothBar.setProgress(100);
                        faceShapeBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                                    // Holds the last progress seen while dragging and is 0 until
                                    // the first onSeeking call; the value goes to the SDK only
                                    // when the touch ends, so each drag makes a single call.
                                    public int value;

                                    @Override
                                    public void onSeeking(SeekParams seekParams) {
                                        value = seekParams.progress;
                                    }

                                    @Override
                                    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                                        XJGArSdkApi.XJGARSDKSetThinChinParam(value);
                                    }
                                });

                                bigEyeBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                                    public int value;

                                    @Override
                                    public void onSeeking(SeekParams seekParams) {
                                        value = seekParams.progress;
                                    }

                                    @Override
                                    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                                        XJGArSdkApi.XJGARSDKSetBigEyeParam(value);

                                    }


                                });
                                skinSmoothBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                                    public int value;

                                    @Override
                                    public void onSeeking(SeekParams seekParams) {
                                        value = seekParams.progress;

                                    }

                                    @Override
                                    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                                    }

                                    @Override
                                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                                        XJGArSdkApi.XJGARSDKSetSkinSmoothParam(value);
                                    }
                                });
                    }
                    @Override
                    public void onShown(AnyLayer anyLayer) {
                    }
                })
                .show();
    }
}
