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
 * Connects StorageInfoActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each required view and stores it in the activity's field. For tv_have,
 * tv_nil, iv_back and lay_right it also attaches a listener that forwards the click to
 * onViewClicked. unbind reverses this by clearing the fields and detaching each listener, and it
 * may run only once.
 */
public class StorageInfoActivity_ViewBinding implements Unbinder {
  private StorageInfoActivity target;

  /**
   * These are kept only so unbind can detach the click listeners; iv_back and lay_right have no
   * field in the activity.
   */
  private View tvHaveView;
  private View tvNilView;
  private View ivBackView;
  private View layRightView;

  @UiThread
  public StorageInfoActivity_ViewBinding(StorageInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageInfoActivity_ViewBinding(final StorageInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, and the quoted description names the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_have, "field 'tvHave' and method 'onViewClicked'");
    target.tvHave = Utils.castView(view, R.id.tv_have, "field 'tvHave'", TextView.class);
    tvHaveView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap reaches
    // onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_right, "method 'onViewClicked'");
    layRightView = view;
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
    StorageInfoActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvHave = null;
    target.tvNil = null;
    target.layValue = null;
    target.etValue = null;

    tvHaveView.setOnClickListener(null);
    tvHaveView = null;
    tvNilView.setOnClickListener(null);
    tvNilView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layRightView.setOnClickListener(null);
    layRightView = null;
  }
}
