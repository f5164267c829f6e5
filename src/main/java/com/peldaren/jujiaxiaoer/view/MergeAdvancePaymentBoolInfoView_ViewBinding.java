/*
 * Assigns the two annotated fields of MergeAdvancePaymentBoolInfoView from its inflated children
 * and nulls them on unbind. No listeners are involved.
 */
package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class MergeAdvancePaymentBoolInfoView_ViewBinding implements Unbinder {
  private MergeAdvancePaymentBoolInfoView target;

  @UiThread
  public MergeAdvancePaymentBoolInfoView_ViewBinding(MergeAdvancePaymentBoolInfoView target) {
    // The view itself serves as the source searched for the ids.
    this(target, target);
  }

  @UiThread
  public MergeAdvancePaymentBoolInfoView_ViewBinding(MergeAdvancePaymentBoolInfoView target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with the quoted field name.
    target.recyclerViewPayment = Utils.findRequiredViewAsType(source, R.id.recycler_view_payment, "field 'recyclerViewPayment'", RecyclerView.class);
    target.layPaymentBool = Utils.findRequiredViewAsType(source, R.id.lay_payment_bool, "field 'layPaymentBool'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeAdvancePaymentBoolInfoView target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call is caught by the check above.
    this.target = null;

    target.recyclerViewPayment = null;
    target.layPaymentBool = null;
  }
}
