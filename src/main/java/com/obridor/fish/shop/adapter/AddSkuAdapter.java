/*
 * Shows the editable list of SpecsBean spec rows and writes every edit straight back into the
 * row's bean. Four TextWatchers parse the name, stock, price and daily limit fields into the bean,
 * and a tap on the image opens a one-image gallery pick that stores the chosen path. Delete clears
 * the first spec but removes any other from the shared list, then refreshes the whole list.
 * Holders are marked non-recyclable so a row's fields, and the watchers bound to one bean, are not
 * handed to another bean.
 */
package com.obridor.fish.shop.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.fish.R;
import com.obridor.fish.shop.bean.SpecsBean;

import java.util.ArrayList;
import java.util.List;

public class AddSkuAdapter extends CommonAdapter<SpecsBean> {

    public AddSkuAdapter(Context context, List<SpecsBean> datas) {
        super(context, R.layout.item_add_sku, datas);
    }

    @Override
    public void convert(ViewHolder holder, final SpecsBean specsBean) throws Exception {
        // The label is the fixed prefix plus the 1-based position, so the row at position 2 shows
        // the prefix followed by 3.
        holder.setText(R.id.tv_sku_num, "规格" + (getPosition(holder) + 1));
        // The position is read when the click happens, not when the row is bound, so it reflects
        // deletions made since.
        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            // the first spec is cleared instead of removed
            if (getPosition(holder) == 0) {
                specsBean.setTitle("");
                specsBean.setPrice(0.0);
                specsBean.setCount_stock(0);
                specsBean.setCount_day_buy_limit(0);
                specsBean.setUrl_main_img(null);
            } else {
                // Removes this row's bean object from the adapter's shared data list.
                mDatas.remove(specsBean);
            }
            // A full refresh is needed so the remaining rows are relabelled with their new 1-based
            // numbers.
            notifyDataSetChanged();
        });
        EditText etName = holder.getView(R.id.ed_sku_name);
        EditText etKucun = holder.getView(R.id.ed_sku_stoke);
        EditText etPrice = holder.getView(R.id.ed_sku_price);
        EditText etLimited = holder.getView(R.id.ed_limited_sale);
        etName.setText(specsBean.getTitle());
        // A zero price, limit or stock leaves the field blank instead of showing "0". This matches
        // the watchers, which store 0 for an empty field. The text is set before the watchers
        // below are attached, so filling the fields does not write back through them.
        if (specsBean.getPrice() != 0)
            etPrice.setText(specsBean.getPrice() + "");
        if (specsBean.getCount_day_buy_limit() != 0)
            etLimited.setText(specsBean.getCount_day_buy_limit() + "");
        if (specsBean.getCount_stock() != 0)
            etKucun.setText(specsBean.getCount_stock() + "");
        ImageView goodsImg = holder.getView(R.id.img_sku);
        // An empty or null URL shows the add-image placeholder. Otherwise the image is
        // center-cropped with 10-pixel rounded corners.
        if (!TextUtils.isEmpty(specsBean.getUrl_main_img()))
            Glide.with(mContext)
                    .load(specsBean.getUrl_main_img())
                    .transform(new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCorners(10)
                    ))
                    .into(goodsImg);
        else
            goodsImg.setImageResource(R.mipmap.ic_add_img);
        // Each tap opens the gallery limited to a single image. The result replaces the bean's
        // image and the shown thumbnail.
        goodsImg.setOnClickListener(v -> PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        Log.e("obridor", result.get(0).toString());
                        // The stored value is the picked file's local real path, so url_main_img
                        // can hold a local path rather than a remote address.
                        String path = result.get(0).getRealPath();
                        specsBean.setUrl_main_img(path);
                        Glide.with(mContext)
                                .load(path)
                                .transform(new MultiTransformation(
                                        new CenterCrop(),
                                        new RoundedCorners(10)
                                ))
                                .into(goodsImg);
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
        TextWatcher nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence == null) return;
                // The name is stored on every keystroke, with no trimming or length check.
                specsBean.setTitle(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        TextWatcher kucunTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence == null) return;
                // Text that is empty or not an integer, such as "" after deleting every digit or
                // "12a", makes Integer.valueOf throw, so stock becomes 0.
                try {
                    specsBean.setCount_stock(Integer.valueOf(charSequence.toString()));
                } catch (Exception e) {
                    specsBean.setCount_stock(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        TextWatcher priceTextChange = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence == null) return;
                try {
                    // For example, "12.5" stores 12.5, while "" or "." makes Double.valueOf throw,
                    // so the price becomes 0.0.
                    specsBean.setPrice(Double.valueOf(charSequence.toString()));
                } catch (Exception e) {
                    specsBean.setPrice(0.0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        TextWatcher limitWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Like stock and price, unparsable limit text, such as an emptied field, stores 0.
                if (charSequence == null) return;
                try {
                    specsBean.setCount_day_buy_limit(Integer.parseInt(charSequence.toString()));
                } catch (Exception e) {
                    specsBean.setCount_day_buy_limit(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etName.addTextChangedListener(nameTextWatcher);
        etName.setTag(nameTextWatcher);
        etKucun.addTextChangedListener(kucunTextWatcher);
        etKucun.setTag(kucunTextWatcher);
        etPrice.addTextChangedListener(priceTextChange);
        etPrice.setTag(priceTextChange);
        etLimited.addTextChangedListener(limitWatch);
        etLimited.setTag(limitWatch);
        // Each row's EditTexts carry watchers that capture this specsBean. If a holder were reused
        // for another position, typing there would write into the wrong spec.
        holder.setIsRecyclable(false);
    }

}
