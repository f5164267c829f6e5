package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 13 view fields of AuthenticationActivity and sends the clicks of 6 views to
 * onViewClicked; unbind() clears them again.
 */
public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * The views with click listeners are kept so unbind can take the listeners off again.
   */
  private View viewIvBack;

  private View viewLayRight;

  private View viewIvDel;

  private View viewTvLogin;

  private View viewIvDelPsw;

  private View viewTvSendCode;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Without a given root, ids are looked up in the window's decor view, which holds the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, naming the field and method. Removing
    // a bound id from the layout fails here on opening.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced: further clicks are ignored until the main thread has moved on, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, layTitle and etPhone are bound as fields only, with no click.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del_psw, "field 'ivDelPsw' and method 'onViewClicked'");
    target.ivDelPsw = Utils.castView(view, R.id.iv_del_psw, "field 'ivDelPsw'", ImageView.class);
    viewIvDelPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight and ivRightImg have no listener of their own. A click on the right side reaches
    // onViewClicked through layRight.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_right, "field 'layRight' and method 'onViewClicked'");
    target.layRight = Utils.castView(view, R.id.lay_right, "field 'layRight'", LinearLayout.class);
    viewLayRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.layTitle = null;
    target.etPhone = null;
    target.ivDel = null;
    target.etPsw = null;
    target.ivDelPsw = null;
    target.tvSendCode = null;
    target.tvErrorMsg = null;
    target.tvLogin = null;
    target.tvRight = null;
    target.layRight = null;
    target.ivRightImg = null;

    // Taking the listeners off stops the views from holding this binding and the activity behind
    // it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayRight.setOnClickListener(null);
    viewLayRight = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewIvDelPsw.setOnClickListener(null);
    viewIvDelPsw = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
  }
}
