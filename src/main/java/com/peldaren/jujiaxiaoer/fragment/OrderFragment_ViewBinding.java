/*
 * Connects OrderFragment's annotated fields to the views of an inflated layout and routes taps on
 * the pending panel to onViewClicked. The constructor looks up each view by id and fails if a
 * required view is missing or has another type. It also keeps the clickable view so unbind can
 * detach its listener. unbind clears every bound field and may be called only once.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    private View view2131756299;

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        View view;
        target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'tvTodayOrder'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_pending, "field 'layPending' and method 'onViewClicked'");
        target.layPending = Utils.castView(view, R.id.lay_pending, "field 'layPending'", RelativeLayout.class);
        // The clickable view is kept so that unbind can remove its click listener later.
        view2131756299 = view;
        // Clicks go through DebouncingOnClickListener, which filters out rapid repeat taps before
        // onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so any later unbind call fails at the
        // check above.
        this.target = null;

        target.tvTodayOrder = null;
        target.tvOrderNumber = null;
        target.layPending = null;
        target.recyclerView = null;

        view2131756299.setOnClickListener(null);
        view2131756299 = null;
    }
}
