/*
 * Submits an edit of the logged-in member's profile. Callers fill any of the optional fields
 * through the setters and then call change, which reads them at that moment. change builds a map
 * from the member id plus every non-empty field, encrypts it with GeneralUtil.encryptParams and
 * posts it as a multipart body, with the head image as an extra file part when a path is set. The
 * view's loading indicator is shown before the request and hidden on success, completion or error,
 * and a successful MyBean goes to the view's model method.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.base.EntityView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ChangePresenter extends BasePresenter<EntityView<MyBean>> {

    private Context context;
    private String nickName;
    private String sign;
    private String area;
    private String birth;
    private String image_head;
    /**
     * Zero means no sex value is sent; any other value goes into the request under sex.
     */
    private int sex;
    private String spread_id;

    public void setSpread_id(String spread_id) {
        this.spread_id = spread_id;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setImage_head(String image_head) {
        this.image_head = image_head;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public ChangePresenter(Context context) {
        this.context = context;
    }

    /**
     * 我的接口
     * @param view
     */
    public void change(View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        // Null or empty text fields are left out of the map, so only fields that were given a
        // value reach the server.
        if (!TextUtils.isEmpty(nickName))
        params.put("nickName", nickName);
        if (!TextUtils.isEmpty(sign))
        params.put("sign", sign);
        if (!TextUtils.isEmpty(area))
        params.put("area", area);
        if (!TextUtils.isEmpty(birth))
        params.put("birthday", birth);
        if (!TextUtils.isEmpty(spread_id))
            params.put("spread_id", spread_id);
        if (sex != 0)
        params.put("sex", sex);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("parameter", ToolsUtils.getBody(encryptParams));
        if (image_head != null) {
            File file = new File(image_head);
            // The key carries a filename clause after the field name, so the multipart part header
            // names the field image_head and gives the local file's name; a null path adds no
            // image part.
            bodyMap.put("image_head\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
        }

        this.view.showLoading();

        HttpUtils.change(new SubscriberRes<MyBean>(view) {
            @Override
            public void onSuccess(MyBean myBean) {
                ChangePresenter.this.view.hideLoading();
                ChangePresenter.this.view.model(myBean);
            }

            @Override
            public void completeDialog() {
                ChangePresenter.this.view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // The base class handles the error first, then the loading indicator is hidden.
                super.onError(e);
                ChangePresenter.this.view.hideLoading();
            }
        }, bodyMap);
    }
}
