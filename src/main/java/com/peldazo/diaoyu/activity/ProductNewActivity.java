/*
 * Screen for creating a product. The user fills a base spec (name, spec, price, stock), may add
 * extra spec rows, picks up to five main images and any number of detail images, then submits.
 * Each picture goes through showPopPhoto, the picture selector and onActivityResult, which records
 * the target slot in cur and asks the presenter to upload the file. The presenter's success
 * callback then stores the returned path in imgs or in the detail list. Submitting validates the
 * fields, turns all spec rows into JSON and sends the joined image paths to the presenter, whose
 * model callback closes the screen.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.FormatAdapter;
import com.peldazo.diaoyu.adapter.ProPicAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.FormatBean;
import com.peldazo.diaoyu.bean.ImgBean;
import com.peldazo.diaoyu.bean.ProductInfoBean;
import com.peldazo.diaoyu.bean.SpecsBean;
import com.peldazo.diaoyu.presenter.NewProductPresenter;
import com.peldazo.diaoyu.utils.CashierInputFilter;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.view.NewProView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ProductNewActivity extends ToolBarColorActivity<NewProductPresenter> implements NewProView<List<String>>, View.OnLongClickListener {

    @Bind(R.id.iv_1)
    ImageView mIv1;
    @Bind(R.id.iv_2)
    ImageView mIv2;
    @Bind(R.id.iv_3)
    ImageView mIv3;
    @Bind(R.id.iv_4)
    ImageView mIv4;
    @Bind(R.id.iv_5)
    ImageView mIv5;
    @Bind(R.id.et_title)
    EditText mEtTitle;
    @Bind(R.id.et_format)
    EditText mEtFormat;
    @Bind(R.id.et_price)
    EditText mEtPrice;
    @Bind(R.id.et_num)
    EditText mEtNum;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.et_fee)
    EditText mEtFee;
    @Bind(R.id.recycle_view2)
    RecyclerView mRecycleView2;
    /**
     * Holds the result of the latest selector return; only its first entry is ever read.
     */
    private List<LocalMedia> selectList;
    private String mFilePath;
    /**
     * Uploaded server paths of the five main images, indexed 0–4 by slot. A slot is null until its
     * upload succeeds and is set to empty by a long-press delete. On submit the slots are joined
     * with commas.
     */
    private String[] imgs = new String[5];
    private FormatAdapter mFormatAdapter;
    /**
     * Rebuilt on each submit: the base spec comes first, then one bean for each added row.
     */
    private List<SpecsBean> specsList = new ArrayList<>();
    private ProPicAdapter mPicAdapter;
    /**
     * Uploaded detail-image paths, kept index-aligned with mPicAdapter's data. Both gain an entry
     * in success and lose the same position on delete. Its size decides whether submit may go
     * ahead, but the adapter's data is what gets sent.
     */
    List<String> productImgs = new ArrayList<>();
    private View mFooter;
    /**
     * Slot whose upload is pending: 0–4 for a main image, 6 for a detail image. It is written in
     * onActivityResult before the upload starts and read in success.
     */
    private int cur = -1;
    /**
     * Number of extra spec rows in mFormatAdapter. New rows are inserted at this index, so they
     * append in order, and submit reads rows 0 to pos−1.
     */
    private int pos = 0;

    /**
     * Request codes passed to the picture selector. onActivityResult maps PIC_1–PIC_5 to imgs
     * slots 0–4 and BIG_PIC to the detail list.
     */
    public static final int PIC_1 = 1;
    public static final int PIC_2 = 2;
    public static final int PIC_3 = 3;
    public static final int PIC_4 = 4;
    public static final int PIC_5 = 5;
    public static final int BIG_PIC = 6;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        specsList.clear();
        // Each list gets its own layout manager, because a manager can be attached to only one
        // RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        mRecycleView2.setLayoutManager(manager1);

        mFormatAdapter = new FormatAdapter(getContext());
        mFormatAdapter.bindToRecyclerView(mRecycleView);
        mFormatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Removing a row shifts the later rows up, so pos drops by one to keep the
                        // submit loop inside the rows that remain.
                        mFormatAdapter.remove(position);
                        pos--;
                        break;
                }
            }
        });

        mPicAdapter = new ProPicAdapter(getContext());
        mPicAdapter.bindToRecyclerView(mRecycleView2);
        // The footer is the add-detail-image tile. It is inflated without a parent and shown after
        // the adapter's items.
        mFooter = LayoutInflater.from(this).inflate(R.layout.item_product_img_add, null);
        mPicAdapter.setFooterView(mFooter);
        mPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Both lists lose the same position so they stay aligned. The position
                        // counts items only, because the footer comes after them.
                        productImgs.remove(position);
                        mPicAdapter.remove(position);
                        break;
                }
            }
        });

        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detail images use BIG_PIC as the request code, so the result goes to the detail
                // list instead of a main slot.
                showPopPhoto(BIG_PIC);
            }
        });

        // A long press on a main image offers to clear it; see onLongClick.
        mIv1.setOnLongClickListener(this);
        mIv2.setOnLongClickListener(this);
        mIv3.setOnLongClickListener(this);
        mIv4.setOnLongClickListener(this);
        mIv5.setOnLongClickListener(this);

        // Price and fee share one filter array, so both fields accept input under the same rule.
        InputFilter[] filters = {new CashierInputFilter()};
        mEtPrice.setFilters(filters);
        mEtFee.setFilters(filters);
    }

    @Override
    public NewProductPresenter createPresenter() {
        return new NewProductPresenter(getContext());
    }

    @Override
    protected String provideTitle() {
        return "新建商品";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_new_product;
    }


    /**
     * Handles all eight bound clicks. Image slots open the photo popup with their request code,
     * ll_add inserts an empty spec row, and btn_ok validates and submits.
     */
    @OnClick({R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.ll_add, R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                showPopPhoto(PIC_1);
                break;
            case R.id.iv_2:
                showPopPhoto(PIC_2);
                break;
            case R.id.iv_3:
                showPopPhoto(PIC_3);
                break;
            case R.id.iv_4:
                showPopPhoto(PIC_4);
                break;
            case R.id.iv_5:
                showPopPhoto(PIC_5);
                break;
            case R.id.ll_add:
                // Example: with two rows already present, the new row goes in at index 2 and pos
                // becomes 3.
                mFormatAdapter.addData(pos, new FormatBean());
                pos++;
                break;
            case R.id.btn_cancel:
                break;
            case R.id.btn_ok:
                // The base fields are checked in order (title, spec, price, stock). The first
                // empty one shows a toast and stops the submit.
                String title = mEtTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    toast("商品名称不能为空");
                    return;
                }
                String format = mEtFormat.getText().toString().trim();
                if (TextUtils.isEmpty(format)) {
                    toast("商品规格不能为空");
                    return;
                }
                String price = mEtPrice.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    toast("商品价格不能为空");
                    return;
                }
                String num = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    toast("库存数量不能为空");
                    return;
                }
                // rebuild the spec list on every submit attempt
                specsList.clear();
                // The base fields become the first spec, ahead of any added rows.
                SpecsBean bean = new SpecsBean();
                bean.sell_price = price;
                bean.specs_name = format;
                bean.store_count = num;
                specsList.add(bean);
                // Each added row is read from its views on screen: getViewByPosition finds the
                // row's snack_layout, and the three fields are looked up inside it. Example: with
                // pos = 2, specsList ends with three beans, the base spec and then rows 0 and 1.
                for (int i = 0; i < pos; i++) {
                    View viewByPosition = mFormatAdapter.getViewByPosition(i, R.id.snack_layout);
                    EditText et_format = (EditText) viewByPosition.findViewById(R.id.et_format);
                    EditText et_price = (EditText) viewByPosition.findViewById(R.id.et_price);
                    EditText et_num = (EditText) viewByPosition.findViewById(R.id.et_num);
                    String et_format1 = et_format.getText().toString().trim();
                    String et_price1 = et_price.getText().toString().trim();
                    String et_num1 = et_num.getText().toString().trim();
                    // An empty field in any row stops the submit and leaves specsList part-filled
                    // until the next attempt clears it.
                    if (TextUtils.isEmpty(et_format1)) {
                        toast("商品规格不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(et_price1)) {
                        toast("商品价格不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(et_num1)) {
                        toast("库存数量不能为空");
                        return;
                    }
                    SpecsBean bean1 = new SpecsBean();
                    bean1.sell_price = et_price1;
                    bean1.specs_name = et_format1;
                    bean1.store_count = et_num1;
                    specsList.add(bean1);
                }
                // Joining all five slots with no separator tests whether any main image has been
                // uploaded; one filled slot is enough to pass.
                if (TextUtils.isEmpty(StringUtils.join(imgs, ""))) {
                    toast("主图不能为空");
                    return;
                }
                if (productImgs.size() == 0) {
                    toast("宝贝详情不能为空");
                    return;
                }
                // Specs are sent as a JSON array, main images as one comma-joined string and
                // detail images through StringUtil.toStringSep over the adapter data. The fee is
                // sent as typed, and the last argument is null.
                String json = JsonUtils.GsonString(specsList);
                String join = StringUtils.join(imgs, ",");
                String img = StringUtil.toStringSep(mPicAdapter.getData());
                presenter.newProduct(rootView, title, json, join, img, mEtFee.getText().toString(), null);
                break;
        }
    }


    /**
     * Shows a bottom popup offering camera or gallery. code is carried through to forResult so
     * onActivityResult knows which slot the picture is for. Each option closes the popup before it
     * launches the selector.
     */
    private void showPopPhoto(final int code) {
        AnyLayer.with(this)
                .contentView(R.layout.pop_photo)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.tv_take, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        layer.dismiss();
                        // Camera path: crops with a fixed frame (free-style crop off) and
                        // compresses at quality 50.
                        PictureSelector.create(ProductNewActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(true)
                                .compress(true)
                                .cropCompressQuality(50)
                                .circleDimmedLayer(false)
                                .freeStyleCropEnabled(false)
                                .isDragFrame(true)
                                .forResult(code);
                    }
                })
                .onClick(R.id.tv_choose, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        layer.dismiss();
                        choosePic(false, code);
                    }
                })
                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        layer.dismiss();
                    }
                })
                .show();
    }


    /**
     * Opens the gallery for exactly one image, with cropping and compression turned on.
     * circleDimmed goes straight to circleDimmedLayer, and the caller here passes false.
     */
    private void choosePic(boolean circleDimmed, int requestCode) {
        PictureSelector.create(ProductNewActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(50)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(circleDimmed)
                .isDragFrame(true)
                .forResult(requestCode);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PIC_1:
                    // cur must be set before uploadimage, because success reads it to decide where
                    // the returned path goes.
                    cur = 0;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = pickedPath();
                    // The local file is shown at once, before the upload finishes; the server path
                    // reaches imgs only in success.
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIv1, 1);
                    presenter.uploadimage(rootView, mFilePath);
                    break;
                case PIC_2:
                    cur = 1;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = pickedPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIv2, 1);
                    presenter.uploadimage(rootView, mFilePath);
                    break;
                case PIC_3:
                    cur = 2;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = pickedPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIv3, 1);
                    presenter.uploadimage(rootView, mFilePath);
                    break;
                case PIC_4:
                    cur = 3;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = pickedPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIv4, 1);
                    presenter.uploadimage(rootView, mFilePath);
                    break;
                case PIC_5:
                    cur = 4;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = pickedPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIv5, 1);
                    presenter.uploadimage(rootView, mFilePath);
                    break;
                case BIG_PIC:
                    // 6 is outside the slot range 0–4, so success sends the path to the detail
                    // list. No preview is drawn here; the adapter shows the image once its path is
                    // added.
                    cur = 6;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = pickedPath();
                    presenter.uploadimage(rootView, mFilePath);
                    break;
            }
        }
    }


    /**
     * The compressed path (taken after cropping) of the latest pick, else the original.
     */
    private String pickedPath() {
        // Selection is single-mode with one image at most, so only the first entry matters.
        LocalMedia media = selectList.get(0);
        return media.isCompressed() ? media.getCompressPath() : media.getPath();
    }

    @Override
    public void success(ImgBean bean) {
        if (cur <= 5) {
            imgs[cur] = bean.image_path;
        } else {
            productImgs.add(bean.image_path);
           mPicAdapter.addData(bean.image_path);
        }
    }

    @Override
    public void model(List<String> list) {
        toast("发布成功,请等待审核");
        finish();
    }

    @Override
    public void info(ProductInfoBean bean) {

    }


    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                // A slot with no upload yet gets no dialog.
                if (!TextUtils.isEmpty(imgs[0])) {
                    AnyLayer.with(getContext())
                            .contentView(R.layout.pop_delete)
                            .backgroundColorRes(R.color.dialog_bg)
                            .gravity(Gravity.CENTER)
                            .cancelableOnTouchOutside(true)
                            .cancelableOnClickKeyBack(true)
                            .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View view) {
                                    layer.dismiss();
                                }
                            })
                            .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View view) {
                                    layer.dismiss();
                                    // The placeholder comes back and the slot is emptied, so this
                                    // slot no longer counts toward the main-image check at submit.
                                    mIv1.setImageResource(R.mipmap.shangchuanzhutu);
                                    imgs[0] = "";
                                }
                            })
                            .show();
                }
                break;
            // Slots 2–5 repeat the same dialog for imgs[1] to imgs[4] and their own image views.
            case R.id.iv_2:
                if (!TextUtils.isEmpty(imgs[1])) {
                    AnyLayer.with(getContext())
                            .contentView(R.layout.pop_delete)
                            .backgroundColorRes(R.color.dialog_bg)
                            .gravity(Gravity.CENTER)
                            .cancelableOnTouchOutside(true)
                            .cancelableOnClickKeyBack(true)
                            .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View view) {
                                    layer.dismiss();
                                }
                            })
                            .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View view) {
                                    layer.dismiss();
                                    mIv2.setImageResource(R.mipmap.shangchuanzhutu);
                                    imgs[1] = "";
                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_3:
                if (!TextUtils.isEmpty(imgs[2])) {
                    AnyLayer.with(getContext())
                            .contentView(R.layout.pop_delete)
                            .backgroundColorRes(R.color.dialog_bg)
                            .gravity(Gravity.CENTER)
                            .cancelableOnTouchOutside(true)
                            .cancelableOnClickKeyBack(true)
                            .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View view) {
                                    layer.dismiss();
                                }
                            })
                            .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View view) {
                                    layer.dismiss();
                                    mIv3.setImageResource(R.mipmap.shangchuanzhutu);
                                    imgs[2] = "";
                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_4:
                if (!TextUtils.isEmpty(imgs[3])) {
                    AnyLayer.with(getContext())
                            .contentView(R.layout.pop_delete)
                            .backgroundColorRes(R.color.dialog_bg)
                            .gravity(Gravity.CENTER)
                            .cancelableOnTouchOutside(true)
                            .cancelableOnClickKeyBack(true)
                            .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View view) {
                                    layer.dismiss();
                                }
                            })
                            .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View view) {
                                    layer.dismiss();
                                    mIv4.setImageResource(R.mipmap.shangchuanzhutu);
                                    imgs[3] = "";
                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_5:
                if (!TextUtils.isEmpty(imgs[4])) {
                    AnyLayer.with(getContext())
                            .contentView(R.layout.pop_delete)
                            .backgroundColorRes(R.color.dialog_bg)
                            .gravity(Gravity.CENTER)
                            .cancelableOnTouchOutside(true)
                            .cancelableOnClickKeyBack(true)
                            .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View view) {
                                    layer.dismiss();
                                }
                            })
                            .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View view) {
                                    layer.dismiss();
                                    mIv5.setImageResource(R.mipmap.shangchuanzhutu);
                                    imgs[4] = "";
                                }
                            })
                            .show();
                }
                break;
        }
        return true;
    }
}
