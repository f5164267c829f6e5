package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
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
 * Binds the 14 view fields of RegisterActivity and sends the clicks of 7 views to onViewClicked;
 * unbind() clears them again.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() sets it to null first, so a second unbind() throws.
   */
  private RegisterActivity target;

  /**
   * A reference is kept for each clicked view so unbind() can remove its listener, which holds the
   * activity.
   */
  private View viewIvBack;

  private View viewTvRegister;

  private View viewTvGetAuthCode;

  private View viewIvDel;

  private View viewCbIsAgree;

  private View viewTvUserAgreement;

  private View viewLayRight;

  /**
   * Binds against the activity's decor view, so the ids are looked up in the whole window content.
   * Call it after setContentView, or the required lookups find nothing.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if the id is absent under source, and castView throws if the view has
   * another type. The quoted strings name the field or method in that error.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click while another debounced click is still pending on the
    // main thread, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getAuthCode, "field 'tvGetAuthCode' and method 'onViewClicked'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_getAuthCode, "field 'tvGetAuthCode'", TextView.class);
    viewTvGetAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Declared as a plain View, so any view type with this id passes the cast.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    view = Utils.findRequiredView(source, R.id.cb_isAgree, "field 'cbIsAgree' and method 'onViewClicked'");
    target.cbIsAgree = Utils.castView(view, R.id.cb_isAgree, "field 'cbIsAgree'", CheckBox.class);
    viewCbIsAgree = view;
    // A CheckBox toggles before its click listener runs, so onViewClicked already sees the new
    // checked state of cbIsAgree.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    viewTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_right, "field 'layRight' and method 'onViewClicked'");
    target.layRight = Utils.castView(view, R.id.lay_right, "field 'layRight'", LinearLayout.class);
    viewLayRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call fails here, so the fields and listeners are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRegister = null;
    target.tvGetAuthCode = null;
    target.line = null;
    target.cbIsAgree = null;
    target.etAuthCode = null;
    target.ivDel = null;
    target.etPhone = null;
    target.tvUserAgreement = null;
    target.layRight = null;
    target.tvRight = null;
    target.layTitle = null;
    target.ivRightImg = null;

    // Removing the listeners drops their reference to the activity from views that may outlive it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvGetAuthCode.setOnClickListener(null);
    viewTvGetAuthCode = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewCbIsAgree.setOnClickListener(null);
    viewCbIsAgree = null;
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
    viewLayRight.setOnClickListener(null);
    viewLayRight = null;
  }
}
