/*
 * Shows one page of gifts in an AdapterView, using the same page slicing as the gift grid. getView
 * recycles rows through a tagged ViewHolder and draws each gift's price and image. It also sets a
 * selected or unselected border from is_choose. Row taps go to an optional OnItemClickListener
 * along with the row's position in the page.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.GiftBean;
import com.peldazo.diaoyu.chat.liveroom.audience.TCAudienceActivity;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;

import java.util.ArrayList;
import java.util.List;

public class GiftListAdapter extends BaseAdapter {
    private Context context;
    private List<GiftBean.Gift> dataList = new ArrayList<>();
    public GiftListAdapter(Context context, List<GiftBean.Gift> data,int index) {
        this.context = context;
        // index times item_grid_num gives the first position of this page in the full list; index
        // 2 with 8 per page covers positions 16 to 23.
        int start = index * TCAudienceActivity.item_grid_num;
        int end = TCAudienceActivity.item_grid_num + start;
        for (int i =start; i< data.size();i++) {
            if(i >= end){
                break;
            }else {
                dataList.add(data.get(i));
            }
        }
    }
    @Override
    public int getCount() {
        return dataList.size();
    }
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are the position within this page, not an id taken from the gift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row gets a ViewHolder and click listener; recycled rows reuse
        // the ones stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false);
            holder = new ViewHolder(position, convertView);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.rl_gift = (RelativeLayout) convertView.findViewById(R.id.rl_gift);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled view still holds the position it was created for, so it is overwritten here;
        // without this, clicks would report an earlier row's position.
        holder.position = position;
        GiftBean.Gift gift = dataList.get(position);
        // A null entry leaves the recycled row showing whatever it last displayed.
        if (gift != null) {
            holder.tv_price.setText(gift.price);
            GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(gift.image), holder.iv_img, 1);
            // Both branches set a background, so a recycled row never keeps the previous gift's
            // selection border.
            if(gift.is_choose){
                holder.rl_gift.setBackground(context.getResources().getDrawable(R.drawable.shape_gift_stroke));
            }else {
                holder.rl_gift.setBackground(context.getResources().getDrawable(R.drawable.shape_gift_stroke_unchoice));
            }
        }
        return convertView;
    }

    /**
     * One per row view, and also that view's click listener, so a tap can report the position last
     * bound to the row.
     */
    private class ViewHolder implements View.OnClickListener {
        private int position;
        private ImageView iv_img;
        private TextView tv_price;
        private RelativeLayout rl_gift;
        public ViewHolder(int position, View view) {
            view.setOnClickListener(this);
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A null listener makes taps do nothing; position is the index within this page, not
            // within the full gift list.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }

        }
    }

    /**
     * ViewHolders read this field on every click, so setting it after rows exist still takes
     * effect.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) { this.mOnItemClickListener = mOnItemClickListener; }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
