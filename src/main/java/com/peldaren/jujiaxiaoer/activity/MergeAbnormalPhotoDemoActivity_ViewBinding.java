/*
 * Connects MergeAbnormalPhotoDemoActivity to its layout. The constructor looks up the title text
 * and the two image views by id and stores them in the activity's fields. It also sends clicks on
 * the back button to onViewClicked through a debouncing listener. unbind reverses all of this and
 * can run only once, because a second call finds target null and throws.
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

public class MergeAbnormalPhotoDemoActivity_ViewBinding implements Unbinder {
  private MergeAbnormalPhotoDemoActivity target;

  /**
   * Back button view, kept so unbind can detach its listener.
   */
  private View view2131755730;

  @UiThread
  public MergeAbnormalPhotoDemoActivity_ViewBinding(MergeAbnormalPhotoDemoActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeAbnormalPhotoDemoActivity_ViewBinding(final MergeAbnormalPhotoDemoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131755730 = view;
    // The debouncing listener lets a burst of taps reach onViewClicked only once.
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
    MergeAbnormalPhotoDemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.img1 = null;
    target.img2 = null;

    view2131755730.setOnClickListener(null);
    view2131755730 = null;
  }
}
