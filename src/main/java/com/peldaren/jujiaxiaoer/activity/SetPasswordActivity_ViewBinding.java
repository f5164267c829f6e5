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

/**
 * Binds the 16 view fields of SetPasswordActivity and sends the clicks of 9 views to onViewClicked;
 * unbind() clears them again.
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound and nulled first in unbind(), so calling unbind() twice throws.
   */
  private SetPasswordActivity target;

  /**
   * One reference per clicked view, kept so unbind() can remove its listener. lay_right has no
   * field, so it is reached only through this reference.
   */
  private View viewTvResetPsw;

  private View viewLayRight;

  private View viewIvBack;

  private View viewIvDelOldPsw;

  private View viewIvOldPswEye;

  private View viewIvDelPsw;

  private View viewIvPswEye;

  private View viewIvDelPswA;

  private View viewIvPswAEye;

  /**
   * Looks the ids up in the decor view, so the content view must already be set.
   */
  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type throws at once. The message uses the quoted field or method
   * name.
   */
  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // p0 is the clicked view. All nine views share onViewClicked, so it must tell them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del_old_psw, "field 'ivDelOldPsw' and method 'onViewClicked'");
    target.ivDelOldPsw = Utils.castView(view, R.id.iv_del_old_psw, "field 'ivDelOldPsw'", ImageView.class);
    viewIvDelOldPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_psw_eye, "field 'ivOldPswEye' and method 'onViewClicked'");
    target.ivOldPswEye = Utils.castView(view, R.id.iv_old_psw_eye, "field 'ivOldPswEye'", ImageView.class);
    viewIvOldPswEye = view;
    // Debouncing is shared across views, so two eye icons tapped at the same instant run only the
    // first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Holds the old-password row; only the field is bound, with no click.
    target.layOldPsw = Utils.findRequiredViewAsType(source, R.id.lay_old_psw, "field 'layOldPsw'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.iv_psw_eye, "field 'ivPswEye' and method 'onViewClicked'");
    target.ivPswEye = Utils.castView(view, R.id.iv_psw_eye, "field 'ivPswEye'", ImageView.class);
    viewIvPswEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPswA = Utils.findRequiredViewAsType(source, R.id.et_psw_a, "field 'etPswA'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del_psw_a, "field 'ivDelPswA' and method 'onViewClicked'");
    target.ivDelPswA = Utils.castView(view, R.id.iv_del_psw_a, "field 'ivDelPswA'", ImageView.class);
    viewIvDelPswA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_psw_a_eye, "field 'ivPswAEye' and method 'onViewClicked'");
    target.ivPswAEye = Utils.castView(view, R.id.iv_psw_a_eye, "field 'ivPswAEye'", ImageView.class);
    viewIvPswAEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_psw, "field 'tvResetPsw' and method 'onViewClicked'");
    target.tvResetPsw = Utils.castView(view, R.id.tv_reset_psw, "field 'tvResetPsw'", TextView.class);
    viewTvResetPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.tvPsw = Utils.findRequiredViewAsType(source, R.id.tv_psw, "field 'tvPsw'", TextView.class);
    // Bound for the click only; the activity gets no field for lay_right.
    view = Utils.findRequiredView(source, R.id.lay_right, "method 'onViewClicked'");
    viewLayRight = view;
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
    SetPasswordActivity target = this.target;
    // Throws on a repeated call rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etOldPsw = null;
    target.ivDelOldPsw = null;
    target.ivOldPswEye = null;
    target.layOldPsw = null;
    target.etPsw = null;
    target.ivDelPsw = null;
    target.ivPswEye = null;
    target.etPswA = null;
    target.ivDelPswA = null;
    target.ivPswAEye = null;
    target.tvResetPsw = null;
    target.tvErrorMsg = null;
    target.tvPsw = null;

    // Clearing the listeners stops the views from keeping the activity reachable after unbind().
    viewTvResetPsw.setOnClickListener(null);
    viewTvResetPsw = null;
    viewLayRight.setOnClickListener(null);
    viewLayRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDelOldPsw.setOnClickListener(null);
    viewIvDelOldPsw = null;
    viewIvOldPswEye.setOnClickListener(null);
    viewIvOldPswEye = null;
    viewIvDelPsw.setOnClickListener(null);
    viewIvDelPsw = null;
    viewIvPswEye.setOnClickListener(null);
    viewIvPswEye = null;
    viewIvDelPswA.setOnClickListener(null);
    viewIvDelPswA = null;
    viewIvPswAEye.setOnClickListener(null);
    viewIvPswAEye = null;
  }
}
