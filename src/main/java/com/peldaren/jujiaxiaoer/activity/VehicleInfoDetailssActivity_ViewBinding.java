/*
 * Binds the activity's layout views to its fields and routes clicks to onViewClicked. The
 * constructor looks up each view in the source tree and assigns it to its field. For every click
 * target it attaches a DebouncingOnClickListener that forwards the clicked view. Each click target
 * is also kept in a private field, so unbind can detach its listener. unbind then clears those
 * fields and the activity's fields.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class VehicleInfoDetailssActivity_ViewBinding implements Unbinder {
  private VehicleInfoDetailssActivity target;

  private View view2131755377;

  private View view2131755291;

  private View view2131755426;

  private View view2131755518;

  private View view2131755340;

  private View view2131755341;

  @UiThread
  public VehicleInfoDetailssActivity_ViewBinding(VehicleInfoDetailssActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleInfoDetailssActivity_ViewBinding(final VehicleInfoDetailssActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // tv_submit is both a bound field and a click target, so it is found once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_have, "field 'tvHave' and method 'onViewClicked'");
    target.tvHave = Utils.castView(view, R.id.tv_have, "field 'tvHave'", TextView.class);
    view2131755340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nil, "field 'tvNil' and method 'onViewClicked'");
    target.tvNil = Utils.castView(view, R.id.tv_nil, "field 'tvNil'", TextView.class);
    view2131755341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layValue = Utils.findRequiredViewAsType(source, R.id.lay_value, "field 'layValue'", LinearLayout.class);
    target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", LinearLayout.class);
    // lineMiddle is declared as a plain View, so no cast is needed.
    target.lineMiddle = Utils.findRequiredView(source, R.id.line_middle, "field 'lineMiddle'");
    // tv_back, iv_choose and lay_type are click targets only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131755518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose, "method 'onViewClicked'");
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_type, "method 'onViewClicked'");
    view2131755377 = view;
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
    VehicleInfoDetailssActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout.
    target.tvTitle = null;
    target.etNumber = null;
    target.tvType = null;
    target.tvSubmit = null;
    target.tvHave = null;
    target.tvNil = null;
    target.layValue = null;
    target.layTop = null;
    target.lineMiddle = null;

    // Detaching each listener drops the listener's reference to the activity held by the views.
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755340.setOnClickListener(null);
    view2131755340 = null;
    view2131755341.setOnClickListener(null);
    view2131755341 = null;
    view2131755518.setOnClickListener(null);
    view2131755518 = null;
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
    view2131755377.setOnClickListener(null);
    view2131755377 = null;
  }
}
