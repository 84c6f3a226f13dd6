/*
 * Connects FishLocationActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view, assigns it to the activity and gives the three buttons a
 * shared listener that calls the activity's onClick. unbind reverses this and may run only once.
 */
package com.obridor.fish.video.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.obridor.fish.R;

public class FishLocationActivity_ViewBinding implements Unbinder {
  private FishLocationActivity target;

  private View tvWatchVideoView;

  private View tvNavigationView;

  private View mapToggleView;

  /**
   * Uses the window's decor view as the root, so views are found across the whole activity layout.
   */
  public FishLocationActivity_ViewBinding(FishLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FishLocationActivity_ViewBinding(final FishLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_watch_video, "field 'tvWatchVideo' and method 'onClick'");
    target.tvWatchVideo = Utils.castView(view, R.id.tv_watch_video, "field 'tvWatchVideo'", TextView.class);
    tvWatchVideoView = view;
    // DebouncingOnClickListener drops a second click arriving right after the first, so a quick
    // double tap does not start two ad loads or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onClick'");
    target.tvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    tvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view gets no click listener and is only assigned to the activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_toggle, "field 'mapToggle' and method 'onClick'");
    target.mapToggle = Utils.castView(view, R.id.iv_map_toggle, "field 'mapToggle'", TextView.class);
    mapToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FishLocationActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWatchVideo = null;
    target.tvNavigation = null;
    target.mapView = null;
    target.mapToggle = null;

    // Clearing the listeners removes the references the anonymous listeners hold to the activity.
    tvWatchVideoView.setOnClickListener(null);
    tvWatchVideoView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    mapToggleView.setOnClickListener(null);
    mapToggleView = null;
  }
}
