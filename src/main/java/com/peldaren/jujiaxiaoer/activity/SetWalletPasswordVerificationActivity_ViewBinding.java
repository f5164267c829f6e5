/*
 * Connects SetWalletPasswordVerificationActivity to its layout. The constructor finds each view by
 * id inside a source view and stores it in the matching activity field. For the four clickable
 * views, it installs a debouncing listener that forwards to onViewClicked. It keeps those four
 * views in its own fields so that unbind can later detach their listeners and drop every
 * reference; unbind may run only once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class SetWalletPasswordVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the bindings as
   * released.
   */
  private SetWalletPasswordVerificationActivity target;

  /**
   * Holds the iv_back view so that unbind can remove its click listener.
   */
  private View view2131755730;

  private View view2131755838;

  private View view2131755519;

  private View view2131755551;

  @UiThread
  public SetWalletPasswordVerificationActivity_ViewBinding(
      SetWalletPasswordVerificationActivity target) {
    // With no explicit source, views are looked up in the activity window's decor view, so the
    // activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWalletPasswordVerificationActivity_ViewBinding(
      final SetWalletPasswordVerificationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view or a wrong type makes ButterKnife throw, and the quoted
    // description appears in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755730 = view;
    // All four click listeners route to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131755519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
    target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
    view2131755838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.layNavigation = Utils.findRequiredViewAsType(source, R.id.lay_navigation, "field 'layNavigation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode' and method 'onViewClicked'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
    view2131755551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWalletPasswordVerificationActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvSumbit = null;
    target.tvPhone = null;
    target.layNavigation = null;
    target.tvGetAuthCode = null;
    target.etAuthCode = null;

    // Each listener is detached before its reference is dropped, so these views stop calling into
    // the activity.
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131755838.setOnClickListener(null);
    view2131755838 = null;
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755551.setOnClickListener(null);
    view2131755551 = null;
  }
}
