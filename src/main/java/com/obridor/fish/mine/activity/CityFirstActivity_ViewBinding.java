package com.obridor.fish.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obridor.fish.R;

/**
 * Binds the region picker's header row and its list. There are no click handlers, so unbind just
 * clears the two fields.
 */
public class CityFirstActivity_ViewBinding implements Unbinder {
  private CityFirstActivity target;

  public CityFirstActivity_ViewBinding(CityFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityFirstActivity_ViewBinding(CityFirstActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.rv = null;
  }
}
