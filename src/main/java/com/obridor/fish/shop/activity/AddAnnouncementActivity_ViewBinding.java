/*
 * finds AddAnnouncementActivity's counter, text box and image list by id in the given root view
 * and assigns them to its fields. It also sends clicks on the publish view to the activity's
 * onClick. unbind clears the three fields and removes that listener.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class AddAnnouncementActivity_ViewBinding implements Unbinder {
  private AddAnnouncementActivity target;

  /**
   * kept only so unbind can detach the click listener.
   */
  private View publishView;

  public AddAnnouncementActivity_ViewBinding(AddAnnouncementActivity target) {
    // with no root view given, the activity's decor view is searched, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddAnnouncementActivity_ViewBinding(final AddAnnouncementActivity target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.edAnnouncement = Utils.findRequiredViewAsType(source, R.id.ed_announcement, "field 'edAnnouncement'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    publishView = view;
    // the debouncing listener drops clicks that arrive before the previous click's handling has
    // finished, so a quick double tap sends one publish request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAnnouncementActivity target = this.target;
    // unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.edAnnouncement = null;
    target.rvImgs = null;

    // removes the listener, so the view no longer refers to the activity through it.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
