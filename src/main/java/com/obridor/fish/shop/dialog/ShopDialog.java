/*
 * Lets a shopper pick one specification of a goods item and a quantity from a bottom sheet. It
 * then hands the chosen SpecsBean, with its quantity overwritten, to OnSureClickListener. onCreate
 * settles the starting spec and count, and refresh redraws the image, price and spec chips for the
 * current selection. Chip taps change selectSpecsBean and call refresh again. The count lives in a
 * field shared by the plus, minus, chip and confirm handlers.
 */
package com.obridor.fish.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.utils.ToastUtils;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.widget.FlowLayout;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.GoodsBean;
import com.obridor.fish.shop.bean.SpecsBean;

/**
 * 商品选择sku dialog
 */
public class ShopDialog extends Dialog {
    GoodsBean goodsBean;
    /**
     * The spec currently shown and later returned; it may be the caller's object, an element of
     * goodsBean's specs, or a fresh empty SpecsBean.
     */
    SpecsBean selectSpecsBean;
    OnSureClickListener listener;
    Context mContext;
    /**
     * Quantity being edited; it is written into selectSpecsBean only on confirm, so closing the
     * dialog leaves the spec's stored quantity unchanged.
     */
    int count;
    ImageView imgSku;
    TextView tvPrice;
    FlowLayout flSku;

    public ShopDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
    }

    public ShopDialog(Context context, GoodsBean goodsBean, SpecsBean spec, OnSureClickListener listener) {
        super(context, R.style.DialogStyle);
        this.listener = listener;
        this.goodsBean = goodsBean;
        mContext = context;

        selectSpecsBean = spec;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_sku);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        imgSku = findViewById(R.id.img_sku);
        tvPrice = findViewById(R.id.tv_price);
        // Starting spec: the one passed in, else the first listed spec, else an empty SpecsBean
        // with count 1; in the first two cases the count starts from the spec's own quantity.
        if (selectSpecsBean == null) {
            if (!CollectionUtil.isEmpty(goodsBean.getSpecs())) {
                selectSpecsBean = goodsBean.getSpecs().get(0);
                count = selectSpecsBean.getQuantity();
            } else {
                selectSpecsBean = new SpecsBean();
                count = 1;
            }
        } else {
            count = selectSpecsBean.getQuantity();
        }
        flSku = findViewById(R.id.fl_sku);
        // refresh needs imgSku, tvPrice and flSku assigned, so it runs only after all three
        // lookups.
        refresh();

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSpecsBean.setQuantity(count);
                if (listener != null) {
                    listener.onSure(selectSpecsBean);
                }
                dismiss();
            }
        });

        TextView tvCount = findViewById(R.id.tv_count);
        tvCount.setText(count + "");
        findViewById(R.id.img_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lower bound is 1; at 1 a tap only shows a toast.
                if (count <= 1) {
                    ToastUtils.showToast(mContext, "已减到最小数量了");
                    return;
                }
                count--;
                tvCount.setText(count + "");
            }
        });

        findViewById(R.id.img_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upper bound is the stock of the currently selected spec, so the limit
                // changes when another chip is chosen.
                if (count >= selectSpecsBean.getCount_stock()) {
                    ToastUtils.showToast(mContext, "已加到最大数量了");
                    return;
                }
                count++;
                tvCount.setText(count + "");
            }
        });
    }

    public void refresh() {
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(15)));//先让图片铺满固定W H 再给四个圆角
        // Falls back to the goods' main image when the spec has none of its own.
        if (TextUtils.isEmpty(selectSpecsBean.getUrl_main_img())) {
            Glide.with(mContext).load(goodsBean.getUrl_main_img()).apply(options).into(imgSku);
        } else {
            Glide.with(mContext).load(selectSpecsBean.getUrl_main_img()).apply(options).into(imgSku);
        }
        tvPrice.setText(mContext.getString(R.string.dou_money, selectSpecsBean.getPrice()));

        // Chips are rebuilt from scratch on each refresh, so the old views and their listeners are
        // dropped first.
        flSku.removeAllViews();
        for (SpecsBean sp : goodsBean.getSpecs()) {
            // Flags set here stay on the shared SpecsBean objects. Each redraw marks only the
            // selected spec.
            sp.setChoose(sp.getId() == selectSpecsBean.getId());
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_sku_name, null);
            TextView tvName = inflate.findViewById(R.id.tv_sku_name);
            tvName.setText(sp.getTitle() + "    库存 " + sp.getCount_stock());
            tvName.setSelected(sp.isChoose());
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectSpecsBean = sp;
                    if (count > sp.getCount_stock()) {
                        // Switching to a spec with less stock pulls the count down: count 5 with
                        // stock 3 gives 3, and stock 0 gives 1, so the count never drops below the
                        // minus button's floor. The count view is looked up again because the
                        // onCreate local is out of reach here.
                        count = Math.max(1, sp.getCount_stock());
                        ((TextView) findViewById(R.id.tv_count)).setText(count + "");
                    }
                    for (SpecsBean bean : goodsBean.getSpecs()) {
                        bean.setChoose(false);
                    }
                    sp.setChoose(true);
                    refresh();
                }
            });
            flSku.addView(inflate);
        }
    }

    public interface OnSureClickListener {
        void onSure(SpecsBean bean);
    }
}
