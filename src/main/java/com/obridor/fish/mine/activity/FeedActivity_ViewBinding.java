/*
 * Finds the feedback EditText and wires the submit view's click to FeedActivity.onClick. unbind
 * clears the field, detaches the listener and throws if it is called a second time.
 */
package com.obridor.fish.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class FeedActivity_ViewBinding implements Unbinder {
  private FeedActivity target;

  private View view2131297549;

  public FeedActivity_ViewBinding(FeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedActivity_ViewBinding(final FeedActivity target, View source) {
    this.target = target;

    View view;
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    // The submit view is looked up only for its click binding, and the reference is kept so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;

    view2131297549.setOnClickListener(null);
    view2131297549 = null;
  }
}
