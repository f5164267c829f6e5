/*
 * Connects the activity's @BindView fields and @OnClick handler to the views of a layout. The
 * constructor looks up each required view, assigns it to the activity's field and, for every
 * clickable id, installs a debouncing listener that forwards to onViewClicked. Clickable views are
 * also kept in this object so that unbind can detach their listeners. unbind clears both the
 * activity fields and these references, and it can run only once.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class CorporateCertificationSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and also used as the already-unbound marker.
   */
  private CorporateCertificationSubmitActivity target;

  /**
   * Kept only for removing listeners in unbind. Back, support and the four pick buttons have no
   * activity field, so this object holds their only reference.
   */
  private View ivCardView;
  private View ivCardNView;
  private View tvNextView;
  private View ivBackView;
  private View layRightView;
  private View tvCardTakePhotoView;
  private View tvCardPhotoView;
  private View tvCardNTakePhotoView;
  private View tvCardNPhotoView;

  @UiThread
  public CorporateCertificationSubmitActivity_ViewBinding(
      CorporateCertificationSubmitActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorporateCertificationSubmitActivity_ViewBinding(
      final CorporateCertificationSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the expected type, so a
    // layout change that drops one of these ids fails at binding time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onViewClicked'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    ivCardView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which avoids double-starting pickers or the viewer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCardLoad = Utils.findRequiredViewAsType(source, R.id.iv_card_load, "field 'ivCardLoad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_card_n, "field 'ivCardN' and method 'onViewClicked'");
    target.ivCardN = Utils.castView(view, R.id.iv_card_n, "field 'ivCardN'", ImageView.class);
    ivCardNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCardNLoad = Utils.findRequiredViewAsType(source, R.id.iv_card_n_load, "field 'ivCardNLoad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // This view only gets a click handler and no activity field, so just the local reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_right, "method 'onViewClicked'");
    layRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_take_photo, "method 'onViewClicked'");
    tvCardTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_photo, "method 'onViewClicked'");
    tvCardPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_n_take_photo, "method 'onViewClicked'");
    tvCardNTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_n_photo, "method 'onViewClicked'");
    tvCardNPhotoView = view;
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
    // The target is read once and the field is nulled before cleanup, so a second call fails at
    // the null check.
    CorporateCertificationSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so that it does not hold on to the released layout.
    target.tvTitle = null;
    target.tvRight = null;
    target.ivCard = null;
    target.ivCardLoad = null;
    target.ivCardN = null;
    target.ivCardNLoad = null;
    target.tvNext = null;
    target.tvState = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // forwarding callback.
    ivCardView.setOnClickListener(null);
    ivCardView = null;
    ivCardNView.setOnClickListener(null);
    ivCardNView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layRightView.setOnClickListener(null);
    layRightView = null;
    tvCardTakePhotoView.setOnClickListener(null);
    tvCardTakePhotoView = null;
    tvCardPhotoView.setOnClickListener(null);
    tvCardPhotoView = null;
    tvCardNTakePhotoView.setOnClickListener(null);
    tvCardNTakePhotoView = null;
    tvCardNPhotoView.setOnClickListener(null);
    tvCardNPhotoView = null;
  }
}
