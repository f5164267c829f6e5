/*
 * Binds the views of a RefundManageActivity layout to the activity's fields, and sends clicks on
 * the back icon and the three tab layouts to its onViewClicked method. The constructor looks up
 * each view by id through Butter Knife's required-view lookup, which fails if a view is absent or
 * of the wrong type. It also keeps each clickable view in one of the four view fields. unbind
 * reverses this: it nulls the activity's fields and detaches the click listeners, and it may be
 * called only once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.NoScrollViewPager;

public class RefundManageActivity_ViewBinding implements Unbinder {
  private RefundManageActivity target;

  private View view2131755730;

  private View view2131755292;

  private View view2131755296;

  private View view2131755299;

  @UiThread
  public RefundManageActivity_ViewBinding(RefundManageActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundManageActivity_ViewBinding(final RefundManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the ivBack field and the click handler, and the description
    // string names both uses so an error for a missing view reports each one.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the listener later.
    view2131755730 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. It then passes the view to the activity, which tells the source apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // The tab layouts are bound only for clicks and not to activity fields, so these view fields
    // are the only references held to them.
    view = Utils.findRequiredView(source, R.id.lay_receive, "method 'onViewClicked'");
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_verify, "method 'onViewClicked'");
    view2131755296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_handle, "method 'onViewClicked'");
    view2131755299 = view;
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
    RefundManageActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvReceive = null;
    target.line0 = null;
    target.tvVerify = null;
    target.line1 = null;
    target.tvHandle = null;
    target.line2 = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
    view2131755296.setOnClickListener(null);
    view2131755296 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
  }
}
