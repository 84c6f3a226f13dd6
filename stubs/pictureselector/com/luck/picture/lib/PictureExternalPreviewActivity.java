// Stand-in for PictureSelector v3 (com.luck.picture.lib): the external preview screen (views built
// in code). It pages through the given images from the given position, loading each with the
// app's ImageEngine; a long press is reported to the app's preview listener unless downloads are
// hidden. Videos are shown by their picture only (no player here).
package com.luck.picture.lib;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureExternalPreviewActivity extends AppCompatActivity {
    private PictureSelectionConfig config;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = PictureSelectionConfig.getInstance();
        final List<LocalMedia> list = config.previewList;
        int dp = (int) getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final LocalMedia media = list.get(position);
                ImageView image = new ImageView(PictureExternalPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String path = media == null ? null : media.getAvailablePath();
                if (config.imageEngine != null) {
                    config.imageEngine.loadImage(PictureExternalPreviewActivity.this, path, image);
                } else {
                    Glide.with(PictureExternalPreviewActivity.this).load(path).into(image);
                }
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (media == null || config.hidePreviewDownload || config.previewEventListener == null) return false;
                        config.previewEventListener.onLongPressDownload(media);
                        return true;
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(-1, -1));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(14 * dp, 14 * dp, 14 * dp, 14 * dp);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setPadding(0, 14 * dp, 0, 0);
        root.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        int start = Math.max(0, Math.min(config.previewPosition, list.size() - 1));
        pager.setCurrentItem(start, false);
        showTitle(start);
    }

    private void showTitle(int position) {
        title.setText(config.previewList.isEmpty() ? "" : (position + 1) + "/" + config.previewList.size());
    }
}
