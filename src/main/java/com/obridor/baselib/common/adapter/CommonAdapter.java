/*
 * Generic RecyclerView adapter over one row layout. onCreateViewHolder inflates a ViewHolder and
 * wires tap and long-press to the single OnItemClickListener. onBindViewHolder hands each item to
 * the subclass's convert, and the row count follows the caller's list.
 */
package com.obridor.baselib.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.baselib.utils.LogUtils;

import java.util.List;

/**
 * A RecyclerView adapter with one row layout: subclasses only fill a row in convert. The list is
 * the caller's own (changes show after notifyDataSetChanged).
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    /**
     * There is one listener at a time; the setter replaces it, and null turns both taps off.
     */
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /**
     * Fills one row. An exception (e.g. a missing field in the item) is logged and leaves that row
     * as it is.
     */
    public abstract void convert(ViewHolder holder, T t) throws Exception;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.get(mContext, parent, mLayoutId);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not when the holder is made, because holders are
            // reused for other rows. NO_POSITION, e.g. for a row being removed, is ignored.
            int position = getPosition(holder);
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = getPosition(holder);
            // Without a listener or a valid position this returns false, so the long press counts
            // as unhandled.
            return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // The row's exception is caught here, so one bad item does not stop the rest of the
            // list from binding.
            convert(holder, mDatas.get(position));
        } catch (Exception e) {
            LogUtils.e("convert " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * A protected hook, so subclasses can map holder positions differently, e.g. around extra
     * rows.
     */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }
}
