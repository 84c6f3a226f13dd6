/*
 * Same like and focus callbacks as VideoInfoView, but on an ArrayView of M items instead of a
 * single entity.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.List;

public interface VideosView <M> extends ArrayView<M>{
    void like(List<String> list, int position);
    void focus(List<String> list, int position);
}
