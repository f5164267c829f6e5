/*
 * Connects BusinessSetGuidesActivity's view fields to views in its layout and routes clicks on
 * eight views to the activity's single onViewClicked handler. The constructor looks up each view
 * by resource id, fails at once if a required view is absent or of the wrong type, and attaches a
 * listener to the clickable ones. It keeps its own references to those clickable views so that
 * unbind can detach their listeners after the activity's fields are cleared. Binding must happen
 * once the layout is in place, and unbind may be called only once.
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

import com.peldaren.jujiaxiaoer.R;

/**
 * One instance serves one activity, from binding until unbind; the Unbinder interface lets the
 * activity release every view through one call.
 */
public class BusinessSetGuidesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a later unbind uses that null to detect a
     * repeated call.
     */
    private BusinessSetGuidesActivity target;

    /**
     * Raw handles to each clickable view, kept apart from the target's typed fields so unbind can
     * still reach them to remove listeners.
     */
    private View viewLayCertification;
    private View viewLayPerfectInformation;
    private View viewLayServicePromise;
    private View viewLayStorage;
    private View viewLayVehicle;
    private View viewLayCorporateCertification;
    private View viewLayRule;
    /**
     * The only reference to the iv_choose view, since the target has no field for it and it is
     * bound only for clicks.
     */
    private View viewIvChoose;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups below will throw.
     */
    @UiThread
    public BusinessSetGuidesActivity_ViewBinding(BusinessSetGuidesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessSetGuidesActivity_ViewBinding(final BusinessSetGuidesActivity target, View source) {
        // Stored first so that unbind can clear the same activity later.
        this.target = target;

        // Each required lookup throws with the quoted field name in its message if the id is
        // missing from the layout or the view has another type.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
        target.tvCertificationState = Utils.findRequiredViewAsType(source, R.id.tv_certification_state, "field 'tvCertificationState'", TextView.class);
        // Reused for each clickable view; the lookup and the cast are done separately because the
        // same untyped view is also kept for listener removal.
        View view;
        view = Utils.findRequiredView(source, R.id.lay_certification, "field 'layCertification' and method 'onViewClicked'");
        target.layCertification = Utils.castView(view, R.id.lay_certification, "field 'layCertification'", LinearLayout.class);
        viewLayCertification = view;
        // Each anonymous listener captures the final target parameter, not the field, so clicks
        // still reach the activity independent of this.target; the debouncing base class drops
        // repeat clicks that come in too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same handler, so the activity must tell the clicked
                // view apart, for example by p0's id.
                target.onViewClicked(p0);
            }
        });
        target.tvPerfectInformation = Utils.findRequiredViewAsType(source, R.id.tv_perfect_information, "field 'tvPerfectInformation'", TextView.class);
        target.tvPerfectInformationState = Utils.findRequiredViewAsType(source, R.id.tv_perfect_information_state, "field 'tvPerfectInformationState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_perfect_information, "field 'layPerfectInformation' and method 'onViewClicked'");
        target.layPerfectInformation = Utils.castView(view, R.id.lay_perfect_information, "field 'layPerfectInformation'", LinearLayout.class);
        viewLayPerfectInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvServicePromise = Utils.findRequiredViewAsType(source, R.id.tv_service_promise, "field 'tvServicePromise'", TextView.class);
        target.tvServicePromiseState = Utils.findRequiredViewAsType(source, R.id.tv_service_promise_state, "field 'tvServicePromiseState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_service_promise, "field 'layServicePromise' and method 'onViewClicked'");
        target.layServicePromise = Utils.castView(view, R.id.lay_service_promise, "field 'layServicePromise'", LinearLayout.class);
        viewLayServicePromise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
        target.tvStorageState = Utils.findRequiredViewAsType(source, R.id.tv_storage_state, "field 'tvStorageState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_storage, "field 'layStorage' and method 'onViewClicked'");
        target.layStorage = Utils.castView(view, R.id.lay_storage, "field 'layStorage'", LinearLayout.class);
        viewLayStorage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tvVehicle'", TextView.class);
        target.tvVehicleState = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_state, "field 'tvVehicleState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_vehicle, "field 'layVehicle' and method 'onViewClicked'");
        target.layVehicle = Utils.castView(view, R.id.lay_vehicle, "field 'layVehicle'", LinearLayout.class);
        viewLayVehicle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCorporateCertification = Utils.findRequiredViewAsType(source, R.id.tv_corporate_certification, "field 'tvCorporateCertification'", TextView.class);
        target.tvCorporateCertificationState = Utils.findRequiredViewAsType(source, R.id.tv_corporate_certification_state, "field 'tvCorporateCertificationState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_corporate_certification, "field 'layCorporateCertification' and method 'onViewClicked'");
        target.layCorporateCertification = Utils.castView(view, R.id.lay_corporate_certification, "field 'layCorporateCertification'", LinearLayout.class);
        viewLayCorporateCertification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the five sections above, the rule row has no title or state text views to bind.
        view = Utils.findRequiredView(source, R.id.lay_rule, "field 'layRule' and method 'onViewClicked'");
        target.layRule = Utils.castView(view, R.id.lay_rule, "field 'layRule'", LinearLayout.class);
        viewLayRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the method is named in the failure message, because no activity field receives this
        // view.
        view = Utils.findRequiredView(source, R.id.iv_choose, "method 'onViewClicked'");
        viewIvChoose = view;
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
        // Copied to a local so the field can be cleared before the views are.
        BusinessSetGuidesActivity target = this.target;
        // A second call to unbind ends here with an exception instead of failing on the
        // already-null view handles below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the typed fields lets the activity drop its references to the layout's views.
        target.ivImg = null;
        target.tvName = null;
        target.tvTitle = null;
        target.tvCertification = null;
        target.tvCertificationState = null;
        target.layCertification = null;
        target.tvPerfectInformation = null;
        target.tvPerfectInformationState = null;
        target.layPerfectInformation = null;
        target.tvServicePromise = null;
        target.tvServicePromiseState = null;
        target.layServicePromise = null;
        target.tvStorage = null;
        target.tvStorageState = null;
        target.layStorage = null;
        target.tvVehicle = null;
        target.tvVehicleState = null;
        target.layVehicle = null;
        target.tvCorporateCertification = null;
        target.tvCorporateCertificationState = null;
        target.layCorporateCertification = null;
        target.layRule = null;

        // Listeners are removed through the saved handles because the target's fields are already
        // null and iv_choose never had one; each listener holds the activity, so leaving them
        // attached would keep it reachable through its views.
        viewLayCertification.setOnClickListener(null);
        viewLayCertification = null;
        viewLayPerfectInformation.setOnClickListener(null);
        viewLayPerfectInformation = null;
        viewLayServicePromise.setOnClickListener(null);
        viewLayServicePromise = null;
        viewLayStorage.setOnClickListener(null);
        viewLayStorage = null;
        viewLayVehicle.setOnClickListener(null);
        viewLayVehicle = null;
        viewLayCorporateCertification.setOnClickListener(null);
        viewLayCorporateCertification = null;
        viewLayRule.setOnClickListener(null);
        viewLayRule = null;
        viewIvChoose.setOnClickListener(null);
        viewIvChoose = null;
    }
}
