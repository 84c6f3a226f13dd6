/*
 * ArrayView plus model, which passes a string list with int pid and page values.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.List;

public interface ProListView <T> extends ArrayView<T>{
    void model(List<String>list, int pid, int page);
}
