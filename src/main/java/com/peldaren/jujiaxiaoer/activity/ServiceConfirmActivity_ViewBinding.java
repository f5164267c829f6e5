/*
 * Connects a ServiceConfirmActivity to its layout. It looks up the title view into the activity's
 * field and forwards back-button clicks to onViewClicked through a debouncing listener; unbind
 * undoes both and may run only once.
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

public class ServiceConfirmActivity_ViewBinding implements Unbinder {
  private ServiceConfirmActivity target;

  private View view2131755730;

  @UiThread
  public ServiceConfirmActivity_ViewBinding(ServiceConfirmActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceConfirmActivity_ViewBinding(final ServiceConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can remove the listener, which captures the activity.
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
    ServiceConfirmActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
