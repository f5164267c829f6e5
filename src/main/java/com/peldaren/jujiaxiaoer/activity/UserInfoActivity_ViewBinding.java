/*
 * Connects UserInfoActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, stores it in the matching activity field, and gives
 * lay_header, lay_sex, lay_state and iv_back a DebouncingOnClickListener that forwards to
 * onViewClicked. The four view fields keep those clicked views so that unbind can remove their
 * listeners, and unbind also nulls every bound field on the activity.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Activity绑定工具
 */

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private UserInfoActivity target;

  private View view2131755858;

  private View view2131755889;

  private View view2131755862;

  private View view2131755730;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field if the id is missing from the
    // layout or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // Each clickable row is looked up once, then cast into its field, recorded for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.lay_header, "field 'layHeader' and method 'onViewClicked'");
    target.layHeader = Utils.castView(view, R.id.lay_header, "field 'layHeader'", LinearLayout.class);
    view2131755858 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_sex, "field 'laySex' and method 'onViewClicked'");
    target.laySex = Utils.castView(view, R.id.lay_sex, "field 'laySex'", LinearLayout.class);
    view2131755889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_state, "field 'layState' and method 'onViewClicked'");
    target.layState = Utils.castView(view, R.id.lay_state, "field 'layState'", LinearLayout.class);
    view2131755862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field on the activity; only its listener is bound.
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
    UserInfoActivity target = this.target;
    // A second call to unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected along with the activity.
    target.tvTitle = null;
    target.ivHeader = null;
    target.layHeader = null;
    target.tvSex = null;
    target.laySex = null;
    target.tvPhone = null;
    target.tvCity = null;
    target.tvState = null;
    target.layState = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    view2131755858.setOnClickListener(null);
    view2131755858 = null;
    view2131755889.setOnClickListener(null);
    view2131755889 = null;
    view2131755862.setOnClickListener(null);
    view2131755862 = null;
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
