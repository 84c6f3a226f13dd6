/*
 * Displays a product's detail images in a RecyclerView, one item_product_img row per image, with
 * the row's delete icon hidden. setList replaces the backing list and refreshes only when the new
 * list differs in length or in any element by equals. All row views share one click listener,
 * which reads the bound image back from the view tag.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.GoodDetailBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;

import java.util.List;

public class GoodsDetailImgAdapter extends RecyclerView.Adapter<GoodsDetailImgAdapter.Vh> {
    /**
     * The only view type; getItemViewType always returns it.
     */
    private static final int NORMAL = 0;
    private LayoutInflater mInflater;
    private List<GoodDetailBean.Images> mList;
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    private String TAG = "GoodsDetailImgAdapter";
    public GoodsDetailImgAdapter(Context context, List<GoodDetailBean.Images> list) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Shared by every row; setData stores the image in the item view's tag so this listener
        // can get it back.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    GoodDetailBean.Images images = (GoodDetailBean.Images) tag;
                }
            }
        };
    }

    public void setList(List<GoodDetailBean.Images> list) {
        // A null list is ignored and the current images stay.
        if (list == null) {
            return;
        }
        boolean dispatchEvent = false;
        // A size mismatch alone triggers a refresh; otherwise elements are compared pairwise with
        // equals, so the result depends on how GoodDetailBean.Images defines equality.
        if (mList.size() != list.size()) {
            dispatchEvent = true;
        } else {
            for (int i = 0, size = mList.size(); i < size; i++) {
                 GoodDetailBean.Images old = mList.get(i);
                GoodDetailBean.Images now = list.get(i);
                if (!old.equals(now)) {
                    dispatchEvent = true;
                    break;
                }
            }
        }
        if (dispatchEvent) {
            // The adapter keeps the caller's list reference itself, so later changes to that list
            // appear on the next bind.
            mList =  list;
            // notifyDataSetChanged redraws every row; an equal list skips it entirely.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Vh(mInflater.inflate(R.layout.item_product_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView mName;
        ImageView mThumb;

        public Vh(View itemView) {
            super(itemView);
            mThumb = (ImageView) itemView.findViewById(R.id.iv_pic);
            // iv_delete exists in the shared layout and is hidden on every bind.
            mName = itemView.findViewById(R.id.iv_delete);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData( GoodDetailBean.Images images) {
            // The tag is set on each bind because recycled rows are reused for other images.
            itemView.setTag(images);
            mName.setVisibility(View.GONE);
            Log.e(TAG, "setData: "+images.image_path );
            GlideLoad.getInstance().glideLoad(mContext, GeneralUtil.getImagePath(images.image_path), mThumb,3);
        }
    }
}
