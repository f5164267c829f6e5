/*
 * Connects a ServiceInfoView to its six child views. The constructor looks each one up by id in
 * the source view and stores it in the matching field, and unbind nulls them all again. The target
 * must already hold its inflated layout when the constructor runs.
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

public class ServiceInfoView_ViewBinding implements Unbinder {
  private ServiceInfoView target;

  @UiThread
  public ServiceInfoView_ViewBinding(ServiceInfoView target) {
    // The view is its own source, since its layout was inflated into itself.
    this(target, target);
  }

  @UiThread
  public ServiceInfoView_ViewBinding(ServiceInfoView target, View source) {
    this.target = target;

    // Throws if an id is absent or the view has another type; the quoted text names the field in
    // that error.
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
    ServiceInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvTotalVolume = null;
    target.tvTotalWeight = null;
    target.tvCargoPrice = null;
    target.tvTotalBalse = null;
    target.mRecyclerViewGoods = null;
    target.layGoodsInfo = null;
  }
}
