package com.peldaren.jujiaxiaoer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 3 view fields of RefundManageFragment; unbind() clears them again.
 */
public class RefundManageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null means the bindings are already released.
   */
  private RefundManageFragment target;

  @UiThread
  public RefundManageFragment_ViewBinding(RefundManageFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here at bind time rather
    // than at first use.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundManageFragment target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no reference to the old views.
    target.tvEmpty = null;
    target.layoutEmpty = null;
    target.mRecyclerView = null;
  }
}
