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

/**
 * Binds the 3 view fields of WalletAgreementActivity and sends the clicks of 1 view to
 * onViewClicked; unbind() clears them again.
 */
public class WalletAgreementActivity_ViewBinding implements Unbinder {
  private WalletAgreementActivity target;

  private View viewIvBack;

  @UiThread
  public WalletAgreementActivity_ViewBinding(WalletAgreementActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletAgreementActivity_ViewBinding(final WalletAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // findRequiredView throws when iv_back is absent; the quoted text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind() can detach the listener after target.ivBack is cleared.
    viewIvBack = view;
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
    WalletAgreementActivity target = this.target;
    // Unbinding may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ivBack = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
