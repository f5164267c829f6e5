/*
 * Looks up the user-name, phone and ID-card text views, the three edit fields, the head image and
 * the determine button in an inflated layout and stores them in the matching fields of a
 * ChangeIDCardFragment. It also sends clicks on the determine button to the fragment's
 * onViewClicked. The constructor must run on the UI thread before the fragment touches these
 * fields. unbind reverses every assignment and can succeed only once per binding.
 */
package com.peldaren.jujiaxiaoer.fragment;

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

public class ChangeIDCardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ChangeIDCardFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed on this view.
   */
  private View tvDetermineView;

  @UiThread
  public ChangeIDCardFragment_ViewBinding(final ChangeIDCardFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent from the
    // layout or has a different view type.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserIdcard = Utils.findRequiredViewAsType(source, R.id.tv_user_idcard, "field 'tvUserIdcard'", TextView.class);
    target.etChangeName = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etChangeName'", EditText.class);
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
    target.etChangeIdcard = Utils.findRequiredViewAsType(source, R.id.et_change_idcard, "field 'etChangeIdcard'", EditText.class);
    target.ivRegisterUserHead = Utils.findRequiredViewAsType(source, R.id.iv_registerUserHead, "field 'ivRegisterUserHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine' and method 'onViewClicked'");
    target.tvDetermine = Utils.castView(view, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    tvDetermineView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding the
    // view to the fragment.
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
    ChangeIDCardFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserIdcard = null;
    target.etChangeName = null;
    target.etChangePhone = null;
    target.etChangeIdcard = null;
    target.ivRegisterUserHead = null;
    target.tvDetermine = null;

    // Detaching the listener breaks the view's reference to the anonymous listener, which still
    // holds the fragment.
    tvDetermineView.setOnClickListener(null);
    tvDetermineView = null;
  }
}
