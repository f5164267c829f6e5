/*
 * Connects each annotated field of an AbnormalOrderInfoView to its child view by id, and later
 * clears those references. The one-argument constructor searches the view itself, while the
 * two-argument one searches a given source view and assigns all fourteen fields. unbind nulls the
 * same fields so the view stops holding them, and it may run only once per instance.
 */
package com.peldaren.jujiaxiaoer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class AbnormalOrderInfoView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also serves as the marker that the bindings were cleared.
   */
  private AbnormalOrderInfoView target;

  @UiThread
  public AbnormalOrderInfoView_ViewBinding(AbnormalOrderInfoView target) {
    // The view is both the object that receives the fields and the tree searched for ids, matching
    // ButterKnife.bind(this) in the view's constructor.
    this(target, target);
  }

  @UiThread
  public AbnormalOrderInfoView_ViewBinding(AbnormalOrderInfoView target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from source, or the view is of another class,
    // the lookup fails with an exception naming the field from the quoted description.
    target.tvOfferInfo = Utils.findRequiredViewAsType(source, R.id.tv_offer_info, "field 'tvOfferInfo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOfferTime = Utils.findRequiredViewAsType(source, R.id.tv_offer_time, "field 'tvOfferTime'", TextView.class);
    target.ivSinglePerson = Utils.findRequiredViewAsType(source, R.id.iv_single_person, "field 'ivSinglePerson'", ImageView.class);
    target.tvSinglePerson = Utils.findRequiredViewAsType(source, R.id.tv_single_person, "field 'tvSinglePerson'", TextView.class);
    target.tvSinglePersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_single_person_phone, "field 'tvSinglePersonPhone'", TextView.class);
    target.tvTmallState = Utils.findRequiredViewAsType(source, R.id.tv_tmall_state, "field 'tvTmallState'", TextView.class);
    target.ivSinglePersonIm = Utils.findRequiredViewAsType(source, R.id.iv_single_person_im, "field 'ivSinglePersonIm'", ImageView.class);
    target.ivSinglePersonCall = Utils.findRequiredViewAsType(source, R.id.iv_single_person_call, "field 'ivSinglePersonCall'", ImageView.class);
    target.layTopInfo = Utils.findRequiredViewAsType(source, R.id.lay_top_info, "field 'layTopInfo'", LinearLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvRecipients = Utils.findRequiredViewAsType(source, R.id.tv_recipients, "field 'tvRecipients'", TextView.class);
    target.tvReceivingPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiving_phone, "field 'tvReceivingPhone'", TextView.class);
    target.tvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiving_address, "field 'tvReceivingAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalOrderInfoView target = this.target;
    // A second call throws here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this instance also drops its own reference to the
    // view.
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
    target.tvRecipients = null;
    target.tvReceivingPhone = null;
    target.tvReceivingAddress = null;
  }
}
