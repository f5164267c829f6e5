/*
 * Connects JJTUnsettledBillActivity's annotated view fields to views looked up by id inside a
 * source view, and routes the back button's clicks to onViewClicked. Each field lookup requires
 * the view to exist with the stated type. unbind undoes all of it: it nulls every field and
 * detaches the click listener, and it may run only once per binding.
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

public class JJTUnsettledBillActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Nulling it in unbind is what marks the binding as
   * cleared.
   */
  private JJTUnsettledBillActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131755730;

  @UiThread
  public JJTUnsettledBillActivity_ViewBinding(JJTUnsettledBillActivity target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JJTUnsettledBillActivity_ViewBinding(final JJTUnsettledBillActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The back view is looked up untyped because only its click is used, not a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive together, so finish is not
    // triggered twice by one double tap.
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
    JJTUnsettledBillActivity target = this.target;
    // A second unbind call throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.tvTitle = null;
    target.tvEmpty = null;
    target.tvTopTitle = null;
    target.layEmpty = null;
    target.layTop = null;
    target.mRecyclerView = null;
    target.tvCycle = null;
    target.tvAmount = null;
    target.tvTotal = null;

    // The listener is detached before the reference is dropped, since the listener captures
    // target.
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
