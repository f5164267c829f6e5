/*
 * Links a MergeBaseInfoView to six views of its layout: the constructor resolves each id and
 * stores the view in the target's field, and unbind empties those fields. Every lookup is
 * required, so a missing id or a view of the wrong class throws IllegalStateException while the
 * target is being built.
 */
package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class MergeBaseInfoView_ViewBinding implements Unbinder {
  private MergeBaseInfoView target;

  @UiThread
  public MergeBaseInfoView_ViewBinding(MergeBaseInfoView target) {
    // The single-argument form searches the target's own hierarchy, which is where its layout was
    // inflated.
    this(target, target);
  }

  @UiThread
  public MergeBaseInfoView_ViewBinding(MergeBaseInfoView target, View source) {
    this.target = target;

    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvVerificationType = Utils.findRequiredViewAsType(source, R.id.tv_verification_type, "field 'tvVerificationType'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.layBaseInfo = Utils.findRequiredViewAsType(source, R.id.lay_base_info, "field 'layBaseInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeBaseInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above and throws.
    this.target = null;

    target.tvOrderNumber = null;
    target.tvOrderState = null;
    target.tvVerificationType = null;
    target.tvServiceType = null;
    target.tvOrderAmount = null;
    target.layBaseInfo = null;
  }
}
