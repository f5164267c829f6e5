/*
 * Connects DotBiddingActivity's bound fields to views found under a root view, and routes clicks
 * from five views to onViewClicked. The constructor looks each view up once, assigns the activity
 * fields, and keeps the clickable views in fields of its own. unbind clears the activity fields
 * and detaches those listeners. The object is single-use: after unbind, the target is null and a
 * second unbind throws.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class DotBiddingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null value is how unbind detects a repeated
   * call.
   */
  private DotBiddingActivity target;

  private View view2131755519;

  private View view2131755373;

  private View view2131755372;

  private View view2131755730;

  private View view2131755366;

  @UiThread
  public DotBiddingActivity_ViewBinding(DotBiddingActivity target) {
    // Uses the activity window's decor view as the root, so every lookup searches the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DotBiddingActivity_ViewBinding(final DotBiddingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type. The
    // quoted field description is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSuggestOffer = Utils.findRequiredViewAsType(source, R.id.tv_suggest_offer, "field 'tvSuggestOffer'", TextView.class);
    target.etOffer = Utils.findRequiredViewAsType(source, R.id.et_offer, "field 'etOffer'", EditText.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.layMassege = Utils.findRequiredViewAsType(source, R.id.lay_massege, "field 'layMassege'", LinearLayout.class);
    // For views that are both a field and a click source, the view is found once, cast for the
    // field, saved for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131755519 = view;
    // Butter Knife's DebouncingOnClickListener collapses rapid repeated clicks before forwarding
    // one click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_ok, "field 'tvSubmit'", TextView.class);
    view2131755373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyOffer = Utils.findRequiredViewAsType(source, R.id.tv_my_offer, "field 'tvMyOffer'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_remark_del, "field 'ivRemarkDel' and method 'onViewClicked'");
    target.ivRemarkDel = Utils.castView(view, R.id.iv_remark_del, "field 'ivRemarkDel'", ImageView.class);
    view2131755372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and close views have no field in the activity; they are kept here only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view2131755366 = view;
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
    DotBiddingActivity target = this.target;
    // A second unbind on the same object throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the views.
    target.tvTitle = null;
    target.tvName = null;
    target.tvSuggestOffer = null;
    target.etOffer = null;
    target.tvError = null;
    target.layMassege = null;
    target.tvRight = null;
    target.tvSubmit = null;
    target.tvMyOffer = null;
    target.etRemark = null;
    target.ivRemarkDel = null;

    // The listeners are removed from the saved views so they no longer call into the activity.
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755373.setOnClickListener(null);
    view2131755373 = null;
    view2131755372.setOnClickListener(null);
    view2131755372 = null;
    view2131755730.setOnClickListener(null);
    view2131755730 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
  }
}
