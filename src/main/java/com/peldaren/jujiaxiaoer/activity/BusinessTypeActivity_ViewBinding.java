/*
 * Connects the activity's fields to views found under a root view and routes clicks on tv_next and
 * iv_back to onViewClicked through debouncing listeners. unbind reverses this: it nulls the
 * fields, detaches the listeners and throws if called a second time.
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

public class BusinessTypeActivity_ViewBinding implements Unbinder {
  private BusinessTypeActivity target;

  private View tvNextView;
  private View ivBackView;

  @UiThread
  public BusinessTypeActivity_ViewBinding(BusinessTypeActivity target) {
    // Without a root view given, the window's decor view serves as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessTypeActivity_ViewBinding(final BusinessTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
    // The view is looked up once and then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oneTypeRecycler = Utils.findRequiredViewAsType(source, R.id.serviceTypeRecycler, "field 'oneTypeRecycler'", RecyclerView.class);
    target.twoTypeRecycler = Utils.findRequiredViewAsType(source, R.id.rangeRangeTypeRecycler, "field 'twoTypeRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    BusinessTypeActivity target = this.target;
    // target is nulled below, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitles = null;
    target.tvNext = null;
    target.oneTypeRecycler = null;
    target.twoTypeRecycler = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
