/*
 * Connects a ServicePromiseActivity to its layout. It looks up the title, the two recycler views
 * and the bottom bar into the activity's fields. The ok and cancel views are both fields and click
 * targets, and they and the back button send their clicks to onViewClicked through debouncing
 * listeners. The three clickable views are remembered so unbind can remove their listeners; unbind
 * clears all references and throws if called again.
 */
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

public class ServicePromiseActivity_ViewBinding implements Unbinder {
  private ServicePromiseActivity target;

  private View view2131755373;

  private View view2131755315;

  private View view2131755730;

  @UiThread
  public ServicePromiseActivity_ViewBinding(ServicePromiseActivity target) {
    // Searches from the window decor view, so the layout must already be set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePromiseActivity_ViewBinding(final ServicePromiseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain view so the same instance can be cast into the field and given the
    // listener; castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131755373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recycler views and the bottom bar are fields only and get no listener.
    target.mRecyclerViewAdditional = Utils.findRequiredViewAsType(source, R.id.recycler_view_additional, "field 'mRecyclerViewAdditional'", RecyclerView.class);
    target.mRecyclerViewBasic = Utils.findRequiredViewAsType(source, R.id.recycler_view_basic, "field 'mRecyclerViewBasic'", RecyclerView.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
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
    ServicePromiseActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOk = null;
    target.tvCancel = null;
    target.mRecyclerViewAdditional = null;
    target.mRecyclerViewBasic = null;
    target.layBottom = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the activity.
    view2131755373.setOnClickListener(null);
    view2131755373 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
