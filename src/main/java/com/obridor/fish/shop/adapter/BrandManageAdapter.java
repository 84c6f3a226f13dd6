/*
 * Shows a list of tags in one of two modes. In edit mode each row shows a close icon that removes
 * its tag from the adapter's list. Outside edit mode, tapping a tag toggles its selected flag.
 * Both actions redraw the whole list with notifyDataSetChanged, and a change made through setEdit
 * takes effect only when rows are next bound.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.TagBean;

import java.util.List;

public class BrandManageAdapter extends CommonAdapter<TagBean> {
    /**
     * False unless it is set by the three-argument constructor or by setEdit.
     */
    boolean isEdit;

    public BrandManageAdapter(Context context, List<TagBean> datas) {
        super(context, R.layout.item_tag_edit, datas);
    }

    public BrandManageAdapter(Context context, List<TagBean> datas, boolean isEdit) {
        super(context, R.layout.item_tag_edit, datas);
        this.isEdit = isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public void convert(ViewHolder holder, TagBean tagBean) throws Exception {
        TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
        tvTag.setText(tagBean.getTagName());
        View imgClose = holder.getView(R.id.img_close);
        if (this.isEdit) {
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
            // The selected look is applied only outside edit mode; in edit mode the text view's
            // selected state is left as it was.
            tvTag.setSelected(tagBean.isSelected());
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the bound object itself rather than an index, so the row's position does
                // not need to be tracked.
                getDatas().remove(tagBean);
                notifyDataSetChanged();
            }
        });
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    tagBean.setSelected(!tagBean.isSelected());
                    notifyDataSetChanged();
                }
            }
        });

    }
}
