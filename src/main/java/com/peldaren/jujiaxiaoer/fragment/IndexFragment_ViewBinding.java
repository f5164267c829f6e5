package com.peldaren.jujiaxiaoer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.bgabanner.BGABanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds the 21 view fields of IndexFragment and sends the clicks of 12 views to onViewClicked;
 * unbind() clears them again.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  private View viewTvHint;

  private View viewLaySign;

  private View viewIvActivity;

  private View viewLayDelivery;

  private View viewLayWallet;

  private View viewTvGrabOrder;

  private View viewLayCourse;

  private View viewLayReward;

  private View viewLayReserved;

  private View viewLayDoor;

  private View viewLayTopMore;

  private View viewLayNewsMore;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tvReservedNumber = Utils.findRequiredViewAsType(source, R.id.tv_reserved_number, "field 'tvReservedNumber'", TextView.class);
    target.tvDeliveryNumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_number, "field 'tvDeliveryNumber'", TextView.class);
    target.tvDoorNumber = Utils.findRequiredViewAsType(source, R.id.tv_door_number, "field 'tvDoorNumber'", TextView.class);
    target.tvSignNumber = Utils.findRequiredViewAsType(source, R.id.tv_sign_number, "field 'tvSignNumber'", TextView.class);
    target.tvBiddingCount = Utils.findRequiredViewAsType(source, R.id.tv_bidding_count, "field 'tvBiddingCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    viewTvHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layMeun = Utils.findRequiredViewAsType(source, R.id.lay_meun, "field 'layMeun'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_news_more, "field 'layNewsMore' and method 'onViewClicked'");
    target.layNewsMore = Utils.castView(view, R.id.lay_news_more, "field 'layNewsMore'", LinearLayout.class);
    viewLayNewsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTop1 = Utils.findRequiredViewAsType(source, R.id.lay_top1, "field 'layTop1'", CardView.class);
    target.ivTop1 = Utils.findRequiredViewAsType(source, R.id.iv_top1, "field 'ivTop1'", ImageView.class);
    target.layTop2 = Utils.findRequiredViewAsType(source, R.id.lay_top2, "field 'layTop2'", CardView.class);
    target.ivTop2 = Utils.findRequiredViewAsType(source, R.id.iv_top2, "field 'ivTop2'", ImageView.class);
    target.layTop3 = Utils.findRequiredViewAsType(source, R.id.lay_top3, "field 'layTop3'", CardView.class);
    target.ivTop3 = Utils.findRequiredViewAsType(source, R.id.iv_top3, "field 'ivTop3'", ImageView.class);
    target.tvTopHint = Utils.findRequiredViewAsType(source, R.id.tv_top_hint, "field 'tvTopHint'", TextView.class);
    target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = Utils.castView(view, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    viewIvActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sign, "method 'onViewClicked'");
    viewLaySign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_delivery, "method 'onViewClicked'");
    viewLayDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wallet, "method 'onViewClicked'");
    viewLayWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grab_order, "method 'onViewClicked'");
    viewTvGrabOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_course, "method 'onViewClicked'");
    viewLayCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_reward, "method 'onViewClicked'");
    viewLayReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_reserved, "method 'onViewClicked'");
    viewLayReserved = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_door, "method 'onViewClicked'");
    viewLayDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_top_more, "method 'onViewClicked'");
    viewLayTopMore = view;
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
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.header = null;
    target.banner = null;
    target.tvReservedNumber = null;
    target.tvDeliveryNumber = null;
    target.tvDoorNumber = null;
    target.tvSignNumber = null;
    target.tvBiddingCount = null;
    target.tvHint = null;
    target.layMeun = null;
    target.mRecyclerView = null;
    target.layNewsMore = null;
    target.layTop1 = null;
    target.ivTop1 = null;
    target.layTop2 = null;
    target.ivTop2 = null;
    target.layTop3 = null;
    target.ivTop3 = null;
    target.tvTopHint = null;
    target.layTop = null;
    target.ivActivity = null;

    viewTvHint.setOnClickListener(null);
    viewTvHint = null;
    viewLaySign.setOnClickListener(null);
    viewLaySign = null;
    viewIvActivity.setOnClickListener(null);
    viewIvActivity = null;
    viewLayDelivery.setOnClickListener(null);
    viewLayDelivery = null;
    viewLayWallet.setOnClickListener(null);
    viewLayWallet = null;
    viewTvGrabOrder.setOnClickListener(null);
    viewTvGrabOrder = null;
    viewLayCourse.setOnClickListener(null);
    viewLayCourse = null;
    viewLayReward.setOnClickListener(null);
    viewLayReward = null;
    viewLayReserved.setOnClickListener(null);
    viewLayReserved = null;
    viewLayDoor.setOnClickListener(null);
    viewLayDoor = null;
    viewLayTopMore.setOnClickListener(null);
    viewLayTopMore = null;
    viewLayNewsMore.setOnClickListener(null);
    viewLayNewsMore = null;
  }
}
