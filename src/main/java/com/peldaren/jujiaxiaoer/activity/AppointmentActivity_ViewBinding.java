package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 21 view fields of AppointmentActivity and sends the clicks of 9 views to onViewClicked;
 * unbind() clears them again.
 * <p>
 * The OnClick list gives raw id values; those matching a case of onViewClicked are bound under its
 * R.id name, and 1 that no case handles is left out, as a click there would do nothing.
 */
public class AppointmentActivity_ViewBinding implements Unbinder {
  private AppointmentActivity target;

  /**
   * The views with click listeners are kept so unbind can take the listeners off again.
   */
  private View viewTvHint;

  private View viewIvSinglePersonPhone;

  private View viewIvBack;

  private View viewTvHave;

  private View viewTvNil;

  private View viewTvGo;

  private View viewLayTime;

  private View viewTvCause;

  private View viewLayReason;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Without a given root, ids are looked up in the window's decor view, which holds the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and its message names the field and
    // method. A layout change that drops a bound id fails here on opening.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has moved on, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle is bound as a field only, with no click.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    viewTvHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have, "field 'tvHave' and method 'onViewClicked'");
    target.tvHave = Utils.castView(view, R.id.tv_have, "field 'tvHave'", TextView.class);
    viewTvHave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nil, "field 'tvNil' and method 'onViewClicked'");
    target.tvNil = Utils.castView(view, R.id.tv_nil, "field 'tvNil'", TextView.class);
    viewTvNil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSubTltle = Utils.findRequiredViewAsType(source, R.id.tv_sub_tltle, "field 'tvSubTltle'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSinglePerson = Utils.findRequiredViewAsType(source, R.id.tv_single_person, "field 'tvSinglePerson'", TextView.class);
    target.tvSinglePersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_single_person_phone, "field 'tvSinglePersonPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_single_person_phone, "field 'ivSinglePersonPhone' and method 'onViewClicked'");
    target.ivSinglePersonPhone = Utils.castView(view, R.id.iv_single_person_phone, "field 'ivSinglePersonPhone'", ImageView.class);
    viewIvSinglePersonPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.layButton = Utils.findRequiredViewAsType(source, R.id.lay_button, "field 'layButton'", LinearLayout.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cause, "field 'tvCause' and method 'onViewClicked'");
    target.tvCause = Utils.castView(view, R.id.tv_cause, "field 'tvCause'", TextView.class);
    viewTvCause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layMemo = Utils.findRequiredViewAsType(source, R.id.lay_memo, "field 'layMemo'", FrameLayout.class);
    // The whole reason row and the whole time row take the click, not just their text.
    view = Utils.findRequiredView(source, R.id.lay_reason, "field 'layReason' and method 'onViewClicked'");
    target.layReason = Utils.castView(view, R.id.lay_reason, "field 'layReason'", LinearLayout.class);
    viewLayReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_time, "field 'layTime' and method 'onViewClicked'");
    target.layTime = Utils.castView(view, R.id.lay_time, "field 'layTime'", LinearLayout.class);
    viewLayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layInfo = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'layInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.tvHave = null;
    target.tvNil = null;
    target.tvSubTltle = null;
    target.tvReason = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvGo = null;
    target.tvSinglePerson = null;
    target.tvSinglePersonPhone = null;
    target.ivSinglePersonPhone = null;
    target.tvBatch = null;
    target.layButton = null;
    target.etMemo = null;
    target.tvCause = null;
    target.layMemo = null;
    target.layReason = null;
    target.layTime = null;
    target.layInfo = null;

    // Taking the listeners off stops the views from holding this binding, and through it the
    // activity.
    viewTvHint.setOnClickListener(null);
    viewTvHint = null;
    viewIvSinglePersonPhone.setOnClickListener(null);
    viewIvSinglePersonPhone = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvHave.setOnClickListener(null);
    viewTvHave = null;
    viewTvNil.setOnClickListener(null);
    viewTvNil = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    viewLayTime.setOnClickListener(null);
    viewLayTime = null;
    viewTvCause.setOnClickListener(null);
    viewTvCause = null;
    viewLayReason.setOnClickListener(null);
    viewLayReason = null;
  }
}
