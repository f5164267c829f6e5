/*
 * Connects HeadFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's field, and gives six views a debouncing click listener that forwards
 * to onViewClicked. The same views are kept here so unbind can remove their listeners and clear
 * the fragment's fields. Unbinding works once, and a second call throws.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

import in.srain.cube.image.CubeImageView;

public class HeadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as finished.
   */
  private HeadFragment target;

  /**
   * Kept only so unbind can detach the click listeners. lay_area and lay_all have no field in the
   * fragment, so these are the only references to them here.
   */
  private View tvNextView;
  private View tvChoosePhotoView;
  private View tvAreaView;
  private View etWorkingNumberView;
  private View layAreaView;
  private View layAllView;

  @UiThread
  public HeadFragment_ViewBinding(final HeadFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a wrong view type fails here with a message
    // naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops clicks that come in too soon after one it has just handled,
    // on top of the fragment's own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.frontPhotoImg = Utils.findRequiredViewAsType(source, R.id.frontPhotoImg, "field 'frontPhotoImg'", CubeImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.photo_load, "field 'ivLoading'", ImageView.class);
    target.layImg = Utils.findRequiredViewAsType(source, R.id.lay_img, "field 'layImg'", FrameLayout.class);
    target.seizeSeat = Utils.findRequiredView(source, R.id.seize_seat, "field 'seizeSeat'");
    view = Utils.findRequiredView(source, R.id.tv_choose_photo, "field 'tvChoosePhoto' and method 'onViewClicked'");
    target.tvChoosePhoto = Utils.castView(view, R.id.tv_choose_photo, "field 'tvChoosePhoto'", TextView.class);
    tvChoosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_working_number, "field 'etWorkingNumber' and method 'onViewClicked'");
    target.etWorkingNumber = Utils.castView(view, R.id.et_working_number, "field 'etWorkingNumber'", EditText.class);
    etWorkingNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lay_area and lay_all are bound only for clicks. In onViewClicked, lay_area shares the
    // tv_area branch.
    view = Utils.findRequiredView(source, R.id.lay_area, "method 'onViewClicked'");
    layAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_all, "method 'onViewClicked'");
    layAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it first means a repeated unbind hits the
    // IllegalStateException instead of touching the fragment again.
    HeadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree, so later reads from
    // the fragment see null.
    target.tvTitle = null;
    target.tvNext = null;
    target.frontPhotoImg = null;
    target.ivLoading = null;
    target.layImg = null;
    target.seizeSeat = null;
    target.tvChoosePhoto = null;
    target.tvArea = null;
    target.etWorkingNumber = null;

    // Listeners are removed before the references are dropped, so the old views no longer call
    // into the fragment.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvChoosePhotoView.setOnClickListener(null);
    tvChoosePhotoView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    etWorkingNumberView.setOnClickListener(null);
    etWorkingNumberView = null;
    layAreaView.setOnClickListener(null);
    layAreaView = null;
    layAllView.setOnClickListener(null);
    layAllView = null;
  }
}
