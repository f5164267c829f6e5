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

/**
 * Binds the 35 view fields of RefundManageDetailsActivity and sends the clicks of 5 views to
 * onViewClicked; unbind() clears them again.
 * <p>
 * The OnClick list gives raw id values; those matching a case of onViewClicked are bound under its
 * R.id name, and 2 that no case handles are left out, as a click there would do nothing.
 */
public class RefundManageDetailsActivity_ViewBinding implements Unbinder {
  private RefundManageDetailsActivity target;

  private View viewIvBack;

  private View viewTvDisagree;

  private View viewTvAgree;

  private View viewLaySecurity;

  private View viewTvSoDetails;

  @UiThread
  public RefundManageDetailsActivity_ViewBinding(RefundManageDetailsActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundManageDetailsActivity_ViewBinding(final RefundManageDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Views named with "and method" get both a field and a click listener; the listener's view is
    // kept separately for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click arriving before the previous one has been handled, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every lookup is required: a missing id or a view of another class throws while binding, so
    // the layout and the field types must match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFlow1 = Utils.findRequiredViewAsType(source, R.id.tv_flow1, "field 'tvFlow1'", TextView.class);
    target.tvFlowText1 = Utils.findRequiredViewAsType(source, R.id.tv_flow_text1, "field 'tvFlowText1'", TextView.class);
    target.tvFlowArrow1 = Utils.findRequiredViewAsType(source, R.id.tv_flow_arrow1, "field 'tvFlowArrow1'", TextView.class);
    target.tvFlow2 = Utils.findRequiredViewAsType(source, R.id.tv_flow2, "field 'tvFlow2'", TextView.class);
    target.tvFlowText2 = Utils.findRequiredViewAsType(source, R.id.tv_flow_text2, "field 'tvFlowText2'", TextView.class);
    target.tvFlowArrow2 = Utils.findRequiredViewAsType(source, R.id.tv_flow_arrow2, "field 'tvFlowArrow2'", TextView.class);
    target.tvFlow3 = Utils.findRequiredViewAsType(source, R.id.tv_flow3, "field 'tvFlow3'", TextView.class);
    target.tvFlowText3 = Utils.findRequiredViewAsType(source, R.id.tv_flow_text3, "field 'tvFlowText3'", TextView.class);
    target.layRefundInfo = Utils.findRequiredViewAsType(source, R.id.lay_refund_info, "field 'layRefundInfo'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvComplaintTime = Utils.findRequiredViewAsType(source, R.id.tv_complaint_time, "field 'tvComplaintTime'", TextView.class);
    target.tvComplaintType = Utils.findRequiredViewAsType(source, R.id.tv_complaint_type, "field 'tvComplaintType'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_so_details, "field 'tvSoDetails' and method 'onViewClicked'");
    target.tvSoDetails = Utils.castView(view, R.id.tv_so_details, "field 'tvSoDetails'", TextView.class);
    viewTvSoDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layMyComplaint = Utils.findRequiredViewAsType(source, R.id.lay_my_complaint, "field 'layMyComplaint'", LinearLayout.class);
    target.tvComplaintNumber = Utils.findRequiredViewAsType(source, R.id.tv_complaint_number, "field 'tvComplaintNumber'", TextView.class);
    target.tvHandlePerson = Utils.findRequiredViewAsType(source, R.id.tv_handle_person, "field 'tvHandlePerson'", TextView.class);
    target.tvComplaintCause = Utils.findRequiredViewAsType(source, R.id.tv_complaint_cause, "field 'tvComplaintCause'", TextView.class);
    target.tvComplaintRemarks = Utils.findRequiredViewAsType(source, R.id.tv_complaint_remarks, "field 'tvComplaintRemarks'", TextView.class);
    target.layService = Utils.findRequiredViewAsType(source, R.id.lay_service, "field 'layService'", LinearLayout.class);
    target.tvDisposal = Utils.findRequiredViewAsType(source, R.id.tv_disposal, "field 'tvDisposal'", TextView.class);
    target.tvDisposalHandlePerson = Utils.findRequiredViewAsType(source, R.id.tv_disposal_handle_person, "field 'tvDisposalHandlePerson'", TextView.class);
    target.tvDisposalTime = Utils.findRequiredViewAsType(source, R.id.tv_disposal_time, "field 'tvDisposalTime'", TextView.class);
    target.tvDisposalRemarks = Utils.findRequiredViewAsType(source, R.id.tv_disposal_remarks, "field 'tvDisposalRemarks'", TextView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.tvVerifyTime = Utils.findRequiredViewAsType(source, R.id.tv_verify_time, "field 'tvVerifyTime'", TextView.class);
    target.layVerify = Utils.findRequiredViewAsType(source, R.id.lay_verify, "field 'layVerify'", LinearLayout.class);
    // Disagree, agree, back, order details and security all share onViewClicked, which tells them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    viewTvDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layOperation = Utils.findRequiredViewAsType(source, R.id.lay_operation, "field 'layOperation'", LinearLayout.class);
    target.mRecyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.recycler_view_info, "field 'mRecyclerViewInfo'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // lay_security has a click binding but no field, so unbind() only removes its listener and
    // nulls nothing on the activity for it.
    view = Utils.findRequiredView(source, R.id.lay_security, "method 'onViewClicked'");
    viewLaySecurity = view;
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
    RefundManageDetailsActivity target = this.target;
    // unbind() may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later call fails the check above.
    this.target = null;

    // Each field assigned in the constructor is nulled here; a field added there needs a matching
    // line here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFlow1 = null;
    target.tvFlowText1 = null;
    target.tvFlowArrow1 = null;
    target.tvFlow2 = null;
    target.tvFlowText2 = null;
    target.tvFlowArrow2 = null;
    target.tvFlow3 = null;
    target.tvFlowText3 = null;
    target.layRefundInfo = null;
    target.tvOrderNo = null;
    target.tvComplaintTime = null;
    target.tvComplaintType = null;
    target.tvSubmitTime = null;
    target.tvHandle = null;
    target.tvSoDetails = null;
    target.layMyComplaint = null;
    target.tvComplaintNumber = null;
    target.tvHandlePerson = null;
    target.tvComplaintCause = null;
    target.tvComplaintRemarks = null;
    target.layService = null;
    target.tvDisposal = null;
    target.tvDisposalHandlePerson = null;
    target.tvDisposalTime = null;
    target.tvDisposalRemarks = null;
    target.tvVerify = null;
    target.tvVerifyTime = null;
    target.layVerify = null;
    target.tvDisagree = null;
    target.tvAgree = null;
    target.layOperation = null;
    target.mRecyclerViewInfo = null;
    target.mRecyclerView = null;

    // The order of listener removal does not matter; each of the 5 kept views is detached and
    // released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDisagree.setOnClickListener(null);
    viewTvDisagree = null;
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
    viewLaySecurity.setOnClickListener(null);
    viewLaySecurity = null;
    viewTvSoDetails.setOnClickListener(null);
    viewTvSoDetails = null;
  }
}
