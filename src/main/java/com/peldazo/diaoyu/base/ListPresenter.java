/*
 * Presenter for paged lists; getList takes a load type code from BasePresenter, a page number and
 * a page size.
 */
package com.peldazo.diaoyu.base;

import android.view.View;

import com.peldazo.diaoyu.view.base.ArrayView;

public abstract class ListPresenter<V extends ArrayView> extends BasePresenter<V> {

    public abstract void getList(View view, int type, int page, int pageSize);

}
