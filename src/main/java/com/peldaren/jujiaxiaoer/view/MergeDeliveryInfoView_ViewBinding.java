/*
 * Binds a MergeDeliveryInfoView to its layout: each required id is found under the source view and
 * cast into the matching field, and four of them (copy, navigation, edit address, dial) get a
 * debouncing click listener that forwards to target.onViewClicked. It keeps the target and those
 * four views so that unbind can clear the fields and listeners exactly once.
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

public class MergeDeliveryInfoView_ViewBinding implements Unbinder {
    private MergeDeliveryInfoView target;

    /**
     * Stored only for unbind, which detaches and nulls each one; assigned once in the constructor.
     */
    private View view2131756700;
    private View view2131755592;
    private View view2131756697;
    private View view2131756450;

    @UiThread
    public MergeDeliveryInfoView_ViewBinding(MergeDeliveryInfoView target) {
        // The single-argument form searches the target's own view tree.
        this(target, target);
    }

    @UiThread
    public MergeDeliveryInfoView_ViewBinding(final MergeDeliveryInfoView target, View source) {
        this.target = target;

        View view;
        // The description string is what the exception reports if tv_delivery_copy is missing, so
        // a mismatched layout fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_delivery_copy, "field 'tvDeliveryCopy' and method 'onViewClicked'");
        target.tvDeliveryCopy = Utils.castView(view, R.id.tv_delivery_copy, "field 'tvDeliveryCopy'", TextView.class);
        view2131756700 = view;
        // Every listener forwards the clicked view itself, so onViewClicked switches on its id;
        // the debouncing listener discards a second tap queued before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain display fields: looked up and typed with no listener attached.
        target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
        target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        target.tvDeliveryRemark = Utils.findRequiredViewAsType(source, R.id.tv_delivery_remark, "field 'tvDeliveryRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onViewClicked'");
        target.tvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
        view2131755592 = view;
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
        view = Utils.findRequiredView(source, R.id.tv_dial, "field 'tvDial' and method 'onViewClicked'");
        target.tvDial = Utils.castView(view, R.id.tv_dial, "field 'tvDial'", TextView.class);
        view2131756450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layDeliveryInfo is the container and, like the text fields, gets no listener.
        target.layDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.lay_delivery_info, "field 'layDeliveryInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MergeDeliveryInfoView target = this.target;
        // A second unbind throws because the first sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeliveryCopy = null;
        target.tvDeliveryName = null;
        target.tvDeliveryPhone = null;
        target.tvDeliveryTime = null;
        target.tvDeliveryAddress = null;
        target.tvDeliveryRemark = null;
        target.tvNavigation = null;
        target.tvEditAddress = null;
        target.tvDial = null;
        target.layDeliveryInfo = null;

        // Detaching listeners breaks the path from each view back to target through the anonymous
        // listeners.
        view2131756700.setOnClickListener(null);
        view2131756700 = null;
        view2131755592.setOnClickListener(null);
        view2131755592 = null;
        view2131756697.setOnClickListener(null);
        view2131756697 = null;
        view2131756450.setOnClickListener(null);
        view2131756450 = null;
    }
}
