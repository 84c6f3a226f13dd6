/*
 * Lists AMap PoiItem results in item_area rows, showing the snippet in the distance slot and the
 * item's string form as its name. The row whose POI id equals the poiId given at construction is
 * marked selected.
 */
package com.obridor.fish.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;

import java.util.List;

/**
 * 附近小区
 */

public class PoiAreaAdapter extends CommonAdapter<PoiItem> {

    String poiId;

    public PoiAreaAdapter(Context context, List<PoiItem> items, String poiId) {
        super(context, R.layout.item_area, items);
        this.poiId = poiId;
    }

    @Override
    public void convert(ViewHolder holder, PoiItem poiItem) throws Exception {
        holder.setText(R.id.tv_distant, poiItem.getSnippet());
        final TextView textView = (TextView) holder.getView(R.id.tv_name);
        textView.setText(poiItem.toString());
        // An empty or null poiId selects no row; matching is by id, not by position.
        if (!TextUtils.isEmpty(poiId) && poiItem.getPoiId().equals(poiId)) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }


    }
}
