/*
 * Looks up the activity's ViewPager and TabLayout by id and assigns them to its fields, failing if
 * either is missing. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.obridor.fish.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obridor.fish.R;

public class UserAttentionActivity_ViewBinding implements Unbinder {
  private UserAttentionActivity target;

  public UserAttentionActivity_ViewBinding(UserAttentionActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserAttentionActivity_ViewBinding(UserAttentionActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    UserAttentionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tab = null;
  }
}
