/*
 * Shows a vertical tracking timeline for ExpInfoBean entries, each row pairing a station
 * description and time with a circle and a vertical line. The first entry is drawn as the current
 * step with a larger red circle and colorExpress text, and every later entry with a smaller gray
 * circle and gray text. The list given to the constructor is read directly for both count and
 * binding, so a caller that changes it must notify the adapter itself.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ExpInfoBean;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.List;

/**
 * describe:物流信息适配器
 */
public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.LogisticsAdapterHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<ExpInfoBean> bean;

    public LogisticsAdapter(Context context, List<ExpInfoBean> bean) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.bean = bean;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is the row count.
        return bean.size();
    }

    @Override
    public LogisticsAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticsAdapterHolder(mLayoutInflater.inflate(R.layout.logistics_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LogisticsAdapterHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, so the row may stay partly bound
        // instead of the list crashing.
        try {
            holder.tv_status.setText(bean.get(position).AcceptStation);
            holder.tv_time.setText(bean.get(position).AcceptTime);
            // Because holders are recycled, both branches set the image, size, colors and line
            // params, so nothing carries over from another position.
            if (position == 0) {
                holder.iv_status.setImageResource(R.drawable.logistics_shape_circle_red);
                // A 20 × 20 dp circle centered in its RelativeLayout parent, with SmartUtil.dp2px
                // converting dp to pixels.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(SmartUtil.dp2px(20), SmartUtil.dp2px(20));
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_status.setLayoutParams(lp);
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.colorExpress));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.colorExpress));
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(SmartUtil.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
                //让iv_line位于iv_status下面，形成圆点加竖线的效果
                lp1.addRule(RelativeLayout.BELOW, R.id.iv_status);
                lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_line.setLayoutParams(lp1);
            } else {
                holder.iv_status.setImageResource(R.drawable.logistics_shape_circle_gray);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(SmartUtil.dp2px(10), SmartUtil.dp2px(10));
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_status.setLayoutParams(lp);
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.colorExpressGrey));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.colorExpressGrey));
                // Fresh params without the BELOW rule, so a holder reused from row 0 drops the
                // rule that placed the line under the circle.
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(SmartUtil.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
                lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_line.setLayoutParams(lp1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class LogisticsAdapterHolder extends RecyclerView.ViewHolder {
        ImageView iv_line;
        ImageView iv_status;
        TextView tv_status;
        TextView tv_time;

        LogisticsAdapterHolder(View itemView) {
            super(itemView);
            iv_line = itemView.findViewById(R.id.iv_line);
            iv_status = itemView.findViewById(R.id.iv_status);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
