/*
 * Binds the views of ShopAuthActivity and routes their clicks back to it. The two-argument
 * constructor looks up six views under the given root. Three image views are stored in activity
 * fields and also get click listeners. The checkbox and agreement text are stored as fields only.
 * The commit text gets only a click listener. Every click goes through a debouncing listener into
 * target.onClick. unbind undoes this once: it nulls the activity fields and detaches every
 * listener it attached.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class ShopAuthActivity_ViewBinding implements Unbinder {
  private ShopAuthActivity target;

  /**
   * Clicked views are kept in these fields only so unbind can detach their listeners; view7f09046a
   * is the only reference to the commit view, because the activity has no field for it.
   */
  private View view7f0901bb;

  private View view7f0901b2;

  private View view7f0901c0;

  private View view7f09046a;

  @UiThread
  public ShopAuthActivity_ViewBinding(ShopAuthActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAuthActivity_ViewBinding(final ShopAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_front, "field 'imgFront' and method 'onClick'");
    target.imgFront = Utils.castView(view, R.id.img_front, "field 'imgFront'", ImageView.class);
    view7f0901bb = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // again, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_license, "field 'imgLicense' and method 'onClick'");
    target.imgLicense = Utils.castView(view, R.id.img_license, "field 'imgLicense'", ImageView.class);
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // tv_commit is bound for its click only, so it is looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view7f09046a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAuthActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFront = null;
    target.imgBack = null;
    target.imgLicense = null;
    target.cb = null;
    target.tvAgreement = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity, alive after unbind.
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f09046a.setOnClickListener(null);
    view7f09046a = null;
  }
}
