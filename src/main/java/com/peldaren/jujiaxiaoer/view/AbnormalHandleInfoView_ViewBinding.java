/*
 * Binds the four child views of AbnormalHandleInfoView by looking up required ids under a source
 * view, and on unbind releases those references and the target. Unbind works once only.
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

public class AbnormalHandleInfoView_ViewBinding implements Unbinder {
  private AbnormalHandleInfoView target;

  @UiThread
  public AbnormalHandleInfoView_ViewBinding(AbnormalHandleInfoView target) {
    // The target serves as the source because it holds the inflated children.
    this(target, target);
  }

  @UiThread
  public AbnormalHandleInfoView_ViewBinding(AbnormalHandleInfoView target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalHandleInfoView target = this.target;
    // A repeated unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.tvOperator = null;
    target.tvTime = null;
    target.tvExplain = null;
  }
}
