/*
 * Holds the view a presenter reports to, set by attachView, plus codes for the default, refresh
 * and load-more load types.
 */
package com.peldazo.diaoyu.base;

public abstract class BasePresenter<V> {

    public static final int DEFAULT_TYPE = 0;

    public static final int REFRESH_TYPE = 1;

    public static final int LOADING_MORE_TYPE = 2;


    protected V view;

    public void attachView(V view) {
        this.view = view;
    }


}
