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
 * Binds the 16 view fields of ContactsDetailsActivity and sends the clicks of 5 views to
 * onViewClicked; unbind() clears them again.
 */
public class ContactsDetailsActivity_ViewBinding implements Unbinder {
  private ContactsDetailsActivity target;

  private View viewTvInvitation;

  private View viewTvPhone;

  private View viewTvAdopt;

  private View viewIvBack;

  private View viewLayRight;

  @UiThread
  public ContactsDetailsActivity_ViewBinding(ContactsDetailsActivity target) {
    // The decor view is the root, so the ids are searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsDetailsActivity_ViewBinding(final ContactsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComplainNumber = Utils.findRequiredViewAsType(source, R.id.tv_complain_number, "field 'tvComplainNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    // tv_phone is a field and a click target, found once and then cast. A missing id throws with
    // this description.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    // Debounced, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_adopt, "field 'tvAdopt' and method 'onViewClicked'");
    target.tvAdopt = Utils.castView(view, R.id.tv_adopt, "field 'tvAdopt'", TextView.class);
    viewTvAdopt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight is bound as a field only. Taps in that corner reach onViewClicked through lay_right.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    // A LinearLayout is expected here; if the layout uses another type, the cast throws.
    view = Utils.findRequiredView(source, R.id.lay_right, "field 'layRight' and method 'onViewClicked'");
    target.layRight = Utils.castView(view, R.id.lay_right, "field 'layRight'", LinearLayout.class);
    viewLayRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'tvInvitation' and method 'onViewClicked'");
    target.tvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    viewTvInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field. The view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    ContactsDetailsActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields go back to null, so the activity no longer points into the released view tree.
    target.ivHeader = null;
    target.tvName = null;
    target.tvComplainNumber = null;
    target.tvOrderNumber = null;
    target.tvPraise = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvServiceType = null;
    target.tvGrade = null;
    target.tvAdopt = null;
    target.tvRight = null;
    target.ivRightImg = null;
    target.layRight = null;
    target.line = null;
    target.tvTitle = null;
    target.tvInvitation = null;

    // Removing each listener breaks the link from the views back to the activity.
    viewTvInvitation.setOnClickListener(null);
    viewTvInvitation = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvAdopt.setOnClickListener(null);
    viewTvAdopt = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayRight.setOnClickListener(null);
    viewLayRight = null;
  }
}
