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

/**
 * Connects StorageInfosActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view and stores it in the activity's field. For tv_have,
 * tv_nil, tv_back, iv_choose and tv_next it also attaches a listener that forwards the click to
 * onViewClicked. unbind clears those fields and detaches every listener, and a second call throws.
 */
public class StorageInfosActivity_ViewBinding implements Unbinder {
  private StorageInfosActivity target;

  /**
   * These are kept only so unbind can detach the listeners; tv_back, iv_choose and tv_next have no
   * field in the activity.
   */
  private View tvHaveView;
  private View tvNilView;
  private View tvBackView;
  private View ivChooseView;
  private View tvNextView;

  @UiThread
  public StorageInfosActivity_ViewBinding(StorageInfosActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageInfosActivity_ViewBinding(final StorageInfosActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and the quoted
    // text names the field or method in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_have, "field 'tvHave' and method 'onViewClicked'");
    target.tvHave = Utils.castView(view, R.id.tv_have, "field 'tvHave'", TextView.class);
    tvHaveView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on tv_next
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nil, "field 'tvNil' and method 'onViewClicked'");
    target.tvNil = Utils.castView(view, R.id.tv_nil, "field 'tvNil'", TextView.class);
    tvNilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layValue = Utils.findRequiredViewAsType(source, R.id.lay_value, "field 'layValue'", LinearLayout.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose, "method 'onViewClicked'");
    ivChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    StorageInfosActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here, before it touches any released
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHave = null;
    target.tvNil = null;
    target.layValue = null;
    target.etValue = null;

    tvHaveView.setOnClickListener(null);
    tvHaveView = null;
    tvNilView.setOnClickListener(null);
    tvNilView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
