/*
 * Lists nearby PoiItem results in item_area_fish rows and highlights one row by position, marking
 * both its name and distance selected. setSelectPos changes that position, but only rows bound
 * afterwards reflect it, because convert reads the field at bind time.
 */
package com.obridor.fish.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;

import java.util.List;

/**
 * 钓鱼大厅附近定位小区
 */

public class PoiAreaFishAdapter extends CommonAdapter<PoiItem> {

    /**
     * Defaults to 0, so the first row is highlighted until setSelectPos is called.
     */
    private int selectPos;//选中的位置

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public PoiAreaFishAdapter(Context context, List<PoiItem> items) {
        super(context, R.layout.item_area_fish, items);
    }

    @Override
    public void convert(ViewHolder holder, PoiItem poiItem) throws Exception {
        TextView tvDis = (TextView) holder.getView(R.id.tv_distant);
        tvDis.setText(poiItem.getSnippet());
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(poiItem.toString());

        // Both branches set both views, so a recycled row loses an old highlight when it moves to
        // another position.
        if (selectPos == holder.getLayoutPosition()) {
            tvName.setSelected(true);
            tvDis.setSelected(true);
        } else {
            tvName.setSelected(false);
            tvDis.setSelected(false);
        }


    }
}
