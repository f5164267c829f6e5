/*
 * Connects a SelectCauseActivity to its layout. The constructor looks up the title view, the right
 * text view and the radio group under the root view and stores them in the activity's fields. It
 * then sends clicks on the back button, the right-hand layout and the commit button to the
 * activity's onViewClicked. The three clickable views are kept in fields so unbind can detach
 * their listeners; unbind clears every reference and may run only once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class SelectCauseActivity_ViewBinding implements Unbinder {
  private SelectCauseActivity target;

  /**
   * Kept so unbind can remove this view's listener.
   */
  private View view2131755730;

  private View view2131756680;

  private View view2131755463;

  @UiThread
  public SelectCauseActivity_ViewBinding(SelectCauseActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCauseActivity_ViewBinding(final SelectCauseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rb_cuase = Utils.findRequiredViewAsType(source, R.id.rb_cuase, "field 'rb_cuase'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after one
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_right, "method 'onViewClicked'");
    view2131756680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCauseActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing stale references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.rb_cuase = null;

    // Removing the listeners releases the anonymous listeners, each of which captures the
    // activity.
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131756680.setOnClickListener(null);
    view2131756680 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
  }
}
