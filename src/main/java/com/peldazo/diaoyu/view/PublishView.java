/*
 * BaseView callbacks: success takes a generic entity, successToken a Token without the int code
 * Cast1View adds.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.Token;

public interface PublishView <T> extends BaseView{
    void success(T entity);
    void successToken(Token token);
}
