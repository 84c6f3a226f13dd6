/*
 * Binds each CityBean to an item_city row with the area name, an img view hidden only for level-3
 * entries, and a tv_has marker shown only for selected entries. Tapping a row hands its bean to
 * the OnClickListener given at construction, so the caller decides what a tap does.
 */
package com.obridor.fish.mine.adapter;

import android.content.Context;
import android.view.View;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.base.CityBean;

import java.util.List;

/**
 * 城市
 */

public class CityAdapter extends CommonAdapter<CityBean> {

    OnClickListener onClickListener;

    /**
     * Receives the bean of the tapped row; if the constructor was given a null listener, taps do
     * nothing.
     */
    public interface OnClickListener{
      void   onClick(CityBean cityBean);
    }

    public CityAdapter(Context context, List<CityBean> datas, OnClickListener onClickListener) {
        super(context,  R.layout.item_city, datas);
        this.onClickListener = onClickListener;
    }

    @Override
    public void convert(final ViewHolder holder, final CityBean cityBean) throws Exception {

        holder.setText(R.id.tv_area, cityBean.getAreaName());
        View img = holder.getView(R.id.img);
        // Both branches set visibility because a reused row would otherwise keep the previous
        // bean's state.
        if(cityBean.getLevel() == 3){
            img.setVisibility(View.GONE);
        }else{
            img.setVisibility(View.VISIBLE);
        }
        View view = holder.getView(R.id.tv_has);
        view.setVisibility(cityBean.isSelected() ? View.VISIBLE : View.GONE);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!= null){
                    onClickListener.onClick(cityBean);
                }
            }
        });
    }
}
