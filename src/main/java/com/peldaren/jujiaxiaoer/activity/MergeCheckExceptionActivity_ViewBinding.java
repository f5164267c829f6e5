package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 6 view fields of MergeCheckExceptionActivity and sends the clicks of 2 views to
 * onViewClicked; unbind() clears them again.
 */
public class MergeCheckExceptionActivity_ViewBinding implements Unbinder {
  private MergeCheckExceptionActivity target;

  /**
   * The back arrow has no field on the activity, so its view is kept here for unbind.
   */
  private View viewIvBack;

  private View viewTvCommit;

  @UiThread
  public MergeCheckExceptionActivity_ViewBinding(MergeCheckExceptionActivity target) {
    // Binds against the activity's whole window, the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeCheckExceptionActivity_ViewBinding(final MergeCheckExceptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or is of another type. The
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.llCheckOrders = Utils.findRequiredViewAsType(source, R.id.ll_checkOrders, "field 'llCheckOrders'", LinearLayout.class);
    target.llExceptions = Utils.findRequiredViewAsType(source, R.id.ll_exceptions, "field 'llExceptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // Debounced, so a quick double tap sends one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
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
    MergeCheckExceptionActivity target = this.target;
    // A second unbind throws. target is cleared first, so unbinding succeeds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.llCheckOrders = null;
    target.llExceptions = null;
    target.tvCommit = null;
    target.tvHint = null;

    // Listeners are removed so these views no longer call into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
