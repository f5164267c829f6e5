/*
 * Connects a PendingOrderScreenActivity to its layout. Each widget is looked up by id under a root
 * view, cast to its field's type and stored on the activity. Eight of them also get a click
 * listener that forwards to the activity's single onViewClicked handler. The clickable views are
 * kept in this binder's own fields because unbind needs them to detach the listeners after the
 * activity's fields are cleared. Binding happens once in the constructor, and unbind may be called
 * once afterwards.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.MyGridView;

/**
 * Holds the bound activity until unbind; a null target marks the bindings as cleared.
 */
public class PendingOrderScreenActivity_ViewBinding implements Unbinder {
    private PendingOrderScreenActivity target;
    /**
     * Clickable views are kept only so unbind can remove their listeners; widgets without a click
     * binding, such as the grids and lists, are not tracked here.
     */
    private View ivBackView, layRightView, btResetView, btOkView;

    private View tvAllotStartTimeView, tvAllotEndTimeView, tvDoorStartTimeView, tvDoorEndTimeView;

    @UiThread
    public PendingOrderScreenActivity_ViewBinding(PendingOrderScreenActivity target) {
        // Uses the window's decor view as the search root, so any id anywhere in the activity's
        // content can be found.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public PendingOrderScreenActivity_ViewBinding(final PendingOrderScreenActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field when the id is
        // absent or the view has another type, so a layout that drops one of these ids breaks at
        // bind time rather than leaving a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up as a plain View first because the same reference serves both as the typed
        // field and as the listener holder kept in ivBackView.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap reaches onViewClicked once; the activity tells the views apart
        // by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_right, "field 'layRight' and method 'onViewClicked'");
        target.layRight = Utils.castView(view, R.id.lay_right, "field 'layRight'", LinearLayout.class);
        layRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_reset, "field 'btReset' and method 'onViewClicked'");
        target.btReset = Utils.castView(view, R.id.bt_reset, "field 'btReset'", TextView.class);
        btResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
        target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
        btOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The grids, this layout and the two recycler views get no click binding in this class,
        // only field assignment.
        target.gridServiceType = Utils.findRequiredViewAsType(source, R.id.grid_service_type, "field 'gridServiceType'", MyGridView.class);
        target.layServiceType = Utils.findRequiredViewAsType(source, R.id.lay_service_type, "field 'layServiceType'", LinearLayout.class);
        target.gridOrderException = Utils.findRequiredViewAsType(source, R.id.grid_order_exception, "field 'gridOrderException'", MyGridView.class);
        // The four time fields are clickable TextViews, routed to the same onViewClicked handler
        // as the buttons.
        view = Utils.findRequiredView(source, R.id.tv_allot_start_time, "field 'tvAllotStartTime' and method 'onViewClicked'");
        target.tvAllotStartTime = Utils.castView(view, R.id.tv_allot_start_time, "field 'tvAllotStartTime'", TextView.class);
        tvAllotStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_allot_end_time, "field 'tvAllotEndTime' and method 'onViewClicked'");
        target.tvAllotEndTime = Utils.castView(view, R.id.tv_allot_end_time, "field 'tvAllotEndTime'", TextView.class);
        tvAllotEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewAllot = Utils.findRequiredViewAsType(source, R.id.recycler_view_allot, "field 'recyclerViewAllot'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_door_start_time, "field 'tvDoorStartTime' and method 'onViewClicked'");
        target.tvDoorStartTime = Utils.castView(view, R.id.tv_door_start_time, "field 'tvDoorStartTime'", TextView.class);
        tvDoorStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_door_end_time, "field 'tvDoorEndTime' and method 'onViewClicked'");
        target.tvDoorEndTime = Utils.castView(view, R.id.tv_door_end_time, "field 'tvDoorEndTime'", TextView.class);
        tvDoorEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewDoor = Utils.findRequiredViewAsType(source, R.id.recycler_view_door, "field 'recyclerViewDoor'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local and clears the field first, so a second call finds null and
        // throws instead of touching released views.
        PendingOrderScreenActivity target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulls every field the constructor set, so the activity no longer holds its views after
        // unbinding.
        target.tvTitle = null;
        target.ivBack = null;
        target.tvRight = null;
        target.layRight = null;
        target.btReset = null;
        target.btOk = null;
        target.gridServiceType = null;
        target.layServiceType = null;
        target.gridOrderException = null;
        target.tvAllotStartTime = null;
        target.tvAllotEndTime = null;
        target.recyclerViewAllot = null;
        target.tvDoorStartTime = null;
        target.tvDoorEndTime = null;
        target.recyclerViewDoor = null;

        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // a listener that calls back into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        layRightView.setOnClickListener(null);
        layRightView = null;
        btResetView.setOnClickListener(null);
        btResetView = null;
        btOkView.setOnClickListener(null);
        btOkView = null;
        tvAllotStartTimeView.setOnClickListener(null);
        tvAllotStartTimeView = null;
        tvAllotEndTimeView.setOnClickListener(null);
        tvAllotEndTimeView = null;
        tvDoorStartTimeView.setOnClickListener(null);
        tvDoorStartTimeView = null;
        tvDoorEndTimeView.setOnClickListener(null);
        tvDoorEndTimeView = null;
    }
}
