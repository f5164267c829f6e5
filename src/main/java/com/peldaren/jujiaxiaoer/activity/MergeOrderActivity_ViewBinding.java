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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveLayout;
import com.peldaren.jujiaxiaoer.view.xiuxiuxiu.WaveView;

/**
 * Binds the 24 view fields of MergeOrderActivity and sends the clicks of 9 views to onViewClicked;
 * unbind() clears them again.
 */
public class MergeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null here marks the bindings as already cleared.
   */
  private MergeOrderActivity target;

  /**
   * Each view given a click listener is also kept here, so unbind() can detach the listener even
   * where the activity has no field for that view.
   */
  private View viewIvBack;

  private View viewTvRight;

  private View viewIvSearchClear;

  private View viewLayChoose;

  private View viewIvRightImg;

  private View viewTvClean;

  private View viewIvRightScreen;

  private View viewIvChooseHint;

  private View viewTvSubmit;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public MergeOrderActivity_ViewBinding(MergeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if the id is absent from source or the view has another type, and the
   * message names the field or method being bound.
   */
  @UiThread
  public MergeOrderActivity_ViewBinding(final MergeOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view both fills a field and gets a listener. It is also kept in viewIvRightImg because
    // unbind() nulls the activity field before it removes listeners.
    view = Utils.findRequiredView(source, R.id.iv_right_img, "field 'ivRightImg' and method 'onViewClicked'");
    target.ivRightImg = Utils.castView(view, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    viewIvRightImg = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, whether on this view or another debounced one. A double tap therefore runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views share one handler, so onViewClicked must tell them apart by the id of the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.tvChooseSum = Utils.findRequiredViewAsType(source, R.id.tv_choose_sum, "field 'tvChooseSum'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    target.layHint = Utils.findRequiredViewAsType(source, R.id.lay_hint, "field 'layHint'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.mRecyclerViewScreen = Utils.findRequiredViewAsType(source, R.id.recycler_view_screen, "field 'mRecyclerViewScreen'", RecyclerView.class);
    target.layScreenShow = Utils.findRequiredViewAsType(source, R.id.lay_screen_show, "field 'layScreenShow'", LinearLayout.class);
    target.layBotoom = Utils.findRequiredViewAsType(source, R.id.lay_botoom, "field 'layBotoom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clean, "field 'tvClean'", TextView.class);
    viewTvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_screen, "field 'ivRightScreen' and method 'onViewClicked'");
    target.ivRightScreen = Utils.castView(view, R.id.iv_right_screen, "field 'ivRightScreen'", ImageView.class);
    viewIvRightScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onViewClicked'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    viewIvSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.wlContent = Utils.findRequiredViewAsType(source, R.id.wl_content, "field 'wlContent'", WaveLayout.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.layFram = Utils.findRequiredViewAsType(source, R.id.lay_fram, "field 'layFram'", FrameLayout.class);
    target.tvHintVoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_voice_title, "field 'tvHintVoiceTitle'", TextView.class);
    target.tvHintVoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_voice_content, "field 'tvHintVoiceContent'", TextView.class);
    target.layAllVoice = Utils.findRequiredViewAsType(source, R.id.lay_all_voice, "field 'layAllVoice'", FrameLayout.class);
    // The next four views have a listener but no field on the activity; only these private
    // references reach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_choose, "method 'onViewClicked'");
    viewLayChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_hint, "method 'onViewClicked'");
    viewIvChooseHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MergeOrderActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRightImg = null;
    target.tvRight = null;
    target.mRecyclerView = null;
    target.ivChoose = null;
    target.tvChooseSum = null;
    target.etSearch = null;
    target.laySearch = null;
    target.layEmpty = null;
    target.layHint = null;
    target.tvHint = null;
    target.mRecyclerViewScreen = null;
    target.layScreenShow = null;
    target.layBotoom = null;
    target.tvClean = null;
    target.ivRightScreen = null;
    target.ivSearchClear = null;
    target.tvVoice = null;
    target.wlContent = null;
    target.waveView = null;
    target.layFram = null;
    target.tvHintVoiceTitle = null;
    target.tvHintVoiceContent = null;
    target.layAllVoice = null;

    // The listeners hold the activity, so each is detached to stop the views from keeping it
    // reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvSearchClear.setOnClickListener(null);
    viewIvSearchClear = null;
    viewLayChoose.setOnClickListener(null);
    viewLayChoose = null;
    viewIvRightImg.setOnClickListener(null);
    viewIvRightImg = null;
    viewTvClean.setOnClickListener(null);
    viewTvClean = null;
    viewIvRightScreen.setOnClickListener(null);
    viewIvRightScreen = null;
    viewIvChooseHint.setOnClickListener(null);
    viewIvChooseHint = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
