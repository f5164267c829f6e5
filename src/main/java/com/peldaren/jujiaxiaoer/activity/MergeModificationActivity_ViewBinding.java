/*
 * Connects MergeModificationActivity to its layout: it fills the two bound TextView fields and
 * routes clicks on the back icon, commit button and reason row to onViewClicked.
 * DebouncingOnClickListener wraps each click, dropping repeat clicks that arrive together. unbind
 * undoes this once, clearing the fields and listeners; a second call throws.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class MergeModificationActivity_ViewBinding implements Unbinder {
  private MergeModificationActivity target;

  /**
   * Each of these view fields keeps a view that got a listener, so unbind can detach it.
   */
  private View view2131755730;

  private View view2131755745;

  private View view2131755743;

  @UiThread
  public MergeModificationActivity_ViewBinding(MergeModificationActivity target) {
    // Uses the window's decor view as the root, so the bound ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeModificationActivity_ViewBinding(final MergeModificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type, naming the quoted
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_selectTimeDialog, "method 'onViewClicked'");
    view2131755745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timeOver, "method 'onViewClicked'");
    view2131755743 = view;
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
    MergeModificationActivity target = this.target;
    // Clearing target first makes any later unbind fail at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNumber = null;

    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131755745.setOnClickListener(null);
    view2131755745 = null;
    view2131755743.setOnClickListener(null);
    view2131755743 = null;
  }
}
