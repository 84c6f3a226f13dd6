/*
 * ArrayView for M items, keeping its progress and list callbacks, plus enter taking string ids.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.List;

public interface EnterView <M> extends ArrayView<M>{
    void enter(List<String>ids);
}
