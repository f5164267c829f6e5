/* Stand-in for KF5 SDK's AbstractHolder (the KF5 module is a vendor module, not served): the base of the chat list's message holders. */
package com.kf5.sdk.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kf5.sdk.im.api.FileDownLoadCallBack;
import com.kf5.sdk.im.entity.IMMessage;
import com.kf5.sdk.im.widget.CircleImageView;
import com.kf5.sdk.system.utils.Utils;

import java.util.List;

/**
 * What the message holders share: the time line over a message, the sender's head image, and a
 * voice message's row.
 */
abstract class AbstractHolder {

    protected final Context context;

    AbstractHolder(Context context) {
        this.context = context;
    }

    /**
     * Shows the message's time over the first message and over one sent more than two minutes after
     * the one before; hides it otherwise.
     */
    protected void dealDate(int position, TextView tvDate, IMMessage message, IMMessage lastMessage) {
        if (position == 0 || (lastMessage != null && message.getCreated() - lastMessage.getCreated() > 120)) {
            tvDate.setText(Utils.getAllTime(message.getCreated() < 1 ? System.currentTimeMillis() : message.getCreated()));
            tvDate.setVisibility(View.VISIBLE);
        } else {
            tvDate.setVisibility(View.GONE);
        }
    }

    /**
     * The sender's head image; the agents' pictures are not here, so the default one.
     */
    protected void loadHeadImg(CircleImageView headImg, int userId, int defaultRes) {
        headImg.setImageResource(defaultRes);
    }

    /**
     * A voice message's row: no audio is downloaded here, so no progress shows and the length text
     * stays as the layout has it.
     */
    protected void loadVoiceData(int position, IMMessage message, TextView textViewLength, ProgressBar progressBar,
                                 List<String> voiceIDList, FileDownLoadCallBack downLoadCallBack) {
        progressBar.setVisibility(View.GONE);
    }
}
