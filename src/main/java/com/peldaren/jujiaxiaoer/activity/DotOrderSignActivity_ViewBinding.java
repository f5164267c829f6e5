package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 12 view fields of DotOrderSignActivity and sends the clicks of 4 views to
 * onViewClicked; unbind() clears them again.
 */
public class DotOrderSignActivity_ViewBinding implements Unbinder {
  private DotOrderSignActivity target;

  private View viewIvBack;

  private View viewTvSign;

  private View viewLaySign;

  private View viewIvSinglePersonPhone;

  @UiThread
  public DotOrderSignActivity_ViewBinding(DotOrderSignActivity target) {
    // Looks views up from the window's decor view, so every bound id must be in this activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DotOrderSignActivity_ViewBinding(final DotOrderSignActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSinglePerson = Utils.findRequiredViewAsType(source, R.id.tv_single_person, "field 'tvSinglePerson'", TextView.class);
    target.tvSinglePersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_single_person_phone, "field 'tvSinglePersonPhone'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.tvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'tvSignHint'", TextView.class);
    // This view is both a field and a click source: it is found once, cast for the field and kept
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.lay_sign, "field 'laySign' and method 'onViewClicked'");
    target.laySign = Utils.castView(view, R.id.lay_sign, "field 'laySign'", FrameLayout.class);
    viewLaySign = view;
    // Butter Knife's debouncing listener ignores a second click that comes right after the first,
    // so one double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etServiceConfirm = Utils.findRequiredViewAsType(source, R.id.et_service_confirm, "field 'etServiceConfirm'", EditText.class);
    target.tvGetAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
    target.layService = Utils.findRequiredViewAsType(source, R.id.lay_service, "field 'layService'", LinearLayout.class);
    target.mRecyclerViewFinishPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerview_finish_photos, "field 'mRecyclerViewFinishPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field, only the click; the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_person_phone, "method 'onViewClicked'");
    viewIvSinglePersonPhone = view;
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
    DotOrderSignActivity target = this.target;
    // target is nulled right after this check, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSinglePerson = null;
    target.tvSinglePersonPhone = null;
    target.tvCustomer = null;
    target.ivSign = null;
    target.tvSignHint = null;
    target.laySign = null;
    target.etServiceConfirm = null;
    target.tvGetAuthCode = null;
    target.layService = null;
    target.mRecyclerViewFinishPhotos = null;
    target.tvSign = null;

    // The listeners hold the activity, so clearing them lets it be collected after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewLaySign.setOnClickListener(null);
    viewLaySign = null;
    viewIvSinglePersonPhone.setOnClickListener(null);
    viewIvSinglePersonPhone = null;
  }
}
