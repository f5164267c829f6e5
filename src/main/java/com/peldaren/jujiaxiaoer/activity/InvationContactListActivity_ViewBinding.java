/*
 * Connects InvationContactListActivity's annotated fields and click handler to the views in its
 * layout, and removes those links on unbind. The one-argument constructor uses the activity's
 * window decor view as the root. The two-argument constructor looks up each id under that root and
 * fails with a message naming the field if a view is missing. tv_ok fills a field and also gets a
 * click listener, while iv_back only gets the listener; both clicks go to onViewClicked.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.EaseContactSelectList;

public class InvationContactListActivity_ViewBinding implements Unbinder {
  private InvationContactListActivity target;

  /**
   * Views kept only so unbind can clear their click listeners.
   */
  private View tvOkView;
  private View ivBackView;

  @UiThread
  public InvationContactListActivity_ViewBinding(InvationContactListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvationContactListActivity_ViewBinding(final InvationContactListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchBarView = Utils.findRequiredViewAsType(source, R.id.search_bar_view, "field 'searchBarView'", RelativeLayout.class);
    target.contactListLayout = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactListLayout'", EaseContactSelectList.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'clearSearch'", ImageButton.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    InvationContactListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer refers to the layout's views.
    target.tvTitle = null;
    target.tvOk = null;
    target.searchBarView = null;
    target.contactListLayout = null;
    target.query = null;
    target.clearSearch = null;
    target.contentContainer = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
