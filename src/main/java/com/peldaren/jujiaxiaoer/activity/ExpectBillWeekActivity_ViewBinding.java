/*
 * Connects ExpectBillWeekActivity's view fields to views under a root view and sends back-button
 * clicks to onViewClicked. The one-argument constructor takes the window's decor view as the root.
 * unbind clears the fields and the listener, and it can run only once.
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

public class ExpectBillWeekActivity_ViewBinding implements Unbinder {
  private ExpectBillWeekActivity target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View view2131755730;

  @UiThread
  public ExpectBillWeekActivity_ViewBinding(ExpectBillWeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpectBillWeekActivity_ViewBinding(final ExpectBillWeekActivity target, View source) {
    this.target = target;

    View view;
    // Each call looks up the id and casts the view to the given class; the string identifies the
    // field if the lookup fails.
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
    // Clicks pass through DebouncingOnClickListener, which filters rapid repeats before calling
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
    ExpectBillWeekActivity target = this.target;
    // A second unbind finds target already null and throws.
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

    // Detaching the listener releases the anonymous class's hold on the activity.
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
