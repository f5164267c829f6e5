/*
 * Connects WalletActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout, and undoes both in unbind. The constructor looks up each id under source,
 * checks its type, writes it into the activity's field and, for clickable ids, attaches a
 * debounced listener that forwards the clicked view to onViewClicked. Views that receive listeners
 * are also kept in this class's own fields so unbind can detach them, while display-only views are
 * not kept. unbind may be called once, after which the activity's view fields are null.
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

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null marks the bindings as released.
     */
    private WalletActivity target;

    /**
     * Holders for each view that got a click listener, including lay_jjt_bill, lay_expect_bill,
     * iv_choose and iv_choose_hint, which have no field in the activity.
     */
    private View balanceView;
    private View bondView;
    private View billView;
    private View bankCardView;
    private View agreementView;
    private View backView;
    private View layJjtBillView;
    private View layHintView;
    private View layExpectBillView;
    private View ivChooseView;
    private View layActivityView;
    private View ivChooseHintView;


    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {

        // Uses the window's decor view as the search root, so each required id must exist
        // somewhere in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and castView throws if the view is not a
        // TextView; the description string only supplies the text of those exceptions.
        view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onViewClicked'");
        target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        balanceView = view;
        // DebouncingOnClickListener drops a click that arrives before it is re-enabled after the
        // previous one, so two quick taps do not both reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Display-only views are assigned straight to the activity and get neither a listener nor
        // a holder field.
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_bond, "field 'tvBond' and method 'onViewClicked'");
        target.tvBond = Utils.castView(view, R.id.tv_bond, "field 'tvBond'", TextView.class);
        bondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onViewClicked'");
        target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
        billView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_bank_card, "field 'tvBankCard' and method 'onViewClicked'");
        target.tvBankCard = Utils.castView(view, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
        bankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvExpectBill = Utils.findRequiredViewAsType(source, R.id.tv_expect_bill, "field 'tvExpectBill'", TextView.class);

        target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);

        target.ivGoActivity = Utils.findRequiredViewAsType(source, R.id.iv_go_activity, "field 'ivGoActivity'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.lay_activity, "field 'layActivity' and method 'onViewClicked'");
        target.layActivity = Utils.castView(view, R.id.lay_activity, "field 'layActivity'", LinearLayout.class);
        layActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.lay_hint, "field 'layHint' and method 'onViewClicked'");
        target.layHint = Utils.castView(view, R.id.lay_hint, "field 'layHint'", LinearLayout.class);
        layHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // These ids are bound for clicks only; the activity has no field for them, so the holder
        // here is the only reference unbind can use.
        layJjtBillView = Utils.findRequiredView(source, R.id.lay_jjt_bill, "method 'onViewClicked'");
        layJjtBillView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        layExpectBillView = Utils.findRequiredView(source, R.id.lay_expect_bill, "method 'onViewClicked'");
        layExpectBillView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        ivChooseView = Utils.findRequiredView(source, R.id.iv_choose, "method 'onViewClicked'");
        ivChooseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        ivChooseHintView = Utils.findRequiredView(source, R.id.iv_choose_hint, "method 'onViewClicked'");
        ivChooseHintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading target and then nulling it makes a second call throw IllegalStateException
        // instead of working on cleared fields.
        WalletActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every view field that the constructor assigned, so the activity no longer points
        // at the layout's views.
        target.tvBalance = null;
        target.tvIncome = null;
        target.tvBond = null;
        target.tvBill = null;
        target.tvBankCard = null;
        target.tvTitle = null;
        target.tvAgreement = null;
        target.tvHint = null;
        target.ivBack = null;
        target.tvExpectBill = null;
        target.ivActivity = null;
        target.ivGoActivity = null;
        target.layActivity = null;
        target.layHint = null;

        // Each listener is removed before its holder is nulled; doing it the other way round would
        // throw NullPointerException.
        balanceView.setOnClickListener(null);
        balanceView = null;
        bondView.setOnClickListener(null);
        bondView = null;
        billView.setOnClickListener(null);
        billView = null;
        bankCardView.setOnClickListener(null);
        bankCardView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        backView.setOnClickListener(null);
        backView = null;
        layActivityView.setOnClickListener(null);
        layActivityView = null;
        layHintView.setOnClickListener(null);
        layHintView = null;
        layJjtBillView.setOnClickListener(null);
        layJjtBillView = null;
        layExpectBillView.setOnClickListener(null);
        layExpectBillView = null;
        ivChooseView.setOnClickListener(null);
        ivChooseView = null;
        ivChooseHintView.setOnClickListener(null);
        ivChooseHintView = null;

    }
}
