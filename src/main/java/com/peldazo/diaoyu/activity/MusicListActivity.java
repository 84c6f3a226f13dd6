/*
 * Lets the user pick a track and returns its local file path and id to the caller through
 * setResult. The list comes from the presenter through the base refresh activity; style tags
 * appear in a flow layout, and a search box filters by word. A tap on a cached track returns at
 * once; otherwise Aria downloads it while a progress dialog shows the percent, and taskComplete
 * returns the downloaded file. Aria is registered in initAllMembersView and unregistered in
 * onDestroy, and mMusicId carries the tapped track's id from the click to the completion callback.
 */
package com.peldazo.diaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.MusicListAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.MusicListBean.MusicList;
import com.peldazo.diaoyu.bean.Musics;
import com.peldazo.diaoyu.presenter.MusicListPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.MusicView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MusicListActivity extends SwipeRefreshColorActivity<MusicListPresenter, MusicListAdapter, MusicList> implements MusicView<MusicList> {
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    /**
     * Created for each download in onItemClick. running writes the percent into it; taskComplete
     * and taskFail dismiss it and set it to null.
     */
    private CircleProgressDialog mDialog;

    /**
     * Screen width in pixels, measured in initAllMembersView and used by model to size each tag.
     */
    private int x;
    /**
     * Set on every item click and read in taskComplete, so the result carries the id of the last
     * tapped track.
     */
    private String mMusicId;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Without this registration the @Download methods below never receive callbacks; onDestroy
        // undoes it.
        Aria.download(this).register();
        mEtSearch.setHint("搜索音乐");
        presenter.styleList(rootView);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Only the width is kept; the tag height in model is a fixed 80 px.
        x = size.x;
    }

    @Override
    protected MusicListAdapter provideAdapter() {
        return new MusicListAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List data = adapter.getData();
        mMusicId = ((MusicList) data.get(position)).musicId;
        // The file name is the track name plus ".mp3": a track named "rain" maps to
        // DEFAULT_CACHE_DIR_PATH + "/rain.mp3".
        String path = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + ((MusicList) data.get(position)).name + ".mp3";
        File file = new File(path);
        // A name such as "../x" resolves to the cache directory's parent, fails the prefix test
        // and ends the click with a toast. No download starts and no result is set.
        if (!isInsideDir(new File(Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/"), file)) {
            toast("下载出错，请重试");
            return;
        }
        // A file already at this path counts as cached, so the result is returned without a
        // download.
        if (file.exists()) {
            Intent intent = new Intent();
            intent.putExtra("path", path);
            intent.putExtra("musicId", mMusicId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // The dialog cannot be cancelled, so the screen stays blocked until taskComplete or
            // taskFail dismisses it.
            mDialog = new CircleProgressDialog(this);
            mDialog.setTextColor(Color.parseColor("#FFFFFF"));
            mDialog.setCancelable(false);
            mDialog.showDialog();
            // The URL comes from GeneralUtil.getImagePath applied to the track's path. The file is
            // saved to the same path tested above, so a later tap on this track takes the cached
            // branch.
            Aria.download(this)
                    .load(GeneralUtil.getImagePath(((MusicList) data.get(position)).path))
                    .setFilePath(path)
                    .start();
        }
    }

    /**
     * Both paths are made canonical, which resolves "." and "..", before a prefix test. An
     * IOException during resolution counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            // The trailing separator keeps a sibling such as "/cache2/a.mp3" from matching the
            // directory "/cache".
            if (!dirPath.endsWith(File.separator)) {
                dirPath += File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        // The percent is shown as text in the dialog, for example "42%".
        int p = task.getPercent();
        task.getConvertSpeed();
        task.getSpeed();
        mDialog.changeText(p + "%");
        Log.e("progress", p + "");
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        // The null check skips dismissal when no dialog is set; the field is cleared so a later
        // callback finds nothing to dismiss.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // The path is read from the task rather than rebuilt from the track name.
        String filePath = task.getFilePath();
        Intent intent = new Intent();
        intent.putExtra("path", filePath);
        intent.putExtra("musicId", mMusicId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            // The toast appears only when a dialog was still showing.
            toast("下载出错，请重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initAllMembersView.
        Aria.download(this).unRegister();
    }


    @Override
    public MusicListPresenter createPresenter() {
        return new MusicListPresenter();
    }

    @Override
    protected String provideTitle() {
        return "选择音乐";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_music_list;
    }

    @OnClick({R.id.iv_clear, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                break;
            case R.id.tv_ok:
                // Whitespace-only input trims to "" and is rejected like empty input, so no
                // request is made.
                String content = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast("音乐名称不能为空");
                    return;
                }
                // A word search clears the style type, and a tag click clears the word, so only
                // one filter applies at a time.
                presenter.setWord(content);
                presenter.setType("");
                // Resetting page to 1 makes the request fetch the first page of the new filter.
                page = 1;
                presenter.getList(rootView, page, count, 0);
                break;
        }
    }

    @Override
    public void model(List<Musics> list) {
        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Builds one TextView per Musics entry and shows its style_name.
        mIdFlowlayout.setAdapter(new TagAdapter<Musics>(list) {

            @Override
            public View getView(FlowLayout parent, int position, Musics s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mIdFlowlayout, false);
                tv.setText(s.style_name);
                ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                // Five tags share the width minus 160 px: a 1080 px screen gives (1080 - 160) / 5
                // = 184 px per tag.
                layoutParams.width = (x - 160) / 5;
                layoutParams.height = 80;
                tv.setLayoutParams(layoutParams);
                // Backgrounds cycle through four oval drawables by position, so position 5 gets
                // selector_oval_solid_2. Every case uses white text.
                switch (position % 4) {
                    case 0:
                        tv.setTextColor(getResources().getColor(R.color.colorWhite));
                        tv.setBackgroundResource(R.drawable.selector_oval_solid_1);
                        break;
                    case 1:
                        tv.setTextColor(getResources().getColor(R.color.colorWhite));
                        tv.setBackgroundResource(R.drawable.selector_oval_solid_2);
                        break;
                    case 2:
                        tv.setTextColor(getResources().getColor(R.color.colorWhite));
                        tv.setBackgroundResource(R.drawable.selector_oval_solid_3);
                        break;
                    case 3:
                        tv.setTextColor(getResources().getColor(R.color.colorWhite));
                        tv.setBackgroundResource(R.drawable.selector_oval_solid_4);
                        break;
                }

                return tv;
            }
        });

        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The styleId comes from the adapter item at the tapped position and becomes the
                // type filter.
                String styleId = ((Musics) mIdFlowlayout.getAdapter().getItem(position)).styleId;
                presenter.setType(styleId);
                presenter.setWord("");
                page = 1;
                presenter.getList(rootView, page, count, 0);
                return false;
            }
        });
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The adapter is bound to the RecyclerView before setEmptyView, because the layout-id form
        // inflates the empty view against that RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }
}
