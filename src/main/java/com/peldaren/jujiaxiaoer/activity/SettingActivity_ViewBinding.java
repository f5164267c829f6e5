package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 4 view fields of SettingActivity and sends the clicks of 6 views to onViewClicked;
 * unbind() clears them again.
 * <p>
 * The OnClick list gives raw id values; those matching a case of onViewClicked are bound under its
 * R.id name, and 1 that no case handles is left out, as a click there would do nothing.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); nulled first so a second unbind() throws.
   */
  private SettingActivity target;

  /**
   * None of the six clicked views has a field on the activity. Each is held only so unbind() can
   * remove its listener.
   */
  private View viewIvBack;

  private View viewTvFeedback;

  private View viewLayClean;

  private View viewTvAboutUs;

  private View viewTvAgreement;

  private View viewTvOut;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before
   * binding.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong type throws immediately.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tbOff is bound as a field only; this binding attaches no listener to it.
    target.tbOff = Utils.findRequiredViewAsType(source, R.id.tb_off, "field 'tbOff'", ToggleButton.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Debounced: a click is dropped while another debounced click is still pending on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_clean, "method 'onViewClicked'");
    viewLayClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    viewTvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "method 'onViewClicked'");
    viewTvOut = view;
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
    SettingActivity target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tbOff = null;
    target.tvClean = null;
    target.tvVersion = null;

    // Removing the listeners releases the activity they capture.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewLayClean.setOnClickListener(null);
    viewLayClean = null;
    viewTvAboutUs.setOnClickListener(null);
    viewTvAboutUs = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvOut.setOnClickListener(null);
    viewTvOut = null;
  }
}
