/*
 * Wires ChoosePhotoDialog's view fields and its click handler to the views in the dialog's layout,
 * and later undoes that wiring. The constructor looks up each view by id and stores it in the
 * dialog's fields. For the four clickable views, it installs a listener that forwards to
 * onViewClicked and keeps its own reference to each view. unbind clears the fields and the
 * listeners, and may run only once per binding.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class ChoosePhotoDialog_ViewBinding implements Unbinder {
  private ChoosePhotoDialog target;

  private View view2131755315;

  private View view2131756681;

  private View view2131756684;

  private View view2131756685;

  @UiThread
  public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target) {
    // With no view given, the lookup searches the dialog window's decor view, which holds the
    // content set in the dialog's constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePhotoDialog_ViewBinding(final ChoosePhotoDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // class, so a removed or retyped view fails at bind time rather than as a null later.
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_mode, "field 'layMode' and method 'onViewClicked'");
    target.layMode = Utils.castView(view, R.id.lay_mode, "field 'layMode'", FrameLayout.class);
    view2131756681 = view;
    // The debouncing listener ignores taps on any debounced view until the main thread runs the
    // re-enable step it posts after each accepted tap, so a double tap cannot run the callback and
    // dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_picture and tv_album are only click targets, so the dialog has no field for them; the
    // view is kept here solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_picture, "method 'onViewClicked'");
    view2131756684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onViewClicked'");
    view2131756685 = view;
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
    ChoosePhotoDialog target = this.target;
    // Copying the target to a local and nulling the field first makes a second unbind fail with
    // this exception instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMode = null;
    target.tvMode = null;
    target.layMode = null;
    target.tvCancel = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the dialog.
    view2131756681.setOnClickListener(null);
    view2131756681 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131756684.setOnClickListener(null);
    view2131756684 = null;
    view2131756685.setOnClickListener(null);
    view2131756685 = null;
  }
}
