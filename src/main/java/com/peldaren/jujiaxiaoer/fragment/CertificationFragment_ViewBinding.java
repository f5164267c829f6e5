/*
 * Connects a CertificationFragment to the views of its inflated layout and later disconnects them.
 * The constructor looks up nineteen views by resource id, type-checks them and stores them in the
 * fragment's fields. It also attaches a click listener to fifteen views, and every listener
 * forwards to the fragment's single onViewClicked(View), which receives the clicked view so it can
 * branch on its id. This object keeps references to those fifteen views only so unbind can detach
 * their listeners later. unbind may run only once; a second call throws.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.MyScrollView;

import in.srain.cube.image.CubeImageView;

public class CertificationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that null to detect a second call.
   */
  private CertificationFragment target;

  /**
   * Each of these fifteen members holds a view that was given a click listener, kept only so
   * unbind can remove the listener and drop the reference. Five of them (lay_all, tv_example and
   * tv_photo0 to tv_photo2) have no matching fragment field, so these members are the only
   * references to them held here.
   */
  private View frontPhotoImgView;
  private View rearPhotoImgView;
  private View inHandPhotoImgView;
  private View frontTakePhotoView;
  private View frontCellPhotoView;
  private View rearTakePhotoView;
  private View rearCellPhotoView;
  private View inHandTakePhotoView;
  private View inHandCellPhotoView;
  private View tvNextView;
  private View layAllView;
  private View tvExampleView;
  private View tvPhoto0View;
  private View tvPhoto1View;
  private View tvPhoto2View;

  /**
   * Must run on the UI thread because it touches views and sets listeners. source is the root of
   * the fragment's inflated layout. Any id missing from it, or a view of the wrong type, makes the
   * Utils lookup throw, so the layout and these ids must stay in step.
   */
  @UiThread
  public CertificationFragment_ViewBinding(final CertificationFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment field, remembered
    // in the matching member, then given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted text is used only in the
    // exception message when the view is absent or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    // Found untyped first because the same view is both stored in a field and given a listener;
    // castView then checks that it really is a CubeImageView.
    view = Utils.findRequiredView(source, R.id.frontPhotoImg, "field 'frontPhotoImg' and method 'onViewClicked'");
    target.frontPhotoImg = Utils.castView(view, R.id.frontPhotoImg, "field 'frontPhotoImg'", CubeImageView.class);
    frontPhotoImgView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread has run its posted re-enable. A quick double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the one shared handler can tell the fifteen sources apart by
        // p0.getId().
        target.onViewClicked(p0);
      }
    });
    // The load indicators are only stored; they get no listener and no member of their own here.
    target.frontPhotoLoad = Utils.findRequiredViewAsType(source, R.id.front_photo_load, "field 'frontPhotoLoad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frontTakePhoto, "field 'frontTakePhoto' and method 'onViewClicked'");
    target.frontTakePhoto = Utils.castView(view, R.id.frontTakePhoto, "field 'frontTakePhoto'", TextView.class);
    frontTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frontCellPhoto, "field 'frontCellPhoto' and method 'onViewClicked'");
    target.frontCellPhoto = Utils.castView(view, R.id.frontCellPhoto, "field 'frontCellPhoto'", TextView.class);
    frontCellPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearPhotoImg, "field 'rearPhotoImg' and method 'onViewClicked'");
    target.rearPhotoImg = Utils.castView(view, R.id.rearPhotoImg, "field 'rearPhotoImg'", CubeImageView.class);
    rearPhotoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rearPhotoLoad = Utils.findRequiredViewAsType(source, R.id.rear_photo_load, "field 'rearPhotoLoad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rearTakePhoto, "field 'rearTakePhoto' and method 'onViewClicked'");
    target.rearTakePhoto = Utils.castView(view, R.id.rearTakePhoto, "field 'rearTakePhoto'", TextView.class);
    rearTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rearCellPhoto, "field 'rearCellPhoto' and method 'onViewClicked'");
    target.rearCellPhoto = Utils.castView(view, R.id.rearCellPhoto, "field 'rearCellPhoto'", TextView.class);
    rearCellPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inHandPhotoImg, "field 'inHandPhotoImg' and method 'onViewClicked'");
    target.inHandPhotoImg = Utils.castView(view, R.id.inHandPhotoImg, "field 'inHandPhotoImg'", CubeImageView.class);
    inHandPhotoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inHandPhotoLoad = Utils.findRequiredViewAsType(source, R.id.inHand_photo_load, "field 'inHandPhotoLoad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.inHandTakePhoto, "field 'inHandTakePhoto' and method 'onViewClicked'");
    target.inHandTakePhoto = Utils.castView(view, R.id.inHandTakePhoto, "field 'inHandTakePhoto'", TextView.class);
    inHandTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inHandCellPhoto, "field 'inHandCellPhoto' and method 'onViewClicked'");
    target.inHandCellPhoto = Utils.castView(view, R.id.inHandCellPhoto, "field 'inHandCellPhoto'", TextView.class);
    inHandCellPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationCode, "field 'etInvitationCode'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view at this id must be a MyScrollView; a plain ScrollView there would fail the type
    // check and throw.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MyScrollView.class);
    // From here on, no fragment field is set; lay_all and the four views after it are bound only
    // to route clicks.
    view = Utils.findRequiredView(source, R.id.lay_all, "method 'onViewClicked'");
    layAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example, "method 'onViewClicked'");
    tvExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo0, "method 'onViewClicked'");
    tvPhoto0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo1, "method 'onViewClicked'");
    tvPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo2, "method 'onViewClicked'");
    tvPhoto2View = view;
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
    CertificationFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field loop, so even if a later step fails, this binding is already marked
    // as used.
    this.target = null;

    target.tvTitle = null;
    target.etUserName = null;
    target.etCardNumber = null;
    target.frontPhotoImg = null;
    target.frontPhotoLoad = null;
    target.frontTakePhoto = null;
    target.frontCellPhoto = null;
    target.rearPhotoImg = null;
    target.rearPhotoLoad = null;
    target.rearTakePhoto = null;
    target.rearCellPhoto = null;
    target.inHandPhotoImg = null;
    target.inHandPhotoLoad = null;
    target.inHandTakePhoto = null;
    target.inHandCellPhoto = null;
    target.etInvitationCode = null;
    target.llContent = null;
    target.tvNext = null;
    target.scrollView = null;

    // Each listener captured the final target parameter, so it is removed from the view before the
    // view reference is dropped; otherwise the view would still hold the fragment.
    frontPhotoImgView.setOnClickListener(null);
    frontPhotoImgView = null;
    frontTakePhotoView.setOnClickListener(null);
    frontTakePhotoView = null;
    frontCellPhotoView.setOnClickListener(null);
    frontCellPhotoView = null;
    rearPhotoImgView.setOnClickListener(null);
    rearPhotoImgView = null;
    rearTakePhotoView.setOnClickListener(null);
    rearTakePhotoView = null;
    rearCellPhotoView.setOnClickListener(null);
    rearCellPhotoView = null;
    inHandPhotoImgView.setOnClickListener(null);
    inHandPhotoImgView = null;
    inHandTakePhotoView.setOnClickListener(null);
    inHandTakePhotoView = null;
    inHandCellPhotoView.setOnClickListener(null);
    inHandCellPhotoView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    layAllView.setOnClickListener(null);
    layAllView = null;
    tvExampleView.setOnClickListener(null);
    tvExampleView = null;
    tvPhoto0View.setOnClickListener(null);
    tvPhoto0View = null;
    tvPhoto1View.setOnClickListener(null);
    tvPhoto1View = null;
    tvPhoto2View.setOnClickListener(null);
    tvPhoto2View = null;
  }
}
