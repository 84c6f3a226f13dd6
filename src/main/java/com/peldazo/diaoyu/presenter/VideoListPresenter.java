package com.peldazo.diaoyu.presenter;

import androidx.fragment.app.FragmentActivity;

/**
 * The video feed presenter under the name the feed screens use: HomeVideoPresenter's paged list
 * (city list when lat/lng are set), like/collect/forward (videoOperate) and follow (newsChange).
 */
public class VideoListPresenter extends HomeVideoPresenter {

    public VideoListPresenter(FragmentActivity activity) {
        super(activity);
    }
}
