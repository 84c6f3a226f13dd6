/*
 * Presenter for another member's home page: it loads the profile as seen by the logged-in member,
 * and it follows or unfollows that member. Both methods build a field map, encrypt it into the
 * parameter value and post through HttpUtils. The profile request shows a loading dialog that is
 * hidden on success, on completion or on error; the follow request shows none.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.ChangeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function 用户主页：资料、关注/取消关注
 */
public class UserPresenter extends BasePresenter<ChangeView<MyBean>> {

    private Context context;

    public UserPresenter(Context context) {
        this.context = context;
    }

    /**
     * Profile of memberId as seen by the logged-in member (memberIds); it goes to view.model.
     */
    public void user(View view, String memberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        // Here memberIds is the viewer. In newsChange the roles swap: memberId is the viewer and
        // memberIds the target.
        params.put("memberIds", BaseApp.getModel().getIds());
        Map<String, Object> body = new HashMap<>();
        body.put("parameter", GeneralUtil.encryptParams(params));
        this.view.showDyDialog();
        HttpUtils.user(new SubscriberRes<MyBean>(view) {
            @Override
            public void onSuccess(MyBean bean) {
                UserPresenter.this.view.hideDyDialog();
                UserPresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {
                UserPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                UserPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, body);
    }

    /**
     * Follow (11) or unfollow (12) memberIds; the result goes to view.focus.
     */
    public void newsChange(View view, String memberIds, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("memberIds", memberIds);
        // Sent as given, so passing anything other than 11 or 12 is up to the caller.
        params.put("type", type);
        Map<String, Object> body = new HashMap<>();
        body.put("parameter", GeneralUtil.encryptParams(params));
        HttpUtils.newsChange(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> strings) {
                // The raw reply list goes to the view, which is not told which type was sent.
                UserPresenter.this.view.focus(strings);
            }
        }, body);
    }
}
