/*
 * Screen for creating a new product or editing an existing one. It collects a title, a
 * description, main and description images, a discount zone, a product category and a list of
 * specs, checks them on commit and passes everything to the presenter. A waresNo extra triggers a
 * detail request; its response fills goodsBean and runs initView again to prefill the form, while
 * a type extra of 3 hides and skips the discount zone. The category list is requested on every
 * start and may arrive before or after the product detail, so both paths call initWaresType. Every
 * presenter result returns through onSuc, told apart by its request flag.
 */
package com.obridor.fish.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.ImgAdapter;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.adapter.AddSkuAdapter;
import com.obridor.fish.shop.adapter.WaresTypeAdapter;
import com.obridor.fish.shop.bean.GoodsBean;
import com.obridor.fish.shop.bean.SpecsBean;
import com.obridor.fish.shop.bean.WaresType;
import com.obridor.fish.shop.dialog.DiscountDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class AddGoodsActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.ed_goods_name)
    EditText edGoodsName;
    @BindView(R.id.ed_goods_detail)
    EditText edGoodsDesc;
    @BindView(R.id.tv_name_num)
    TextView tvNameNum;
    @BindView(R.id.tv_detail_num)
    TextView tvDescNum;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv_desc)
    RecyclerView rvDesc;
    @BindView(R.id.rv_sku)
    RecyclerView rvSku;
    @BindView(R.id.item_type)
    CommonItem itemType;
    @BindView(R.id.item_wares_type)
    CommonItem itemWaresType;
    /**
     * Main images, with a trailing null that the adapter uses as the add slot. The null must stay
     * last, so inserts remove it and re-append it.
     */
    List<LocalMedia> imgsData;
    /**
     * Description images, kept with the same trailing-null add slot as imgsData.
     */
    List<LocalMedia> imgsDesc;
    ImgAdapter imgAdapter;
    ImgAdapter descAdapter;
    AddSkuAdapter skuAdapter;
    /**
     * Spec rows edited in place through skuAdapter and sent as they are on commit.
     */
    List<SpecsBean> specsBeans;
    /**
     * Chosen discount zone. 0 means none has been picked yet; 1, 2 and 3 map to the labels set in
     * the dialog callback and in initView.
     */
    int type;
    /**
     * Launch mode from the type extra. A value of 3 hides the discount item and drops the discount
     * requirement on commit.
     */
    int ftype;
    String waresNo;
    String shopNo;
    /**
     * Product being edited. It is null until the detail response arrives, and stays null
     * throughout a create.
     */
    GoodsBean goodsBean;

    /**
     * Request flags passed to the presenter and matched in onSuc. A create uses the literal 0, so
     * these must differ from 0 and from each other.
     */
    private static final int EDIT_GOODS = 1;
    private static final int GOODS_DETAIL = 201;
    private static final int WARES_TYPES = 202;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_add_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("添加商品");
        initGoBack();
        // This runs before the extras are read, so goodsBean is still null here and an empty form
        // is built. The detail response calls initView again to fill it.
        initView();
        ftype = getIntent().getIntExtra("type", 0);
        shopNo = getIntent().getStringExtra("shopNo");
        waresNo = getIntent().getStringExtra("waresNo");
        Log.e("obridor", ftype + "=============ftype");
        // Only an edit carries a product number. The response is handled under GOODS_DETAIL in
        // onSuc.
        if (!TextUtils.isEmpty(waresNo))
            presenter.getGoodsDetail(GOODS_DETAIL, waresNo);
        itemType.setVisibility(ftype == 3 ? View.GONE : View.VISIBLE);
        // Requested in both modes. The category item's click handler asks again if this has not
        // arrived or came back empty.
        presenter.getWaresTypes(WARES_TYPES);
    }

    @OnClick({R.id.tv_add, R.id.tv_commit, R.id.item_type, R.id.item_wares_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_wares_type:
                // The picker opens only once a non-empty category list exists. Otherwise the list
                // is requested again, and the user must tap again after it loads.
                if (waresTypeList != null && waresTypeList.size() > 0)
                    showShippingRulesDialog();
                else presenter.getWaresTypes(WARES_TYPES);
                break;
            case R.id.item_type:
                DiscountDialog dialog = new DiscountDialog(this, type, new DiscountDialog.OnSureListener() {
                    @Override
                    public void onSure(int t) {
                        // Any value is stored, but only 1 to 3 change the label.
                        type = t;
                        if (t == 1)
                            itemType.rightText.setText("8折区");
                        else if (t == 2)
                            itemType.rightText.setText("9折区");
                        else if (t == 3)
                            itemType.rightText.setText("10折区（热卖商品）");
                    }
                });
                dialog.show();
                break;
            case R.id.tv_add:
                // Appends a blank spec row. The adapter shares this list, so a full refresh shows
                // the new row.
                specsBeans.add(new SpecsBean());
                skuAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_commit:
                String name = edGoodsName.getText().toString();
                String desc = edGoodsDesc.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    toast("请输入商品标题");
                    return;
                }
                // The add-slot null is always last, so a null at index 0 means nothing else is in
                // the list. For example, [null] fails and [img, null] passes.
                if (CollectionUtil.isEmpty(imgsData) || imgsData.get(0) == null) { // the add slot alone
                    toast("请上传商品图");
                    return;
                }
                if (TextUtils.isEmpty(desc)) {
                    toast("请输入商品描述");
                    return;
                }
                if (CollectionUtil.isEmpty(imgsDesc) || imgsDesc.get(0) == null) { // the add slot alone
                    toast("请上传商品描述图");
                    return;
                }
                // A zone is required except in mode 3, where the item is hidden.
                if (type == 0 && ftype != 3) {
                    toast("请选择折扣类型");
                    return;
                }
                // In edit mode the category may stay unpicked, because the product already has
                // one.
                if (goodsBean == null && selectWaresType == null) {
                    toast("请选择商品类型");
                    return;
                }
                // Builds the upload paths, skipping the add slot and preferring the compressed
                // file. Images taken from the existing product carry only their url as the real
                // path, so that url is what gets sent for them.
                List<String> imgPaths = new ArrayList<>();
                for (LocalMedia media : imgsData) {
                    if (media != null) {
                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                            imgPaths.add(media.getCompressPath());
                        } else imgPaths.add(media.getRealPath());
                    }
                }
                List<String> descPaths = new ArrayList<>();
                for (LocalMedia media : imgsDesc) {
                    if (media != null) {
                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                            descPaths.add(media.getCompressPath());
                        } else descPaths.add(media.getRealPath());
                    }
                }
                // Without goodsBean this is a create, and the check above ensures selectWaresType
                // is set. Flag 0 sends the result to the create branch of onSuc.
                if (goodsBean == null) {
                    presenter.addGoods(0, shopNo, name, desc, imgPaths, descPaths, specsBeans, type, selectWaresType.getType_value());
                } else {
                    // This local shadows the discount field, which is why the discount is passed
                    // as this.type. The category is -1 when nothing was picked or matched from the
                    // product.
                    int type = selectWaresType != null ? selectWaresType.getType_value() : -1;
                    presenter.editGoods(EDIT_GOODS, goodsBean.getWares_no(), shopNo, name, desc, imgPaths, descPaths, specsBeans, this.type, type);
                }
                break;
        }
    }

    /**
     * 选择商品类型
     */
    private int selectWaresTypePos = -1;
    /**
     * Category confirmed in the picker or matched from the product by initWaresType.
     * selectWaresTypePos holds its index in waresTypeList, or -1 for none.
     */
    private WaresType selectWaresType;
    /**
     * Filled from the WARES_TYPES response; null until then and replaced on each response.
     */
    private List<WaresType> waresTypeList;

    /**
     * 展示商品类型选项
     */
    private void showShippingRulesDialog() {
        // A new sheet and adapter are built on each open. Taps only move the adapter's highlight,
        // and the confirm button copies it to the fields, so cancel keeps the earlier choice.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_wares_type, null);
        dialog.setContentView(view);
        RecyclerView rv_wares_type = (RecyclerView) view.findViewById(R.id.rv_wares_type);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_wares_type.setLayoutManager(manager);
        WaresTypeAdapter waresTypeAdapter = new WaresTypeAdapter(this, waresTypeList);
        waresTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // A provisional highlight only; nothing outside the sheet changes until confirm.
                waresTypeAdapter.setSelectWaresTypePos(i);
                waresTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
        // Restores the last confirmed choice, so reopening shows it highlighted.
        waresTypeAdapter.setSelectWaresTypePos(selectWaresTypePos);
        rv_wares_type.setAdapter(waresTypeAdapter);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.cancel();
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Confirming with nothing highlighted keeps the previous selection.
            selectWaresTypePos = waresTypeAdapter.getSelectWaresTypePos();
            if (selectWaresTypePos != -1) {
                selectWaresType = waresTypeList.get(selectWaresTypePos);
                itemWaresType.rightText.setText(selectWaresType.getType_name());
            }
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Builds the form from goodsBean when it is set, or as an empty form when it is null. It runs
     * from onCreate and again after the detail loads, and each run rebuilds the image and spec
     * lists with their adapters and attaches the text watchers again.
     */
    private void initView() {
        if (goodsBean != null) {
            edGoodsName.setText(goodsBean.getTitle());
            // The counters show the 60 and 300 character limits, and the watchers below keep them
            // current. For example, a 12-character title shows 12/60.
            tvNameNum.setText(goodsBean.getTitle().length() + "/60");
            edGoodsDesc.setText(goodsBean.getIntroduction());
            tvDescNum.setText(goodsBean.getIntroduction().length() + "/300");
            type = goodsBean.getDiscount_tab();
            if (type == 1)
                itemType.rightText.setText("8折区");
            else if (type == 2)
                itemType.rightText.setText("9折区");
            else if (type == 3)
                itemType.rightText.setText("10折区（热卖商品）");
            // Matches the category if the list has already arrived; otherwise the WARES_TYPES
            // response does it.
            initWaresType();
        }
        edGoodsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s))
                    tvNameNum.setText("0/60");
                else tvNameNum.setText(s.length() + "/60");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edGoodsDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s))
                    tvDescNum.setText("0/300");
                else tvDescNum.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Existing images are wrapped as LocalMedia with the url as both path and real path. The
        // adapter and the commit loop then treat them like picked files.
        imgsData = new ArrayList<>();
        if (goodsBean != null) {
            for (String url : goodsBean.getUrls_img()) {
                LocalMedia media = new LocalMedia();
                media.setRealPath(url);
                media.setPath(url);
                imgsData.add(media);
            }
        }
        // Trailing add slot. For a new product the list is just [null].
        imgsData.add(null);
        imgAdapter = new ImgAdapter(this, imgsData, new ImgAdapter.OnClickListener() {
            @Override
            public void add() {
                PictureSelector.create(AddGoodsActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(new CompressFileEngine() {
                            @Override
                            public void onStartCompress(Context context, ArrayList<Uri> list, OnKeyValueResultCallbackListener call) {
                                // Luban leaves files under 100 KB uncompressed. Each result goes
                                // back to the selector keyed by its source, so the compressed path
                                // is attached to the right item.
                                Luban.with(context).load(list).ignoreBy(100)
                                        .setCompressListener(new OnNewCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(String source, File compressFile) {
                                                if (call != null)
                                                    call.onCallback(source, compressFile.getAbsolutePath());
                                            }

                                            @Override
                                            public void onError(String source, Throwable e) {
                                                // No compressed path is reported on failure, and the
                                                // commit loop uses the real path whenever the
                                                // compressed one is empty.
                                                if (call != null)
                                                    call.onCallback(source, null);
                                            }
                                        }).launch();
                            }
                        })
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                Log.e("obridor", result.get(0).getRealPath() + " == " + result.get(0).getCompressPath());
                                // remove(null) drops the first null, which is the add slot, and
                                // re-adding it keeps it last. For example, [a, null] plus [b, c]
                                // becomes [a, b, c, null].
                                imgsData.remove(null);
                                imgsData.addAll(result);
                                imgsData.add(null);
                                imgAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImgs.setLayoutManager(manager);
        rvImgs.setAdapter(imgAdapter);

        imgsDesc = new ArrayList<>();
        if (goodsBean != null) {
            for (String url : goodsBean.getUrls_desc_img()) {
                LocalMedia media = new LocalMedia();
                media.setRealPath(url);
                media.setPath(url);
                imgsDesc.add(media);
            }
        }
        imgsDesc.add(null);
        descAdapter = new ImgAdapter(this, imgsDesc, new ImgAdapter.OnClickListener() {
            @Override
            public void add() {
                PictureSelector.create(AddGoodsActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(new CompressFileEngine() {
                            @Override
                            public void onStartCompress(Context context, ArrayList<Uri> list, OnKeyValueResultCallbackListener call) {
                                Luban.with(context).load(list).ignoreBy(100)
                                        .setCompressListener(new OnNewCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(String source, File compressFile) {
                                                if (call != null)
                                                    call.onCallback(source, compressFile.getAbsolutePath());
                                            }

                                            @Override
                                            public void onError(String source, Throwable e) {
                                                if (call != null)
                                                    call.onCallback(source, null);
                                            }
                                        }).launch();
                            }
                        })
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                Log.e("obridor", result.get(0).toString());
                                // Same add-slot handling as for the main images.
                                imgsDesc.remove(null);
                                imgsDesc.addAll(result);
                                imgsDesc.add(null);
                                descAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDesc.setLayoutManager(manager1);
        rvDesc.setAdapter(descAdapter);

        // A new product starts with one blank spec row; an edit shows the product's own specs.
        specsBeans = new ArrayList<>();
        if (goodsBean == null)
            specsBeans.add(new SpecsBean());
        else specsBeans.addAll(goodsBean.getSpecs());
        skuAdapter = new AddSkuAdapter(this, specsBeans);
        rvSku.setLayoutManager(new LinearLayoutManager(this));
        rvSku.setAdapter(skuAdapter);
    }

    private void initWaresType() {
        // Needs both the product and the category list, and a product type of 0 counts as no
        // category. It is called from initView and from the list response, since either may come
        // second.
        if (goodsBean != null && goodsBean.getType() != 0 && waresTypeList != null) {
            // 初始化商品类型

            for (int i = 0; i < waresTypeList.size(); i++) {
                // The first entry whose type_value equals the product's type wins. With no match
                // the selection stays empty, and an edit then sends -1.
                if (goodsBean.getType() == waresTypeList.get(i).getType_value()) {
                    selectWaresTypePos = i;
                    selectWaresType = waresTypeList.get(i);
                    itemWaresType.rightText.setText(waresTypeList.get(i).getType_name());
                    break;
                }
            }
        }
    }

    @Override
    public void onSuc(int flag, Object o) {
        super.onSuc(flag, o);
        // Flag 0 is the create request sent from the commit branch.
        if (flag == 0) {
            toast("添加成功");
            finish();
        } else if (flag == GOODS_DETAIL){
            // Rebuilds the form now that the product is known.
            goodsBean = ToolUtils.returnObj(o, GoodsBean.class);
            initView();
        }else if (flag == EDIT_GOODS) {
            toast("修改成功");
            finish();
        } else if (flag == WARES_TYPES) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<WaresType>>() {
            }.getType();
            // The response is converted to text and parsed as a JSON array of WaresType. It is
            // copied into a new list, so a later response replaces the list instead of appending
            // to it.
            List<WaresType> list = gson.fromJson(o.toString(), type);
            waresTypeList = new ArrayList<>();
            waresTypeList.addAll(list);
            initWaresType();
        }
    }
}
