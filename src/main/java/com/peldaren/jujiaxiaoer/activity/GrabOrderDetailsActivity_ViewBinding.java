package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 34 view fields of GrabOrderDetailsActivity and sends the clicks of 6 views to
 * onViewClicked; unbind() clears them again.
 */
public class GrabOrderDetailsActivity_ViewBinding implements Unbinder {
  private GrabOrderDetailsActivity target;

  private View viewTvServiceAddress;

  private View viewTvGrab;

  private View viewIvBack;

  private View viewTvTakePieceInfo;

  private View viewTvTakeAddress;

  private View viewLayRight;

  /**
   * Looks the ids up in the whole window through the decor view.
   */
  @UiThread
  public GrabOrderDetailsActivity_ViewBinding(GrabOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabOrderDetailsActivity_ViewBinding(final GrabOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once with this description if the layout has no iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // Also checks that the view really is an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept only so unbind() can remove the listener.
    viewIvBack = view;
    // Butterknife's debouncing listeners share one switch. After a click, further clicks on any of
    // them are dropped until the main thread re-enables it. A quick double tap on "grab" therefore
    // fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same method, so onViewClicked has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivOrderSource = Utils.findRequiredViewAsType(source, R.id.iv_order_source, "field 'ivOrderSource'", ImageView.class);
    target.ivServiceCall = Utils.findRequiredViewAsType(source, R.id.iv_service_call, "field 'ivServiceCall'", ImageView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvTotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_total_volume, "field 'tvTotalVolume'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvTotalBalse = Utils.findRequiredViewAsType(source, R.id.tv_total_balse, "field 'tvTotalBalse'", TextView.class);
    target.tvCargoPrice = Utils.findRequiredViewAsType(source, R.id.tv_cargo_price, "field 'tvCargoPrice'", TextView.class);
    target.tvGoodsRemark = Utils.findRequiredViewAsType(source, R.id.tv_goods_remark, "field 'tvGoodsRemark'", TextView.class);
    target.tvTakeContacts = Utils.findRequiredViewAsType(source, R.id.tv_take_contacts, "field 'tvTakeContacts'", TextView.class);
    target.tvTakePhone = Utils.findRequiredViewAsType(source, R.id.tv_take_phone, "field 'tvTakePhone'", TextView.class);
    target.tvTakeRemark = Utils.findRequiredViewAsType(source, R.id.tv_take_remark, "field 'tvTakeRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_address, "field 'tvTakeAddress' and method 'onViewClicked'");
    target.tvTakeAddress = Utils.castView(view, R.id.tv_take_address, "field 'tvTakeAddress'", TextView.class);
    viewTvTakeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceContacts = Utils.findRequiredViewAsType(source, R.id.tv_service_contacts, "field 'tvServiceContacts'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_address, "field 'tvServiceAddress' and method 'onViewClicked'");
    target.tvServiceAddress = Utils.castView(view, R.id.tv_service_address, "field 'tvServiceAddress'", TextView.class);
    viewTvServiceAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceLift = Utils.findRequiredViewAsType(source, R.id.tv_service_lift, "field 'tvServiceLift'", TextView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_grab, "field 'tvGrab' and method 'onViewClicked'");
    target.tvGrab = Utils.castView(view, R.id.tv_grab, "field 'tvGrab'", TextView.class);
    viewTvGrab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'recyclerViewGoods'", RecyclerView.class);
    target.tvOrderSource = Utils.findRequiredViewAsType(source, R.id.tv_order_source, "field 'tvOrderSource'", TextView.class);
    target.activityOrderInfo = Utils.findRequiredViewAsType(source, R.id.activity_order_info, "field 'activityOrderInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_take_piece_info, "field 'tvTakePieceInfo' and method 'onViewClicked'");
    target.tvTakePieceInfo = Utils.castView(view, R.id.tv_take_piece_info, "field 'tvTakePieceInfo'", TextView.class);
    viewTvTakePieceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTakePieceTime = Utils.findRequiredViewAsType(source, R.id.tv_take_piece_time, "field 'tvTakePieceTime'", TextView.class);
    // lay_right has no field; only its click is bound, and only viewLayRight holds it.
    view = Utils.findRequiredView(source, R.id.lay_right, "method 'onViewClicked'");
    viewLayRight = view;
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
    GrabOrderDetailsActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails fast even if one of the steps below throws.
    this.target = null;

    // After this, the activity no longer holds its views, and any use of these fields throws a
    // NullPointerException.
    target.ivBack = null;
    target.ivTitleBg = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRightImg = null;
    target.line = null;
    target.llTitle = null;
    target.ivOrderSource = null;
    target.ivServiceCall = null;
    target.tvOrderNo = null;
    target.tvServiceTime = null;
    target.tvOrderState = null;
    target.tvTotalVolume = null;
    target.tvTotalWeight = null;
    target.tvTotalBalse = null;
    target.tvCargoPrice = null;
    target.tvGoodsRemark = null;
    target.tvTakeContacts = null;
    target.tvTakePhone = null;
    target.tvTakeRemark = null;
    target.tvTakeAddress = null;
    target.tvServiceContacts = null;
    target.tvServicePhone = null;
    target.tvServiceAddress = null;
    target.tvServiceLift = null;
    target.tvVerify = null;
    target.tvDeadline = null;
    target.tvGrab = null;
    target.tvOffer = null;
    target.recyclerViewGoods = null;
    target.tvOrderSource = null;
    target.activityOrderInfo = null;
    target.tvTakePieceInfo = null;
    target.tvTakePieceTime = null;

    // Removes the anonymous listeners, which hold the activity, from views that may outlive it.
    viewTvServiceAddress.setOnClickListener(null);
    viewTvServiceAddress = null;
    viewTvGrab.setOnClickListener(null);
    viewTvGrab = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTakePieceInfo.setOnClickListener(null);
    viewTvTakePieceInfo = null;
    viewTvTakeAddress.setOnClickListener(null);
    viewTvTakeAddress = null;
    viewLayRight.setOnClickListener(null);
    viewLayRight = null;
  }
}
