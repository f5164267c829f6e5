/*
 * Connects the activity's title, right-hand text and root layout fields to views found in the
 * decor view. It also routes clicks on tv_right, iv_back, lay_category and tv_submit to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners once, and a
 * second call throws.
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

import com.peldaren.jujiaxiaoer.R;

public class OrderInfoAddMoneyActivity_ViewBinding implements Unbinder {
  private OrderInfoAddMoneyActivity target;

  /**
   * Each viewNNN field keeps a clicked view so unbind can remove its listener.
   */
  private View view2131755519;

  private View view2131755730;

  private View view2131755286;

  private View view2131755291;

  @UiThread
  public OrderInfoAddMoneyActivity_ViewBinding(OrderInfoAddMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoAddMoneyActivity_ViewBinding(final OrderInfoAddMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both stored in tvRight and given a click listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131755519 = view;
    // DebouncingOnClickListener calls doClick, which forwards every click to the same
    // onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layAll = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'layAll'", LinearLayout.class);
    // iv_back, lay_category and tv_submit get only listeners; the activity looks up tv_submit
    // itself in initView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_category, "method 'onViewClicked'");
    view2131755286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131755291 = view;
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
    OrderInfoAddMoneyActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.layAll = null;

    // Removes each stored listener so the views no longer call into the activity.
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
  }
}
