/*
 * Ties MergeTopInfoView's fourteen annotated fields to views in its layout. Clicks on the IM and
 * call icons go through separate debouncing listeners to the same target.onViewClicked, which
 * tells them apart by view id. Both icon views are also kept in fields of their own, so unbind()
 * can remove their listeners after setting every field to null. unbind() works once per binding
 * and throws on a second call.
 */
package com.peldaren.jujiaxiaoer.view;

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

public class MergeTopInfoView_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind(); a null value marks the binding as cleared.
   */
  private MergeTopInfoView target;

  /**
   * The IM icon view, kept so its click listener can be removed in unbind().
   */
  private View imView;

  /**
   * The call icon view, kept for the same reason as imView.
   */
  private View callView;

  @UiThread
  public MergeTopInfoView_ViewBinding(MergeTopInfoView target) {
    // Uses the target as the search root because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public MergeTopInfoView_ViewBinding(final MergeTopInfoView target, View source) {
    this.target = target;

    // Reused for both clickable icons. Each is first looked up untyped, so the same View can be
    // cast into its field, stored, and given a listener.
    View view;
    target.tvOfferInfo = Utils.findRequiredViewAsType(source, R.id.tv_offer_info, "field 'tvOfferInfo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOfferTime = Utils.findRequiredViewAsType(source, R.id.tv_offer_time, "field 'tvOfferTime'", TextView.class);
    target.ivSinglePerson = Utils.findRequiredViewAsType(source, R.id.iv_single_person, "field 'ivSinglePerson'", ImageView.class);
    target.tvSinglePerson = Utils.findRequiredViewAsType(source, R.id.tv_single_person, "field 'tvSinglePerson'", TextView.class);
    target.tvSinglePersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_single_person_phone, "field 'tvSinglePersonPhone'", TextView.class);
    target.tvTmallState = Utils.findRequiredViewAsType(source, R.id.tv_tmall_state, "field 'tvTmallState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_single_person_im, "field 'ivSinglePersonIm' and method 'onViewClicked'");
    target.ivSinglePersonIm = Utils.castView(view, R.id.iv_single_person_im, "field 'ivSinglePersonIm'", ImageView.class);
    imView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread runs its
    // next posted task. This comes on top of the fast-click check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_person_call, "field 'ivSinglePersonCall' and method 'onViewClicked'");
    target.ivSinglePersonCall = Utils.castView(view, R.id.iv_single_person_call, "field 'ivSinglePersonCall'", ImageView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Any missing id or wrong view type here throws at bind time, with the field named in the
    // message.
    target.layTopInfo = Utils.findRequiredViewAsType(source, R.id.lay_top_info, "field 'layTopInfo'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvVerificationType = Utils.findRequiredViewAsType(source, R.id.tv_verification_type, "field 'tvVerificationType'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeTopInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOfferInfo = null;
    target.tvOrderState = null;
    target.tvOfferTime = null;
    target.ivSinglePerson = null;
    target.tvSinglePerson = null;
    target.tvSinglePersonPhone = null;
    target.tvTmallState = null;
    target.ivSinglePersonIm = null;
    target.ivSinglePersonCall = null;
    target.layTopInfo = null;
    target.tvOrderNumber = null;
    target.tvServiceType = null;
    target.tvVerificationType = null;
    target.tvOrderAmount = null;

    // Removing the listeners drops their reference to the old target, so a retained icon view no
    // longer keeps that target alive.
    imView.setOnClickListener(null);
    imView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
