package com.peldaren.jujiaxiaoer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

/**
 * Binds the 35 view fields of DeliveryCheckActivity and sends the clicks of 14 views to
 * onViewClicked; unbind() clears them again.
 * <p>
 * The OnClick list gives raw id values; those matching a case of onViewClicked are bound under its
 * R.id name, and 1 that no case handles is left out, as a click there would do nothing.
 */
public class DeliveryCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so null here means the bindings are already
   * cleared.
   */
  private DeliveryCheckActivity target;

  /**
   * The clickable views are kept here so unbind() can take their listeners off. iv_back is kept
   * only here, as the activity has no field for it.
   */
  private View viewIvBack;

  private View viewTvRight;

  private View viewLayCategory;

  private View viewTvSubmitIntact;

  private View viewTvIntact;

  private View viewTvBad;

  private View viewTvSample;

  private View viewTvAbnormalType;

  private View viewLaySketch;

  private View viewTvReduce;

  private View viewTvAdd;

  private View viewTvEnclosureLook;

  private View viewTvNonDelivery;

  private View viewTvDelivery;

  /**
   * Looks views up in the whole window, so the content view must already be set. Otherwise the
   * first required lookup throws.
   */
  @UiThread
  public DeliveryCheckActivity_ViewBinding(DeliveryCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source. A type check also throws if the
   * view is not of the field's class, so a layout change fails here and not later with a null or a
   * bad cast.
   */
  @UiThread
  public DeliveryCheckActivity_ViewBinding(final DeliveryCheckActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable fields are found once as a plain View, then checked against the field type. The
    // same instance is used for the field, the kept view and the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The listener holds the final target, so the view keeps the activity reachable until unbind()
    // removes it. A tap that follows another before the main thread resets the debounce is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intact, "field 'tvIntact' and method 'onViewClicked'");
    target.tvIntact = Utils.castView(view, R.id.tv_intact, "field 'tvIntact'", TextView.class);
    viewTvIntact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bad, "field 'tvBad' and method 'onViewClicked'");
    target.tvBad = Utils.castView(view, R.id.tv_bad, "field 'tvBad'", TextView.class);
    viewTvBad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntactPhotos = Utils.findRequiredViewAsType(source, R.id.tv_intact_photos, "field 'tvIntactPhotos'", TextView.class);
    target.mRecyclerViewIntact = Utils.findRequiredViewAsType(source, R.id.recyclerview_intact, "field 'mRecyclerViewIntact'", RecyclerView.class);
    target.tvIntactHandover = Utils.findRequiredViewAsType(source, R.id.tv_intact_handover, "field 'tvIntactHandover'", TextView.class);
    target.mRecyclerViewIntactHandover = Utils.findRequiredViewAsType(source, R.id.recyclerview_intact_handover, "field 'mRecyclerViewIntactHandover'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sample, "field 'tvSample' and method 'onViewClicked'");
    target.tvSample = Utils.castView(view, R.id.tv_sample, "field 'tvSample'", TextView.class);
    viewTvSample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_intact, "field 'tvSubmitIntact' and method 'onViewClicked'");
    target.tvSubmitIntact = Utils.castView(view, R.id.tv_submit_intact, "field 'tvSubmitIntact'", TextView.class);
    viewTvSubmitIntact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layIntact = Utils.findRequiredViewAsType(source, R.id.lay_intact, "field 'layIntact'", LinearLayout.class);
    target.layBad = Utils.findRequiredViewAsType(source, R.id.lay_bad, "field 'layBad'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_abnormal_type, "field 'tvAbnormalType' and method 'onViewClicked'");
    target.tvAbnormalType = Utils.castView(view, R.id.tv_abnormal_type, "field 'tvAbnormalType'", TextView.class);
    viewTvAbnormalType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_category, "field 'layCategory' and method 'onViewClicked'");
    target.layCategory = Utils.castView(view, R.id.lay_category, "field 'layCategory'", LinearLayout.class);
    viewLayCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is tv_sketch but the field is tvCategorySketch. Renaming one of them must keep this
    // pairing.
    target.tvCategorySketch = Utils.findRequiredViewAsType(source, R.id.tv_sketch, "field 'tvCategorySketch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_sketch, "field 'laySketch' and method 'onViewClicked'");
    target.laySketch = Utils.castView(view, R.id.lay_sketch, "field 'laySketch'", LinearLayout.class);
    viewLaySketch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    viewTvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.tvEnclosureHint = Utils.findRequiredViewAsType(source, R.id.tv_enclosure_hint, "field 'tvEnclosureHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enclosure_look, "field 'tvEnclosureLook' and method 'onViewClicked'");
    target.tvEnclosureLook = Utils.castView(view, R.id.tv_enclosure_look, "field 'tvEnclosureLook'", TextView.class);
    viewTvEnclosureLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerviewProgramme = Utils.findRequiredViewAsType(source, R.id.recyclerview_programme, "field 'mRecyclerviewProgramme'", RecyclerView.class);
    target.recyclerviewLogistics = Utils.findRequiredViewAsType(source, R.id.recyclerview_logistics, "field 'recyclerviewLogistics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_non_delivery, "field 'tvNonDelivery' and method 'onViewClicked'");
    target.tvNonDelivery = Utils.castView(view, R.id.tv_non_delivery, "field 'tvNonDelivery'", TextView.class);
    viewTvNonDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery' and method 'onViewClicked'");
    target.tvDelivery = Utils.castView(view, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    viewTvDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layLogistics = Utils.findRequiredViewAsType(source, R.id.lay_logistics, "field 'layLogistics'", RelativeLayout.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.layProgramme = Utils.findRequiredViewAsType(source, R.id.lay_programme, "field 'layProgramme'", RelativeLayout.class);
    target.tvProgramme = Utils.findRequiredViewAsType(source, R.id.tv_programme, "field 'tvProgramme'", TextView.class);
    target.layMemo = Utils.findRequiredViewAsType(source, R.id.lay_memo, "field 'layMemo'", FrameLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // iv_back has no field on the activity. It is only wired to onViewClicked, which receives it
    // as p0.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    // target is read and cleared before any other step, so a second unbind() call throws and
    // clears nothing twice.
    DeliveryCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, 35 in all. A field added to the
    // constructor needs a matching line here.
    target.tvTitle = null;
    target.tvRight = null;
    target.tvIntact = null;
    target.tvBad = null;
    target.tvIntactPhotos = null;
    target.mRecyclerViewIntact = null;
    target.tvIntactHandover = null;
    target.mRecyclerViewIntactHandover = null;
    target.tvSample = null;
    target.tvSubmitIntact = null;
    target.layIntact = null;
    target.layBad = null;
    target.tvAbnormalType = null;
    target.tvCategory = null;
    target.layCategory = null;
    target.tvCategorySketch = null;
    target.laySketch = null;
    target.etNum = null;
    target.tvReduce = null;
    target.tvAdd = null;
    target.etMemo = null;
    target.tvEnclosureHint = null;
    target.tvEnclosureLook = null;
    target.mRecyclerView = null;
    target.mRecyclerviewProgramme = null;
    target.recyclerviewLogistics = null;
    target.tvNonDelivery = null;
    target.tvDelivery = null;
    target.layLogistics = null;
    target.tvLogistics = null;
    target.tvContacts = null;
    target.layProgramme = null;
    target.tvProgramme = null;
    target.layMemo = null;
    target.tvNumber = null;

    // Each view gets its listener removed before its reference is dropped. The listener holds
    // target, so a view outliving the activity would otherwise keep it alive.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLayCategory.setOnClickListener(null);
    viewLayCategory = null;
    viewTvSubmitIntact.setOnClickListener(null);
    viewTvSubmitIntact = null;
    viewTvIntact.setOnClickListener(null);
    viewTvIntact = null;
    viewTvBad.setOnClickListener(null);
    viewTvBad = null;
    viewTvSample.setOnClickListener(null);
    viewTvSample = null;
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
    viewTvNonDelivery.setOnClickListener(null);
    viewTvNonDelivery = null;
    viewTvDelivery.setOnClickListener(null);
    viewTvDelivery = null;
  }
}
