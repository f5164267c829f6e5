/*
 * Binds views from a DotOrderInfoActivity layout to that activity's fields and sends clicks on
 * seven views to its single onViewClicked handler. unbind later undoes both. The two-argument
 * constructor does every lookup against a given view tree. The one-argument form uses the window's
 * decor view, so the activity's content must already be set or the required lookups throw. Each
 * clickable view is also kept in a private field here so unbind can detach its listener.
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

public class DotOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private DotOrderInfoActivity target;

  /**
   * These seven View fields exist only so unbind can remove the click listeners. The
   * disposal-remarks, navigation and call views have no activity field, so these are the only
   * references to them.
   */
  private View ivBackView;

  private View tvDisagreeView;

  private View tvAgreeView;

  private View tvViewPaymentView;

  private View tvDisposalRemarksView;

  private View tvNavigationView;

  private View tvSinglePersonCallView;

  @UiThread
  public DotOrderInfoActivity_ViewBinding(DotOrderInfoActivity target) {
    // The decor view is the root of the whole window, so an id anywhere in the activity's
    // hierarchy can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DotOrderInfoActivity_ViewBinding(final DotOrderInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: it holds the uncast View while the listener is attached
    // and the reference is stored.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // description is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so a missing iv_back reports that both
    // bindings depended on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables them. A fast double tap on back therefore yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on unchanged, so the shared handler tells the seven sources
        // apart by its id.
        target.onViewClicked(clicked);
      }
    });
    // Plain field bindings like these attach no listener; the activity reads and fills them
    // itself.
    target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'mRecyclerViewGoods'", RecyclerView.class);
    target.layMyComplaint = Utils.findRequiredViewAsType(source, R.id.lay_my_complaint, "field 'layMyComplaint'", LinearLayout.class);
    target.layRefundInfo = Utils.findRequiredViewAsType(source, R.id.lay_refund_info, "field 'layRefundInfo'", LinearLayout.class);
    target.tvComplaintNumber = Utils.findRequiredViewAsType(source, R.id.tv_complaint_number, "field 'tvComplaintNumber'", TextView.class);
    target.tvComplaintTime = Utils.findRequiredViewAsType(source, R.id.tv_complaint_time, "field 'tvComplaintTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvComplaintType = Utils.findRequiredViewAsType(source, R.id.tv_complaint_type, "field 'tvComplaintType'", TextView.class);
    target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    target.tvComplaintCause = Utils.findRequiredViewAsType(source, R.id.tv_complaint_cause, "field 'tvComplaintCause'", TextView.class);
    target.tvComplaintRemarks = Utils.findRequiredViewAsType(source, R.id.tv_complaint_remarks, "field 'tvComplaintRemarks'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvElevator = Utils.findRequiredViewAsType(source, R.id.tv_elevator, "field 'tvElevator'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_total_volume, "field 'tvTotalVolume'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvCargoPrice = Utils.findRequiredViewAsType(source, R.id.tv_cargo_price, "field 'tvCargoPrice'", TextView.class);
    target.tvTotalBalse = Utils.findRequiredViewAsType(source, R.id.tv_total_balse, "field 'tvTotalBalse'", TextView.class);
    target.tvSinglePerson = Utils.findRequiredViewAsType(source, R.id.tv_single_person, "field 'tvSinglePerson'", TextView.class);
    target.tvSinglePersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_single_person_phone, "field 'tvSinglePersonPhone'", TextView.class);
    // Disagree and agree both go to the same onViewClicked handler as the other clickable views.
    // The handler must branch on the view id to decide the action.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    tvDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerviewBalanceInfo = Utils.findRequiredViewAsType(source, R.id.recyclerview_balance_info, "field 'recyclerviewBalanceInfo'", RecyclerView.class);
    target.tvBalanceTotal = Utils.findRequiredViewAsType(source, R.id.tv_balance_total, "field 'tvBalanceTotal'", TextView.class);
    target.layBalanceInfo = Utils.findRequiredViewAsType(source, R.id.lay_balance_info, "field 'layBalanceInfo'", LinearLayout.class);
    target.recyclerviewSignInfo = Utils.findRequiredViewAsType(source, R.id.recyclerview_sign_info, "field 'recyclerviewSignInfo'", RecyclerView.class);
    target.recyclerviewCompleteInfo = Utils.findRequiredViewAsType(source, R.id.recyclerview_complete_info, "field 'recyclerviewCompleteInfo'", RecyclerView.class);
    target.laySignInfo = Utils.findRequiredViewAsType(source, R.id.lay_sign_info, "field 'laySignInfo'", LinearLayout.class);
    target.recyclerViewPayment = Utils.findRequiredViewAsType(source, R.id.recycler_view_payment, "field 'recyclerViewPayment'", RecyclerView.class);
    // tv_view_payment is both stored in an activity field and made clickable, unlike the three
    // click-only views further down.
    view = Utils.findRequiredView(source, R.id.tv_view_payment, "field 'tvViewPayment' and method 'onViewClicked'");
    target.tvViewPayment = Utils.castView(view, R.id.tv_view_payment, "field 'tvViewPayment'", TextView.class);
    tvViewPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This id mixes underscores and camel case, so the R constant must match exactly, or the
    // required lookup fails at runtime.
    target.layPaymentBoolCollection = Utils.findRequiredViewAsType(source, R.id.lay_payment_boolCollection, "field 'layPaymentBoolCollection'", LinearLayout.class);
    target.tvAppointmentMemo = Utils.findRequiredViewAsType(source, R.id.tv_appointment_memo, "field 'tvAppointmentMemo'", TextView.class);
    // Only a listener is bound here. With no activity field, the description mentions just the
    // method, and the view is reachable only through tvDisposalRemarksView.
    view = Utils.findRequiredView(source, R.id.tv_disposal_remarks, "method 'onViewClicked'");
    tvDisposalRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'onViewClicked'");
    tvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_person_call, "method 'onViewClicked'");
    tvSinglePersonCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DotOrderInfoActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the bindings as released, so any later unbind hits
    // the guard above.
    this.target = null;

    // Nulling every bound field drops the activity's view references. Code that touches these
    // fields after unbind gets a NullPointerException.
    target.tvTitle = null;
    target.ivBack = null;
    target.mRecyclerViewGoods = null;
    target.layMyComplaint = null;
    target.layRefundInfo = null;
    target.tvComplaintNumber = null;
    target.tvComplaintTime = null;
    target.tvOrderNo = null;
    target.tvComplaintType = null;
    target.tvHandle = null;
    target.tvComplaintCause = null;
    target.tvComplaintRemarks = null;
    target.tvSubmitTime = null;
    target.tvElevator = null;
    target.tvAppointmentTime = null;
    target.tvRemark = null;
    target.tvTotalVolume = null;
    target.tvTotalWeight = null;
    target.tvCargoPrice = null;
    target.tvTotalBalse = null;
    target.tvSinglePerson = null;
    target.tvSinglePersonPhone = null;
    target.tvDisagree = null;
    target.tvAgree = null;
    target.recyclerviewBalanceInfo = null;
    target.tvBalanceTotal = null;
    target.layBalanceInfo = null;
    target.recyclerviewSignInfo = null;
    target.recyclerviewCompleteInfo = null;
    target.laySignInfo = null;
    target.recyclerViewPayment = null;
    target.tvViewPayment = null;
    target.layPaymentBoolCollection = null;
    target.tvAppointmentMemo = null;

    // Each anonymous listener captures target, so removing it leaves no path from the view back to
    // the activity. The stored view reference is then cleared as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvViewPaymentView.setOnClickListener(null);
    tvViewPaymentView = null;
    tvDisposalRemarksView.setOnClickListener(null);
    tvDisposalRemarksView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    tvSinglePersonCallView.setOnClickListener(null);
    tvSinglePersonCallView = null;
  }
}
