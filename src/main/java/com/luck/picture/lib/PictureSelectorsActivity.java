/*
 * Hosts a two-level media picker: a title bar over tabs whose pages are fragments supplied by
 * FragmentFactory. onCreate inflates the layout, then initView wires the click listeners, builds
 * the folder popup for the configured mime type, loads the tab titles and attaches the pager
 * adapter to the ViewPager and the SlidingTabLayout. Clicks on the back and right buttons close an
 * open folder popup first and close the activity otherwise. A title click toggles the popup. On
 * state save, the selection held by the grid adapter is written into the bundle when that adapter
 * exists.
 */
package com.luck.picture.lib;

import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.choose.FragmentFactory;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.dialog.CustomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.widget.FolderPopWindow;
import com.luck.picture.lib.widget.PhotoPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 视频和图片选择
 */
public class PictureSelectorsActivity extends PictureBaseActivity implements
        View.OnClickListener {
    private static final String TAG = PictureSelectorsActivity.class.getSimpleName();
    private PictureImageGridAdapter adapter;// 图片列表的adapter
    private TextView picture_title, picture_right;
    /**
     * Loaded media; a title click opens the folder popup only while this list holds at least one
     * item.
     */
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMediaFolder> foldersList = new ArrayList<>();
    private FolderPopWindow folderWindow;
    private LocalMediaLoader mediaLoader;
    private SlidingTabLayout tabs;
    private ViewPager vg;

    private MainFragmentStateAdapter mAdapter;

    private RelativeLayout rl_picture_title;
    private ImageView picture_left_back;
    private RxPermissions rxPermissions;

    private Animation animation = null;
    private boolean anim = false;
    private CustomDialog audioDialog;
    private TextView tv_musicStatus, tv_musicTime, tv_musicTotal, tv_PlayPause, tv_Stop, tv_Quit;
    private MediaPlayer mediaPlayer;
    private boolean isPlayAudio = false;
    private SeekBar musicSeekBar;
    private int audioH;
    /**
     * Tab titles from R.array.item_title; their length is the page count and each entry is the
     * label of the matching tab.
     */
    private String[] mMainTitles;
    private PhotoPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_selectors);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        rl_picture_title = (RelativeLayout) findViewById(R.id.rl_picture_title);
        picture_left_back = (ImageView) findViewById(R.id.picture_left_back);
        picture_title = (TextView) findViewById(R.id.picture_title);
        picture_right = (TextView) findViewById(R.id.picture_right);
        vg = (ViewPager) findViewById(R.id.vg);
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);

        picture_left_back.setOnClickListener(this);
        picture_right.setOnClickListener(this);
        picture_title.setOnClickListener(this);
        // Audio-only pickers show the "all audio" label, and every other mime type shows the
        // camera roll label.
        String title = config.mimeType == PictureMimeType.ofAudio() ?
                getString(R.string.picture_all_audio) : getString(R.string.picture_camera_roll);
        picture_title.setText(title);
        // The popup is built with the same mime type as the title and is handed the title view.
        folderWindow = new FolderPopWindow(this, config.mimeType);
        folderWindow.setPictureTitleView(picture_title);
        // Titles must be loaded before setAdapter, because getCount reads them; otherwise the
        // pager would report zero pages.
        mMainTitles = getResources().getStringArray(R.array.item_title);

        mAdapter = new MainFragmentStateAdapter(getSupportFragmentManager());
        vg.setAdapter(mAdapter);
        // The tabs are bound after the adapter is set, so they can read the page count and titles
        // from it.
        tabs.setViewPager(vg);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without a grid adapter there is no selection, so nothing is saved.
        if (adapter != null) {
            PictureSelector.saveSelectorList(outState,adapter.getSelectedImages());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and right buttons behave the same: the first press only dismisses an open popup,
        // and a later press closes the activity.
        if (id == R.id.picture_left_back || id == R.id.picture_right) {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                closeActivity();
            }
        }
        if (id == R.id.picture_title) {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                // Before showing, the popup's check marks are synced with the images currently
                // selected in the grid adapter.
                if (images != null && images.size() > 0) {
                    folderWindow.showAsDropDown(rl_picture_title);
                    List<LocalMedia> selectedImages = adapter.getSelectedImages();
                    folderWindow.notifyDataCheckedStatus(selectedImages);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first, then closeActivity from the base activity.
        super.onBackPressed();
        closeActivity();
    }


    /**
     * Fragment pages come from FragmentFactory's static cache, so a position maps to the same
     * fragment instance across calls.
     */
    private class MainFragmentStateAdapter extends FragmentStatePagerAdapter {

        public MainFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentFactory.getFragment(position);
        }


        @Override
        public int getCount() {
            // A null title array yields zero pages instead of throwing.
            return mMainTitles != null ? mMainTitles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position stays within range because getCount equals the array length.
            return mMainTitles[position];
        }
    }


}
