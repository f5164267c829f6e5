/*
 * Links VehicleInfosActivity's annotated view fields and click handler to views in its layout, and
 * removes that link on unbind. The constructor looks up each required view by id and assigns the
 * four view fields. It gives the three clickable views a debouncing listener that forwards to
 * onViewClicked, and keeps those views so unbind can clear their listeners.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

public class VehicleInfosActivity_ViewBinding implements Unbinder {
  private VehicleInfosActivity target;

  private View view2131755426;

  private View view2131755518;

  private View view2131755448;

  @UiThread
  public VehicleInfosActivity_ViewBinding(VehicleInfosActivity target) {
    // Searches from the window's decor view, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleInfosActivity_ViewBinding(final VehicleInfosActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose, "method 'onViewClicked'");
    view2131755426 = view;
    // A DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131755518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131755448 = view;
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
    VehicleInfosActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.layEmpty = null;
    target.tvEmpty = null;

    // Clearing the listeners stops these views from calling back into the finished activity.
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
    view2131755518.setOnClickListener(null);
    view2131755518 = null;
    view2131755448.setOnClickListener(null);
    view2131755448 = null;
  }
}
