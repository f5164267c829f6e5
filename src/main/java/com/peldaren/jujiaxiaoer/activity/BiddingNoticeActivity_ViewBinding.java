/*
 * Connects the notice activity's fields to views found in a layout and routes taps on the skip and
 * collect buttons to its onViewClicked. Binding fills swipeView, swipeLeft and swipeRight and
 * keeps the two clickable views so unbind can detach their listeners. unbind clears every field it
 * set and may run only once.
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
import com.peldaren.jujiaxiaoer.flingswipe.SwipeFlingAdapterView;

public class BiddingNoticeActivity_ViewBinding implements Unbinder {
  private BiddingNoticeActivity target;

  private View viewSwipeLeft;
  private View viewSwipeRight;

  @UiThread
  public BiddingNoticeActivity_ViewBinding(BiddingNoticeActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingNoticeActivity_ViewBinding(final BiddingNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeFlingAdapterView.class);
    view = Utils.findRequiredView(source, R.id.swipeLeft, "field 'swipeLeft' and method 'onViewClicked'");
    target.swipeLeft = Utils.castView(view, R.id.swipeLeft, "field 'swipeLeft'", TextView.class);
    viewSwipeLeft = view;
    // The debouncing listener forwards a tap to onViewClicked and filters repeat taps, which works
    // alongside the activity disabling swipeRight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.swipeRight, "field 'swipeRight' and method 'onViewClicked'");
    target.swipeRight = Utils.castView(view, R.id.swipeRight, "field 'swipeRight'", TextView.class);
    viewSwipeRight = view;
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
    BiddingNoticeActivity target = this.target;
    // A second call throws, because target has already been cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeView = null;
    target.swipeLeft = null;
    target.swipeRight = null;

    viewSwipeLeft.setOnClickListener(null);
    viewSwipeLeft = null;
    viewSwipeRight.setOnClickListener(null);
    viewSwipeRight = null;
  }
}
