/*
 * Binds each order entry into an item_user_order row: shop, product image, title, specification,
 * quantity, freight and total. It then picks the status text, its colour and which action buttons
 * show, using order_status and, for status 6, refund_status. The action buttons are only
 * registered with the holder, so taps on them reach the adapter's item-child click listener set
 * from outside; this class runs no action itself. BaseViewHolder.setGone(id, true) makes a view
 * visible and setGone(id, false) makes it GONE, which is the key to reading every branch below.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserOMAdapter extends BaseQuickAdapter<OMBean.OMList, BaseViewHolder> {
    /**
     * Used for image loading and for reading colour resources.
     */
    private Context context;

    public UserOMAdapter(Context context, List<OMBean.OMList> per) {
        super(R.layout.item_user_order, per);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OMBean.OMList bean) {
        holder.setText(R.id.tv_shop,bean.store_name);
        // getImagePath turns the stored list_img value into the path that the shared GlideLoad
        // instance loads into the product image.
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(bean.list_img),
                (ImageView) holder.getView(R.id.iv_good_img),1);
        holder.setText(R.id.tv_title,bean.product_name);
        holder.setText(R.id.tv_specs,bean.specs_name);
        // Quantity, freight and total are appended as they come from the bean, with no number
        // formatting.
        holder.setText(R.id.tv_num,"×"+bean.num);
        holder.setText(R.id.tv_fee,"运费：¥"+bean.freight);
        holder.setText(R.id.tv_money,"¥"+bean.orders_total);
        // Each registered id lets the item-child click callback receive taps on that button,
        // identified by the view id.
        holder.addOnClickListener(R.id.tv_evaluate);
        holder.addOnClickListener(R.id.tv_thtk);
        holder.addOnClickListener(R.id.tv_look);
        holder.addOnClickListener(R.id.tv_confirm);
        holder.addOnClickListener(R.id.tv_tuikuan);
        holder.addOnClickListener(R.id.tv_thtk);
        holder.addOnClickListener(R.id.tv_tuihuo);
        holder.addOnClickListener(R.id.tv_apply);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_order_status);
        // The first bind of a view stores the layout's original text colours as a tag keyed by the
        // view's own id. Every later bind restores them, so the grey set for status 5 does not
        // stay on a recycled view bound to another status.
        if (tvStatus.getTag(R.id.tv_order_status) == null) {
            tvStatus.setTag(R.id.tv_order_status, tvStatus.getTextColors());
        }
        tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.tv_order_status));
        // Apply and return buttons start hidden on every bind, and only refund statuses 2 and 3
        // inside status 6 can show one of them again.
        holder.setGone(R.id.tv_apply, false);
        holder.setGone(R.id.tv_tuihuo, false);
        switch (bean.order_status){
            // Status 2 shows tv_tuikuan and tv_confirm and hides the other three buttons.
            case 2:
                holder.setText(R.id.tv_order_status, "买家已付款");
                holder.setGone(R.id.tv_tuikuan, true);
                holder.setGone(R.id.tv_look, false);
                holder.setGone(R.id.tv_thtk, false);
                holder.setGone(R.id.tv_confirm, true);
                holder.setGone(R.id.tv_evaluate, false);
                break;
            // Status 4 leaves only tv_evaluate visible.
            case 4:
                holder.setText(R.id.tv_order_status, "买家已收货");
                holder.setGone(R.id.tv_tuikuan, false);
                holder.setGone(R.id.tv_look, false);
                holder.setGone(R.id.tv_thtk, false);
                holder.setGone(R.id.tv_confirm, false);
                holder.setGone(R.id.tv_evaluate, true);
                break;
            // Status 5 hides all five buttons and is the only case that turns the status text
            // grey.
            case 5:
                holder.setText(R.id.tv_order_status, "交易成功");
                holder.setTextColor(R.id.tv_order_status, context.getResources().getColor(R.color.colorGreyText));
                holder.setGone(R.id.tv_tuikuan, false);
                holder.setGone(R.id.tv_look, false);
                holder.setGone(R.id.tv_thtk, false);
                holder.setGone(R.id.tv_confirm, false);
                holder.setGone(R.id.tv_evaluate, false);
                break;
            // Status 6 sets tv_apply and tv_tuihuo from refund_status. Values 0 and 1 leave both
            // hidden. Confirm and evaluate are always hidden in this branch.
            case 6:
                holder.setGone(R.id.tv_tuikuan, false);
                holder.setGone(R.id.tv_look, false);
                holder.setGone(R.id.tv_thtk, false);
                if (bean.refund_status == 0){
                    holder.setText(R.id.tv_order_status, "未申请");
                }else if (bean.refund_status == 1){
                    holder.setText(R.id.tv_order_status, "等待商家处理");
                }else if (bean.refund_status == 2){
                    holder.setText(R.id.tv_order_status, "商家同意退款");
                    holder.setGone(R.id.tv_apply, false);
                    holder.setGone(R.id.tv_tuihuo, true);
                }else if (bean.refund_status == 3){
                    holder.setText(R.id.tv_order_status, "商家拒绝退款");
                    holder.setGone(R.id.tv_apply, true);
                    holder.setGone(R.id.tv_tuihuo, false);
                }else if (bean.refund_status == 4){
                    holder.setText(R.id.tv_order_status, "已完成");
                    holder.setGone(R.id.tv_apply, false);
                    holder.setGone(R.id.tv_tuihuo, false);
                }
                holder.setGone(R.id.tv_confirm, false);
                holder.setGone(R.id.tv_evaluate, false);
                break;
        }
    }
}
