package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 21 view fields of DeliveryActivity and sends the clicks of 7 views to onViewClicked;
 * unbind() clears them again.
 */
public class DeliveryActivity_ViewBinding implements Unbinder {
  private DeliveryActivity target;

  private View viewIvSinglePersonPhone;

  private View viewTvAddress;

  private View viewTvServiceConfirm;

  private View viewTvGetAuthCode;

  private View viewLaySign;

  private View viewTvSign;

  private View viewIvBack;

  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    // The decor view is the root, so each id is searched for across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryActivity_ViewBinding(final DeliveryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.layTmall = Utils.findRequiredViewAsType(source, R.id.lay_tmall, "field 'layTmall'", RelativeLayout.class);
    target.tvSinglePerson = Utils.findRequiredViewAsType(source, R.id.tv_single_person, "field 'tvSinglePerson'", TextView.class);
    target.tvSinglePersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_single_person_phone, "field 'tvSinglePersonPhone'", TextView.class);
    target.mRecyclerViewFinishPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerview_finish_photos, "field 'mRecyclerViewFinishPhotos'", RecyclerView.class);
    // One lookup serves both the field and the click target. The view is also kept in
    // viewTvServiceConfirm so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_service_confirm, "field 'tvServiceConfirm' and method 'onViewClicked'");
    target.tvServiceConfirm = Utils.castView(view, R.id.tv_service_confirm, "field 'tvServiceConfirm'", TextView.class);
    viewTvServiceConfirm = view;
    // Debounced, so a quick double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_get_auth_code is bound the same way, as a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode' and method 'onViewClicked'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
    viewTvGetAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etServiceConfirm = Utils.findRequiredViewAsType(source, R.id.et_service_confirm, "field 'etServiceConfirm'", EditText.class);
    target.layService = Utils.findRequiredViewAsType(source, R.id.lay_service, "field 'layService'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'tvSignHint'", TextView.class);
    // ivSign is a field only. Taps on the sign area come through lay_sign and tv_sign, which both
    // go to onViewClicked with the tapped view.
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_sign, "field 'laySign' and method 'onViewClicked'");
    // lay_sign must be a FrameLayout in the layout, or this cast throws.
    target.laySign = Utils.castView(view, R.id.lay_sign, "field 'laySign'", FrameLayout.class);
    viewLaySign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'etAddressInfo'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.layLogisticInformation = Utils.findRequiredViewAsType(source, R.id.lay_logistic_information, "field 'layLogisticInformation'", LinearLayout.class);
    target.laySignAll = Utils.findRequiredViewAsType(source, R.id.lay_sign_all, "field 'laySignAll'", LinearLayout.class);
    // Typed as a plain View, so any widget under that id fits.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    // iv_single_person_phone and iv_back have no field; only their listeners are set and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_single_person_phone, "method 'onViewClicked'");
    viewIvSinglePersonPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
    DeliveryActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fields go back to null, so the activity stops pointing into the released view tree.
    target.tvTitle = null;
    target.tvCustomer = null;
    target.layTmall = null;
    target.tvSinglePerson = null;
    target.tvSinglePersonPhone = null;
    target.mRecyclerViewFinishPhotos = null;
    target.tvServiceConfirm = null;
    target.tvGetAuthCode = null;
    target.etServiceConfirm = null;
    target.layService = null;
    target.tvSign = null;
    target.tvSignHint = null;
    target.ivSign = null;
    target.laySign = null;
    target.tvAddress = null;
    target.etAddressInfo = null;
    target.etPhone = null;
    target.etName = null;
    target.layLogisticInformation = null;
    target.laySignAll = null;
    target.line = null;

    // Each of the 7 listeners is removed, so the views no longer reach the activity.
    viewIvSinglePersonPhone.setOnClickListener(null);
    viewIvSinglePersonPhone = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvServiceConfirm.setOnClickListener(null);
    viewTvServiceConfirm = null;
    viewTvGetAuthCode.setOnClickListener(null);
    viewTvGetAuthCode = null;
    viewLaySign.setOnClickListener(null);
    viewLaySign = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
