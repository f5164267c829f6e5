/*
 * Connects GrabOrderDialog's annotated view fields and click method to the views in its layout,
 * and undoes that link in unbind. The constructor looks up each id under the given root view and
 * assigns the fields. It routes taps on tv_ok through a debouncing listener to onViewClicked.
 * unbind clears the fields and the listener, and it can succeed only once.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class GrabOrderDialog_ViewBinding implements Unbinder {
  private GrabOrderDialog target;

  private View tvOkView;

  @UiThread
  public GrabOrderDialog_ViewBinding(GrabOrderDialog target) {
    // This form uses the dialog window's decor view as the root, so setContentView must already
    // have run. GrabOrderDialog's constructor does this before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabOrderDialog_ViewBinding(final GrabOrderDialog target, View source) {
    this.target = target;

    View view;
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // Kept so unbind can still detach the listener after the target's tvOk field is cleared.
    tvOkView = view;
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
    GrabOrderDialog target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.tvContent = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
