/*
 * Sets the fragment's list field from the inflated view on construction and clears it again on
 * unbind. The lookup fails at once if no view with that id exists or if it is not a RecyclerView.
 * Unbinding twice throws, because the first call clears the stored target.
 */
package com.obridor.fish.video.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class ShortVideoListFragment_ViewBinding implements Unbinder {
  private ShortVideoListFragment target;

  @UiThread
  public ShortVideoListFragment_ViewBinding(ShortVideoListFragment target, View source) {
    this.target = target;

    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mVideoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoList = null;
  }
}
