/*
 * Wires the timestamp and avatar views of a chat-history row onto its base holder and later
 * releases them. The constructor looks each view up by id in the inflated row and stores it on the
 * holder. unbind clears the stored holder first, so a second call throws, and then nulls both view
 * fields.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldaren.jujiaxiaoer.R;

public class EaseChatHistoryAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private EaseChatHistoryAdapter.BaseViewHolder target;

  @UiThread
  public EaseChatHistoryAdapter$BaseViewHolder_ViewBinding(EaseChatHistoryAdapter.BaseViewHolder target, View source) {
    this.target = target;

    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    target.userAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'userAvatarView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EaseChatHistoryAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timestamp = null;
    target.userAvatarView = null;
  }
}
