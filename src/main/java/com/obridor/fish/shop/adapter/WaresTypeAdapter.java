/*
 * Lists goods categories by name and shows a check mark only on the row whose position equals the
 * stored selection index.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.WaresType;

import java.util.List;

public class WaresTypeAdapter extends CommonAdapter<WaresType> {
    /**
     * -1 means nothing is selected; setting the index does not redraw rows, so the check mark
     * moves only when the list is next rebound.
     */
    private int selectWaresTypePos = -1;
    List<WaresType> datas;

    public WaresTypeAdapter(Context context, List<WaresType> datas) {
        super(context, R.layout.item_wares_type, datas);
        this.datas = datas;
    }

    public int getSelectWaresTypePos() {
        return selectWaresTypePos;
    }

    public void setSelectWaresTypePos(int selectWaresTypePos) {
        this.selectWaresTypePos = selectWaresTypePos;
    }

    @Override
    public void convert(ViewHolder holder, WaresType waresType) throws Exception {
        holder.setText(R.id.tv_wares_type,waresType.getType_name());
        // Compares against holder.getLayoutPosition(), so the index refers to the row's current
        // place in the list, not to a category id.
        holder.setVisible(R.id.iv_select,selectWaresTypePos == holder.getLayoutPosition());
    }
}
