/*
 * Edits an existing product. It loads the product by id through the presenter, fills the form and
 * two lists, then sends every field back on submit. Each picture is picked through PictureSelector
 * under a request code. onActivityResult uploads the picked image and sets cur, and the
 * presenter's success() callback then uses cur to put the returned server path either into one of
 * five main slots in imgs or onto the detail list. info() is the presenter's answer to the load
 * request and is the only place the spec-row and picture adapters are created, so adding rows and
 * submitting rely on it having run. pos counts the extra spec rows and is kept in step by add,
 * delete and info.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.peldazo.diaoyu.adapter.FormatEditAdapter;
import com.peldazo.diaoyu.adapter.ProPicEditAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.FormatBean;
import com.peldazo.diaoyu.bean.ImgBean;
import com.peldazo.diaoyu.bean.ProductInfoBean;
import com.peldazo.diaoyu.bean.SpecsBean;
import com.peldazo.diaoyu.presenter.NewProductPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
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

public class ProductInfoActivity extends ToolBarColorActivity<NewProductPresenter> implements NewProView<List<String>>, View.OnLongClickListener {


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
     * Holds the latest PictureSelector result. Only its first item is read, because both pickers
     * are limited to one image.
     */
    private List<LocalMedia> selectList;
    /**
     * Compressed local path of the most recent pick. It is shown in the slot at once and also
     * passed to the upload.
     */
    private String mFilePath;
    //主图
    private String[] imgs = new String[5];
    /**
     * Rebuilt on every submit, with the main spec first and then one entry per extra row, in row
     * order.
     */
    private List<SpecsBean> specsList = new ArrayList<>();
    private FormatEditAdapter mFormatEditAdapter;
    /**
     * Taken from the loaded product in info() and sent back with newProduct so the server edits
     * that product.
     */
    private String mProductId;
    private ProPicEditAdapter mPicAdapter;
    /**
     * Detail picture paths. The same list object is handed to mPicAdapter as its data, so adapter
     * adds and removes change this list.
     */
    List<String> productImgs = new ArrayList<>();
    /**
     * Decides where the next upload result goes: 0..4 for a main slot and 6 for the detail list.
     * It is set in onActivityResult before the upload starts, and a cancelled pick leaves it
     * unchanged.
     */
    private int cur = -1;
    private View mFooter;
    /**
     * Number of extra spec rows in mFormatEditAdapter. It is also the insert index for a new row
     * and the loop bound when submit reads the rows.
     */
    private int pos = 0;
    /**
     * Request codes for the pickers, one per main slot. They come back unchanged in
     * onActivityResult, which maps each one to its slot and image view.
     */
    public static final int PIC_1 = 1;
    public static final int PIC_2 = 2;
    public static final int PIC_3 = 3;
    public static final int PIC_4 = 4;
    public static final int PIC_5 = 5;
    /**
     * Request code for a detail picture; it results in cur = 6.
     */
    public static final int BIG_PIC = 6;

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

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        mRecycleView2.setLayoutManager(manager1);

        mIv1.setOnLongClickListener(this);
        mIv2.setOnLongClickListener(this);
        mIv3.setOnLongClickListener(this);
        mIv4.setOnLongClickListener(this);
        mIv5.setOnLongClickListener(this);

        // Expects the launching intent to carry a productId extra.
        Bundle bundle = getIntent().getExtras();
        String productId = bundle.getString("productId");
        presenter.productInfo(rootView, productId);
    }

    @Override
    public NewProductPresenter createPresenter() {
        return new NewProductPresenter(getContext());
    }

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
                // mFormatEditAdapter is only created in info(), once the product has loaded. Each
                // new blank row goes in at index pos, after the rows already counted.
                if (mFormatEditAdapter == null) {
                    break;
                }
                mFormatEditAdapter.addData(pos, new FormatBean());
                pos++;
                break;
            case R.id.btn_cancel:

                break;
            case R.id.btn_ok:
                // Cleared first so specs gathered by an earlier submit that stopped at a failed
                // check are not sent twice.
                specsList.clear();
                //主规格
                String proName = mEtTitle.getText().toString().trim();
                // Each empty required field shows its own toast and returns, so nothing is sent
                // until title, main spec, price and stock are all filled.
                if (TextUtils.isEmpty(proName)) {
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
                // The main spec always comes first in the list, ahead of the extra rows.
                SpecsBean specsBean = new SpecsBean();
                specsBean.sell_price = price;
                specsBean.specs_name = format;
                specsBean.store_count = num;
                specsList.add(specsBean);


                //次规格
                for (int i = 0; i < pos; i++) {
                    View snackLayout = mFormatEditAdapter.getViewByPosition(i, R.id.snack_layout);
                    EditText format1 = (EditText) snackLayout.findViewById(R.id.et_format);
                    EditText price1 = (EditText) snackLayout.findViewById(R.id.et_price);
                    EditText num1 = (EditText) snackLayout.findViewById(R.id.et_num);

                    String format2 = format1.getText().toString().trim();
                    String price2 = price1.getText().toString().trim();
                    String num2 = num1.getText().toString().trim();

                    // Any empty field in any row stops the whole submit with the same messages as
                    // the main spec.
                    if (TextUtils.isEmpty(format2)) {
                        toast("商品规格不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(price2)) {
                        toast("商品价格不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(num2)) {
                        toast("库存数量不能为空");
                        return;
                    }


                    SpecsBean specsBean1 = new SpecsBean();
                    specsBean1.sell_price = price2;
                    specsBean1.specs_name = format2;
                    specsBean1.store_count = num2;
                    specsList.add(specsBean1);
                }

                //主图
                boolean hasMainImg = false;
                for (String img : imgs) {
                    if (!TextUtils.isEmpty(img)) {
                        hasMainImg = true;
                        break;
                    }
                }
                if (!hasMainImg) {
                    toast("主图不能为空");
                    return;
                }
                // At least one detail picture is required. That count includes pictures loaded in
                // info() and uploads added through success().
                if (productImgs.size() == 0) {
                    toast("宝贝详情不能为空");
                    return;
                }
                // Serialises the spec list to JSON through Gson. For example, the main spec plus
                // two rows gives an array of three objects.
                String specsList1 = JsonUtils.GsonString(specsList);
                // Joins the slots in order with commas, so the server gets the paths in iv_1..iv_5
                // order.
                String join = StringUtils.join(imgs, ",");

                //宝贝详情
                String s1 = StringUtil.toStringSep(mPicAdapter.getData());

                // Freight is sent as typed, without the empty check the other fields get.
                presenter.newProduct(rootView, proName, specsList1, join, s1, mEtFee.getText().toString(), mProductId);
                break;
        }
    }


    /**
     * Shows a bottom sheet with take-photo, choose and cancel. requestCode is carried into both
     * picker paths so onActivityResult knows which slot the image is for.
     */
    private void showPopPhoto(final int requestCode) {
        AnyLayer.with(this)
                .contentView(R.layout.pop_photo)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.tv_take, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        // The camera path crops with a fixed frame (free-style crop off) and
                        // compresses, so getCompressPath has a value when the result comes back.
                        PictureSelector.create(ProductInfoActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(true)
                                .compress(true)
                                .cropCompressQuality(50)
                                .circleDimmedLayer(false)
                                .freeStyleCropEnabled(false)
                                .isDragFrame(true)
                                .forResult(requestCode);
                    }
                })
                .onClick(R.id.tv_choose, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        choosePic(false, requestCode);
                    }
                })
                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                    }
                })
                .show();
    }

    /**
     * Opens the gallery for exactly one image, with an in-picker camera option, free-style crop
     * and compression. showCircle turns on the circular crop overlay, and every caller here passes
     * false.
     */
    private void choosePic(boolean showCircle, final int requestCode) {
        PictureSelector.create(this)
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
                .circleDimmedLayer(showCircle)
                .isDragFrame(true)
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PIC_1:
                if (resultCode == RESULT_OK) {
                    cur = 0;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The compressed path is used because both pickers request compression, and it
                    // is also the file that gets uploaded.
                    mFilePath = selectList.get(0).getCompressPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIv1, 1);
                    presenter.uploadimage(rootView, mFilePath);
                }
                break;
            case PIC_2:
                if (resultCode == RESULT_OK) {
                    cur = 1;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = selectList.get(0).getCompressPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIv2, 1);
                    presenter.uploadimage(rootView, mFilePath);
                }
                break;
            case PIC_3:
                if (resultCode == RESULT_OK) {
                    cur = 2;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = selectList.get(0).getCompressPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIv3, 1);
                    presenter.uploadimage(rootView, mFilePath);
                }
                break;
            case PIC_4:
                if (resultCode == RESULT_OK) {
                    cur = 3;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = selectList.get(0).getCompressPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIv4, 1);
                    presenter.uploadimage(rootView, mFilePath);
                }
                break;
            case PIC_5:
                if (resultCode == RESULT_OK) {
                    cur = 4;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = selectList.get(0).getCompressPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIv5, 1);
                    presenter.uploadimage(rootView, mFilePath);
                }
                break;
            case BIG_PIC:
                if (resultCode == RESULT_OK) {
                    // 6 is above the main-slot range, so success() appends to the detail list. No
                    // preview is drawn here, because the detail row appears once the upload
                    // returns.
                    cur = 6;
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mFilePath = selectList.get(0).getCompressPath();
                    presenter.uploadimage(rootView, mFilePath);
                }
                break;
        }
    }

    /**
     * Stores the server image_path, not the local file path. cur up to 5 writes a main slot.
     * Anything larger is appended through the adapter, whose data list is productImgs, so one
     * upload adds one detail entry.
     */
    @Override
    public void success(ImgBean data) {
        if (cur <= 5) {
            imgs[cur] = data.image_path;
        } else {
            mPicAdapter.addData(data.image_path);
        }
    }

    @Override
    public void info(ProductInfoBean bean) {
        // Cleared so a repeated load does not add the detail pictures a second time.
        productImgs.clear();
        mProductId = bean.productId;
        List<FormatBean> specs = bean.specs;
        // The first spec fills the main spec fields; the rest become editable rows below.
        mEtFormat.setText(specs.get(0).specs_name);
        mEtNum.setText(specs.get(0).store_count + "");
        mEtPrice.setText(specs.get(0).sell_price + "");
        // Removing index 0 mutates bean.specs, so the row adapter holds only the extra specs, and
        // pos counts them so that submit reads them and ll_add appends after them.
        if (!specs.isEmpty()) {
            specs.remove(0);
            pos = specs.size();
            mFormatEditAdapter = new FormatEditAdapter(getContext(), specs);
            // Deleting a row lowers pos by one so that submit's loop and the next insert stay
            // within the rows that are left.
            mFormatEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_delete:
                            mFormatEditAdapter.remove(position);
                            pos--;
                            break;
                    }
                }
            });
        }
        // The product's existing detail pictures are loaded as server paths, the same form that
        // success() appends.
        for (ProductInfoBean.Imgs img : bean.images) {
            productImgs.add(img.image_path);
        }
        // productImgs is the adapter's data list, so success() adds the path only through addData.
        mPicAdapter = new ProPicEditAdapter(getContext(), productImgs);
        mPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        mPicAdapter.remove(position);
                        break;
                }
            }
        });
        // The spec adapter exists only when the product had specs, so the row list stays unbound
        // otherwise.
        if (mFormatEditAdapter!=null){
            mFormatEditAdapter.bindToRecyclerView(mRecycleView);
        }
        mPicAdapter.bindToRecyclerView(mRecycleView2);

        // The footer is inflated without a parent and attached as the list footer. Tapping it
        // starts a detail-picture pick with BIG_PIC.
        mFooter = LayoutInflater.from(this).inflate(R.layout.item_product_img_add, null);
        mPicAdapter.setFooterView(mFooter);
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopPhoto(BIG_PIC);
            }
        });

        mEtTitle.setText(bean.product_name);
        mEtFee.setText(bean.freight);


        // Slides fill imgs in order, with the first five matching iv_1..iv_5. imgs keeps the raw
        // path that is sent back, while the preview loads the path from GeneralUtil.getImagePath.
        List<ProductInfoBean.Slide> slide = bean.slide;
        for (int i = 0; i < slide.size(); i++) {
            imgs[i] = slide.get(i).image_path;
            if (i == 0)
                GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(slide.get(i).image_path), mIv1, 1);
            else if (i == 1)
                GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(slide.get(i).image_path), mIv2, 1);
            else if (i == 2)
                GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(slide.get(i).image_path), mIv3, 1);
            else if (i == 3)
                GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(slide.get(i).image_path), mIv4, 1);
            else if (i == 4)
                GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(slide.get(i).image_path), mIv5, 1);
        }
    }

    @Override
    public void model(List<String> data) {
        toast("修改成功,请等待审核");
        finish();
    }


    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.iv_1:
                if (!TextUtils.isEmpty(imgs[0])) {
                    AnyLayer.with(getContext())
                            .contentView(R.layout.pop_delete)
                            .backgroundColorRes(R.color.dialog_bg)
                            .gravity(Gravity.CENTER)
                            .cancelableOnTouchOutside(true)
                            .cancelableOnClickKeyBack(true)
                            .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View v) {
                                    layer.dismiss();
                                }
                            })
                            .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View v) {
                                    layer.dismiss();
                                    mIv1.setImageResource(R.mipmap.shangchuanzhutu);
                                    // Set to "" rather than null; TextUtils.isEmpty treats both as
                                    // empty, so the slot counts as having no picture.
                                    imgs[0] = "";
                                }
                            })
                            .show();
                }
                break;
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
                                public void onClick(AnyLayer layer, View v) {
                                    layer.dismiss();
                                }
                            })
                            .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View v) {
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
                                public void onClick(AnyLayer layer, View v) {
                                    layer.dismiss();
                                }
                            })
                            .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View v) {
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
                                public void onClick(AnyLayer layer, View v) {
                                    layer.dismiss();
                                }
                            })
                            .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View v) {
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
                                public void onClick(AnyLayer layer, View v) {
                                    layer.dismiss();
                                }
                            })
                            .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                @Override
                                public void onClick(AnyLayer layer, View v) {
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
