/*
 * Binds each view field of AbnormalManageActivity from the layout by ID, and routes clicks on the
 * back button and the three tab layouts to its onViewClicked. The constructor fills the fields and
 * installs the listeners. unbind later clears the same fields and listeners, so it may run only
 * once per instance. Clickable views are also held in their own fields because unbind needs them
 * to remove listeners after the target's fields are nulled.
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

public class AbnormalManageActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second call is detected.
   */
  private AbnormalManageActivity target;

  private View ivBackView;
  private View layReceiveView;
  private View layVerifyView;
  private View layHandleView;

  @UiThread
  public AbnormalManageActivity_ViewBinding(AbnormalManageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalManageActivity_ViewBinding(final AbnormalManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has the wrong type, and the
    // given string names the field in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvReceiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_receive_number, "field 'tvReceiveNumber'", TextView.class);
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.tvVerifyNumber = Utils.findRequiredViewAsType(source, R.id.tv_verify_number, "field 'tvVerifyNumber'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    target.tvHandleNumber = Utils.findRequiredViewAsType(source, R.id.tv_handle_number, "field 'tvHandleNumber'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // The tab layouts have no field in the activity. They are looked up only to attach click
    // handling, and are kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.lay_receive, "method 'onViewClicked'");
    layReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_verify, "method 'onViewClicked'");
    layVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_handle, "method 'onViewClicked'");
    layHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalManageActivity target = this.target;
    // A second unbind fails here instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvReceive = null;
    target.tvReceiveNumber = null;
    target.line0 = null;
    target.tvVerify = null;
    target.tvVerifyNumber = null;
    target.line1 = null;
    target.tvHandle = null;
    target.tvHandleNumber = null;
    target.line2 = null;
    target.viewPager = null;

    // Removing the listeners ends the views' hold on the activity through the anonymous listeners,
    // which capture target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layReceiveView.setOnClickListener(null);
    layReceiveView = null;
    layVerifyView.setOnClickListener(null);
    layVerifyView = null;
    layHandleView.setOnClickListener(null);
    layHandleView = null;
  }
}
