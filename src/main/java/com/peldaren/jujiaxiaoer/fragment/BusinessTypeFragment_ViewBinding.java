/*
 * Binds BusinessTypeFragment's annotated fields to views in the inflated layout and routes clicks
 * on the next button to onViewClicked. unbind reverses this and can run only once.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class BusinessTypeFragment_ViewBinding implements Unbinder {
  private BusinessTypeFragment target;

  private View tvNextView;

  @UiThread
  public BusinessTypeFragment_ViewBinding(final BusinessTypeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw with the field description when an id is missing, so the
    // layout must contain all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, on
    // top of the fragment's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.oneTypeRecycler = Utils.findRequiredViewAsType(source, R.id.serviceTypeRecycler, "field 'oneTypeRecycler'", RecyclerView.class);
    target.twoTypeRecycler = Utils.findRequiredViewAsType(source, R.id.rangeRangeTypeRecycler, "field 'twoTypeRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessTypeFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNext = null;
    target.oneTypeRecycler = null;
    target.twoTypeRecycler = null;

    // The listener is removed so the button no longer holds a reference back to the fragment.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
