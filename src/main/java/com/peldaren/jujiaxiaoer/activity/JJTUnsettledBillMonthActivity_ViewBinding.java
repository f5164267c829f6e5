/*
 * Connects JJTUnsettledBillMonthActivity's four view fields to views looked up by id inside a
 * source view, and routes back-button clicks to onViewClicked. unbind nulls those fields and
 * detaches the listener, and a second call throws.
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

public class JJTUnsettledBillMonthActivity_ViewBinding implements Unbinder {
  /**
   * Nulling this in unbind is what marks the binding as cleared.
   */
  private JJTUnsettledBillMonthActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131755730;

  @UiThread
  public JJTUnsettledBillMonthActivity_ViewBinding(JJTUnsettledBillMonthActivity target) {
    // Without an explicit source view, lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JJTUnsettledBillMonthActivity_ViewBinding(final JJTUnsettledBillMonthActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // Looked up untyped, since only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    // Repeated clicks that arrive together are ignored, so one double tap calls finish once.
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
    JJTUnsettledBillMonthActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEmpty = null;
    target.layEmpty = null;
    target.mRecyclerView = null;

    // Detaching the listener drops its reference to target along with the view.
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
