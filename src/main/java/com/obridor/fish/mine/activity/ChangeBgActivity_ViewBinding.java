/*
 * Binds img_bg into the activity's imgBg field and sends debounced clicks on tv_change to the
 * activity's onClick; unbind clears both and can run only once.
 */
package com.obridor.fish.mine.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class ChangeBgActivity_ViewBinding implements Unbinder {
  private ChangeBgActivity target;

  private View tvChangeView;

  public ChangeBgActivity_ViewBinding(ChangeBgActivity target) {
    // Searches the whole window's decor view, so it can only run after the activity has set its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBgActivity_ViewBinding(final ChangeBgActivity target, View source) {
    this.target = target;

    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeBgActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
