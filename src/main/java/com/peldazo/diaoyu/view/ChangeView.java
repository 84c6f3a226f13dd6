/*
 * Adds to EntityView's model a generic success callback, a focus callback with string ids and a
 * version callback with a TokenBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

public interface ChangeView <T> extends EntityView<T> {
    void success(T bean);
    void focus(List<String>ids);
    void version(TokenBean token);
}
