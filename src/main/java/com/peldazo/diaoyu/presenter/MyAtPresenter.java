/*
 * Builds a list locally without any network request: twenty entries that all refer to one MyAtBean
 * instance. It then hides the skeleton screen if one was set and delivers the list to the
 * ArrayView according to request_type. pageIndex and limit are ignored, so every call yields the
 * same twenty items.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.MyAtBean;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class MyAtPresenter extends ListPresenter<ArrayView<MyAtBean>> {


    /**
     * Optional; when set before getList, the loading skeleton is hidden before the list is
     * delivered. When null, nothing is hidden.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;

    public void setSkeletonScreen(RecyclerViewSkeletonScreen skeletonScreen) {
        this.skeletonScreen = skeletonScreen;
    }

    @Override
    public void getList(View view, int pageIndex, int limit, int request_type) {
        List<MyAtBean> list = new ArrayList<>();
        MyAtBean myAtBean = new MyAtBean();
        myAtBean.image_path = "https://c-ssl.duitang.com/uploads/item/201805/13/20180513224039_tgfwu.png";
        myAtBean.name = "柠檬";
        // The same object is added twenty times, so a change to one entry shows in all of them.
        for (int i = 0; i < 20; i++) {
            list.add(myAtBean);
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }

        // The list size, 20, is passed as the count in every mode.
        switch (request_type) {
            case 0:
                MyAtPresenter.this.view.addDatas(list, list.size());
                break;
            case 1:
                MyAtPresenter.this.view.refresh(list, list.size());
                break;
            case 2:
                MyAtPresenter.this.view.loadMore(list, list.size());
                break;
        }

    }

}
