/*
 * Binds each VideoBean into an item_home_video row with a rounded thumbnail, the title, the
 * owner's avatar and name, the play count and the favour count with its selected state. Tapping
 * the avatar opens UserHomeActivity for the video's owner. Tapping the favour count hands the
 * whole bean to the listener given at construction, so the adapter itself never changes favour
 * state. The listener type is reused from MineVideoAdapter.
 */
package com.obridor.fish.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.mine.activity.UserHomeActivity;
import com.obridor.fish.mine.adapter.MineVideoAdapter;

import java.util.List;

public class HomeVideoAdapter extends CommonAdapter<VideoBean> {


    /**
     * Receives favour-count taps; when it is null, those taps do nothing.
     */
    MineVideoAdapter.OnClickLikeListener listener;

    public HomeVideoAdapter(Context context, List<VideoBean> data, MineVideoAdapter.OnClickLikeListener listener) {
        super(context, R.layout.item_home_video, data);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, VideoBean videoBean) throws Exception {

        ImageView imgView = (ImageView) holder.getView(R.id.img);
        // MultiTransformation applies its parts in the listed order, so the image is
        // center-cropped first and the 15 px corners are then rounded on the already cropped
        // image.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(15)));

        // TextUtils.isEmpty treats null and "" alike, so a missing thumbnail falls back to loading
        // the video's own url into the same view.
        if (!TextUtils.isEmpty(videoBean.getUrl_thumbnail())) {
            Glide.with(mContext).load(videoBean.getUrl_thumbnail())
                    .apply(options)
                    .into(imgView);
        } else {
            Glide.with(mContext).load(videoBean.getUrl())
                    .apply(options)
                    .into(imgView);
        }

        holder.setText(R.id.tv_title, videoBean.getTitle());

        ImageView img_avatar = (ImageView) holder.getView(R.id.img_avatar);

        // getUser_owner() is dereferenced without a null check, and a null owner throws out of
        // convert. If the avatar load fails, the launcher icon is shown, and circleCrop makes it
        // round.
        Glide.with(mContext).load(videoBean.getUser_owner().getUrl_avator_owner())
                .error(R.mipmap.ic_launcher)
                .circleCrop()
                .into(img_avatar);

        holder.setText(R.id.tv_user_name, videoBean.getUser_owner().getNick_name_owner());
        holder.setText(R.id.tv_play_count, String.valueOf(videoBean.getCnt_play()));

        TextView tvFavNum = (TextView) holder.getView(R.id.tv_fav_num);
        // Appending "" turns the int count into text. The selected flag mirrors isFavoured, and
        // both are re-read on every bind, so rebinding after updating the bean refreshes the row.
        tvFavNum.setText(videoBean.getCnt_favour() + "");
        tvFavNum.setSelected(videoBean.isFavoured());

        holder.setText(R.id.tv_user_name, videoBean.getUser_owner().getNick_name_owner());

        img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The owner's number comes from the bean's top-level user_no_owner field, not from
                // the nested owner object, and is sent under the extra key "userNo".
                mContext.startActivity(new Intent(mContext, UserHomeActivity.class)
                        .putExtra("userNo", videoBean.getUser_no_owner()));

            }
        });


        tvFavNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (listener != null) {
                    listener.onClick(videoBean);
                }
            }
        });

    }
}
