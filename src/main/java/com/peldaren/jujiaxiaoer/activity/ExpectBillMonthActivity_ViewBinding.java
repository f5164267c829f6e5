/*
 * Connects ExpectBillMonthActivity's view fields to views found under a root view, and routes
 * back-button clicks to onViewClicked. The one-argument constructor uses the activity window's
 * decor view as that root. unbind reverses the work by nulling the fields and removing the click
 * listener.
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

public class ExpectBillMonthActivity_ViewBinding implements Unbinder {
  private ExpectBillMonthActivity target;

  /**
   * Keeps the back-button view so that unbind can detach its listener.
   */
  private View view2131755730;

  @UiThread
  public ExpectBillMonthActivity_ViewBinding(ExpectBillMonthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpectBillMonthActivity_ViewBinding(final ExpectBillMonthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given class; the string names the
    // field in the error raised when the view is missing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMomey = Utils.findRequiredViewAsType(source, R.id.tv_momey, "field 'tvMomey'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    // DebouncingOnClickListener filters repeated rapid clicks and forwards the rest through
    // doClick.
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
    ExpectBillMonthActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEmpty = null;
    target.layEmpty = null;
    target.mRecyclerView = null;
    target.tvHint = null;
    target.tvDate = null;
    target.tvMomey = null;
    target.tvSubTitle = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
