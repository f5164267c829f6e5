/*
 * Binds the image, progress bar and percentage label of a received-picture row onto its holder,
 * after the base binding has set the timestamp and avatar. unbind clears this class's three
 * fields, then hands off to the base unbind, which clears the shared ones and rejects a second
 * call.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class EaseChatHistoryAdapter$ReceivedImageViewHolder_ViewBinding extends EaseChatHistoryAdapter$BaseViewHolder_ViewBinding {
  private EaseChatHistoryAdapter.ReceivedImageViewHolder target;

  @UiThread
  public EaseChatHistoryAdapter$ReceivedImageViewHolder_ViewBinding(EaseChatHistoryAdapter.ReceivedImageViewHolder target,
      View source) {
    // Runs first so the base fields are set before the picture-specific lookups.
    super(target, source);
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
  }

  @Override
  public void unbind() {
    EaseChatHistoryAdapter.ReceivedImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.progressBar = null;
    target.percentage = null;

    super.unbind();
  }
}
