package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 12 view fields of LaunchAbnormalActivity and sends the clicks of 9 views to
 * onViewClicked; unbind() clears them again.
 */
public class LaunchAbnormalActivity_ViewBinding implements Unbinder {
  private LaunchAbnormalActivity target;

  private View viewTvRight;

  private View viewTvAbnormalType;

  private View viewIvBack;

  private View viewTvAdd;

  private View viewTvReduce;

  private View viewTvSubmit;

  private View viewLayCategory;

  private View viewTvNonDelivery;

  private View viewTvDelivery;

  @UiThread
  public LaunchAbnormalActivity_ViewBinding(LaunchAbnormalActivity target) {
    // Looks the ids up in the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchAbnormalActivity_ViewBinding(final LaunchAbnormalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, with its description, if the layout lacks the id or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewLogistics = Utils.findRequiredViewAsType(source, R.id.recyclerview_logistics, "field 'mRecyclerViewLogistics'", RecyclerView.class);
    target.layLogistics = Utils.findRequiredViewAsType(source, R.id.lay_logistics, "field 'layLogistics'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Kept only so unbind() can remove the listener.
    viewTvRight = view;
    // The debouncing listeners share one switch: after a click, others are dropped until the main
    // thread re-enables it. A double tap on submit therefore fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views call the same method, which has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery' and method 'onViewClicked'");
    target.tvDelivery = Utils.castView(view, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    viewTvDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_non_delivery, "field 'tvNonDelivery' and method 'onViewClicked'");
    target.tvNonDelivery = Utils.castView(view, R.id.tv_non_delivery, "field 'tvNonDelivery'", TextView.class);
    viewTvNonDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layOperation = Utils.findRequiredViewAsType(source, R.id.lay_operation, "field 'layOperation'", LinearLayout.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    // The last five views have no field; only their clicks are bound, and only the view* fields
    // hold them.
    view = Utils.findRequiredView(source, R.id.tv_abnormal_type, "method 'onViewClicked'");
    viewTvAbnormalType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onViewClicked'");
    viewTvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_category, "method 'onViewClicked'");
    viewLayCategory = view;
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
    LaunchAbnormalActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails fast.
    this.target = null;

    // After this, the activity no longer holds its views; any use of these fields throws a
    // NullPointerException.
    target.tvTitle = null;
    target.etMemo = null;
    target.mRecyclerView = null;
    target.mRecyclerViewLogistics = null;
    target.layLogistics = null;
    target.tvRight = null;
    target.tvSubmit = null;
    target.etNum = null;
    target.tvDelivery = null;
    target.tvNonDelivery = null;
    target.layOperation = null;
    target.tvLogistics = null;

    // Removes the anonymous listeners, which hold the activity, from views that may outlive it.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvAbnormalType.setOnClickListener(null);
    viewTvAbnormalType = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvReduce.setOnClickListener(null);
    viewTvReduce = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLayCategory.setOnClickListener(null);
    viewLayCategory = null;
    viewTvNonDelivery.setOnClickListener(null);
    viewTvNonDelivery = null;
    viewTvDelivery.setOnClickListener(null);
    viewTvDelivery = null;
  }
}
