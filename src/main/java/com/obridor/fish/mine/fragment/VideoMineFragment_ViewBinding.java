/*
 * Binds VideoMineFragment's refresh layout and grid from an inflated view and nulls both again on
 * unbind; findRequiredViewAsType fails at bind time if either id is absent or has another type.
 */
package com.obridor.fish.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class VideoMineFragment_ViewBinding implements Unbinder {
  private VideoMineFragment target;

  public VideoMineFragment_ViewBinding(VideoMineFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoMineFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
  }
}
