package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 8 view fields of BusinessSetActivity and sends the clicks of 8 views to onViewClicked;
 * unbind() clears them again.
 */
public class BusinessSetActivity_ViewBinding implements Unbinder {
  private BusinessSetActivity target;

  private View viewLayUserInfo;

  private View viewLayBusinessType;

  private View viewLayServiceScope;

  private View viewLayStorageInfo;

  private View viewLayVehicleInfo;

  private View viewLayCorporate;

  private View viewLayServicePromise;

  /**
   * The click targets are kept so that unbind can detach their listeners.
   */
  private View viewIvBack;

  @UiThread
  public BusinessSetActivity_ViewBinding(BusinessSetActivity target) {
    // Binds against the decor view, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessSetActivity_ViewBinding(final BusinessSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view has another
    // type; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
    target.tvServiceScope = Utils.findRequiredViewAsType(source, R.id.tv_service_scope, "field 'tvServiceScope'", TextView.class);
    target.tvStorageInfo = Utils.findRequiredViewAsType(source, R.id.tv_storage_info, "field 'tvStorageInfo'", TextView.class);
    target.tvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_info, "field 'tvVehicleInfo'", TextView.class);
    target.tvCorporate = Utils.findRequiredViewAsType(source, R.id.tv_corporate, "field 'tvCorporate'", TextView.class);
    target.tvServicePromise = Utils.findRequiredViewAsType(source, R.id.tv_service_promise, "field 'tvServicePromise'", TextView.class);
    // The service-promise row is the only view that is both a field and a click target, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.lay_service_promise, "field 'layServicePromise' and method 'onViewClicked'");
    target.layServicePromise = Utils.castView(view, R.id.lay_service_promise, "field 'layServicePromise'", LinearLayout.class);
    viewLayServicePromise = view;
    // The debouncing listener drops a click that lands before the main thread has handled the
    // previous one. That keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other six rows and the back button only take clicks. All of them go to the same
    // onViewClicked, which tells them apart by view.
    view = Utils.findRequiredView(source, R.id.lay_user_info, "method 'onViewClicked'");
    viewLayUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_business_type, "method 'onViewClicked'");
    viewLayBusinessType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_service_scope, "method 'onViewClicked'");
    viewLayServiceScope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_storage_info, "method 'onViewClicked'");
    viewLayStorageInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_vehicle_info, "method 'onViewClicked'");
    viewLayVehicleInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_corporate, "method 'onViewClicked'");
    viewLayCorporate = view;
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
    BusinessSetActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBusinessType = null;
    target.tvServiceScope = null;
    target.tvStorageInfo = null;
    target.tvVehicleInfo = null;
    target.tvCorporate = null;
    target.tvServicePromise = null;
    target.layServicePromise = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    viewLayUserInfo.setOnClickListener(null);
    viewLayUserInfo = null;
    viewLayBusinessType.setOnClickListener(null);
    viewLayBusinessType = null;
    viewLayServiceScope.setOnClickListener(null);
    viewLayServiceScope = null;
    viewLayStorageInfo.setOnClickListener(null);
    viewLayStorageInfo = null;
    viewLayVehicleInfo.setOnClickListener(null);
    viewLayVehicleInfo = null;
    viewLayCorporate.setOnClickListener(null);
    viewLayCorporate = null;
    viewLayServicePromise.setOnClickListener(null);
    viewLayServicePromise = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
