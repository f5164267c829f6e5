/*
 * Stores the phone label, the code-request button, the code field and the confirm button of an
 * inflated layout in the fields of a ChangePhoneFragment. Clicks on both buttons go to the single
 * onViewClicked, which tells them apart by view id. It must be built on the UI thread before the
 * fragment uses these fields. unbind clears the fields and both listeners, and it throws if called
 * a second time.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  private ChangePhoneFragment target;

  /**
   * This field and tvDetermineView are kept only so unbind can detach the listeners it installed.
   */
  private View tvGetAuthCodeView;

  private View tvDetermineView;

  @UiThread
  public ChangePhoneFragment_ViewBinding(final ChangePhoneFragment target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The lookup fails with the quoted description if the id is absent or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode' and method 'onViewClicked'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
    tvGetAuthCodeView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks reaches
    // onViewClicked at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine' and method 'onViewClicked'");
    target.tvDetermine = Utils.castView(view, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    tvDetermineView = view;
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
    ChangePhoneFragment target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvGetAuthCode = null;
    target.etAuthCode = null;
    target.tvDetermine = null;

    // Removing both listeners stops the views from keeping the fragment reachable after the fields
    // are cleared.
    tvGetAuthCodeView.setOnClickListener(null);
    tvGetAuthCodeView = null;
    tvDetermineView.setOnClickListener(null);
    tvDetermineView = null;
  }
}
