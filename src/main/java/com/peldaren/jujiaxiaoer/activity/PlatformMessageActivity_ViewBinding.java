package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 4 view fields of PlatformMessageActivity and sends the clicks of 1 view to
 * onViewClicked; unbind() clears them again.
 */
public class PlatformMessageActivity_ViewBinding implements Unbinder {
  private PlatformMessageActivity target;

  private View viewIvBack;

  @UiThread
  public PlatformMessageActivity_ViewBinding(PlatformMessageActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set; every lookup below is required and throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformMessageActivity_ViewBinding(final PlatformMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind() can still detach the click listener after the field on the activity has
    // been nulled.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformMessageActivity target = this.target;
    // unbind() may run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.mRecyclerView = null;

    // Dropping the listener removes the last reference this binding's listener holds to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
