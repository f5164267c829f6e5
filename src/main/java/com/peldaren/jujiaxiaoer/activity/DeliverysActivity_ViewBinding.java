/*
 * Connects a DeliverysActivity to its layout. The constructor looks up each required view by id
 * under a source view, casts it and stores it on the activity, and sends clicks on four views to
 * the activity's onViewClicked. The clickable views are also kept in this binding's own fields so
 * that unbind can detach their listeners. unbind works once per binding; a second call throws.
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

public class DeliverysActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which marks this binding as cleared.
     */
    private DeliverysActivity target;

    /**
     * Each clickable view is held here so unbind can remove its listener after the activity's
     * fields are already nulled.
     */
    private View view2131755519;
    private View view2131755530;
    private View view2131755338;
    private View view2131755730;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found.
     */
    @UiThread
    public DeliverysActivity_ViewBinding(DeliverysActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is missing or the type is wrong. The description
     * string names the field and method for that error message.
     */
    @UiThread
    public DeliverysActivity_ViewBinding(final DeliverysActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Fetched as a plain View first, so the same object is cast into tvRight and also receives
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131755519 = view;
        // The debouncing listener drops a rapid repeat tap that arrives before the previous click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onViewClicked and pass the clicked view, so the
                // activity tells them apart by its id.
                target.onViewClicked(v);
            }
        });
        target.mRecyclerViewIntact = Utils.findRequiredViewAsType(source, R.id.recyclerview_intact, "field 'mRecyclerViewIntact'", RecyclerView.class);
        target.mRecyclerViewIntactHandover = Utils.findRequiredViewAsType(source, R.id.recyclerview_intact_handover, "field 'mRecyclerViewIntactHandover'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_intact, "field 'tvSubmitIntact' and method 'onViewClicked'");
        target.tvSubmitIntact = Utils.castView(view, R.id.tv_submit_intact, "field 'tvSubmitIntact'", TextView.class);
        view2131755530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIntactPhotos = Utils.findRequiredViewAsType(source, R.id.tv_intact_photos, "field 'tvIntactPhotos'", TextView.class);
        target.tvIntactHandover = Utils.findRequiredViewAsType(source, R.id.tv_intact_handover, "field 'tvIntactHandover'", TextView.class);
        target.tvSinglePerson = Utils.findRequiredViewAsType(source, R.id.tv_single_person, "field 'tvSinglePerson'", TextView.class);
        target.tvSinglePersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_single_person_phone, "field 'tvSinglePersonPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_single_person_phone, "field 'ivSinglePersonPhone' and method 'onViewClicked'");
        target.ivSinglePersonPhone = Utils.castView(view, R.id.iv_single_person_phone, "field 'ivSinglePersonPhone'", ImageView.class);
        view2131755338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.laySignAll = Utils.findRequiredViewAsType(source, R.id.lay_sign_all, "field 'laySignAll'", LinearLayout.class);
        // The back icon is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131755730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before any work, so a repeated
        // call fails the null check.
        DeliverysActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from keeping the view tree alive.
        target.tvTitle = null;
        target.tvRight = null;
        target.mRecyclerViewIntact = null;
        target.mRecyclerViewIntactHandover = null;
        target.tvSubmitIntact = null;
        target.tvIntactPhotos = null;
        target.tvIntactHandover = null;
        target.tvSinglePerson = null;
        target.tvSinglePersonPhone = null;
        target.ivSinglePersonPhone = null;
        target.laySignAll = null;

        // Listeners are removed because each anonymous listener holds the activity.
        view2131755519.setOnClickListener(null);
        view2131755519 = null;
        view2131755530.setOnClickListener(null);
        view2131755530 = null;
        view2131755338.setOnClickListener(null);
        view2131755338 = null;
        view2131755730.setOnClickListener(null);
        view2131755730 = null;
    }
}
