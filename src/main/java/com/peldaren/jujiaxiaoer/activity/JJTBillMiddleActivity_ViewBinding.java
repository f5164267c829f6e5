/*
 * Links JJTBillMiddleActivity's title field and its four clickable views to the layout, and
 * unlinks them on unbind. The one-argument constructor uses the activity's decor view as the root.
 * The other constructor looks up each id and fails with a message if a view is missing. Back,
 * unsettled bills, reconciliation and payment all forward clicks to onViewClicked, which switches
 * on the view id.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class JJTBillMiddleActivity_ViewBinding implements Unbinder {
  private JJTBillMiddleActivity target;

  /**
   * Held only so unbind can detach their listeners, since the activity keeps no fields for these
   * views.
   */
  private View ivBackView;
  private View layUngeneratedBillsView;
  private View layReconciliationView;
  private View layPaymentView;

  @UiThread
  public JJTBillMiddleActivity_ViewBinding(JJTBillMiddleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JJTBillMiddleActivity_ViewBinding(final JJTBillMiddleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ungenerated_bills, "method 'onViewClicked'");
    layUngeneratedBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_reconciliation, "method 'onViewClicked'");
    layReconciliationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_payment, "method 'onViewClicked'");
    layPaymentView = view;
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
    JJTBillMiddleActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layUngeneratedBillsView.setOnClickListener(null);
    layUngeneratedBillsView = null;
    layReconciliationView.setOnClickListener(null);
    layReconciliationView = null;
    layPaymentView.setOnClickListener(null);
    layPaymentView = null;
  }
}
