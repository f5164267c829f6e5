/*
 * Looks up the one required amount text view of AbnormalCostInfoView under a source view, assigns
 * it to the target, and clears it again on unbind.
 */
package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class AbnormalCostInfoView_ViewBinding implements Unbinder {
  private AbnormalCostInfoView target;

  @UiThread
  public AbnormalCostInfoView_ViewBinding(AbnormalCostInfoView target) {
    // Passes the target as its own lookup root.
    this(target, target);
  }

  @UiThread
  public AbnormalCostInfoView_ViewBinding(AbnormalCostInfoView target, View source) {
    this.target = target;

    target.tvBalanceTotal = Utils.findRequiredViewAsType(source, R.id.tv_balance_total, "field 'tvBalanceTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalCostInfoView target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceTotal = null;
  }
}
