/*
 * Adds to EntityView's model like and focus callbacks, each passing a string list with an int
 * position.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

public interface VideoInfoView <M> extends EntityView<M>{
    void like(List<String> list, int position);
    void focus(List<String> list, int position);
}
