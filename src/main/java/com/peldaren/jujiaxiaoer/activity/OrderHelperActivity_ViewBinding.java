/*
 * Connects OrderHelperActivity's annotated fields to views found by id under a root view, and
 * routes back-button taps to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind clears every field and the click listener and works only once; a
 * second call throws IllegalStateException.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

public class OrderHelperActivity_ViewBinding implements Unbinder {
  private OrderHelperActivity target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view2131755730;

  @UiThread
  public OrderHelperActivity_ViewBinding(OrderHelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHelperActivity_ViewBinding(final OrderHelperActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the layout, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755730 = view;
    // The debouncing listener ignores rapid repeat taps, so finish is not triggered several times
    // by one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.ivBack = null;
    target.mRecyclerView = null;

    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
