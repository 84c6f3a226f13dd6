/*
 * Drives a product edit screen: it uploads an image, loads an existing product and saves the
 * product form, reporting each result to a NewProView. Each method builds a request map, calls
 * showLoading and issues one HttpUtils call. Its subscriber calls hideLoading on success,
 * completion and error, so the indicator is cleared on every outcome. Saving and loading wrap
 * their fields in one encrypted "parameter" value, while the upload puts the file body directly
 * into the map it sends.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.ImgBean;
import com.peldazo.diaoyu.bean.ProductInfoBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.NewProView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class NewProductPresenter extends BasePresenter<NewProView<List<String>>> {
    private Context context;

    public NewProductPresenter(Context context) {
        this.context = context;
    }

    /**
     * Saves the form fields and passes the server's List<String> to view.model.
     */
    public void newProduct(View view, String name, String rule, String title, String details, String unit, String productId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", BaseApp.getModel().getIds());
        map.put("product_name", name);
        map.put("specs", rule);
        map.put("slide_image", title);
        map.put("detail_image", details);
        map.put("freight", unit);
        // productId is included only when non-empty; null and "" both omit it.
        if (!TextUtils.isEmpty(productId)) {
            map.put("productId", productId);
        }
        // type is fixed at 1 for every save issued by this presenter.
        map.put("type", 1);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        this.view.showLoading();
        HttpUtils.newProduct(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> o) {
                NewProductPresenter.this.view.hideLoading();
                NewProductPresenter.this.view.model(o);
            }

            @Override
            public void completeDialog() {
                NewProductPresenter.this.view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                NewProductPresenter.this.view.hideLoading();
            }
        }, parmas);
    }

    public void uploadimage(View view, String imgPaths) {
        HashMap map = new HashMap<>();
        // With a null path the map stays empty, yet the loading indicator is still shown and the
        // upload request is still sent.
        if (imgPaths != null) {
            // For the path /x/a.jpg, file.getName() is a.jpg and the key becomes image";
            // filename="a.jpg. The embedded quotes end the part name early and append a filename
            // attribute.
            File file = new File(imgPaths);
            // multipart part name carries the file name
            map.put("image\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
        }
        this.view.showLoading();
        HttpUtils.uploadimage(new SubscriberRes<ImgBean>(view) {
            @Override
            public void onSuccess(ImgBean o) {
                NewProductPresenter.this.view.hideLoading();
                // The ImgBean describing the uploaded image goes to view.success, not view.model.
                NewProductPresenter.this.view.success(o);
            }

            @Override
            public void completeDialog() {
                NewProductPresenter.this.view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                NewProductPresenter.this.view.hideLoading();
            }
        }, map);
    }

    /**
     * Loads one product by id and passes the ProductInfoBean to view.info. Unlike newProduct,
     * productId is always put in the map, even when it is null or empty.
     */
    public void productInfo(View view, String productId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        this.view.showLoading();
        HttpUtils.productInfo(new SubscriberRes<ProductInfoBean>(view) {
            @Override
            public void onSuccess(ProductInfoBean bean) {
                NewProductPresenter.this.view.hideLoading();
                NewProductPresenter.this.view.info(bean);
            }

            @Override
            public void completeDialog() {
                NewProductPresenter.this.view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                NewProductPresenter.this.view.hideLoading();
            }
        }, parmas);
    }
}
