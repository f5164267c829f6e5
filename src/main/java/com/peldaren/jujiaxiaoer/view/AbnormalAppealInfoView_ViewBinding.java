/*
 * Fills the annotated view fields of AbnormalAppealInfoView by looking up each required child id
 * under a source view, and clears them again on unbind. A binding holds its target until unbind,
 * which can succeed only once.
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

public class AbnormalAppealInfoView_ViewBinding implements Unbinder {
  private AbnormalAppealInfoView target;

  @UiThread
  public AbnormalAppealInfoView_ViewBinding(AbnormalAppealInfoView target) {
    // Uses the target itself as the root for the id lookups, which matches a view that inflated
    // its own children.
    this(target, target);
  }

  @UiThread
  public AbnormalAppealInfoView_ViewBinding(AbnormalAppealInfoView target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalAppealInfoView target = this.target;
    // A second unbind throws, because the first one nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.tvOperator = null;
    target.tvTime = null;
    target.tvExplain = null;
  }
}
