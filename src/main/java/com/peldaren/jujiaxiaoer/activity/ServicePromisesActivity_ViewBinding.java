/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id and assigns it to the matching field on the
 * target. It also attaches debounced click listeners to the back and submit views, and both call
 * onViewClicked. unbind clears the fields and listeners, and the binding can only be cleared once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class ServicePromisesActivity_ViewBinding implements Unbinder {
  private ServicePromisesActivity target;

  private View tvSubmitView;
  private View tvBackView;

  @UiThread
  public ServicePromisesActivity_ViewBinding(ServicePromisesActivity target) {
    // With no source view given, the activity's window decor view is used as the root for the
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePromisesActivity_ViewBinding(final ServicePromisesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The submit view is looked up once and used both for the field and the listener, and it is
    // kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewAdditional = Utils.findRequiredViewAsType(source, R.id.recycler_view_additional, "field 'mRecyclerViewAdditional'", RecyclerView.class);
    target.mRecyclerViewBasic = Utils.findRequiredViewAsType(source, R.id.recycler_view_basic, "field 'mRecyclerViewBasic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    ServicePromisesActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubmit = null;
    target.mRecyclerViewAdditional = null;
    target.mRecyclerViewBasic = null;

    // Removes the listeners so the views stop holding references to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
