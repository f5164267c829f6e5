/*
 * Connects BillScreenActivity's view fields and click handling to the views found under a root
 * view, using ButterKnife's Utils lookups, and undoes that wiring in unbind. The constructor looks
 * up each required view by id and casts it where the activity holds a typed field. For eight
 * clickable views it installs a DebouncingOnClickListener that forwards to target.onViewClicked,
 * and it keeps each of those views in a private field. unbind can succeed only once after
 * construction: it nulls the activity fields and detaches those listeners through the kept
 * references.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.MyPickerView;

public class BillScreenActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity so unbind can clear its fields; a null here means the bindings have
     * already been cleared.
     */
    private BillScreenActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners; for iv_back and lay_right
     * these fields are the only references, because the activity has no field for them.
     */
    private View view2131755404;
    private View view2131755397;
    private View view2131755400;
    private View view2131755406;
    private View view2131755407;
    private View view2131755408;
    private View view2131755730;
    private View view2131756680;

    @UiThread
    public BillScreenActivity_ViewBinding(BillScreenActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole window; the
        // content view must already be set, or the first required lookup throws because its id is
        // absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillScreenActivity_ViewBinding(final BillScreenActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description names both the field and the click method, so a missing view produces an
        // error that points at both uses.
        view = Utils.findRequiredView(source, R.id.tv_time_month, "field 'tvTimeMonth' and method 'onViewClicked'");
        target.tvTimeMonth = Utils.castView(view, R.id.tv_time_month, "field 'tvTimeMonth'", TextView.class);
        view2131755404 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_month, "field 'layMonth' and method 'onViewClicked'");
        target.layMonth = Utils.castView(view, R.id.lay_month, "field 'layMonth'", FrameLayout.class);
        view2131755397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        // lineMonth and lineDay are bound as plain Views with no cast, because the activity only
        // needs View-level calls on them.
        target.lineMonth = Utils.findRequiredView(source, R.id.line_month, "field 'lineMonth'");
        view = Utils.findRequiredView(source, R.id.lay_day, "field 'layDay' and method 'onViewClicked'");
        target.layDay = Utils.castView(view, R.id.lay_day, "field 'layDay'", FrameLayout.class);
        view2131755400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.lineDay = Utils.findRequiredView(source, R.id.line_day, "field 'lineDay'");
        target.year_pv = Utils.findRequiredViewAsType(source, R.id.year_pv, "field 'year_pv'", MyPickerView.class);
        target.month_pv = Utils.findRequiredViewAsType(source, R.id.month_pv, "field 'month_pv'", MyPickerView.class);
        target.day_pv = Utils.findRequiredViewAsType(source, R.id.day_pv, "field 'day_pv'", MyPickerView.class);
        target.layScreenMonth = Utils.findRequiredViewAsType(source, R.id.lay_screen_month, "field 'layScreenMonth'", LinearLayout.class);
        target.layScreenDay = Utils.findRequiredViewAsType(source, R.id.lay_screen_day, "field 'layScreenDay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_time_day_start, "field 'tvTimeDayStart' and method 'onViewClicked'");
        target.tvTimeDayStart = Utils.castView(view, R.id.tv_time_day_start, "field 'tvTimeDayStart'", TextView.class);
        view2131755406 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_day_end, "field 'tvTimeDayEnd' and method 'onViewClicked'");
        target.tvTimeDayEnd = Utils.castView(view, R.id.tv_time_day_end, "field 'tvTimeDayEnd'", TextView.class);
        view2131755407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clean_month, "field 'tvCleanMonth' and method 'onViewClicked'");
        target.tvCleanMonth = Utils.castView(view, R.id.tv_clean_month, "field 'tvCleanMonth'", TextView.class);
        view2131755408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views get a click listener but are never written into the activity, since only
        // onViewClicked uses them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131755730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_right, "method 'onViewClicked'");
        view2131756680 = view;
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
        // The field is copied and then cleared before anything else runs, so a second unbind call
        // fails the null check and throws instead of clearing twice.
        BillScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view hierarchy once the
        // bindings end.
        target.tvTitle = null;
        target.tvTimeMonth = null;
        target.tvRight = null;
        target.layMonth = null;
        target.tvMonth = null;
        target.lineMonth = null;
        target.layDay = null;
        target.tvDay = null;
        target.lineDay = null;
        target.year_pv = null;
        target.month_pv = null;
        target.day_pv = null;
        target.layScreenMonth = null;
        target.layScreenDay = null;
        target.tvTimeDayStart = null;
        target.tvTimeDayEnd = null;
        target.tvCleanMonth = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping the activity reachable after unbind.
        view2131755404.setOnClickListener(null);
        view2131755404 = null;
        view2131755397.setOnClickListener(null);
        view2131755397 = null;
        view2131755400.setOnClickListener(null);
        view2131755400 = null;
        view2131755406.setOnClickListener(null);
        view2131755406 = null;
        view2131755407.setOnClickListener(null);
        view2131755407 = null;
        view2131755408.setOnClickListener(null);
        view2131755408 = null;
        view2131755730.setOnClickListener(null);
        view2131755730 = null;
        view2131756680.setOnClickListener(null);
        view2131756680 = null;
    }
}
