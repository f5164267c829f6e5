/*
 * Binds ArrivalActivity's annotated fields to views found under a source view and sends clicks on
 * four of those views to onViewClicked. The constructor must run after the layout is set, because
 * each required lookup needs its view to exist. unbind reverses the work and may be called only
 * once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class ArrivalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ArrivalActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131755730;

  private View view2131755291;

  private View view2131755338;

  private View view2131755353;

  @UiThread
  public ArrivalActivity_ViewBinding(ArrivalActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrivalActivity_ViewBinding(final ArrivalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // tv_submit is bound both as a field and as a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131755291 = view;
    // Each DebouncingOnClickListener forwards to the single onViewClicked, which then picks the
    // action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSinglePerson = Utils.findRequiredViewAsType(source, R.id.tv_single_person, "field 'tvSinglePerson'", TextView.class);
    target.tvSinglePersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_single_person_phone, "field 'tvSinglePersonPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'etAddressInfo'", EditText.class);
    target.tvAddressInfoNumber = Utils.findRequiredViewAsType(source, R.id.tv_address_info_number, "field 'tvAddressInfoNumber'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemarkNumber = Utils.findRequiredViewAsType(source, R.id.tv_remark_number, "field 'tvRemarkNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_person_phone, "method 'onViewClicked'");
    view2131755338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_address, "method 'onViewClicked'");
    view2131755353 = view;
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
    ArrivalActivity target = this.target;
    // A second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.line = null;
    target.tvSubmit = null;
    target.tvSinglePerson = null;
    target.tvSinglePersonPhone = null;
    target.tvAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddressInfo = null;
    target.tvAddressInfoNumber = null;
    target.etRemark = null;
    target.tvRemarkNumber = null;

    // Removing the listeners drops their references to target, which each anonymous listener
    // captured as a final parameter.
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131755338.setOnClickListener(null);
    view2131755338 = null;
    view2131755353.setOnClickListener(null);
    view2131755353 = null;
  }
}
