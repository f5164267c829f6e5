/*
 * Connects TeamManagerAddMasterActivity's annotated fields and click handler to its layout. The
 * constructor finds the title, phone field, invite button, QR image and right text. Clicks on the
 * invite button, right text and back icon go to onViewClicked through debouncing listeners. The
 * three clickable views are kept so unbind can remove their listeners after it clears the fields;
 * unbind may run only once.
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

public class TeamManagerAddMasterActivity_ViewBinding implements Unbinder {
  private TeamManagerAddMasterActivity target;

  private View view2131755323;

  private View view2131755519;

  private View view2131755730;

  @UiThread
  public TeamManagerAddMasterActivity_ViewBinding(TeamManagerAddMasterActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamManagerAddMasterActivity_ViewBinding(final TeamManagerAddMasterActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is not a TextView, and names the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The invite button is both a field and a click target, so it is found once, cast to TextView
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'tvInvitation' and method 'onViewClicked'");
    target.tvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    view2131755323 = view;
    // Debouncing ignores further clicks until the main thread has handled this one, so a fast
    // double tap sends a single registration check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImageLogo = Utils.findRequiredViewAsType(source, R.id.iv_image_logo, "field 'ivImageLogo'", ImageView.class);
    // The right title text follows the same pattern as the invite button: one lookup serves both
    // the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131755519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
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
    TeamManagerAddMasterActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.tvInvitation = null;
    target.ivImageLogo = null;
    target.tvRight = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    view2131755323.setOnClickListener(null);
    view2131755323 = null;
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
