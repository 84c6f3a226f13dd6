/*
 * Shows one product's detail page. On start it asks the presenter for the product named by the
 * productId extra. The presenter's model callback then fills the banner, price, seller, image
 * list, comment, recommendation and like lists, and reveals the page. State copied from that
 * response (product id, favourite flag, phone, spec list) is what the click handler and the bottom
 * buy sheet read later, so those actions depend on model having run. The favourite icon toggles
 * through presenter calls whose success arrives in collect. The buy sheet tracks the chosen spec
 * and quantity before opening ConfirmBuyActivity.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.LikeAdapter;
import com.peldazo.diaoyu.adapter.PraiseAdapter;
import com.peldazo.diaoyu.adapter.TuiAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.GoodDetailBean;
import com.peldazo.diaoyu.presenter.DetailPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.DetailView;
import com.peldazo.diaoyu.widget.CircleImageView;
import com.peldazo.diaoyu.widget.WZWebView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class GoodDetailActivity extends ToolBarColorActivity<DetailPresenter> implements DetailView<GoodDetailBean> {
    @Bind(R.id.banner)
    BGABanner mBanner;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.iv_headPic)
    CircleImageView mIvHeadPic;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_id)
    TextView mTvId;
    @Bind(R.id.wz_webview)
    WZWebView imgListView;
    @Bind(R.id.recycle_view_2)
    RecyclerView mRecycleView2;
    @Bind(R.id.recycle_view_3)
    RecyclerView mRecycleView3;
    @Bind(R.id.recycle_view_4)
    RecyclerView mRecycleView4;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_sell_num)
    TextView mTvSellNum;
    @Bind(R.id.tv_good_name)
    TextView mTvGoodName;
    @Bind(R.id.ll_more)
    LinearLayout mLlMore;
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    /**
     * Rebuilt each time the buy sheet is shown; its selection callbacks write mSpecsId.
     */
    private TagAdapter<GoodDetailBean.Specs> mTagAdapter;
    /**
     * Spec id of the tag currently selected in the buy sheet, or null when none is selected. The
     * sheet's buy button refuses to continue while it is null.
     */
    private String mSpecsId;
    /**
     * One reusable bundle for starting other pages. Each use clears it first, so only the keys
     * just put are passed on.
     */
    private Bundle mBundle;
    private GoodDetailBean mDetailBean;
    private String mProductId;
    /**
     * Favourite state from the response. With 1 the chanpin_shoucang2 icon shows and a click
     * removes the favourite. With 2 the shoucang icon shows and a click adds it. Any other value,
     * including 0 before model runs, leaves the icon as it is and makes the click do nothing.
     */
    private int mIs_collect;
    /**
     * Customer-service phone from the response; it is compared with the empty string before
     * dialling.
     */
    private String mCustom_tel;
    private TuiAdapter mAdapter;
    private LikeAdapter mLikeAdapter;

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_good_detail;
    }

    /**
     * getExtras() is dereferenced directly, so the page must be started with extras carrying
     * productId. Layout managers give comments one column, recommendations a 3-column grid and
     * likes a 2-column grid. mBundle is created here because both the click handler and the list
     * item listeners set up in model reuse it.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        String product_id = getIntent().getExtras().getString("productId");
        presenter.detail(rootView, product_id);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView2.setLayoutManager(linearLayoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecycleView3.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 2);
        mRecycleView4.setLayoutManager(gridLayoutManager2);
        mBundle = new Bundle();
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public DetailPresenter createPresenter() {
        return new DetailPresenter(getContext());
    }

    /**
     * Called after a favourite add or remove succeeds. It flips mIs_collect between 1 and 2 and
     * swaps the icon to match. For example, state 1 becomes 2, the shoucang icon shows, and a
     * "favourite cancelled" toast appears. The data list is not read.
     */
    @Override
    public void collect(List<String> data) {
        if (mIs_collect == 1) {
            mIs_collect = 2;
            mIvCollect.setImageResource(R.mipmap.shoucang);
            toast("取消收藏");
        } else if (mIs_collect == 2) {
            mIs_collect = 1;
            mIvCollect.setImageResource(R.mipmap.chanpin_shoucang2);
            toast("收藏成功");
        }
    }

    /**
     * Receives the loaded product. This is where mDetailBean, mProductId and mCustom_tel are set
     * and mIs_collect is first set; until it runs, the button handlers see nulls or 0.
     */
    @Override
    public void model(GoodDetailBean data) {
        mDetailBean = data;
        mProductId = mDetailBean.productId;
        mIs_collect = mDetailBean.is_collect;
        mCustom_tel = mDetailBean.tel;
        if (mIs_collect == 2) {
            mIvCollect.setImageResource(R.mipmap.shoucang);
        } else if (mIs_collect == 1) {
            mIvCollect.setImageResource(R.mipmap.chanpin_shoucang2);
        }
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, GoodDetailBean.Slide>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable GoodDetailBean.Slide model, int position) {
                GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(model.image_path), itemView, 1);
            }
        });
        mBanner.setData(mDetailBean.slide, null);
        mTvPrice.setText("¥ " + mDetailBean.sell_price);
        mTvSellNum.setText("月售：" + mDetailBean.sell_count);
        mTvGoodName.setText(mDetailBean.product_name);
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(mDetailBean.image_head), mIvHeadPic, 2);
        mTvNickname.setText(mDetailBean.nickName);
        mTvId.setText("");

        // All product images are joined into one HTML fragment for the web view. max-width:100%
        // with height:auto scales wide images down to the view's width while keeping their aspect
        // ratio, and the <br/> after each one stacks them vertically. An empty images list yields
        // an empty page.
        StringBuffer stringBufferImage = new StringBuffer();
        for (GoodDetailBean.Images images : mDetailBean.images) {
            stringBufferImage.append("<img style='max-width:100%;height:auto;' src='" + GeneralUtil.getImagePath(images.image_path) + "'><br/>");
        }
        String imgString = stringBufferImage.toString();
        // No base URL is given, so the image sources only resolve if getImagePath yields absolute
        // URLs.
        imgListView.loadDataWithBaseURL(null, imgString, "text/html", "utf-8", null);

        PraiseAdapter praiseAdapter = new PraiseAdapter(getContext(), this, mDetailBean.comments);
        praiseAdapter.bindToRecyclerView(mRecycleView2);
        praiseAdapter.setEmptyView(R.layout.activity_praise_empty);
        // The link to the full comment page is hidden when there are no comments; the adapter's
        // empty view shows in their place.
        if (mDetailBean.comments.size() == 0) {
            mLlMore.setVisibility(View.GONE);
        } else {
            mLlMore.setVisibility(View.VISIBLE);
        }
        mAdapter = new TuiAdapter(getContext(), mDetailBean.tui);
        mAdapter.bindToRecyclerView(mRecycleView3);
        mAdapter.setEmptyView(R.layout.activity_empty);
        // Tapping a recommended product opens another instance of this same activity for that
        // productId, so detail pages stack on top of each other.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<GoodDetailBean.Tui> data1 = mAdapter.getData();
            mBundle.clear();
            mBundle.putString("productId", data1.get(position).productId);
            startActivity(GoodDetailActivity.class, mBundle);
        });
        mLikeAdapter = new LikeAdapter(getContext(), mDetailBean.like);
        mLikeAdapter.bindToRecyclerView(mRecycleView4);
        mLikeAdapter.setEmptyView(R.layout.activity_empty);
        mLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<GoodDetailBean.Like> data1 = mLikeAdapter.getData();
            mBundle.clear();
            mBundle.putString("productId", data1.get(position).productId);
            startActivity(GoodDetailActivity.class, mBundle);
        });
        // The main container becomes visible only now, after every view has been filled.
        llMain.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.ll_more, R.id.btn_buy, R.id.ll_enter, R.id.btn_custom})
    public void onViewClicked(View view) {
        // One handler serves every clickable view, and the switch dispatches by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_enter:
                GoodShopActivity.start(this, mDetailBean.storeId);
                break;
            case R.id.iv_collect:
                // This only sends the request; the icon and mIs_collect change later in collect
                // once the presenter reports success.
                if (mIs_collect == 1) {
                    presenter.delCollect(rootView, mProductId);
                } else if (mIs_collect == 2) {
                    presenter.addCollect(rootView, mProductId);
                }
                break;
            case R.id.ll_more:
                // mProductId stays null until model has run, so the comment page cannot open
                // before the details have loaded.
                if (mProductId == null) {
                    return;
                }
                mBundle.clear();
                mBundle.putString("productId", mProductId);
                startActivity(PraiseActivity.class, mBundle);
                break;
            case R.id.btn_buy:
                showBuy();
                break;
            case R.id.btn_custom:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user. An empty phone shows a "service line not yet open" toast
                // instead.
                if (!mCustom_tel.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mCustom_tel);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    toast("客服电话暂未开通");
                }
                break;
        }
    }

    /**
     * Opens a bottom sheet for choosing a spec and quantity. Its views are filled in onShowing,
     * and its buy button forwards the chosen specsId and quantity to ConfirmBuyActivity.
     */
    private void showBuy() {
        AnyLayer.with(this).contentView(R.layout.pop_choose_buy)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .contentInAnim(R.anim.dialog_bottom_in)
                .contentOutAnim(R.anim.dialog_bottom_out)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        TextView tv_price = anyLayer.getView(R.id.tv_price);
                        TextView tv_left = anyLayer.getView(R.id.tv_left);
                        TextView tvProvince = anyLayer.getView(R.id.tv_province);
                        TextView tvCity = anyLayer.getView(R.id.tv_city);
                        ImageView ivPic = anyLayer.getView(R.id.iv_pic);
                        TextView tvNum = anyLayer.getView(R.id.tv_num);
                        TagFlowLayout id_flowlayout = anyLayer.getView(R.id.id_flowlayout);
                        LayoutInflater mInflater = LayoutInflater.from(getContext());
                        List<GoodDetailBean.Specs> vals = mDetailBean.specs;
                        // Each spec becomes one tag. Selecting a tag copies its price and stock
                        // into the sheet and records its id, while deselecting clears the id,
                        // which blocks the buy button.
                        mTagAdapter = new TagAdapter<GoodDetailBean.Specs>(vals) {
                            @Override
                            public View getView(FlowLayout parent, int position, GoodDetailBean.Specs specs) {
                                TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv,
                                        id_flowlayout, false);
                                tv.setText(specs.specs_name);
                                return tv;
                            }

                            @Override
                            public void onSelected(int position, View view) {
                                super.onSelected(position, view);
                                // position indexes mDetailBean.specs, the same list the adapter
                                // was built from, so each tag lines up with its spec.
                                tv_price.setText("¥" + mDetailBean.specs.get(position).sell_price);
                                tv_left.setText(mDetailBean.specs.get(position).store_count + "");
                                mSpecsId = mDetailBean.specs.get(position).specsId;
                            }

                            @Override
                            public void unSelected(int position, View view) {
                                super.unSelected(position, view);
                                mSpecsId = null;
                            }
                        };
                        id_flowlayout.setAdapter(mTagAdapter);
                        // Marks the first spec as preselected so the sheet opens with a choice,
                        // and the quantity starts at 1.
                        mTagAdapter.setSelectedList(0);
                        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(mDetailBean.list_img), ivPic, 1);
                        tvProvince.setText(mDetailBean.send_area);
                        tvNum.setText("1");
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                // 点击事件，参数1：控件的ID，参数2：点击监听器
                .onClick(R.id.iv_dismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.btn_buy, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The sheet closes before the spec check, so with no spec chosen the user
                        // sees the toast and has to reopen the sheet.
                        anyLayer.dismiss();
                        if (mSpecsId == null) {
                            toast("请选择规格");
                            return;
                        }
                        TextView tvNum = anyLayer.getView(R.id.tv_num);
                        String num = tvNum.getText().toString().trim();
                        Bundle bundle = new Bundle();
                        bundle.putString("num", num);
                        bundle.putString("specsId", mSpecsId);
                        startActivity(ConfirmBuyActivity.class, bundle);
                    }
                })
                .onClick(R.id.iv_plus, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        TextView tvNum = anyLayer.getView(R.id.tv_num);
                        TextView tvLeft = anyLayer.getView(R.id.tv_left);
                        String num = tvNum.getText().toString().trim();
                        String left = tvLeft.getText().toString().trim();
                        // The stock limit is read back from the text that onSelected wrote into
                        // tv_left.
                        int i1 = Integer.parseInt(left);
                        int i = Integer.parseInt(num);
                        i++;
                        // i - 1 is the current count, so the increase is refused once that count
                        // already reaches the stock. With stock 3 and count 3, i becomes 4, 4 - 1
                        // >= 3 holds, and the toast shows. With count 2 the display becomes 3.
                        if (i - 1 >= i1) {
                            toast("购买数量不能大于库存");
                            return;
                        }
                        tvNum.setText(i + "");
                    }
                })
                .onClick(R.id.iv_minus, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        TextView tvNum = anyLayer.getView(R.id.tv_num);
                        String s = tvNum.getText().toString().trim();
                        int i = Integer.parseInt(s);
                        // The count never drops below 1: at 1 the toast shows and the value is
                        // kept, and at 3 it becomes 2.
                        if (i == 1) {
                            toast("购买数量不能为0");
                            return;
                        }
                        tvNum.setText((i - 1) + "");
                    }
                }).show();
    }
}
