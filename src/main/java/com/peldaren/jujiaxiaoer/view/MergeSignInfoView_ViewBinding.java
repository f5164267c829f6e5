/*
 * Fills MergeSignInfoView's four annotated fields from its inflated layout and clears them again
 * in unbind(). No click handlers are wired, so unbind() only sets fields to null, and a second
 * call throws IllegalStateException.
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

public class MergeSignInfoView_ViewBinding implements Unbinder {
  private MergeSignInfoView target;

  @UiThread
  public MergeSignInfoView_ViewBinding(MergeSignInfoView target) {
    // Searches the target itself, whose layout is inflated into it before binding.
    this(target, target);
  }

  @UiThread
  public MergeSignInfoView_ViewBinding(MergeSignInfoView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at bind time, with the field named in the
    // message.
    target.recyclerviewSignInfo = Utils.findRequiredViewAsType(source, R.id.recyclerview_sign_info, "field 'recyclerviewSignInfo'", RecyclerView.class);
    target.recyclerviewCompleteInfo = Utils.findRequiredViewAsType(source, R.id.recyclerview_complete_info, "field 'recyclerviewCompleteInfo'", RecyclerView.class);
    target.laySignInfo = Utils.findRequiredViewAsType(source, R.id.lay_sign_info, "field 'laySignInfo'", LinearLayout.class);
    target.layCompleteInfo = Utils.findRequiredViewAsType(source, R.id.lay_complete_info, "field 'layCompleteInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeSignInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail the null check above.
    this.target = null;

    target.recyclerviewSignInfo = null;
    target.recyclerviewCompleteInfo = null;
    target.laySignInfo = null;
    target.layCompleteInfo = null;
  }
}
