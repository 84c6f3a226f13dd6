/*
 * Feeds the RecyclerView of audience avatars from a LinkedList owned by the caller. addItem puts a
 * new viewer at position 0, skipping the host and viewers already listed, and trims the tail to 50
 * entries. removeItem drops a viewer by id, and each change notifies the RecyclerView for that
 * single position. Binding loads the avatar through TCUtils with a placeholder and sends row taps
 * to an optional listener with the row's current position.
 */
package com.peldazo.diaoyu.chat.liveroom.common.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.chat.liveroom.common.msg.TCSimpleUserInfo;
import com.peldazo.diaoyu.chat.liveroom.common.utils.TCUtils;

import java.util.LinkedList;

/**
 * 直播间顶部的观众头像列表，最新进入的排在最前，最多显示 50 个。
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<TCUserAvatarListAdapter.AvatarViewHolder> {
    /**
     * Maximum number of avatars kept; older entries past this are dropped from the end.
     */
    private static final int TOP_STORGE_MEMBER = 50;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, TCSimpleUserInfo userInfo);
    }

    private final Activity mActivity;
    /**
     * The host's own id, which never gets an avatar in the list.
     */
    private final String mPusherId;
    private final LinkedList<TCSimpleUserInfo> mUserAvatarList;
    private OnItemClickListener mOnItemClickListener;

    public TCUserAvatarListAdapter(Activity activity, String pusherId, LinkedList<TCSimpleUserInfo> list) {
        mActivity = activity;
        mPusherId = pusherId;
        mUserAvatarList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** @return 是新进入的观众时为 true（主播自己和已在列表中的不算） */
    public boolean addItem(TCSimpleUserInfo userInfo) {
        // The incoming userid is checked for null here; entries already in the list are assumed to
        // have one, since the loop below calls equals on them.
        if (userInfo.userid == null || userInfo.userid.equals(mPusherId)) return false;
        for (TCSimpleUserInfo info : mUserAvatarList) {
            if (info.userid.equals(userInfo.userid)) return false;
        }
        // Newest viewers go first, so the oldest one sits at the end.
        mUserAvatarList.add(0, userInfo);
        notifyItemInserted(0);
        // Example: with 50 entries, adding one makes 51, and index 50, the oldest viewer, is
        // removed to get back to 50.
        if (mUserAvatarList.size() > TOP_STORGE_MEMBER) {
            mUserAvatarList.remove(TOP_STORGE_MEMBER);
            notifyItemRemoved(TOP_STORGE_MEMBER);
        }
        return true;
    }

    /**
     * Only the first matching entry is removed; an unknown id leaves the list unchanged.
     */
    public void removeItem(String userId) {
        for (int i = 0; i < mUserAvatarList.size(); i++) {
            if (mUserAvatarList.get(i).userid.equals(userId)) {
                mUserAvatarList.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AvatarViewHolder holder, int position) {
        final TCSimpleUserInfo info = mUserAvatarList.get(position);
        // Falls back to the holder image when the avatar url is empty.
        TCUtils.showPicWithUrl(mActivity, holder.ivAvatar, info.avatar, R.mipmap.holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads the position at tap time because later inserts at the front shift rows
                    // after binding.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserAvatarList.size();
    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;

        AvatarViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        }
    }
}
