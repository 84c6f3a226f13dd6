/*
 * Shows renewal plans as selectable rows with name and day count, discounted price, discount text
 * and a struck-through full price; tapping a row makes it the only selected one.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.RenewFeeBean;

import java.util.List;

public class RenewFeeAdapter extends CommonAdapter<RenewFeeBean> {

    public RenewFeeAdapter(Context context, List<RenewFeeBean> datas) {
        super(context, R.layout.item_renew_fee, datas);
    }

    @Override
    public void convert(ViewHolder holder, RenewFeeBean renewFeeBean) throws Exception {
        holder.getView(R.id.rl).setSelected(renewFeeBean.isSelected());
        holder.setText(R.id.tv_name, renewFeeBean.getName() + renewFeeBean.getBuy_days()+"天");
        holder.setText(R.id.tv1_price,mContext.getString(R.string.dou_money,renewFeeBean.getFee_amount_discount()) );
        // The discount is multiplied by 10.0 for display, so a discount of 0.5 appears as "5.0"
        // inside the label.
        holder.setText(R.id.tv1_discount,"限时" + renewFeeBean.getDiscount()*10.0 +"折");
        TextView tv1Original = holder.getView(R.id.tv1_original);
        // setFlags replaces the paint's existing flags with exactly strike-through plus
        // anti-alias.
        tv1Original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        tv1Original.setText(mContext.getString(R.string.dou_money, renewFeeBean.getFee_amount()));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every plan is cleared first, then the tapped one is flipped; since it was just
                // cleared, a plan in the data list always ends up selected, so the rows act as a
                // single choice. notifyDataSetChanged redraws all rows so each rl view's selected
                // state follows its bean.
                for (RenewFeeBean feeBean : getDatas()) {
                    feeBean.setSelected(false);
                }
                renewFeeBean.setSelected(!renewFeeBean.isSelected());
                notifyDataSetChanged();
            }
        });
    }
}
