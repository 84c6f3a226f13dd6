/*
 * lets the user write an announcement for a shop, add images and publish it. A TextWatcher shows
 * the current length against 100. The image strip is backed by imgsData, whose trailing null is
 * the add button. Picking images opens PictureSelector with Luban compression, and the picks are
 * inserted before that slot. Publishing sends the text and one path per image under reqType 0, and
 * closes the activity when that request succeeds.
 */
package com.obridor.fish.shop.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.fish.R;
import com.obridor.fish.base.ImgAdapter;
import com.obridor.fish.base.http.AppImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class AddAnnouncementActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.ed_announcement)
    EditText edAnnouncement;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    String shopNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("发布动态");
        // null when the intent has no "shopNo" extra; it is passed unchanged to the request.
        shopNo=getIntent().getStringExtra("shopNo");
        initGoBack();
        initView();
    }

    @OnClick({R.id.tv_publish})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_publish) {
            String s = edAnnouncement.getText().toString();
            // empty text blocks publishing before any request.
            if (TextUtils.isEmpty(s)) {
                toast("请输入动态内容");
                return;
            }

            List<String>imgPaths=new ArrayList<>();
            for (LocalMedia media:imgsData){
                // skips the null add slot.
                if (media!=null){
                    // compression can give no path, for example when Luban fails and onError
                    // reports null, so the original file path is used instead.
                    if (!TextUtils.isEmpty(media.getCompressPath())){
                        imgPaths.add(media.getCompressPath());
                    }else {
                        imgPaths.add(media.getRealPath());
                    }
                }
            }
            presenter.addShopAnnouncement(0,shopNo, s, imgPaths);
        }
    }

    ImgAdapter imgAdapter;
    List<LocalMedia>imgsData;
    private void initView() {
        edAnnouncement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // only shows the length, e.g. 37 characters gives "37/100"; this watcher does not
                // limit input.
                if (TextUtils.isEmpty(s)) {
                    tvNum.setText("0/100");
                } else {
                    tvNum.setText(s.length() + "/" + 100);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // the trailing null entry is the "add image" slot
        imgsData=new ArrayList<>();
        imgsData.add(null);
        imgAdapter=new ImgAdapter(this, imgsData, new ImgAdapter.OnClickListener() {
            @Override
            public void add() {
                PictureSelector.create(AddAnnouncementActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(new CompressFileEngine() {
                            @Override
                            public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                                // files under 100 KB are not compressed (Luban's ignoreBy is in
                                // KB), and each result is reported back keyed by its source.
                                Luban.with(context).load(source).ignoreBy(100)
                                        .setCompressListener(new OnNewCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(String source, File compressFile) {
                                                if (call != null) {
                                                    // gives the selector the compressed file for this
                                                    // source, which later shows up as its compress path.
                                                    call.onCallback(source, compressFile.getAbsolutePath());
                                                }
                                            }

                                            @Override
                                            public void onError(String source, Throwable e) {
                                                if (call != null) {
                                                    call.onCallback(source, null);
                                                }
                                            }
                                        }).launch();
                            }
                        }).forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                Log.e("obridor",result.get(0).getRealPath()+" == "+result.get(0).getCompressPath());
                                // remove(null) takes out the add slot and re-adding keeps it last,
                                // e.g. [a, null] plus picks [b, c] gives [a, b, c, null].
                                imgsData.remove(null);
                                imgsData.addAll(result);
                                imgsData.add(null);
                                imgAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(this);
        // horizontal, so the images form one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImgs.setLayoutManager(manager);
        rvImgs.setAdapter(imgAdapter);
    }


    @Override
    public void onSuc(int reqType, Object o) {
        super.onSuc(reqType, o);
        // 0 is the code used by the publish request.
        if (reqType==0){
            toast("发布成功");
            finish();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_add_announcement;
    }
}
