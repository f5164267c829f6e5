/*
 * Connects BiddingOrderActivity's annotated fields to the views in its layout and routes clicks on
 * iv_back to onViewClicked through a debouncing listener. unbind reverses this by clearing the
 * fields and the click listener, and it may run only once per binding.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

public class BiddingOrderActivity_ViewBinding implements Unbinder {
  private BiddingOrderActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View view2131755730;

  @UiThread
  public BiddingOrderActivity_ViewBinding(BiddingOrderActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingOrderActivity_ViewBinding(final BiddingOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view has another type, rather than
    // leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.layoutEmpty = null;

    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
