/*
 * Binds UserFanBean items to item_fans rows showing a round avatar, nickname, introduction and a
 * follow-state label. The type given at construction picks which flag drives the label: 0 reads
 * getIs_my_fans, any other value reads getIs_my_watching. Tapping the avatar opens
 * UserHomeActivity with the user's number under the "userNo" extra. Tapping the label hands the
 * bean to the OnStateListener, so any follow change is left to the caller.
 */
package com.obridor.fish.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.mine.activity.UserHomeActivity;
import com.obridor.fish.mine.bean.UserFanBean;

import java.util.List;

/**
 * <p>描述：粉丝<p>
 */
public class FanAdapter extends CommonAdapter<UserFanBean> {

    OnStateListener listener;
    /**
     * Compared only against 0 in convert; every other value takes the second branch.
     */
    int type;

    public interface OnStateListener {
        void onClick(UserFanBean userFanBean);
    }

    public FanAdapter(Context context, List<UserFanBean> items, int type, OnStateListener listener) {
        super(context, R.layout.item_fans, items);
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final UserFanBean userBean) throws Exception {
        ImageView imgAvatar = (ImageView) holder.getView(R.id.img_avatar);

        Glide.with(mContext).load(userBean.getUrl_avator())
                .circleCrop().into(imgAvatar);
        holder.setText(R.id.tv_nickname, userBean.getNick_name());
        holder.setText(R.id.tv_tip, userBean.getIntroduction());
        final TextView tvState = (TextView) holder.getView(R.id.tv_state);
        if (type == 0) {
            //关注还是未关注
            if (userBean.getIs_my_fans()) {
                tvState.setText("互相关注");
                tvState.setSelected(true);
            } else {
                tvState.setText("取消关注");
                tvState.setSelected(false);
            }

        } else {
            // For other types a false flag shows 添加关注 instead; each branch sets both text and
            // selected state, so reused rows are fully overwritten.
            if (userBean.getIs_my_watching()) {
                tvState.setText("互相关注");
                tvState.setSelected(true);
            } else {
                tvState.setText("添加关注");
                tvState.setSelected(false);
            }
        }
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, UserHomeActivity.class)
                        .putExtra("userNo", userBean.getUser_no())
                );
            }
        });
        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(userBean);
                }
            }
        });
    }

}
