package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 4 view fields of UserBankActivity and sends the clicks of 2 views to onViewClicked;
 * unbind() clears them again.
 */
public class UserBankActivity_ViewBinding implements Unbinder {
  private UserBankActivity target;

  private View viewIvBack;

  private View viewIvAddBank;

  @UiThread
  public UserBankActivity_ViewBinding(UserBankActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // has to be set before this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBankActivity_ViewBinding(final UserBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept here as well, so unbind() can detach its listener after target.ivBack is
    // cleared.
    viewIvBack = view;
    // ButterKnife's debouncing listener drops a repeat click until the next frame, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_bank, "field 'ivAddBank' and method 'onViewClicked'");
    target.ivAddBank = Utils.castView(view, R.id.iv_add_bank, "field 'ivAddBank'", ImageView.class);
    viewIvAddBank = view;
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
    UserBankActivity target = this.target;
    // Unbinding may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.ivAddBank = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAddBank.setOnClickListener(null);
    viewIvAddBank = null;
  }
}
