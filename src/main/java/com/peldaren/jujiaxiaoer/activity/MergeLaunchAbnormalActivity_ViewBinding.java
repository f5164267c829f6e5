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
 * Binds the 19 view fields of MergeLaunchAbnormalActivity and sends the clicks of 11 views to
 * onViewClicked; unbind() clears them again.
 */
public class MergeLaunchAbnormalActivity_ViewBinding implements Unbinder {
  private MergeLaunchAbnormalActivity target;

  /**
   * Every view with a click handler is kept here for unbind. Six of them (back, abnormal type,
   * sketch, reduce, add, enclosure look) have no field on the activity.
   */
  private View viewIvBack;

  private View viewLayCategory;

  private View viewTvRight;

  private View viewTvAbnormalType;

  private View viewLaySketch;

  private View viewTvReduce;

  private View viewTvAdd;

  private View viewTvEnclosureLook;

  private View viewTvSubmit;

  private View viewTvDelivery;

  private View viewTvNonDelivery;

  @UiThread
  public MergeLaunchAbnormalActivity_ViewBinding(MergeLaunchAbnormalActivity target) {
    // Binds against the activity's whole window, the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeLaunchAbnormalActivity_ViewBinding(final MergeLaunchAbnormalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // type. The quoted text names the field in that error.
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvProgramme = Utils.findRequiredViewAsType(source, R.id.tv_programme, "field 'tvProgramme'", TextView.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.tvEnclosureHint = Utils.findRequiredViewAsType(source, R.id.tv_enclosure_hint, "field 'tvEnclosureHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // tv_right is both a field and a click target: the same view is cast into the field and kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // All eleven clicks go to the one onViewClicked, which must tell them apart by view id.
    // Debouncing turns a quick double tap into one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvCategorySketch = Utils.findRequiredViewAsType(source, R.id.tv_sketch, "field 'tvCategorySketch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_category, "field 'layCategory' and method 'onViewClicked'");
    target.layCategory = Utils.castView(view, R.id.lay_category, "field 'layCategory'", LinearLayout.class);
    viewLayCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layOperation = Utils.findRequiredViewAsType(source, R.id.lay_operation, "field 'layOperation'", LinearLayout.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.mRecyclerViewLogistics = Utils.findRequiredViewAsType(source, R.id.recyclerview_logistics, "field 'mRecyclerViewLogistics'", RecyclerView.class);
    target.mRecyclerviewProgramme = Utils.findRequiredViewAsType(source, R.id.recyclerview_programme, "field 'mRecyclerviewProgramme'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delivery and non-delivery are separate targets, bound as fields and wired to the same
    // handler.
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
    target.layLogistics = Utils.findRequiredViewAsType(source, R.id.lay_logistics, "field 'layLogistics'", RelativeLayout.class);
    target.layProgramme = Utils.findRequiredViewAsType(source, R.id.lay_programme, "field 'layProgramme'", RelativeLayout.class);
    // From here on, the views are only click targets, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal_type, "method 'onViewClicked'");
    viewTvAbnormalType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sketch, "method 'onViewClicked'");
    viewLaySketch = view;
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
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enclosure_look, "method 'onViewClicked'");
    viewTvEnclosureLook = view;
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
    // A local copy lets the fields be cleared after this.target is nulled.
    MergeLaunchAbnormalActivity target = this.target;
    // Calling unbind twice throws, because the target is taken and cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are cleared, so the activity no longer holds its views.
    target.tvLogistics = null;
    target.tvProgramme = null;
    target.etMemo = null;
    target.tvEnclosureHint = null;
    target.mRecyclerView = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvCategorySketch = null;
    target.layCategory = null;
    target.layOperation = null;
    target.etNum = null;
    target.mRecyclerViewLogistics = null;
    target.mRecyclerviewProgramme = null;
    target.tvSubmit = null;
    target.tvDelivery = null;
    target.tvNonDelivery = null;
    target.layLogistics = null;
    target.layProgramme = null;

    // Each of the eleven listeners is removed before its reference is dropped, so no view calls
    // back into the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayCategory.setOnClickListener(null);
    viewLayCategory = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvAbnormalType.setOnClickListener(null);
    viewTvAbnormalType = null;
    viewLaySketch.setOnClickListener(null);
    viewLaySketch = null;
    viewTvReduce.setOnClickListener(null);
    viewTvReduce = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvEnclosureLook.setOnClickListener(null);
    viewTvEnclosureLook = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvDelivery.setOnClickListener(null);
    viewTvDelivery = null;
    viewTvNonDelivery.setOnClickListener(null);
    viewTvNonDelivery = null;
  }
}
