/*
 * Binds the single tvOperator field of an AbnormalSchemeInfoView to its child by id, and clears it
 * on unbind; the one-argument constructor searches the view itself.
 */
package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class AbnormalSchemeInfoView_ViewBinding implements Unbinder {
  private AbnormalSchemeInfoView target;

  @UiThread
  public AbnormalSchemeInfoView_ViewBinding(AbnormalSchemeInfoView target) {
    // Using target as the source mirrors ButterKnife.bind(this) in the view.
    this(target, target);
  }

  @UiThread
  public AbnormalSchemeInfoView_ViewBinding(AbnormalSchemeInfoView target, View source) {
    this.target = target;

    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalSchemeInfoView target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperator = null;
  }
}
