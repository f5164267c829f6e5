/*
 * Binds the list screen's views and click handlers to its fields and removes them again. The
 * constructor looks up each required view in the source view, assigns it to the activity's field,
 * and routes three clickable views to onViewClicked through debouncing listeners. unbind nulls the
 * activity's fields and detaches those listeners, and it may run only once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

public class MissingPieceOrderActivity_ViewBinding implements Unbinder {
    private MissingPieceOrderActivity target;

    /**
     * These three fields keep the clickable views so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View view2131756609;
    private View view2131755672;
    private View view2131755294;
    @UiThread
    public MissingPieceOrderActivity_ViewBinding(MissingPieceOrderActivity target) {
        // With no source given, the activity's window decor view is used as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MissingPieceOrderActivity_ViewBinding(final MissingPieceOrderActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has the wrong type, so a layout
        // change shows up at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_right_img, "field 'ivRightImg' and method 'onViewClicked'");
        target.ivRightImg = Utils.castView(view, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
        view2131756609 = view;
        // The debouncing listener drops a click that arrives too soon after another one, and then
        // calls the activity's single click method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.layHint = Utils.findRequiredViewAsType(source, R.id.lay_hint, "field 'layHint'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131755672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_choose_hint, "method 'onViewClicked'");
        view2131755294 = view;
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
        MissingPieceOrderActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvTitle = null;
        target.mRecyclerView = null;
        target.ivRightImg = null;
        target.layEmpty = null;
        target.tvHint = null;
        target.layHint = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        view2131756609.setOnClickListener(null);
        view2131756609 = null;
        view2131755672.setOnClickListener(null);
        view2131755672 = null;
        view2131755294.setOnClickListener(null);
        view2131755294 = null;
    }
}
