/*
 * Binds the child views of an EndAddressInfoView to that view's fields and sends clicks on four of
 * them to its onViewClicked method. The constructor looks up each id in the source view and casts
 * it to the field's type. For the four clickable views it also attaches a listener and keeps the
 * view in a private field. unbind reverses all of this and may run only once, because a second
 * call throws.
 */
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

public class EndAddressInfoView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect bindings that were already cleared.
   */
  private EndAddressInfoView target;

  /**
   * These copies let unbind remove the click listeners after the target's own fields have been
   * nulled.
   */
  private View customerCopyView;
  private View customerNavigationView;
  private View editAddressView;
  private View customerDialView;

  @UiThread
  public EndAddressInfoView_ViewBinding(EndAddressInfoView target) {
    // The view itself is the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public EndAddressInfoView_ViewBinding(final EndAddressInfoView target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is absent or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.tv_customer_copy, "field 'tvCustomerCopy' and method 'onViewClicked'");
    target.tvCustomerCopy = Utils.castView(view, R.id.tv_customer_copy, "field 'tvCustomerCopy'", TextView.class);
    customerCopyView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // pending, so rapid double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so one target method serves the copy, navigation,
        // edit-address and dial views.
        target.onViewClicked(p0);
      }
    });
    // These views are bound without a click handler and are not stored here, so unbind only nulls
    // their fields.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.tvCustomerTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_time, "field 'tvCustomerTime'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvCustomerRemark = Utils.findRequiredViewAsType(source, R.id.tv_customer_remark, "field 'tvCustomerRemark'", TextView.class);
    target.tvCustomerElevator = Utils.findRequiredViewAsType(source, R.id.tv_customer_elevator, "field 'tvCustomerElevator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_navigation, "field 'tvCustomerNavigation' and method 'onViewClicked'");
    target.tvCustomerNavigation = Utils.castView(view, R.id.tv_customer_navigation, "field 'tvCustomerNavigation'", TextView.class);
    customerNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_address, "field 'tvEditAddress' and method 'onViewClicked'");
    target.tvEditAddress = Utils.castView(view, R.id.tv_edit_address, "field 'tvEditAddress'", TextView.class);
    editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_dial, "field 'tvCustomerDial' and method 'onViewClicked'");
    target.tvCustomerDial = Utils.castView(view, R.id.tv_customer_dial, "field 'tvCustomerDial'", TextView.class);
    customerDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layCustomerInfo = Utils.findRequiredViewAsType(source, R.id.lay_customer_info, "field 'layCustomerInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndAddressInfoView target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the check above catches any later call.
    this.target = null;

    target.tvCustomerCopy = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.tvCustomerTime = null;
    target.tvCustomerAddress = null;
    target.tvCustomerRemark = null;
    target.tvCustomerElevator = null;
    target.tvCustomerNavigation = null;
    target.tvEditAddress = null;
    target.tvCustomerDial = null;
    target.layCustomerInfo = null;

    // Each listener holds the target, so detaching it stops the views from keeping the target
    // reachable after unbind.
    customerCopyView.setOnClickListener(null);
    customerCopyView = null;
    customerNavigationView.setOnClickListener(null);
    customerNavigationView = null;
    editAddressView.setOnClickListener(null);
    editAddressView = null;
    customerDialView.setOnClickListener(null);
    customerDialView = null;
  }
}
