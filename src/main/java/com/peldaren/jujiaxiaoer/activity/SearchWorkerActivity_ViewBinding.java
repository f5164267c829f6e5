/*
 * Binds the SearchWorkerActivity view fields to views found by ID under a root view, and routes
 * clicks on the clear icon and the search button to onViewClicked(). Each lookup is required, so a
 * missing view or one of the wrong type throws. unbind() reverses the binding by nulling the
 * fields and detaching both click listeners, and it can run only once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveLayout;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveView;

public class SearchWorkerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which marks the binding as cleared.
   */
  private SearchWorkerActivity target;

  /**
   * Kept so unbind() can remove the click listener it set on this view.
   */
  private View ivInputDelView;
  private View tvSearchView;

  @UiThread
  public SearchWorkerActivity_ViewBinding(SearchWorkerActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWorkerActivity_ViewBinding(final SearchWorkerActivity target, View source) {
    this.target = target;

    View view;
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_orderNo, "field 'etOrderNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_inputDel, "field 'ivInputDel' and method 'onViewClicked'");
    target.ivInputDel = Utils.castView(view, R.id.iv_inputDel, "field 'ivInputDel'", ImageView.class);
    ivInputDelView = view;
    // DebouncingOnClickListener guards against rapid repeated clicks, so a double tap runs
    // onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
    target.tvHintContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'tvHintContent'", TextView.class);
    target.layHint = Utils.findRequiredViewAsType(source, R.id.lay_hint, "field 'layHint'", LinearLayout.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.wlContent = Utils.findRequiredViewAsType(source, R.id.wl_content, "field 'wlContent'", WaveLayout.class);
    target.layFram = Utils.findRequiredViewAsType(source, R.id.lay_fram, "field 'layFram'", FrameLayout.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_totalVolume = Utils.findRequiredViewAsType(source, R.id.tv_totalVolume, "field 'tv_totalVolume'", TextView.class);
    target.tv_totalWeight = Utils.findRequiredViewAsType(source, R.id.tv_totalWeight, "field 'tv_totalWeight'", TextView.class);
    target.ll_waitCommitTitle = Utils.findRequiredViewAsType(source, R.id.ll_waitCommitTitle, "field 'll_waitCommitTitle'", LinearLayout.class);
    target.tv_operationTime = Utils.findRequiredViewAsType(source, R.id.tv_operationTime, "field 'tv_operationTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWorkerActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOrderNo = null;
    target.ivInputDel = null;
    target.llSearch = null;
    target.tvSearch = null;
    target.layTitle = null;
    target.recyclerView = null;
    target.tvHintTitle = null;
    target.tvHintContent = null;
    target.layHint = null;
    target.waveView = null;
    target.wlContent = null;
    target.layFram = null;
    target.tvVoice = null;
    target.tv_num = null;
    target.tv_totalVolume = null;
    target.tv_totalWeight = null;
    target.ll_waitCommitTitle = null;
    target.tv_operationTime = null;

    // Detaching the listeners, which hold target, stops the views from keeping a reference to the
    // activity.
    ivInputDelView.setOnClickListener(null);
    ivInputDelView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
