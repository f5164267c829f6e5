package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 4 view fields of AbnormalNodeActivity and sends the clicks of 2 views to onViewClicked;
 * unbind() clears them again.
 */
public class AbnormalNodeActivity_ViewBinding implements Unbinder {
  private AbnormalNodeActivity target;

  private View viewIvBack;

  private View viewIvChooseHint;

  @UiThread
  public AbnormalNodeActivity_ViewBinding(AbnormalNodeActivity target) {
    // Uses the window's decor view as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalNodeActivity_ViewBinding(final AbnormalNodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or has a different type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.layHint = Utils.findRequiredViewAsType(source, R.id.lay_hint, "field 'layHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops repeated clicks that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_hint, "method 'onViewClicked'");
    viewIvChooseHint = view;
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
    AbnormalNodeActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.layHint = null;

    // Listeners are cleared so the views no longer hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvChooseHint.setOnClickListener(null);
    viewIvChooseHint = null;
  }
}
