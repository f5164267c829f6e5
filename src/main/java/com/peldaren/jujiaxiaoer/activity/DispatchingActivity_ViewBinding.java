/*
 * Binds the views of DispatchingActivity from a root view into the activity's fields and wires six
 * clickable views to the activity's single onViewClicked handler. The constructor looks up each
 * view, casts it where a typed field needs it, and keeps every clickable view in a field of its
 * own. unbind later clears the activity's fields and removes those listeners. The binding is used
 * once: the constructor fills it, and a second unbind fails.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.NoScrollViewPager;

public class DispatchingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private DispatchingActivity target;

  /**
   * Each View field here keeps one clickable view so unbind can remove its listener. Views with no
   * click handler, such as the title or the pager, are not kept.
   */
  private View view2131755730;

  private View view2131755770;

  private View view2131755293;

  private View view2131755297;

  private View view2131755300;

  private View view2131755564;

  @UiThread
  public DispatchingActivity_ViewBinding(DispatchingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchingActivity_ViewBinding(final DispatchingActivity target, View source) {
    this.target = target;

    View view;
    // The Butter Knife lookup throws IllegalStateException with this description text when the id
    // is missing from source, so a layout without tv_title fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755730 = view;
    // Every listener forwards to the same onViewClicked, which has to tell the views apart by id.
    // The debouncing listener drops repeated taps that arrive before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    view2131755293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    view2131755297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_handle, "field 'tvHandle' and method 'onViewClicked'");
    target.tvHandle = Utils.castView(view, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    view2131755300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_right_img, "field 'ivRightImg' and method 'onViewClicked'");
    target.ivRightImg = Utils.castView(view, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    view2131755770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layScreenShow = Utils.findRequiredViewAsType(source, R.id.lay_screen_show, "field 'layScreenShow'", LinearLayout.class);
    target.mScreenRecyclerView = Utils.findRequiredViewAsType(source, R.id.screen_recycler_view, "field 'mScreenRecyclerView'", RecyclerView.class);
    // tv_clean is bound only for its click, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
    view2131755564 = view;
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
    DispatchingActivity target = this.target;
    // A second unbind reaches this check after target was cleared and throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvReceive = null;
    target.line = null;
    target.tvVerify = null;
    target.tvHandle = null;
    target.viewPager = null;
    target.ivRightImg = null;
    target.layScreenShow = null;
    target.mScreenRecyclerView = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbind.
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
    view2131755297.setOnClickListener(null);
    view2131755297 = null;
    view2131755300.setOnClickListener(null);
    view2131755300 = null;
    view2131755770.setOnClickListener(null);
    view2131755770 = null;
    view2131755564.setOnClickListener(null);
    view2131755564 = null;
  }
}
