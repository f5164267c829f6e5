/*
 * Binds an AddNewFriendActivity's views and click handlers through ButterKnife helpers, then
 * releases them on unbind. The constructor looks up each required view under the source view and
 * stores three of them into the activity's fields. It attaches debounced click listeners to three
 * views, all forwarding to the activity's single onViewClicked method. unbind clears the fields
 * and listeners and may run only once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class AddNewFriendActivity_ViewBinding implements Unbinder {
  private AddNewFriendActivity target;

  private View viewTvInvitation;

  private View viewIvDel;

  private View viewIvBack;

  @UiThread
  public AddNewFriendActivity_ViewBinding(AddNewFriendActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewFriendActivity_ViewBinding(final AddNewFriendActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'tvInvitation' and method 'onViewClicked'");
    target.tvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    viewTvInvitation = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler; since all
    // three views share one handler, onViewClicked must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon only gets a listener; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    AddNewFriendActivity target = this.target;
    // A second call fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.tvInvitation = null;
    target.ivDel = null;

    viewTvInvitation.setOnClickListener(null);
    viewTvInvitation = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
