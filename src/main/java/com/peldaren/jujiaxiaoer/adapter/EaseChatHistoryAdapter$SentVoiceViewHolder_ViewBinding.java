/*
 * Binds a sent voice row: length label, progress bar, voice icon and bubble, without the unread
 * marker that the received voice binding also looks up. The base binding supplies timestamp and
 * avatar first. unbind nulls the four fields and then delegates to the base unbind.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class EaseChatHistoryAdapter$SentVoiceViewHolder_ViewBinding extends EaseChatHistoryAdapter$BaseViewHolder_ViewBinding {
  private EaseChatHistoryAdapter.SentVoiceViewHolder target;

  @UiThread
  public EaseChatHistoryAdapter$SentVoiceViewHolder_ViewBinding(EaseChatHistoryAdapter.SentVoiceViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The adapter swaps this view's drawable between a static icon and an animation while audio
    // plays.
    target.voiceImageView = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voiceImageView'", ImageView.class);
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EaseChatHistoryAdapter.SentVoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLength = null;
    target.progressBar = null;
    target.voiceImageView = null;
    target.bubble = null;

    super.unbind();
  }
}
