/*
 * Binds a received voice message row. The constructor finds the avatar, length label, date and
 * progress bar once. bindData hands them to inherited helpers in a fixed order: voice length and
 * playback data first, then the avatar, then the date.
 */
package com.kf5.sdk.im.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kf5.sdk.R;
import com.kf5.sdk.im.api.FileDownLoadCallBack;
import com.kf5.sdk.im.entity.IMMessage;
import com.kf5.sdk.im.widget.CircleImageView;

import java.util.List;

/**
 * 收到的语音消息holder
 */
class VoiceReceiveHolder extends AbstractHolder {

    //时间
    private TextView tvDate;
    //头像
    private CircleImageView headImg;
    //语音长度
    private TextView textViewLength;
    //显示进度
    private ProgressBar progressBar;

    /**
     * Stores this holder as the view's tag so it can be read back from that view.
     */
    VoiceReceiveHolder(View view) {
        super(view.getContext());
        headImg = (CircleImageView) view.findViewById(R.id.kf5_message_item_with_voice_head_img);
        textViewLength = (TextView) view.findViewById(R.id.kf5_message_item_with_voice);
        tvDate = (TextView) view.findViewById(R.id.kf5_tvDate);
        progressBar = (ProgressBar) view.findViewById(R.id.kf5_progressbar);
        view.setTag(this);
    }

    /**
     * 绑定收到的语音消息
     *
     * @param message 消息对象
     */
    public void bindData(final IMMessage message, int position, final IMMessage lastMessage,final List<String> voiceIDList,final FileDownLoadCallBack downLoadCallBack) {
        // An exception from an earlier step is printed and skips the later ones, so a failing
        // voice load also leaves the avatar and date unset.
        try {
            //设置语音播放时长和点击没播放监听
            loadVoiceData(position,message, textViewLength, progressBar,voiceIDList,downLoadCallBack);
            //设置头像
            loadHeadImg(headImg, message.getUserId(),R.drawable.kf5_agent);
            //设置时间
            dealDate(position, tvDate, message, lastMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
