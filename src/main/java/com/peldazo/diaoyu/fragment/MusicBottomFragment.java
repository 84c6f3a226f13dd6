/*
 * Bottom sheet that fetches a paged list of background tracks from the server, shows them in a
 * horizontal list, and plays or stops one track at a time. It also adjusts microphone and
 * background-music volume on a live room. Tapping an unselected track stops the previous one. If
 * the track's mp3 is already in the cache directory, it plays at once; otherwise Aria downloads it
 * while a progress dialog is shown. The tapped index stored in pos and the dialog in mDialog carry
 * the tap over to the download callbacks, which dismiss the dialog and, on completion, mark the
 * item and post a MusicPlayEvent over EventBus.
 */
package com.peldazo.diaoyu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.MusicLiveNewAdapter;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.MusicBaseBean;
import com.peldazo.diaoyu.bean.MusicListBean;
import com.peldazo.diaoyu.bean.MusicPlayEvent;
import com.peldazo.diaoyu.chat.liveroom.MLVBLiveRoom;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicBottomFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Reused by the first request and every load-more request, and cleared before each one so only
     * the current "parameter" field is sent.
     */
    private HttpParams mParams; //网络请求参数
    private RecyclerView mRecyclerView;
    private MusicLiveNewAdapter mMusicAdapter;
    private SeekBar mSbVoice, mSbBg;

    /**
     * Last page requested. Load-more increments it before sending and decrements it on failure, so
     * a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Non-null only while a download started by a tap is running. The fail and complete callbacks
     * dismiss it and reset it to null.
     */
    private CircleProgressDialog mDialog;

    /**
     * May be left unset; the seek bars then only record the volumes.
     */
    public void setLiveRoom(MLVBLiveRoom mLiveRoom) {
        this.mLiveRoom = mLiveRoom;
    }

    private MLVBLiveRoom mLiveRoom;

    /**
     * Latest seek bar values, starting at 100 until a bar reports progress.
     */
    private int mMicVolume = 100;
    private int mBGMVolume = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated so Aria no longer delivers task callbacks
        // to this fragment after it is destroyed.
        Aria.download(this).unRegister();
    }

    public static MusicBottomFragment newInstance(){
        return new MusicBottomFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The soft keyboard neither resizes nor pans the sheet.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pop_music_background, container,
                false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recycle_view);
        mSbVoice = view.findViewById(R.id.sb_voice);
        mSbBg = view.findViewById(R.id.sb_bg);
        mSbVoice.setOnSeekBarChangeListener(this);
        mSbBg.setOnSeekBarChangeListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Registered before any tap can start a download, so the running, complete and fail
        // callbacks reach this fragment.
        Aria.download(this).register();


        initData();


    }

    /**
     * Sends {"page": page} through GeneralUtil.encryptParams as a single "parameter" field. The
     * body is parsed twice: first as BaseBean to check the code, then as MusicBaseBean for the
     * list. Only when both codes are 200 is the list shown; any other code leaves the list empty,
     * and a network error is only logged.
     */
    private void initData() {
        if (mParams == null)
            mParams = new HttpParams();
        HashMap<String, Object> map = new HashMap<>();
        map.clear();
        map.put("page", page);
        String parameter = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", parameter);
        PostRequest<String> post = OkGo.<String>post("http://api.example/api.php/Video/musicList");
        post.params(mParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                if (baseBean.code == 200) {
                    MusicBaseBean bean = JsonUtils.GsonToBean(response.body(), MusicBaseBean.class);
                    if (bean.code == 200) {
                        final MusicListBean data = bean.data;
                        final List<MusicListBean.MusicList> list = data.list;
                        // A new adapter is built on each successful first load, replacing any
                        // previous one.
                        mMusicAdapter = new MusicLiveNewAdapter(getContext(), list);
                        mRecyclerView.setAdapter(mMusicAdapter);
                        mMusicAdapter.bindToRecyclerView(mRecyclerView);
                        mMusicAdapter.setEmptyView(R.layout.activity_comment_empty);
                        // Attached after binding so the adapter can trigger the load-more listener
                        // when the list is scrolled to its end.
                        mMusicAdapter.setOnLoadMoreListener(listener, mRecyclerView);
                        mMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, final int pos) {
                                final List<MusicListBean.MusicList> data = adapter.getData();

                                mMusicId = data.get(pos).musicId;
                                // A null path means the track name would resolve outside the cache
                                // directory, so the tap is ignored.
                                final String path = musicFilePath(data.get(pos).name);
                                if (path == null) {
                                    return;
                                }
                                if (!data.get(pos).is_choose) {
                                    // Stops and clears the first selected item before selecting
                                    // the new one, which keeps a single track selected.
                                    for (MusicListBean.MusicList list : data) {
                                        if (list.is_choose) {
                                            String p = musicFilePath(list.name);
                                            if (p != null) {
                                                EventBus.getDefault().post(new MusicPlayEvent(p, false));
                                            }
                                            list.is_choose = false;
                                            break;
                                        }
                                    }
                                    // A cached file plays immediately; otherwise the item is
                                    // marked selected only when taskComplete runs.
                                    if (new File(path).exists()) {
                                        data.get(pos).is_choose = true;
                                        EventBus.getDefault().post(new MusicPlayEvent(path, true));
                                    } else {
                                        mDialog = new CircleProgressDialog(getContext());
                                        mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                                        // Not cancelable, so no second track can be tapped while
                                        // the download runs.
                                        mDialog.setCancelable(false);
                                        mDialog.showDialog();
                                        // Stored on the fragment so taskComplete knows which
                                        // adapter row to mark.
                                        MusicBottomFragment.this.pos = pos;
                                        Aria.download(this).load(data.get(pos).path)     //读取下载地址
                                                .setFilePath(path) //设置文件保存的完整路径
                                                .start();   //启动下载
                                    }
                                } else {
                                    // Tapping the already selected track stops it and deselects
                                    // it.
                                    EventBus.getDefault().post(new MusicPlayEvent(path, false));
                                    data.get(pos).is_choose = false;
                                }

                                // Refreshes every row, since up to two is_choose flags may have
                                // changed.
                                mMusicAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.e(response.body() + "请求失败");
            }
        });
    }

    /**
     * Requests the next page and appends it. Example: if the server reports count 25 and the
     * adapter now holds 25 items, loadMoreEnd stops further requests; with 20 items, loading
     * continues.
     */
    BaseQuickAdapter.RequestLoadMoreListener listener = new BaseQuickAdapter.RequestLoadMoreListener() {


        @Override
        public void onLoadMoreRequested() {
            page++;
            HashMap<String, Object> map = new HashMap<>();
            map.clear();
            map.put("page", page);
            String parameter = GeneralUtil.encryptParams(map);
            mParams.clear();
            mParams.put("parameter", parameter);
            PostRequest<String> post = OkGo.<String>post("http://api.example/api.php/Video/musicList");
            post.params(mParams).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                    if (baseBean.code == 200) {
                        MusicBaseBean bean = JsonUtils.GsonToBean(response.body(), MusicBaseBean.class);
                        if (bean.code == 200) {
                            final MusicListBean data = bean.data;
                            final List<MusicListBean.MusicList> list = data.list;

                            mMusicAdapter.addData(list);
                            mMusicAdapter.loadMoreComplete();
                            if (mMusicAdapter.getData().size() >= data.count) {
                                mMusicAdapter.loadMoreEnd();
                            }
                            return;
                        }
                    }
                    // A non-200 code is treated like a network error: the page is rolled back and
                    // the adapter shows the load-more failure state.
                    page--;
                    mMusicAdapter.loadMoreFail();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    page--;
                    mMusicAdapter.loadMoreFail();
                }
            });

        }
    };


    /**
     * Adapter index of the track whose download is pending; each new download tap overwrites it.
     */
    int pos;


    /**
     * Builds cacheDir + "/" + name + ".mp3" and returns it only if its canonical form stays inside
     * the canonical cache directory. A separator is appended to the base so a sibling directory
     * with the same prefix does not pass. Example: name "../x" resolves outside, so the method
     * returns null; an IOException also returns null.
     */
    private static String musicFilePath(String name) {
        String path = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + name + ".mp3";
        try {
            String basePath = new File(Const.QNYun.DEFAULT_CACHE_DIR_PATH).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            if (!new File(path).getCanonicalPath().startsWith(basePath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return path;
    }


    /**
     * 任务失败的回调
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        // The toast is shown only when this fragment's dialog was open, that is, for a download it
        // started.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            Toast.makeText(getActivity(), "下载出错，请重试", Toast.LENGTH_SHORT).show();
        }
    }


    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        // Percent goes straight into the dialog text; for example, 42 shows "42%".
        int p = task.getPercent();      //任务进度百分比
        String speed = task.getConvertSpeed();  //转换单位后的下载速度，单位转换需要在配置文件中打开
        long speed1 = task.getSpeed();        //原始byte长度速度

        if (mDialog != null) {
            mDialog.changeText(p + "%");
        }

        Log.e("progress", p + "");
    }


    /**
     * 任务完成的回调
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // The task's file path is the path handed to setFilePath, so the play event points at the
        // downloaded mp3.
        String key = task.getFilePath();
        if (mMusicAdapter != null) {

            List<MusicListBean.MusicList> data = mMusicAdapter.getData();
            // Marks the row remembered in pos at tap time, then announces playback and redraws the
            // list.
            data.get(pos).is_choose = true;
            EventBus.getDefault().post(new MusicPlayEvent(key, true));
            mMusicAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns the default display height in pixels, as reported by WindowManager.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both seek bars share this listener, so the bar's id decides which volume changes.
        if (seekBar.getId() == R.id.sb_voice) {
            mMicVolume = progress;
            Log.e("progress", progress + "");
            if (mLiveRoom != null) {
                // Applied on every progress change, whether or not the user made it, so the live
                // room follows the bar continuously.
                mLiveRoom.setMicVolumeOnMixing(mMicVolume);
            }
        } else if (seekBar.getId() == R.id.sb_bg) {
            mBGMVolume = progress;
            Log.e("progress", progress + "");
            if (mLiveRoom != null) {
                mLiveRoom.setBGMVolume(mBGMVolume);
            }

        }

    }

    /**
     * Nothing happens at touch start or stop; volume is already applied during dragging.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private String mMusicId;

}
