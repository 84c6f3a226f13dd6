/*
 * Supplies spec options to a FlowLayout1 as single-choice chips. Each chip shows a spec title, and
 * its selected look follows the spec's choose flag. Tapping a chip clears the flag on every spec,
 * sets it on the tapped one and redraws all chips, so exactly one spec is chosen after any tap.
 * The adapter keeps the caller's list reference, so the caller can read the choice from the same
 * SpecsBean objects.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.widget.FlowLayout1;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.SpecsBean;

import java.util.List;

public class FlowSkuAdapter extends FlowLayout1.Adapter<FlowSkuAdapter.FlowViewHolder> {
    private static final String TAG = "FlowAdapter";

    private Context mContext;
    private List<SpecsBean> mContentList;

    public FlowSkuAdapter(Context context, List<SpecsBean> content) {
        mContext = context;
        mContentList = content;
    }

    @Override
    public FlowViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sku_name, parent, false);
        // Copies the inflated params into margin params so that a 5 dp margin, converted to pixels
        // by ToolUtils.dip2px, spaces each chip on all four sides.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        int elementMargin = ToolUtils.dip2px(mContext,5);
        layoutParams.setMargins(elementMargin, elementMargin, elementMargin, elementMargin);
        view.setLayoutParams(layoutParams);
        return new FlowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlowViewHolder holder, int position) {
        SpecsBean specsBean = mContentList.get(position);
        holder.content.setText(specsBean.getTitle());
        holder.content.setSelected(specsBean.isChoose());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This loop variable shadows the outer specsBean; the outer one, captured by the
                // listener, is the one set to true after the loop.
                for (SpecsBean specsBean : mContentList) {
                    specsBean.setChoose(false);
                }
                specsBean.setChoose(true);
                FlowSkuAdapter.this.notifyDataSetChanged();
            }
        });;
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }

    /**
     * Holds the title TextView found in item_sku_name.
     */
    class FlowViewHolder extends FlowLayout1.ViewHolder {

        TextView content;

        public FlowViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_sku_name);
        }
    }

    public interface OnClickListener{
        void onClick(SpecsBean specsBean);
    }
}
