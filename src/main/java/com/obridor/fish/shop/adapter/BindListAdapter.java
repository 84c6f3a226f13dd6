/*
 * Binds each shop application to a row showing the shop's avatar, name, address, submit time and
 * review status, and passes agree and refuse taps to the listener given at construction. Pending
 * items (operated status 0) show both buttons. Handled items (status 1) hide both buttons and show
 * an approved or refused label chosen by the result code. The adapter never changes item data
 * itself; the listener decides what follows a tap.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.ShopApplyListBean;

import java.util.List;

public class BindListAdapter extends CommonAdapter<ShopApplyListBean> {
    OnButtonClickListener listener;
    public BindListAdapter(Context context, List<ShopApplyListBean> datas, OnButtonClickListener listener) {
        super(context, R.layout.item_bind_list, datas);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, ShopApplyListBean bean) throws Exception {
        TextView tvAgree = (TextView) holder.getView(R.id.tv_agree);
        TextView tvRefuse = (TextView) holder.getView(R.id.tv_refuse);
        ImageView ivShop = (ImageView) holder.getView(R.id.iv_shop);
        // Avatar, name and address are written only when the item carries a shop object; otherwise
        // those three views are not touched.
        if (bean.getShop()!=null) {
            Glide.with(mContext).load(bean.getShop().getUrl_avator()).circleCrop().into(ivShop);
            holder.setText(R.id.tv_shop_name,bean.getShop().getName());
            holder.setText(R.id.tv_shop_address,bean.getShop().getAddress());
        }
        holder.setText(R.id.tv_apply_time,bean.getCreate_time()+ "提交申请");
        if (bean.getOperated_status() == 0) {
            holder.setText(R.id.tv_status,"待审核");
            holder.setTextColorRes(R.id.tv_status, R.color.text_gold);
            tvAgree.setVisibility(View.VISIBLE);
            tvRefuse.setVisibility(View.VISIBLE);
        } else if (bean.getOperated_status() == 1) {
            tvAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            // Result code 1 is shown as approved; any other code on a handled item is shown as
            // refused.
            if (bean.getOperated_result_code() == 1) {
                holder.setText(R.id.tv_status,"已通过");
                holder.setTextColorRes(R.id.tv_status, R.color.teal_700);
            } else {
                holder.setText(R.id.tv_status,"已拒绝");
                holder.setTextColorRes(R.id.tv_status, R.color.gray);
            }

        }
        // Along with the item id, the status sent is fixed: 1 for agree here and -1 for refuse
        // below.
        tvAgree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree(bean.getId(), 1);
            }
        });

        tvRefuse.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRefuse(bean.getId(), -1);
            }
        });
    }

    public interface  OnButtonClickListener {
        void onAgree(int id, int status);
        void onRefuse(int id, int status);
    }
}
