/*
 * Binds the views of the inflated mine layout into MineFragment's fields and sends clicks on
 * fourteen of them to the fragment's single onViewClicked method. Each lookup fails at once if its
 * id is missing or of the wrong type. The constructor does all finding, casting and wiring in one
 * pass. Eight clicked views also land in fragment fields, and six only get a listener. Every
 * clicked view is also kept in a field here, so unbind can later clear the fragment's 24 view
 * fields and detach every listener. Unbind may run only once.
 */
package com.peldaren.jujiaxiaoer.fragment;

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
import com.peldaren.jujiaxiaoer.view.ObservableScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is set in the constructor and nulled by unbind, which treats
   * null as already unbound.
   */
  private MineFragment target;

  /**
   * These fourteen fields keep each clicked view only so unbind can remove its listener. The first
   * eight views are also stored on the fragment, and the last six are held only here.
   */
  private View ivHeaderView;
  private View tvInfoView;
  private View tvIntegralView;
  private View layBusinessView;
  private View layComplaintView;
  private View laySecurityView;
  private View laySetView;
  private View layMyInvatationView;
  private View layRankView;
  private View layCompleteView;
  private View layTeamView;
  private View layWalletView;
  private View layIntegralView;
  private View layRefundView;

  /**
   * Must run on the main thread, and source must be the inflated root holding every id below. Each
   * lookup is required, so a missing or wrongly typed view throws an exception whose message
   * carries the quoted description.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One reused local. Each clicked view is looked up, cast into its fragment field, remembered
    // in its own field here, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    // The listener captures the constructor's target parameter rather than this.target, so only
    // removing the listener in unbind releases the fragment. Every bound view calls the same
    // onViewClicked, which receives the clicked view so it can tell them apart. The debouncing
    // base class drops a repeat click that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call. They get no listener and no field of
    // their own here.
    target.ivGrad = Utils.findRequiredViewAsType(source, R.id.iv_grad, "field 'ivGrad'", ImageView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundNumber = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'tvRefundNumber'", TextView.class);
    target.tvComplaintNumber = Utils.findRequiredViewAsType(source, R.id.tv_complaint_number, "field 'tvComplaintNumber'", TextView.class);
    target.tvServiceIntegral = Utils.findRequiredViewAsType(source, R.id.tv_service_integral, "field 'tvServiceIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_business, "field 'layBusiness' and method 'onViewClicked'");
    target.layBusiness = Utils.castView(view, R.id.lay_business, "field 'layBusiness'", LinearLayout.class);
    layBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_complaint, "field 'layComplaint' and method 'onViewClicked'");
    target.layComplaint = Utils.castView(view, R.id.lay_complaint, "field 'layComplaint'", LinearLayout.class);
    layComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_security, "field 'laySecurity' and method 'onViewClicked'");
    target.laySecurity = Utils.castView(view, R.id.lay_security, "field 'laySecurity'", LinearLayout.class);
    laySecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set, "field 'laySet' and method 'onViewClicked'");
    target.laySet = Utils.castView(view, R.id.lay_set, "field 'laySet'", LinearLayout.class);
    laySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_myInvatation, "field 'layMyInvatation' and method 'onViewClicked'");
    target.layMyInvatation = Utils.castView(view, R.id.lay_myInvatation, "field 'layMyInvatation'", LinearLayout.class);
    layMyInvatationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout's scroll_view must be the app's ObservableScrollView, or the typed lookup throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.tvPraiseRate = Utils.findRequiredViewAsType(source, R.id.tv_praise_rate, "field 'tvPraiseRate'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvWalletNumber = Utils.findRequiredViewAsType(source, R.id.tv_wallet_number, "field 'tvWalletNumber'", TextView.class);
    target.tvTeamNumber = Utils.findRequiredViewAsType(source, R.id.tv_team_number, "field 'tvTeamNumber'", TextView.class);
    // From here on the views only get click handling. The description names just the method and
    // nothing is written to the fragment, so unbind has no fragment field to clear for these six.
    view = Utils.findRequiredView(source, R.id.lay_rank, "method 'onViewClicked'");
    layRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_complete, "method 'onViewClicked'");
    layCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_team, "method 'onViewClicked'");
    layTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wallet, "method 'onViewClicked'");
    layWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_integral, "method 'onViewClicked'");
    layIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_refund, "method 'onViewClicked'");
    layRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works once only: a second call finds target null and throws IllegalStateException. A subclass
   * that overrides it must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    // Nulls the same 24 fields the constructor filled, so the fragment no longer references these
    // views.
    target.ivHeader = null;
    target.ivGrad = null;
    target.ivActivity = null;
    target.ivTitleBg = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvDot = null;
    target.tvGrade = null;
    target.tvTitle = null;
    target.tvIntegral = null;
    target.tvRefundNumber = null;
    target.tvComplaintNumber = null;
    target.tvServiceIntegral = null;
    target.layBusiness = null;
    target.layComplaint = null;
    target.laySecurity = null;
    target.laySet = null;
    target.layMyInvatation = null;
    target.scrollView = null;
    target.tvPraiseRate = null;
    target.tvTotal = null;
    target.tvComplete = null;
    target.tvWalletNumber = null;
    target.tvTeamNumber = null;

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to the fragment. The field is then nulled, so the binding holds no view either.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    layBusinessView.setOnClickListener(null);
    layBusinessView = null;
    layComplaintView.setOnClickListener(null);
    layComplaintView = null;
    laySecurityView.setOnClickListener(null);
    laySecurityView = null;
    laySetView.setOnClickListener(null);
    laySetView = null;
    layMyInvatationView.setOnClickListener(null);
    layMyInvatationView = null;
    layRankView.setOnClickListener(null);
    layRankView = null;
    layCompleteView.setOnClickListener(null);
    layCompleteView = null;
    layTeamView.setOnClickListener(null);
    layTeamView = null;
    layWalletView.setOnClickListener(null);
    layWalletView = null;
    layIntegralView.setOnClickListener(null);
    layIntegralView = null;
    layRefundView.setOnClickListener(null);
    layRefundView = null;
  }
}
