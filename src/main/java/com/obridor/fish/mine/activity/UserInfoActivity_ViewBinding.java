/*
 * Connects UserInfoActivity to its layout. The constructor looks up each required view by id and
 * stores the image, text, progress bar and row views into the activity's fields. It also makes
 * seven views pass their clicks to the activity's onClick through a debouncing listener. unbind
 * reverses this by nulling the activity's fields and removing each listener, and it may be called
 * only once per instance.
 */
package com.obridor.fish.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.widget.RopeProgressBar;
import com.obridor.fish.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private UserInfoActivity target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners later.
   */
  private View imgAvatarView;

  private View itemNameView;

  private View itemGenderView;

  private View itemBirthView;

  private View itemAreaView;

  private View itemDesView;

  private View rlBgView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // For an activity, the window's decor view is the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so one lookup fills imgAvatar and also
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    // The debouncing wrapper drops rapid repeat taps before passing the view to onClick, which
    // then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pro, "field 'progressBar'", RopeProgressBar.class);
    // Rows are looked up here only to receive clicks; the items array below holds the same row
    // views for setting their text.
    view = Utils.findRequiredView(source, R.id.item_name, "method 'onClick'");
    itemNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gender, "method 'onClick'");
    itemGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_birth, "method 'onClick'");
    itemBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_area, "method 'onClick'");
    itemAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_des, "method 'onClick'");
    itemDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onClick'");
    rlBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of this array must match the indexes that initViews writes to; item_id is in the
    // array for display but has no click listener.
    target.items = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_name, "field 'items'", CommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.item_id, "field 'items'", CommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.item_gender, "field 'items'", CommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.item_birth, "field 'items'", CommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.item_area, "field 'items'", CommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.item_des, "field 'items'", CommonItem.class));
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call to unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgBg = null;
    target.tvPro = null;
    target.progressBar = null;
    target.items = null;

    // Removing the listeners stops late clicks from reaching an activity whose view fields are now
    // null.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    itemNameView.setOnClickListener(null);
    itemNameView = null;
    itemGenderView.setOnClickListener(null);
    itemGenderView = null;
    itemBirthView.setOnClickListener(null);
    itemBirthView = null;
    itemAreaView.setOnClickListener(null);
    itemAreaView = null;
    itemDesView.setOnClickListener(null);
    itemDesView = null;
    rlBgView.setOnClickListener(null);
    rlBgView = null;
  }
}
