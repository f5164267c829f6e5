/*
 * Connects a DispatchingFragment to the views of its inflated layout. The constructor looks up six
 * required views and stores them in the fragment's fields. It then attaches debounced click
 * listeners to three more views, and all three call the fragment's onViewClicked. unbind undoes
 * both steps and may run only once per binding.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;

public class DispatchingFragment_ViewBinding implements Unbinder {
  private DispatchingFragment target;

  /**
   * Each of these three fields keeps one clicked view so that unbind can detach its listener
   * later.
   */
  private View view2131755755;

  private View view2131756278;

  private View view2131756279;

  @UiThread
  public DispatchingFragment_ViewBinding(final DispatchingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout mismatch fails at bind time instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.layBotoom = Utils.findRequiredViewAsType(source, R.id.lay_botoom, "field 'layBotoom'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvChooseSum = Utils.findRequiredViewAsType(source, R.id.tv_choose_sum, "field 'tvChooseSum'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_choose, "method 'onViewClicked'");
    view2131755755 = view;
    // All three listeners pass the clicked view unchanged to the same fragment method, and the
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_dispatching, "method 'onViewClicked'");
    view2131756278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dispatching, "method 'onViewClicked'");
    view2131756279 = view;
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
    DispatchingFragment target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.layoutEmpty = null;
    target.layBotoom = null;
    target.tvEmpty = null;
    target.tvChooseSum = null;
    target.ivChoose = null;

    // Removing each listener drops the anonymous class, along with its captured reference to the
    // fragment.
    view2131755755.setOnClickListener(null);
    view2131755755 = null;
    view2131756278.setOnClickListener(null);
    view2131756278 = null;
    view2131756279.setOnClickListener(null);
    view2131756279 = null;
  }
}
