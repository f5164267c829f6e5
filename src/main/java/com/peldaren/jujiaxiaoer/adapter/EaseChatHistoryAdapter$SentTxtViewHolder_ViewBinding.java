/*
 * Binds the text view and progress bar of a sent-text row on top of the base timestamp and avatar;
 * unbind clears both before delegating to the base.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class EaseChatHistoryAdapter$SentTxtViewHolder_ViewBinding extends EaseChatHistoryAdapter$BaseViewHolder_ViewBinding {
  private EaseChatHistoryAdapter.SentTxtViewHolder target;

  @UiThread
  public EaseChatHistoryAdapter$SentTxtViewHolder_ViewBinding(EaseChatHistoryAdapter.SentTxtViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.tvChatcontent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvChatcontent'", TextView.class);
    // Only the sent-text holder has this bar among the text rows; the adapter hides it on every
    // bind.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EaseChatHistoryAdapter.SentTxtViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChatcontent = null;
    target.progressBar = null;

    super.unbind();
  }
}
