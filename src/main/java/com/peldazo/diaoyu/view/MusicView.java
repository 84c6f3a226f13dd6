/*
 * ArrayView plus a model callback taking a list of Musics.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.bean.Musics;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.List;

public interface MusicView<M> extends ArrayView<M>{
   void model(List<Musics>list);
}
