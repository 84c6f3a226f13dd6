/*
 * BaseView callbacks: model takes a generic entity, collect a list of string ids.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;

import java.util.List;

public interface DetailView <T> extends BaseView{
    void model(T entity);
    void collect(List<String>ids);
}
