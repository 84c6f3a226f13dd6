/*
 * A ListView over TCAudioControl.MediaEntity items that lets one row be checked at a time.
 * setupList wraps the list in a MusicListAdapter and installs it, and the count and adapter this
 * view reports come from the fields set here.
 */
package com.peldazo.diaoyu.chat.liveroom.anchor.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public class MusicListView extends ListView {

    private List<TCAudioControl.MediaEntity>    mData;
    private BaseAdapter                         mAdapter;



    public MusicListView(Context context) {
        super(context);
        this.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public MusicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public void setupList(LayoutInflater inflater, List<TCAudioControl.MediaEntity> data) {
        mData = data;
        mAdapter = new MusicListAdapter(inflater, mData);
        this.setAdapter(mAdapter);
    }

    /**
     * Replaces only the list reference used by getCount; the adapter built in setupList keeps the
     * list it was given.
     */
    public void setData(List<TCAudioControl.MediaEntity> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // Reports the size of mData rather than asking the adapter, so setupList or setData must
        // have run before the count is read.
        return mData.size();
    }

    @Override
    public BaseAdapter getAdapter() {
        return mAdapter;
    }
}
