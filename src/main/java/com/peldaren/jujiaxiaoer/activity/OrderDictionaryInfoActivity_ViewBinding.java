/*
 * Connects OrderDictionaryInfoActivity to its layout: it assigns the title TextView and routes
 * clicks on the back view to onViewClicked through a debouncing listener. unbind reverses both
 * steps and throws if it is called a second time.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class OrderDictionaryInfoActivity_ViewBinding implements Unbinder {
  private OrderDictionaryInfoActivity target;

  /**
   * The back view is kept so that unbind can detach its click listener.
   */
  private View view2131755730;

  @UiThread
  public OrderDictionaryInfoActivity_ViewBinding(OrderDictionaryInfoActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDictionaryInfoActivity_ViewBinding(final OrderDictionaryInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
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
    OrderDictionaryInfoActivity target = this.target;
    // target is nulled after the first call, so a repeated unbind is reported instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
