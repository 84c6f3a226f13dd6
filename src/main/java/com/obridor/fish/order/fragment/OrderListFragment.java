/*
 * lists one page of orders at a time and handles the actions on them, in one of two modes chosen
 * by the fragType argument. With fragType 8 it shows the current shop's orders through
 * ShopOrderAdapter, whose verify action opens a QR scanner and sends the scanned text after
 * confirmation. Otherwise OrderAdapter calls back onCancel, onPay and onDel, which confirm where
 * needed and send requests. Every request carries a reqType code, and onSuc branches on it. Code 0
 * fills the shared data list for the current page. DEL, CANCEL and SCAN reset page to 1 and
 * reload. PAY starts a WeChat payment using the extra string that onPay stored.
 */
package com.obridor.fish.order.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peldazo.diaoyu.wxapi.bean.WXPayBean;
import com.google.gson.reflect.TypeToken;
import com.king.zxing.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.PayUtils;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.order.adapter.OrderAdapter;
import com.obridor.fish.order.adapter.ShopOrderAdapter;
import com.obridor.fish.order.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<IBaseLoadView, AppImpl> implements OrderAdapter.OnStateListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;


    OrderAdapter adapter;
    List<OrderBean> data;
    /**
     * passed unchanged to every list request.
     */
    int type;
    /**
     * 8 selects the shop mode in init and the shop adapter in onSuc.
     */
    int fragType;
    /**
     * only set in shop mode; in the other mode null is sent with each list request.
     */
    String shopNo;
    /**
     * written by onPay and read when the PAY response arrives, so a second onPay before that
     * response replaces it.
     */
    String extra;

    /**
     * reqType codes that tell responses apart in onSuc; code 0 is the order list.
     */
    private final int DEL = 10;
    private final int CANCEL = 11;
    private final int PAY = 21;
    private final int SCAN = 31;

    @Override
    protected void init() {
        // getArguments must be non-null; a missing key reads as 0.
        type=getArguments().getInt("type");
        fragType=getArguments().getInt("fragType");
        data=new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        if (fragType==8){
            // shop mode needs a current shop in UserManager.
            shopNo= UserManager.sharedInstance(getActivity()).getCurrentShop().getShop_no();
            shopAdapter=new ShopOrderAdapter(getActivity(), data, new ShopOrderAdapter.OnClickListener() {
                @Override
                public void onCancelAfter(OrderBean bean) {
                    // verification is done by scanning the customer's QR code
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // when the permission is missing, only the request is made and no scan
                        // starts, so the user taps again after granting it.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                            toast("请打开权限后重试");
                        }
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0);
                    } else {
                        // 1001 is the request code that onActivityResult checks for.
                        startActivityForResult(new Intent(getActivity(), CaptureActivity.class),1001);
                    }
                }
            });
            rv.setAdapter(shopAdapter);
        }else {
            adapter=new OrderAdapter(getContext(),data,this);
            rv.setAdapter(adapter);
        }
        initSmartRefresh(refreshLayout);
        // loads the first page as soon as the list is set up.
        getOrders();
    }

    private void getOrders() {
        // reqType 0 routes the response to the list branch of onSuc.
        presenter.getOrders(0,type,page,shopNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // super runs first, so the base class handles the gesture before the request is built from
        // page.
        super.onRefresh(refreshlayout);
        getOrders();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        getOrders();
    }

    /**
     * non-null only in shop mode, matching the fragType test in onSuc.
     */
    ShopOrderAdapter shopAdapter;
    @Override
    public void onSuc(int reqType, Object o) {
        super.onSuc(reqType, o);
        if (reqType==0){
            // the TypeToken carries the generic type PageBean<OrderBean>, which a plain class
            // literal could not express.
            PageBean<OrderBean> bean=(PageBean<OrderBean>) ToolUtils.returnObj(o,new TypeToken<PageBean<OrderBean>>(){}.getType());
            // page 1 is a fresh load, so old rows are cleared; later pages append.
            if (page==1){
                data.clear();
            }

            if (bean!=null){
                // an empty first page shows the empty-state layout, while an empty later page
                // means the end is reached and stops further loading.
                if (CollectionUtil.isEmpty(bean.getOrder_datas())){
                    if (page==1){
                        showNullMessageLayout("暂无订单~",R.mipmap.icon_none,null);
                    }else {
                        refreshLayout.finishRefreshWithNoMoreData();
                    }
                }else {
                    data.addAll(bean.getOrder_datas());
                }
            }

            // notifies whichever of the two adapters init created.
            if (fragType==8){
                shopAdapter.notifyDataSetChanged();
            }else {
                adapter.notifyDataSetChanged();
            }
        }else if (reqType==DEL){
            toast("删除成功");
            // back to page 1, so the reload clears and refetches the whole list.
            page=1;
            getOrders();
        }else if (reqType==PAY){
            WXPayBean bean=(WXPayBean) ToolUtils.returnObj(o,WXPayBean.class);
            // extra travels with the payment data so the payment step gets the order numbers and
            // amount.
            PayUtils.payWechat(getContext(), bean, extra);
        }else if (reqType==CANCEL){
            toast("操作成功");
            page=1;
            getOrders();
        }else if (reqType==SCAN){
            toast("核销成功");
            page=1;
            getOrders();
        }
    }

    @Override
    protected void createPresenter() {
        presenter=new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_list_padding;
    }


    @Override
    public void onCancel(String orderNo) {
        // the cancel request is sent only from the dialog's confirm button.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.show();
        dialog.setMsg("确定取消此订单吗？取消订单后货款退回微信");
        dialog.setSureListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancelOrder(CANCEL,orderNo);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPay(String orderNo, double money) {
        List<String>nos=new ArrayList<>();
        nos.add(orderNo);
        // for order "A1" and money 12.5, List.toString gives "[A1]", so extra becomes "[A1]&12.5".
        extra=nos.toString()+"&"+money;
        presenter.payOrder(PAY,nos);
    }

    @Override
    public void onDel(String orderNo) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.show();
        dialog.setMsg("确定删除此订单吗？");
        dialog.setSureListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.delOrder(DEL,orderNo);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // only results from the scanner started with code 1001 are handled.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // assumes the scanner returns extras with "SCAN_RESULT" whenever the result is
                // RESULT_OK.
                String scanResult = data.getExtras().getString("SCAN_RESULT");
                Log.e("obridor","扫描结果 = "+scanResult);
                // an empty scan is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(scanResult)) {
                    toast("扫码有误，请确认二维码是否正确");
                } else {
                    CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.show();
                    dialog.setMsg("确定核销？");
                    dialog.setSureListener("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // the success branch for SCAN shows a toast and reloads from page 1.
                            presenter.scanOrder(SCAN,scanResult);
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelListener("暂不核销", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }
    }

}
