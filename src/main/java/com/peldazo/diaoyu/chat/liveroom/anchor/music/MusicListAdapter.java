/*
 * Adapts the background-music entries for a list view. Each row uses the platform two-line item
 * layout, with the song's title on the first line and its length as minutes:seconds on the second.
 * The adapter keeps the caller's list object itself, so the owner must call notifyDataSetChanged
 * after changing that list.
 */
package com.peldazo.diaoyu.chat.liveroom.anchor.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * 背景音乐列表：歌名和时长。
 */
public class MusicListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<TCAudioControl.MediaEntity> mData;

    public MusicListAdapter(LayoutInflater inflater, List<TCAudioControl.MediaEntity> data) {
        mInflater = inflater;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; a recycled row is reused. Both text views are rewritten on
        // every call, so a reused row never keeps the previous song's text.
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TCAudioControl.MediaEntity entity = mData.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(entity.title);
        // Duration is in milliseconds: 185000 gives 185 s, shown as 03:05, and an unknown duration
        // of 0 shows 00:00.
        long second = entity.duration / 1000;
        ((TextView) convertView.findViewById(android.R.id.text2))
                .setText(String.format(Locale.US, "%02d:%02d", second / 60, second % 60));
        return convertView;
    }
}
