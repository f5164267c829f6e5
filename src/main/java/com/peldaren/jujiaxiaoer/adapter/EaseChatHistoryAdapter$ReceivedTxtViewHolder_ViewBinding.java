/*
 * Binds the message text view of a received-text row, with the base binding supplying timestamp
 * and avatar; unbind clears the text field before delegating to the base unbind.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class EaseChatHistoryAdapter$ReceivedTxtViewHolder_ViewBinding extends EaseChatHistoryAdapter$BaseViewHolder_ViewBinding {
  /**
   * Kept apart from the base class's private target so this class can reach the text holder's own
   * fields; it is nulled on unbind to reject a repeated call.
   */
  private EaseChatHistoryAdapter.ReceivedTxtViewHolder target;

  @UiThread
  public EaseChatHistoryAdapter$ReceivedTxtViewHolder_ViewBinding(EaseChatHistoryAdapter.ReceivedTxtViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.tvChatcontent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvChatcontent'", TextView.class);
  }

  @Override
  public void unbind() {
    EaseChatHistoryAdapter.ReceivedTxtViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChatcontent = null;

    super.unbind();
  }
}
