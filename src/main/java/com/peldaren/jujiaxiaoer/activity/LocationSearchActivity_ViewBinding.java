/*
 * Binds LocationSearchActivity's title, right-hand text and map fields to views under a root view,
 * and sends clicks on the back icon and the right-hand area to the activity's onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.peldaren.jujiaxiaoer.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  private View view2131755730;

  private View view2131756680;

  @UiThread
  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_right, "method 'onViewClicked'");
    view2131756680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.mapView = null;

    // Removing the listeners stops the clicked views from holding references back to the activity
    // after unbinding.
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131756680.setOnClickListener(null);
    view2131756680 = null;
  }
}
