/*
 * Pairs EntityView's model with a no-argument verification callback, but extends BaseView
 * directly.
 */
package com.peldazo.diaoyu.view.base;

import com.peldazo.diaoyu.base.BaseView;

public interface EntitySmsView <M> extends BaseView{
    void verification();
    void model(M entity);
}
