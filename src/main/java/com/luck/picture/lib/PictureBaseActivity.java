/*
 * Base of the picker screens: on creation it takes the shared selection config, and onResult
 * passes the chosen media on to PictureSelectorActivity.handOver together with this activity.
 */
package com.luck.picture.lib;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * desc: 选择页面的基类，持有本次选择的配置，负责交回结果和关闭页面
 */
public class PictureBaseActivity extends AppCompatActivity {
    protected PictureSelectionConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The config is taken before super.onCreate, so the field is already set while that call
        // runs.
        config = PictureSelectionConfig.getInstance();
        super.onCreate(savedInstanceState);
    }

    /**
     * 交回选中的视频/图片（需要压缩时先压缩），并关闭页面
     */
    public void onResult(List<LocalMedia> images) {
        PictureSelectorActivity.handOver(this, images);
    }

    /**
     * 关闭页面
     */
    protected void closeActivity() {
        finish();
    }
}
