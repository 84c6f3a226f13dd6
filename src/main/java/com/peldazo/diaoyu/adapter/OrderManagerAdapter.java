/*
 * Binds order rows in item_order with the order id, product image, title, spec, quantity, time and
 * total, and decides from the order's status fields which action views are visible. Taps on the
 * six action buttons reach the base adapter's item-child click listener, which the hosting screen
 * sets. Visibility is reset first, then adjusted by order_status and the refund fields, and
 * finally overridden when is_cancel is 2.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderManagerAdapter extends BaseQuickAdapter<OMBean.OMList, BaseViewHolder> {
    private Context context;

    public OrderManagerAdapter(Context context, List<OMBean.OMList> data) {
        super(R.layout.item_order, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OMBean.OMList item) {
        helper.setText(R.id.tv_id, item.orderId);
        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.list_img), (ImageView) helper.getView(R.id.iv_good_img), 1);
        helper.setText(R.id.tv_title, item.product_name);
        helper.setText(R.id.tv_specs, item.specs_name);
        helper.setText(R.id.tv_num, "×" + item.num);
        helper.setText(R.id.tv_time, item.create_time);
        helper.setText(R.id.tv_money, "¥" + item.orders_total);

        // Registering these ids makes the base adapter report taps on the buttons to its child
        // click listener along with the row position.
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_go);
        helper.addOnClickListener(R.id.tv_look);
        helper.addOnClickListener(R.id.tv_finish);
        helper.addOnClickListener(R.id.tv_agree);
        helper.addOnClickListener(R.id.tv_refuse);
        // Rows are recycled, so the refund views are hidden on every bind before the status logic
        // shows any of them; setGone(id, true) shows a view and false hides it.
        helper.setGone(R.id.tv_agree, false);
        helper.setGone(R.id.tv_refuse, false);
        helper.setGone(R.id.tv_wait, false);
        helper.setGone(R.id.tv_refused, false);
        helper.setGone(R.id.tv_get_and_refund, false);
        // Only statuses 5, 6 and 2 are handled; any other value leaves the label and the cancel,
        // go, look and finish buttons as they were before this bind.
        switch (item.order_status) {
            // Status 5 clears the label and shows only the finish button among the four main ones.
            case 5:
                helper.setText(R.id.tv_order_status, "");
                helper.setGone(R.id.tv_finish, true);
                helper.setGone(R.id.tv_look, false);
                helper.setGone(R.id.tv_cancel, false);
                helper.setGone(R.id.tv_go, false);
                break;
            case 6:
                helper.setGone(R.id.tv_finish, false);
                helper.setGone(R.id.tv_look, false);
                helper.setGone(R.id.tv_cancel, false);
                helper.setGone(R.id.tv_go, false);
                // Only refund_type 1 sets the label. Other types clear it.
                if (item.refund_type == 1) {
                    helper.setText(R.id.tv_order_status, "退款");
                } else {
                    helper.setText(R.id.tv_order_status, "");
                }
                // refund_status 1 shows agree and refuse, 2 with refund_type 2 shows either
                // get-and-refund plus look or the waiting view, and 3 shows only tv_refused; other
                // combinations show no refund control.
                if (item.refund_status == 1) {
                    //待处理
                    helper.setGone(R.id.tv_agree, true);
                    helper.setGone(R.id.tv_refuse, true);

                } else if (item.refund_status == 2) {
                    //已同意
                    if (item.refund_type == 2) {
                        // TextUtils.isEmpty treats both null and "" as having no courier number,
                        // which shows the waiting view instead.
                        if (!TextUtils.isEmpty(item.refund_courier_number)) {
                            helper.setGone(R.id.tv_get_and_refund, true);
                            helper.setGone(R.id.tv_look, true);
                            helper.setGone(R.id.tv_wait, false);
                        } else {

                            helper.setGone(R.id.tv_wait, true);
                        }
                    }

                } else if (item.refund_status == 3) {
                    //已拒绝
                    helper.setGone(R.id.tv_agree, false);
                    helper.setGone(R.id.tv_refuse, false);
                    helper.setGone(R.id.tv_get_and_refund, false);
                    helper.setGone(R.id.tv_look, false);
                    helper.setGone(R.id.tv_wait, false);
                    helper.setGone(R.id.tv_refused, true);

                }
                break;
            case 2:
                // Status 2 labels the row "等待取货" and shows only the cancel button among the four
                // main ones.
                helper.setText(R.id.tv_order_status, "等待取货");
                helper.setGone(R.id.tv_cancel, true);
                helper.setGone(R.id.tv_go, false);
                helper.setGone(R.id.tv_finish, false);
                helper.setGone(R.id.tv_look, false);
        }

        // Checked after the switch so it overrides the label and hides the four main buttons for
        // every status; views shown by the refund branch stay as set.
        if (item.is_cancel == 2) {
            helper.setText(R.id.tv_order_status, "商家已取消");
            helper.setGone(R.id.tv_cancel, false);
            helper.setGone(R.id.tv_go, false);
            helper.setGone(R.id.tv_look, false);
            helper.setGone(R.id.tv_finish, false);
        }
    }
}
