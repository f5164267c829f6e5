package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 13 view fields of BillActivity and sends the clicks of 5 views to onViewClicked;
 * unbind() clears them again.
 */
public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  /**
   * The click targets are kept so that unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewLayType;

  private View viewTvScreenDateClean;

  private View viewLayScreenType;

  private View viewLayScreen;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    // Binds against the decor view, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view has another
    // type; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAllState = Utils.findRequiredViewAsType(source, R.id.tv_all_state, "field 'tvAllState'", TextView.class);
    target.mRecyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'mRecyclerViewType'", RecyclerView.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.lay_screen_type, "field 'layScreenType' and method 'onViewClicked'");
    target.layScreenType = Utils.castView(view, R.id.lay_screen_type, "field 'layScreenType'", LinearLayout.class);
    viewLayScreenType = view;
    // The debouncing listener drops a click that lands before the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.lineTotal = Utils.findRequiredViewAsType(source, R.id.line_total, "field 'lineTotal'", View.class);
    target.tvScreenDate = Utils.findRequiredViewAsType(source, R.id.tv_screen_date, "field 'tvScreenDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_screen_date_clean, "field 'tvScreenDateClean' and method 'onViewClicked'");
    target.tvScreenDateClean = Utils.castView(view, R.id.tv_screen_date_clean, "field 'tvScreenDateClean'", TextView.class);
    viewTvScreenDateClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScreenOpen = Utils.findRequiredViewAsType(source, R.id.tv_screen_open, "field 'tvScreenOpen'", TextView.class);
    target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
    // The back button, lay_type and lay_screen only take clicks and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_type, "method 'onViewClicked'");
    viewLayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_screen, "method 'onViewClicked'");
    viewLayScreen = view;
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
    BillActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAllState = null;
    target.mRecyclerViewType = null;
    target.layScreenType = null;
    target.mRecyclerView = null;
    target.layEmpty = null;
    target.tvEmpty = null;
    target.tvTotal = null;
    target.lineTotal = null;
    target.tvScreenDate = null;
    target.tvScreenDateClean = null;
    target.tvScreenOpen = null;
    target.tvAllType = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayType.setOnClickListener(null);
    viewLayType = null;
    viewTvScreenDateClean.setOnClickListener(null);
    viewTvScreenDateClean = null;
    viewLayScreenType.setOnClickListener(null);
    viewLayScreenType = null;
    viewLayScreen.setOnClickListener(null);
    viewLayScreen = null;
  }
}
