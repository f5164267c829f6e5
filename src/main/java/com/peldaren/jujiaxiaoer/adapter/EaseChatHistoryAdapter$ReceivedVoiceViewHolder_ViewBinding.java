/*
 * Binds the five views of a received voice row: length label, progress bar, unread marker, voice
 * icon and the clickable bubble. The base binding runs first and fills timestamp and avatar.
 * unbind nulls these five fields and then calls the base unbind, which clears the rest.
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

public class EaseChatHistoryAdapter$ReceivedVoiceViewHolder_ViewBinding extends EaseChatHistoryAdapter$BaseViewHolder_ViewBinding {
  private EaseChatHistoryAdapter.ReceivedVoiceViewHolder target;

  @UiThread
  public EaseChatHistoryAdapter$ReceivedVoiceViewHolder_ViewBinding(
      EaseChatHistoryAdapter.ReceivedVoiceViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ivUnreadVoice = Utils.findRequiredViewAsType(source, R.id.iv_unread_voice, "field 'ivUnreadVoice'", ImageView.class);
    target.voiceImageView = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voiceImageView'", ImageView.class);
    // The bubble is the view the adapter attaches the play and stop click handler to, so a layout
    // without R.id.bubble fails here at binding time.
    target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EaseChatHistoryAdapter.ReceivedVoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLength = null;
    target.progressBar = null;
    target.ivUnreadVoice = null;
    target.voiceImageView = null;
    target.bubble = null;

    super.unbind();
  }
}
