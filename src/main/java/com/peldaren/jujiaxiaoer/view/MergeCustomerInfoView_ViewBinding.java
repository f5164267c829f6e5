/*
 * Connects a MergeCustomerInfoView to the views of its layout. The constructor looks up each
 * required child by id, casts it into the matching field on the target, and attaches a debouncing
 * click listener to the four clickable ones, which all route to target.onViewClicked. It keeps the
 * target and those four views so that unbind can later null the fields and detach the listeners.
 * Construction happens on the UI thread, and unbind may succeed only once.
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

public class MergeCustomerInfoView_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private MergeCustomerInfoView target;

    /**
     * Clickable views kept only so unbind can remove their click listeners; each is assigned once
     * in the constructor.
     */
    private View view2131756689;
    private View view2131756696;
    private View view2131756697;
    private View view2131756698;

    @UiThread
    public MergeCustomerInfoView_ViewBinding(MergeCustomerInfoView target) {
        // Uses the target itself as the search root, so every id must be found among the target's
        // own descendants.
        this(target, target);
    }

    @UiThread
    public MergeCustomerInfoView_ViewBinding(final MergeCustomerInfoView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, so a layout missing
        // any of these views fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_customer_copy, "field 'tvCustomerCopy' and method 'onViewClicked'");
        target.tvCustomerCopy = Utils.castView(view, R.id.tv_customer_copy, "field 'tvCustomerCopy'", TextView.class);
        view2131756689 = view;
        // All four listeners call the same onViewClicked, which must tell the views apart by id;
        // the debouncing base class drops a tap that arrives while an earlier one is still
        // pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only fields: typed lookups with no listener, so unbind only has to clear the
        // field.
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
        target.tvCustomerTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_time, "field 'tvCustomerTime'", TextView.class);
        target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
        target.tvCustomerRemark = Utils.findRequiredViewAsType(source, R.id.tv_customer_remark, "field 'tvCustomerRemark'", TextView.class);
        target.tvCustomerElevator = Utils.findRequiredViewAsType(source, R.id.tv_customer_elevator, "field 'tvCustomerElevator'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_customer_navigation, "field 'tvCustomerNavigation' and method 'onViewClicked'");
        target.tvCustomerNavigation = Utils.castView(view, R.id.tv_customer_navigation, "field 'tvCustomerNavigation'", TextView.class);
        view2131756696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_address, "field 'tvEditAddress' and method 'onViewClicked'");
        target.tvEditAddress = Utils.castView(view, R.id.tv_edit_address, "field 'tvEditAddress'", TextView.class);
        view2131756697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer_dial, "field 'tvCustomerDial' and method 'onViewClicked'");
        target.tvCustomerDial = Utils.castView(view, R.id.tv_customer_dial, "field 'tvCustomerDial'", TextView.class);
        view2131756698 = view;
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
        MergeCustomerInfoView target = this.target;
        // Guards against a double unbind: the first call nulls target just below, so any later
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the view objects be released even if the target outlives its
        // layout.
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

        // Removing listeners matters because each anonymous listener captures target; otherwise
        // the views would keep the target reachable.
        view2131756689.setOnClickListener(null);
        view2131756689 = null;
        view2131756696.setOnClickListener(null);
        view2131756696 = null;
        view2131756697.setOnClickListener(null);
        view2131756697 = null;
        view2131756698.setOnClickListener(null);
        view2131756698 = null;
    }
}
