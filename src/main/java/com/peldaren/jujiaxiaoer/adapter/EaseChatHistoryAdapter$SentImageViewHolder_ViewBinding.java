/*
 * Binds the same picture-row views as the received variant, but for the sent holder type: image,
 * progress bar and percentage label, on top of the base timestamp and avatar. unbind clears these
 * three and then the base fields, so afterwards the holder keeps no view reference from this
 * binding.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class EaseChatHistoryAdapter$SentImageViewHolder_ViewBinding extends EaseChatHistoryAdapter$BaseViewHolder_ViewBinding {
  private EaseChatHistoryAdapter.SentImageViewHolder target;

  @UiThread
  public EaseChatHistoryAdapter$SentImageViewHolder_ViewBinding(EaseChatHistoryAdapter.SentImageViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.percentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'percentage'", TextView.class);
  }

  @Override
  public void unbind() {
    EaseChatHistoryAdapter.SentImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second unbind stops at the check above.
    this.target = null;

    target.image = null;
    target.progressBar = null;
    target.percentage = null;

    super.unbind();
  }
}
