/*
 * Smallest BaseView contract: a single callback, model, receiving a generic entity of type M.
 */
package com.peldazo.diaoyu.view.base;

import com.peldazo.diaoyu.base.BaseView;

public interface EntityView <M> extends BaseView{
    void model(M entity);
}
