/*
 * Connects PlaybackActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view, assigns it to the activity and, for the six clickable ones, keeps a
 * reference and installs a listener that forwards to the activity's single onClick. The other four
 * views are only assigned. unbind clears every field and listener and may run only once.
 */
package com.obridor.fish.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

/**
 * Fields hold the activity and the six clicked views so unbind can detach their listeners later.
 */
public class PlaybackActivity_ViewBinding implements Unbinder {
  private PlaybackActivity target;

  private View itemLocationView;

  private View itemLocationFishView;

  private View itemTypeView;

  private View itemGoodsView;

  private View ivGoodsDeleteView;

  private View tvPublishView;

  /**
   * Searches from the window's decor view, so any view in the activity's layout can be bound.
   */
  public PlaybackActivity_ViewBinding(PlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order follows the layout ids; every lookup is required, so a missing id throws with
   * the quoted field description instead of leaving a null field.
   */
  public PlaybackActivity_ViewBinding(final PlaybackActivity target, View source) {
    this.target = target;

    View view;
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    // findRequiredView returns a plain View, and castView then checks it against CommonItem, so an
    // id bound to the wrong widget type fails here with a clear message.
    view = Utils.findRequiredView(source, R.id.item_location, "field 'itemLocation' and method 'onClick'");
    target.itemLocation = Utils.castView(view, R.id.item_location, "field 'itemLocation'", CommonItem.class);
    itemLocationView = view;
    // Each clickable view forwards to the same onClick, which must switch on the view id; the
    // debouncing listener ignores a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_location_fish, "field 'itemLocationFish' and method 'onClick'");
    target.itemLocationFish = Utils.castView(view, R.id.item_location_fish, "field 'itemLocationFish'", CommonItem.class);
    itemLocationFishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_type, "field 'itemType' and method 'onClick'");
    target.itemType = Utils.castView(view, R.id.item_type, "field 'itemType'", CommonItem.class);
    itemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_goods, "field 'itemGoods' and method 'onClick'");
    target.itemGoods = Utils.castView(view, R.id.item_goods, "field 'itemGoods'", CommonItem.class);
    itemGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three goods views and edContent take no clicks, so the binding keeps no reference to
    // them.
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    // The goods-delete button is wired like the other clickable views and forwards to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_goods_delete, "field 'ivGoodsDelete' and method 'onClick'");
    target.ivGoodsDelete = Utils.castView(view, R.id.iv_goods_delete, "field 'ivGoodsDelete'", ImageView.class);
    ivGoodsDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The publish button is also debounced, which guards against a quick double tap sending two
    // publish clicks.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called only once; the activity's fields become null afterwards, so code running later
   * has to tolerate null views.
   */
  @Override
  public void unbind() {
    PlaybackActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field this class set is cleared, including the four that never had listeners.
    target.edContent = null;
    target.itemLocation = null;
    target.itemLocationFish = null;
    target.itemType = null;
    target.itemGoods = null;
    target.llGoods = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.ivGoodsDelete = null;
    target.tvPublish = null;

    // Removing the listeners drops their captured references to the activity.
    itemLocationView.setOnClickListener(null);
    itemLocationView = null;
    itemLocationFishView.setOnClickListener(null);
    itemLocationFishView = null;
    itemTypeView.setOnClickListener(null);
    itemTypeView = null;
    itemGoodsView.setOnClickListener(null);
    itemGoodsView = null;
    ivGoodsDeleteView.setOnClickListener(null);
    ivGoodsDeleteView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
