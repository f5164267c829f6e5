/*
 * Binds a MergeGoodsInfoView to its layout by finding each required id under the source view and
 * casting it into the matching field, with no click listeners, and clears those fields on unbind.
 * A missing or wrongly typed view makes the constructor throw, with the field named in the
 * message.
 */
package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class MergeGoodsInfoView_ViewBinding implements Unbinder {
    private MergeGoodsInfoView target;

    @UiThread
    public MergeGoodsInfoView_ViewBinding(MergeGoodsInfoView target) {
        // Passing target as the source means the ids are searched among the target's own children.
        this(target, target);
    }

    @UiThread
    public MergeGoodsInfoView_ViewBinding(MergeGoodsInfoView target, View source) {
        this.target = target;

        target.tvTotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_total_volume, "field 'tvTotalVolume'", TextView.class);
        target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
        target.tvCargoPrice = Utils.findRequiredViewAsType(source, R.id.tv_cargo_price, "field 'tvCargoPrice'", TextView.class);
        target.tvTotalBalse = Utils.findRequiredViewAsType(source, R.id.tv_total_balse, "field 'tvTotalBalse'", TextView.class);
        target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'mRecyclerViewGoods'", RecyclerView.class);
        target.layGoodsInfo = Utils.findRequiredViewAsType(source, R.id.lay_goods_info, "field 'layGoodsInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MergeGoodsInfoView target = this.target;
        // Only one unbind is allowed: the first sets target to null, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to its views.
        target.tvTotalVolume = null;
        target.tvTotalWeight = null;
        target.tvCargoPrice = null;
        target.tvTotalBalse = null;
        target.mRecyclerViewGoods = null;
        target.layGoodsInfo = null;
    }
}
