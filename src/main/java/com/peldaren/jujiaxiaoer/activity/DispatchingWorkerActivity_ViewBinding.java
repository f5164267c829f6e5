package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.NavView;

/**
 * Binds the 17 view fields of DispatchingWorkerActivity and sends the clicks of 4 views to
 * onViewClicked; unbind() clears them again.
 */
public class DispatchingWorkerActivity_ViewBinding implements Unbinder {
  private DispatchingWorkerActivity target;

  private View viewIvBack;

  private View viewLayReceive;

  private View viewLayVerify;

  private View viewTvOk;

  /**
   * Searches the whole window, so call it only after the activity's content view is set.
   */
  @UiThread
  public DispatchingWorkerActivity_ViewBinding(DispatchingWorkerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws here. Every field below is non-null once the
   * constructor returns.
   */
  @UiThread
  public DispatchingWorkerActivity_ViewBinding(final DispatchingWorkerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.line0 = Utils.findRequiredViewAsType(source, R.id.line0, "field 'line0'", View.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", View.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    target.layTeam = Utils.findRequiredViewAsType(source, R.id.lay_team, "field 'layTeam'", LinearLayout.class);
    // The id is lv but the field is lv_friend. Renaming one must keep them paired.
    target.lv_friend = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv_friend'", ListView.class);
    target.nv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nv'", NavView.class);
    // tv_ok is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_totalVolume = Utils.findRequiredViewAsType(source, R.id.tv_totalVolume, "field 'tv_totalVolume'", TextView.class);
    target.tv_totalWeight = Utils.findRequiredViewAsType(source, R.id.tv_totalWeight, "field 'tv_totalWeight'", TextView.class);
    target.tv_operationTime = Utils.findRequiredViewAsType(source, R.id.tv_operationTime, "field 'tv_operationTime'", TextView.class);
    target.ll_waitCommitTitle = Utils.findRequiredViewAsType(source, R.id.ll_waitCommitTitle, "field 'll_waitCommitTitle'", LinearLayout.class);
    // iv_back, lay_receive and lay_verify have no fields. They are kept only in view fields so
    // unbind() can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_receive, "method 'onViewClicked'");
    viewLayReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_verify, "method 'onViewClicked'");
    viewLayVerify = view;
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
    // Nulling target first makes a repeated unbind() throw "Bindings already cleared."
    DispatchingWorkerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvReceive = null;
    target.line0 = null;
    target.tvVerify = null;
    target.line1 = null;
    target.tvName = null;
    target.ivHeader = null;
    target.tvDot = null;
    target.layTeam = null;
    target.lv_friend = null;
    target.nv = null;
    target.tvOk = null;
    target.tv_num = null;
    target.tv_totalVolume = null;
    target.tv_totalWeight = null;
    target.tv_operationTime = null;
    target.ll_waitCommitTitle = null;

    // The listeners hold target, so they are removed before the kept views are dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayReceive.setOnClickListener(null);
    viewLayReceive = null;
    viewLayVerify.setOnClickListener(null);
    viewLayVerify = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
