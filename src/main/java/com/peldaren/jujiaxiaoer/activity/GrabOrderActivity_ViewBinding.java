/*
 * Connects GrabOrderActivity's fields and click handler to its layout views. Three text views are
 * looked up as required fields. The confirm view is both a field and a click target, and the back
 * view is a click target only. Both click targets get debouncing listeners that forward to
 * onViewClicked, and unbind clears the fields and listeners.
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

public class GrabOrderActivity_ViewBinding implements Unbinder {
  private GrabOrderActivity target;

  private View tvOkView;
  private View ivBackView;

  @UiThread
  public GrabOrderActivity_ViewBinding(GrabOrderActivity target) {
    // Lookups start from the activity window's decor view, so the layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabOrderActivity_ViewBinding(final GrabOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMomey = Utils.findRequiredViewAsType(source, R.id.tv_momey, "field 'tvMomey'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    GrabOrderActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMomey = null;
    target.tvName = null;
    target.tvOk = null;

    // Listeners are removed through the saved views, since tvOk has just been set to null and the
    // back view never had a field.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
