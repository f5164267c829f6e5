/*
 * Binds the appeal screen's views and clicks to its fields, and removes those bindings on unbind.
 * The constructor looks up each required view in the source view and assigns it to the matching
 * field of the target. The back, right, category and submit views each get a
 * DebouncingOnClickListener that passes the click to onViewClicked, which then switches on the
 * view id. unbind clears the target's fields and the four listeners, and may be called only once.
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

import com.peldaren.jujiaxiaoer.R;

public class AbnormalComplainSubmitActivity_ViewBinding implements Unbinder {
  private AbnormalComplainSubmitActivity target;

  private View tvRightView;

  private View ivBackView;

  private View layCategoryView;

  private View tvSubmitView;

  @UiThread
  public AbnormalComplainSubmitActivity_ViewBinding(AbnormalComplainSubmitActivity target) {
    // With no source given, the activity's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalComplainSubmitActivity_ViewBinding(final AbnormalComplainSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Required lookups throw if the id is missing from the layout, so a layout change fails right
    // here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.layAll = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'layAll'", LinearLayout.class);
    // iv_back, lay_category and tv_submit are bound only for clicks; their View references are
    // kept so that unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_category, "method 'onViewClicked'");
    layCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    AbnormalComplainSubmitActivity target = this.target;
    // A second call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvNumber = null;
    target.layAll = null;

    // Detaching the listeners stops the views from calling back into the activity after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layCategoryView.setOnClickListener(null);
    layCategoryView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
