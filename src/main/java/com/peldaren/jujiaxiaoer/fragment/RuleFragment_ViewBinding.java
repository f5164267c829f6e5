/*
 * Binds the views of a RuleFragment layout to the fragment's fields, sends clicks on tv_next and
 * tv_agree to the fragment's onViewClicked, and undoes all of it in unbind. The constructor looks
 * up each view by id in the source view and throws if a view is missing or has the wrong type. The
 * two clickable views are also kept in this object's own fields so unbind can detach their
 * listeners after the fragment's fields are cleared.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.DrawableTextView;

public class RuleFragment_ViewBinding implements Unbinder {
  private RuleFragment target;

  /**
   * Holds the tv_next view so unbind can remove its click listener once target is gone.
   */
  private View view7f090071;

  private View view7f0900a2;

  @UiThread
  public RuleFragment_ViewBinding(final RuleFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Uses findRequiredView followed by castView rather than findRequiredViewAsType, because the
    // raw view is also needed to attach the listener; the description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f090071 = view;
    // Both clickable views share onViewClicked, so that method must tell them apart by the view
    // passed in; the debouncing listener filters rapid repeat clicks before calling it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", DrawableTextView.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of nulling the
    // fields of a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvNext = null;
    target.tvAgree = null;
    target.layBottom = null;

    // The listeners reference the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
  }
}
