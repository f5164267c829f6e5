/*
 * Connects a MergeBalanceInfoView to its three layout views: the constructor finds each one by id
 * and assigns it to the matching field, and unbind clears them. findRequiredViewAsType throws
 * IllegalStateException when an id is absent or the view has another type, so the layout must hold
 * all three.
 */
package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class MergeBalanceInfoView_ViewBinding implements Unbinder {
  private MergeBalanceInfoView target;

  @UiThread
  public MergeBalanceInfoView_ViewBinding(MergeBalanceInfoView target) {
    this(target, target);
  }

  @UiThread
  public MergeBalanceInfoView_ViewBinding(MergeBalanceInfoView target, View source) {
    this.target = target;

    target.recyclerviewBalanceInfo = Utils.findRequiredViewAsType(source, R.id.recyclerview_balance_info, "field 'recyclerviewBalanceInfo'", RecyclerView.class);
    target.tvBalanceTotal = Utils.findRequiredViewAsType(source, R.id.tv_balance_total, "field 'tvBalanceTotal'", TextView.class);
    target.layBalanceInfo = Utils.findRequiredViewAsType(source, R.id.lay_balance_info, "field 'layBalanceInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeBalanceInfoView target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewBalanceInfo = null;
    target.tvBalanceTotal = null;
    target.layBalanceInfo = null;
  }
}
