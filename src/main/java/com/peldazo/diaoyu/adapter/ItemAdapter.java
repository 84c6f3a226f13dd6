/*
 * Binds parent comments into a RecyclerView: each row shows avatar, nickname, like count, a like
 * toggle and the text with its posting time grayed, and hosts a nested list of replies. The inner
 * ItemSubAdapter binds those replies and is given the parent comment so it can decide whether to
 * prefix a reply target. Taps on the like toggle go to the listener set through
 * setOnCollectViewClickListener. Taps on a reply's avatar or row are posted on the default
 * EventBus as CommentEvent objects for whatever subscribes to them.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.CommentBean;
import com.peldazo.diaoyu.bean.CommentEvent;
import com.peldazo.diaoyu.utils.ExpressionUtil;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.widget.CollectView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemAdapter extends BaseQuickAdapter<CommentBean.CommentList, BaseViewHolder> {
    private List<CommentBean.CommentList> data;
    private Context context;
    /**
     * Set on every parent bind to the comment just bound. Each ItemSubAdapter keeps its own parent
     * comment in a field of the same name and compares reply targets against its nickName.
     */
    private CommentBean.CommentList comment;

    /**
     * 设置监听事件
     */
    private OnCollectViewClickListener mOnCollectViewClickListener = null;

    public ItemAdapter(Context context, List<CommentBean.CommentList> data) {
        super(R.layout.item_comment, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentBean.CommentList item) {
        // Overwritten on each bind, so it refers to whichever comment was bound last, not to a
        // particular row.
        comment = item;
        helper.addOnClickListener(R.id.iv_headPic);

        GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic), 2);
        helper.setText(R.id.tv_nickname, item.nickName);
        // A negative like count is clamped to 0 on the bean itself, so the corrected value stays
        // in the list data.
        if (item.goods < 0) {
            item.goods = 0;
        }
        helper.setText(R.id.tv_like, item.goods + "");


        TextView tv_content = helper.getView(R.id.tv_content);
        // The whole string goes through ExpressionUtil.prase and is then copied into a
        // SpannableString so a color span can be added.
        SpannableStringBuilder spannableString = ExpressionUtil.prase(context, tv_content, item.content + " " + item.create_time);
        SpannableString spannableStringf = new SpannableString(spannableString);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.GRAY);
        // Gray runs from the end of the raw content to the end of the text, covering the space and
        // the time; content "hi" and time "10:00" give "hi 10:00" of length 8, grayed from index 2
        // to 8.
        spannableStringf.setSpan(foregroundColorSpan2, item.content.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_content, spannableStringf);
        CollectView collectView = helper.getView(R.id.cv_like);
        // is_good 1 checks the toggle and any other value unchecks it; setting it both ways keeps
        // a recycled view from carrying another row's state.
        if (item.is_good == 1) {
            collectView.setChecked(true);
        } else {
            collectView.setChecked(false);
        }
        collectView.setOnClickListener(new CollectView.OnClickListener() {
            @Override
            public void onClick(CollectView cv) {
                if (mOnCollectViewClickListener != null) {
                    // The adapter position counts header rows, so the header count is subtracted
                    // to get the data index; the position is read at tap time rather than captured
                    // at bind.
                    mOnCollectViewClickListener.onClick(helper, cv, helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });


        RecyclerView schedule_recycle = helper.getView(R.id.recycle_view2);
        schedule_recycle.setLayoutManager(new LinearLayoutManager(context));
        // A new layout manager and reply adapter are built on every bind, so the nested list
        // always shows this item's comment_reply list.
        ItemSubAdapter adapter = new ItemSubAdapter(context, item.comment_reply);
        // The parent is assigned before the adapter is attached; ItemSubAdapter leaves the content
        // text unset while its comment is null.
        adapter.comment = item;
        schedule_recycle.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_headPic:
                        List<CommentBean.CommentList.CommentReply> data = adapter.getData();
                        // When the reply's memberId equals BaseApp.getModel().getIds() the tap is
                        // ignored; otherwise a type 1 CommentEvent carrying the reply and no
                        // comment id is posted.
                        if (BaseApp.getModel().getIds().equals(data.get(position).memberId)) {
                            return;
                        }
                        CommentEvent commentEvent = new CommentEvent(data.get(position), null, 1);
                        EventBus.getDefault().post(commentEvent);
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CommentBean.CommentList.CommentReply> data = adapter.getData();
                // A tap elsewhere on a reply row posts a type 2 CommentEvent with the reply and
                // the commentId of the parent item captured at bind time.
                CommentEvent commentEvent = new CommentEvent(data.get(position), item.commentId, 2);
                EventBus.getDefault().post(commentEvent);
            }
        });

    }

    /**
     * This is an inner class. Its comment field holds the parent comment of the replies it binds.
     */
    public class ItemSubAdapter extends BaseQuickAdapter<CommentBean.CommentList.CommentReply, BaseViewHolder> {
        private Context context;
        private CommentBean.CommentList comment;

        public ItemSubAdapter(Context context, List<CommentBean.CommentList.CommentReply> data) {
            super(R.layout.item_comment_sub, data);
            this.context = context;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CommentBean.CommentList.CommentReply item) {
            helper.addOnClickListener(R.id.iv_headPic);

            GlideLoad.getInstance().glideLoad(context, GeneralUtil.getImagePath(item.image_head), (ImageView) helper.getView(R.id.iv_headPic), 2);
            helper.setText(R.id.tv_nickname, item.nickName);

            // Content is set only once a parent comment has been assigned.
            if (comment != null) {
                TextView tv_content = helper.getView(R.id.tv_content);
                SpannableStringBuilder spannableString;
                // When the reply's nickNames differs from the parent's nickName the text is
                // prefixed with "回复 ", the target and a colon; otherwise it has no prefix.
                if (!item.nickNames.equals(comment.nickName)) {
                    spannableString = ExpressionUtil.prase(context, tv_content, "回复 " + item.nickNames + ":" + item.content + " " + item.create_time);
                } else {
                    spannableString = ExpressionUtil.prase(context, tv_content, item.content + " " + item.create_time);
                }
                SpannableString spannableStringf = new SpannableString(spannableString);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.GRAY);
                if (!item.nickNames.equals(comment.nickName)) {
                    // The prefix adds 4 characters, 3 for "回复 " and 1 for ":"; target "Ann" with
                    // content "ok" gives "回复 Ann:ok 10:00", so gray starts at 3 + 2 + 4 = 9, the
                    // space before the time.
                    spannableStringf.setSpan(foregroundColorSpan2, item.nickNames.length() + item.content.length() + 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Without the prefix the gray span starts right after the content, as in the
                    // parent row.
                    spannableStringf.setSpan(foregroundColorSpan2, item.content.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                helper.setText(R.id.tv_content, spannableStringf);
            }
        }
    }

    public void setOnCollectViewClickListener(OnCollectViewClickListener listener) {
        this.mOnCollectViewClickListener = listener;
    }

    /**
     * listener that monitors zan item
     */
    public interface OnCollectViewClickListener {
        /**
         * position is the data index with header rows already subtracted; helper and cv belong to
         * the tapped row.
         */
        void onClick(BaseViewHolder helper, CollectView cv, int position);
    }

}
