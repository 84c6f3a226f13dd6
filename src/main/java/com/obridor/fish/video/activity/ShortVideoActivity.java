/*
 * Opens the short-video player screen by passing the incoming video list and start position on to
 * a ShortVideoListFragment. onCreate reads both extras, puts them into the fragment's arguments
 * and places it into the R.id.fl container.
 */
package com.obridor.fish.video.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.fish.R;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.video.fragment.ShortVideoListFragment;

import java.io.Serializable;
import java.util.List;

public class ShortVideoActivity extends BaseActivity {

    private Fragment mPlayFragment;
    List<VideoBean> videos;

    @Override
    protected void createPresenter() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is cast without checks, so a wrong type fails here, and a missing one gives
        // null, which is passed on as is.
        videos = (List<VideoBean>) getIntent().getSerializableExtra("videos");

        mPlayFragment = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("videos", (Serializable) videos);
        // Without a position extra, playback starts from index 0.
        bundle.putInt("position", getIntent().getIntExtra("position", 0));
        mPlayFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl, mPlayFragment);
        // commitNow runs the transaction at once, so the fragment is attached before onCreate
        // returns.
        transaction.commitNow();
    }
}
