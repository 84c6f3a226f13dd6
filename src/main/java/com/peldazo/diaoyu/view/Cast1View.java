/*
 * BaseView callbacks: success takes a generic result, successToken a Token together with an int
 * code.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.Token;

public interface Cast1View <T> extends BaseView{
    void success(T bean);
    void successToken(Token token,int code);
}
