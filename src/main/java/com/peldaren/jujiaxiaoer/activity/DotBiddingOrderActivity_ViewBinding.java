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

/**
 * Binds the 3 view fields of DotBiddingOrderActivity and sends the clicks of 1 view to
 * onViewClicked; unbind() clears them again.
 */
public class DotBiddingOrderActivity_ViewBinding implements Unbinder {
  private DotBiddingOrderActivity target;

  private View viewIvBack;

  /**
   * Looks views up in the whole window. Each required id must exist there or the lookup throws.
   */
  @UiThread
  public DotBiddingOrderActivity_ViewBinding(DotBiddingOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DotBiddingOrderActivity_ViewBinding(final DotBiddingOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layoutEmpty'", LinearLayout.class);
    // iv_back has no activity field. It is kept only so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    // Clearing target first makes a second unbind() throw and not run twice.
    DotBiddingOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.layoutEmpty = null;

    // The listener holds target, so it is removed before the view reference is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
