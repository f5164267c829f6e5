package com.peldaren.jujiaxiaoer.view;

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
 * Binds the 10 view fields of StartAddressInfoView and sends the clicks of 4 views to
 * onViewClicked; unbind() clears them again.
 */
public class StartAddressInfoView_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, so a second unbind throws.
   */
  private StartAddressInfoView target;

  /**
   * The four clickable views are kept here, so unbind can still reach them after the target's
   * fields are cleared.
   */
  private View viewTvDeliveryCopy;

  private View viewTvNavigation;

  private View viewTvEditAddress;

  private View viewTvDial;

  @UiThread
  public StartAddressInfoView_ViewBinding(StartAddressInfoView target) {
    // The views are looked up inside the target view itself.
    this(target, target);
  }

  @UiThread
  public StartAddressInfoView_ViewBinding(final StartAddressInfoView target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing from source or the view is of another type. The
    // quoted text names the field in that error.
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.tvDeliveryRemark = Utils.findRequiredViewAsType(source, R.id.tv_delivery_remark, "field 'tvDeliveryRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery_copy, "field 'tvDeliveryCopy' and method 'onViewClicked'");
    target.tvDeliveryCopy = Utils.castView(view, R.id.tv_delivery_copy, "field 'tvDeliveryCopy'", TextView.class);
    viewTvDeliveryCopy = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onViewClicked, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.layDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.lay_delivery_info, "field 'layDeliveryInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_address, "field 'tvEditAddress' and method 'onViewClicked'");
    target.tvEditAddress = Utils.castView(view, R.id.tv_edit_address, "field 'tvEditAddress'", TextView.class);
    viewTvEditAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onViewClicked'");
    target.tvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    viewTvNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dial, "field 'tvDial' and method 'onViewClicked'");
    target.tvDial = Utils.castView(view, R.id.tv_dial, "field 'tvDial'", TextView.class);
    viewTvDial = view;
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
    StartAddressInfoView target = this.target;
    // A binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeliveryTime = null;
    target.tvDeliveryName = null;
    target.tvDeliveryPhone = null;
    target.tvDeliveryAddress = null;
    target.tvDeliveryRemark = null;
    target.tvDeliveryCopy = null;
    target.layDeliveryInfo = null;
    target.tvEditAddress = null;
    target.tvNavigation = null;
    target.tvDial = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which refer
    // to the target.
    viewTvDeliveryCopy.setOnClickListener(null);
    viewTvDeliveryCopy = null;
    viewTvNavigation.setOnClickListener(null);
    viewTvNavigation = null;
    viewTvEditAddress.setOnClickListener(null);
    viewTvEditAddress = null;
    viewTvDial.setOnClickListener(null);
    viewTvDial = null;
  }
}
