/*
 * Assigns the four bound views of AbnormalArbitrationInfoView by required id lookups under a
 * source view, and on unbind drops those references from the target. The target is kept only until
 * the first unbind.
 */
package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class AbnormalArbitrationInfoView_ViewBinding implements Unbinder {
  private AbnormalArbitrationInfoView target;

  @UiThread
  public AbnormalArbitrationInfoView_ViewBinding(AbnormalArbitrationInfoView target) {
    // The target acts as the lookup root, since its children were inflated into it.
    this(target, target);
  }

  @UiThread
  public AbnormalArbitrationInfoView_ViewBinding(AbnormalArbitrationInfoView target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalArbitrationInfoView target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.tvOperator = null;
    target.tvTime = null;
    target.tvExplain = null;
  }
}
