/*
 * ArrayView plus three string-id callbacks, of which only focus also carries an int position.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.List;

public interface GzView <M> extends ArrayView<M>{
   void focus(List<String>ids,int position);
   void cancel(List<String>ids);
   void like(List<String>ids);
}
