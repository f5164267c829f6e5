package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 2 view fields of AbnormalConfirmInfoView; unbind() clears them again.
 */
public class AbnormalConfirmInfoView_ViewBinding implements Unbinder {
  private AbnormalConfirmInfoView target;

  @UiThread
  public AbnormalConfirmInfoView_ViewBinding(AbnormalConfirmInfoView target) {
    // Passing the target as the source means the ids are looked up among the view's own children.
    this(target, target);
  }

  @UiThread
  public AbnormalConfirmInfoView_ViewBinding(AbnormalConfirmInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once if the layout has no such id or the view there is not
    // a TextView.
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalConfirmInfoView target = this.target;
    // A second unbind throws rather than passing silently, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperator = null;
    target.tvTime = null;
  }
}
