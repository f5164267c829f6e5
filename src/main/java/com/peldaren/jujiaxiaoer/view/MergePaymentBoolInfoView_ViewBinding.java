/*
 * Connects a MergePaymentBoolInfoView to the views inflated into it. The constructor looks up four
 * views by id and stores them in the target's fields. It also sends clicks on the payment text
 * view to target.onViewClicked through a debouncing listener. unbind() undoes this and may run
 * only once per binding.
 */
package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class MergePaymentBoolInfoView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private MergePaymentBoolInfoView target;

  /**
   * Kept only so unbind() can take the click listener off the payment text view.
   */
  private View viewPayment;

  @UiThread
  public MergePaymentBoolInfoView_ViewBinding(MergePaymentBoolInfoView target) {
    // Uses the target itself as the root to search, since its layout is already inflated into it.
    this(target, target);
  }

  @UiThread
  public MergePaymentBoolInfoView_ViewBinding(final MergePaymentBoolInfoView target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.recyclerViewPayment = Utils.findRequiredViewAsType(source, R.id.recycler_view_payment, "field 'recyclerViewPayment'", RecyclerView.class);
    target.layPaymentBool = Utils.findRequiredViewAsType(source, R.id.lay_payment_bool, "field 'layPaymentBool'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_view_payment, "field 'tvViewPayment' and method 'onViewClicked'");
    target.tvViewPayment = Utils.castView(view, R.id.tv_view_payment, "field 'tvViewPayment'", TextView.class);
    viewPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergePaymentBoolInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPayment = null;
    target.layPaymentBool = null;
    target.tvViewPayment = null;
    target.tvMoney = null;

    // Taking the listener off drops its reference to the old target.
    viewPayment.setOnClickListener(null);
    viewPayment = null;
  }
}
