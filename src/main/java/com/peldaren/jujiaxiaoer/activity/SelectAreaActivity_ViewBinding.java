/*
 * Links SelectAreaActivity's annotated fields to the views in its layout and routes clicks on four
 * views to its onViewClicked. The constructor looks each view up by id and casts it to the field's
 * type. It keeps the four clickable views so that unbind can remove their listeners and clear
 * every field it set.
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

public class SelectAreaActivity_ViewBinding implements Unbinder {
  private SelectAreaActivity target;

  /**
   * Holds one clickable view so unbind can detach its listener.
   */
  private View view2131755463;

  private View view2131755730;

  private View view2131755821;

  private View view2131756680;

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // Binds against the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaActivity_ViewBinding(final SelectAreaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // A required lookup: it fails at bind time if the layout lacks this id, and the message names
    // both the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.lay_location, "field 'layLocation' and method 'onViewClicked'");
    target.layLocation = Utils.castView(view, R.id.lay_location, "field 'layLocation'", LinearLayout.class);
    view2131755821 = view;
    // A ButterKnife debouncing listener that forwards the clicked view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.areaRecycler = Utils.findRequiredViewAsType(source, R.id.areaRecycler, "field 'areaRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_right, "method 'onViewClicked'");
    view2131756680 = view;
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
    SelectAreaActivity target = this.target;
    // A second unbind fails, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvLocation = null;
    target.layLocation = null;
    target.areaRecycler = null;
    target.tvCommit = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    view2131755821.setOnClickListener(null);
    view2131755821 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131756680.setOnClickListener(null);
    view2131756680 = null;
  }
}
