/*
 * Assigns the seven annotated view fields of AbnormalInfoView by looking each required id up under
 * a source view, and clears them on unbind. The binding keeps a reference to the target until
 * then, and unbind can succeed only once.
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

public class AbnormalInfoView_ViewBinding implements Unbinder {
  private AbnormalInfoView target;

  @UiThread
  public AbnormalInfoView_ViewBinding(AbnormalInfoView target) {
    // Uses the target as its own lookup root, since the view inflated its children into itself.
    this(target, target);
  }

  @UiThread
  public AbnormalInfoView_ViewBinding(AbnormalInfoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.tvAbnormalNumber = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_number, "field 'tvAbnormalNumber'", TextView.class);
    target.tvAbnormalOperator = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_operator, "field 'tvAbnormalOperator'", TextView.class);
    target.tvAbnormalTime = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_time, "field 'tvAbnormalTime'", TextView.class);
    target.tvAbnormalClassify = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_classify, "field 'tvAbnormalClassify'", TextView.class);
    target.tvAbnormalSubClassify = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_sub_classify, "field 'tvAbnormalSubClassify'", TextView.class);
    target.tvAbnormalExplain = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_explain, "field 'tvAbnormalExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalInfoView target = this.target;
    // The first unbind nulls target before clearing the fields, so a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.tvAbnormalNumber = null;
    target.tvAbnormalOperator = null;
    target.tvAbnormalTime = null;
    target.tvAbnormalClassify = null;
    target.tvAbnormalSubClassify = null;
    target.tvAbnormalExplain = null;
  }
}
