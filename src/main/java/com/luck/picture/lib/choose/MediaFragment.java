/*
 * Shared grid of local media for the picture and video tabs. On view set-up it reads the global
 * selection config, loads every item of the subclass's mime type within the configured video
 * length range, and hands that list to the adapter. A tap reported through onPictureClick returns
 * just that item to the host PictureBaseActivity. The confirm button is shown only when the mode
 * is not single; it returns a copy of the adapter's selection, and onChange keeps its label in
 * step with the selection count.
 */
package com.luck.picture.lib.choose;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.R;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.LocalMediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 视频/图片列表页的公共部分：按类型读取本机媒体，单选点击即交回，多选点确定交回
 */
public abstract class MediaFragment extends BaseFragment implements PictureImageGridAdapter.OnPhotoSelectChangedListener {
    /**
     * Created in initAllMembersView; the confirm button reads the current selection from it.
     */
    private PictureImageGridAdapter adapter;
    /**
     * Its label is rewritten by onChange on each selection change.
     */
    private TextView tv_ok;

    /**
     * 本页列出的媒体类型（PictureMimeType）
     */
    protected abstract int provideMimeType();

    @Override
    protected int provideContentViewId() {
        return R.layout.picture_fragment_choose;
    }

    @Override
    protected void initAllMembersView(View view) {
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.picture_recycler);
        tv_ok = (TextView) view.findViewById(R.id.picture_tv_ok);
        TextView tv_empty = (TextView) view.findViewById(R.id.picture_tv_empty);
        // A span count of zero or below falls back to 4 columns.
        int spanCount = config.imageSpanCount > 0 ? config.imageSpanCount : 4;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // Spacing is 2dp in pixels, e.g. density 3 gives 6px between cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount,
                (int) (2 * getResources().getDisplayMetrics().density), false));
        adapter = new PictureImageGridAdapter(getContext(), config);
        adapter.setOnPhotoSelectChangedListener(this);
        recyclerView.setAdapter(adapter);
        // The media list is loaded within this call, before the empty hint and buttons are set,
        // using the config's video length bounds.
        List<LocalMedia> images = new LocalMediaLoader(getContext(), provideMimeType())
                .loadAll(config.videoMinSecond, config.videoMaxSecond);
        adapter.bindImages(images);
        // The empty hint shows only when no media of this type was found.
        tv_empty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        tv_ok.setVisibility(config.isSingle() ? View.GONE : View.VISIBLE);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> selected = adapter.getSelectedImages();
                // An empty selection does nothing. A non-empty one is copied before handing over,
                // so later changes in the adapter do not alter the returned list. The host
                // activity must be a PictureBaseActivity for the cast.
                if (!selected.isEmpty()) {
                    ((PictureBaseActivity) getActivity()).onResult(new ArrayList<>(selected));
                }
            }
        });
    }

    @Override
    public void onChange(List<LocalMedia> selectImages) {
        // For example, three selected items give 确定(3), and none gives plain 确定.
        tv_ok.setText(selectImages.isEmpty() ? "确定" : "确定(" + selectImages.size() + ")");
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        // onResult takes a list, so the single tapped item is wrapped in a new one.
        List<LocalMedia> images = new ArrayList<>();
        images.add(media);
        ((PictureBaseActivity) getActivity()).onResult(images);
    }
}
