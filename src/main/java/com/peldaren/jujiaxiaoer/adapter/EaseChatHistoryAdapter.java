/*
 * Shows a stored chat history as a RecyclerView list whose rows differ by message kind (text,
 * image, audio) and by whether the local user sent the message. getItemViewType maps each item to
 * one of six view types, onCreateViewHolder inflates the matching row layout, and onBindViewHolder
 * fills timestamp, avatar and content. Audio rows share one MediaPlayer passed in by the caller;
 * playingTag records which position is playing, and each play, stop or completion calls
 * notifyDataSetChanged so every voice row redraws its icon from that state.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.EaseChatHistoryBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EaseChatHistoryAdapter extends RecyclerView.Adapter<EaseChatHistoryAdapter.BaseViewHolder> {

    private Context mContext;
    /**
     * Backing list, read by position in every bind and type lookup and replaced only through
     * setDatas; getItemCount treats null as empty.
     */
    private List<EaseChatHistoryBean> mDatas;
    private OnRecycleViewClickListener listener;

    /**
     * Shared by every voice row, so only one clip plays at a time; it must be non-null because
     * holder construction and binding call it directly.
     */
    private MediaPlayer mMediaPlayer;
    //语音播放动画
    private AnimationDrawable voiceAnimation;
    //播放音频时的位置
    private int playingTag = -1;

    /**
     * View-type codes 1 to 6; an item matching none of them gets the superclass default type,
     * which onCreateViewHolder turns into a received-text row.
     */
    private final int CHAT_FROM_TXT_VIEW = 1;
    private final int CHAT_TO_TXT_VIEW = 2;
    private final int CHAT_FROM_IMAGE_VIEW = 3;
    private final int CHAT_TO_IMAGE_VIEW = 4;
    private final int CHAT_FROM_VIOCE_VIEW = 5;
    private final int CHAT_TO_VIOCE_VIEW = 6;

    /**
     * All three arguments are stored as given; a null list makes the adapter report zero items.
     */
    public EaseChatHistoryAdapter(Context mContext, List<EaseChatHistoryBean> mDatas, MediaPlayer mMediaPlayer) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mMediaPlayer = mMediaPlayer;
    }

    //公开设置Item的点击事件的方法
    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * The type comes from the message type string ("txt", "img" or "audio") and from whether
     * getFromUser equals EaseConstant.EASE_USER: a match means the local user sent it and gives a
     * "to" type, anything else gives a "from" type. Example: type "img" from another sender
     * returns 3.
     */
    @Override
    public int getItemViewType(int position) {
        //左边是文字信息，右边是发送的文字信息
        if (TextUtils.equals(mDatas.get(position).getType(), "txt") &&
                !TextUtils.equals(mDatas.get(position).getFromUser(), EaseConstant.EASE_USER)) {
            return CHAT_FROM_TXT_VIEW;
        } else if (TextUtils.equals(mDatas.get(position).getType(), "txt") &&
                TextUtils.equals(mDatas.get(position).getFromUser(), EaseConstant.EASE_USER)) {
            return CHAT_TO_TXT_VIEW;
        }

        //左边是图片，右边是发送的图片
        if (TextUtils.equals(mDatas.get(position).getType(), "img")
                && !TextUtils.equals(mDatas.get(position).getFromUser(), EaseConstant.EASE_USER)) {
            return CHAT_FROM_IMAGE_VIEW;
        } else if (TextUtils.equals(mDatas.get(position).getType(), "img")
                && TextUtils.equals(mDatas.get(position).getFromUser(), EaseConstant.EASE_USER)) {
            return CHAT_TO_IMAGE_VIEW;
        }

        //左边为商家的音频，右边为用户的音频
        if (TextUtils.equals(mDatas.get(position).getType(), "audio")
                && !TextUtils.equals(mDatas.get(position).getFromUser(), EaseConstant.EASE_USER)) {
            return CHAT_FROM_VIOCE_VIEW;
        } else if (TextUtils.equals(mDatas.get(position).getType(), "audio")
                && TextUtils.equals(mDatas.get(position).getFromUser(), EaseConstant.EASE_USER)) {
            return CHAT_TO_VIOCE_VIEW;
        }

        // Any other type string, including null, ends here with the default type 0.
        return super.getItemViewType(position);
    }

    /**
     * Inflates the row layout for the view type without attaching it, since RecyclerView attaches
     * rows itself, and wraps it in the holder whose fields that layout provides.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHAT_FROM_TXT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_received_message, parent, false);
            return new ReceivedTxtViewHolder(view);
        } else if (viewType == CHAT_TO_TXT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_sent_message, parent, false);
            return new SentTxtViewHolder(view);
        } else if (viewType == CHAT_FROM_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_received_picture, parent, false);
            return new ReceivedImageViewHolder(view);
        } else if (viewType == CHAT_TO_IMAGE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_sent_picture, parent, false);
            return new SentImageViewHolder(view);
        } else if (viewType == CHAT_FROM_VIOCE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_received_voice, parent, false);
            return new ReceivedVoiceViewHolder(view);
        } else if (viewType == CHAT_TO_VIOCE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_sent_voice, parent, false);
            return new SentVoiceViewHolder(view);
        }

        // Fallback for unknown types: the received-text layout, so onBindViewHolder treats the row
        // as received text.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_received_message, parent, false);
        return new ReceivedTxtViewHolder(view);
    }

    /**
     * Binding runs in three steps for every row: the timestamp header, the avatar, then content
     * chosen by the holder's class, which onCreateViewHolder already matched to the item. Click
     * handlers capture the info and position of this bind, and each rebind replaces them on the
     * reused views.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final EaseChatHistoryBean info = mDatas.get(position);

        // The first row always shows its time; later rows show it only when
        // DateUtils.isCloseEnough finds this foundtime not close to the previous one, so a burst
        // of messages shares one header.
        if (position == 0) {
            holder.timestamp.setText(DateUtils.getTimestampString(new Date(info.getFoundtime())));
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            EaseChatHistoryBean previousBean = mDatas.get(position - 1);
            // A null previous entry is treated like a distant one, so the header is shown.
            if (previousBean != null && DateUtils.isCloseEnough(info.getFoundtime(), previousBean.getFoundtime())) {
                holder.timestamp.setVisibility(View.GONE);
            } else {
                holder.timestamp.setText(DateUtils.getTimestampString(new Date(info.getFoundtime())));
                holder.timestamp.setVisibility(View.VISIBLE);
            }
        }

        //设置头像
        if (TextUtils.equals(mDatas.get(position).getFromUser(), EaseConstant.EASE_USER)) {
            // Messages from the local user load the user's photo, all others the business photo;
            // both are names appended to EaseConstant.EASE_AVATAR_URL, cropped to a circle, with a
            // different placeholder for each side.
            Glide.with(mContext)
                    .load(EaseConstant.EASE_AVATAR_URL + info.getUserPhoto())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .placeholder(R.drawable.ease_default_avatar))
                    .into(holder.userAvatarView);
        } else {
            Glide.with(mContext)
                    .load(EaseConstant.EASE_AVATAR_URL + info.getBusinessPhoto())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .placeholder(R.mipmap.icon_im_shangjia))
                    .into(holder.userAvatarView);
        }

        //设置不同数据类型
        if (holder instanceof ReceivedTxtViewHolder) {
            // A received-text row also serves items of any unknown type; only a non-empty getMsg
            // is written to it.
            ReceivedTxtViewHolder holder1 = (ReceivedTxtViewHolder) holder;
            if (!TextUtils.isEmpty(info.getMsg())) {
                Spannable span = EaseSmileUtils.getSmiledText(mContext, info.getMsg());
                // 设置内容
                holder1.tvChatcontent.setText(span, TextView.BufferType.SPANNABLE);
                holder1.tvChatcontent.setText(FormatUtils.formatNullStringEmpty(info.getMsg()));
            }
        } else if (holder instanceof SentTxtViewHolder) {
            SentTxtViewHolder holder1 = (SentTxtViewHolder) holder;
            // Hidden on every bind, so a recycled holder never shows a spinner in the history.
            holder1.progressBar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info.getMsg())) {
                Spannable span = EaseSmileUtils.getSmiledText(mContext, info.getMsg());
                // 设置内容
                holder1.tvChatcontent.setText(span, TextView.BufferType.SPANNABLE);
                holder1.tvChatcontent.setText(FormatUtils.formatNullStringEmpty(info.getMsg()));
            }
        } else if (holder instanceof ReceivedImageViewHolder) {
            ReceivedImageViewHolder holder1 = (ReceivedImageViewHolder) holder;
            // Progress and percentage are hidden, and the picture loads from getUrl with
            // getFilename appended directly, with no separator added, so getUrl has to end where
            // the file name begins.
            holder1.progressBar.setVisibility(View.GONE);
            holder1.percentage.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(info.getUrl() + info.getFilename())
                    .apply(new RequestOptions().placeholder(R.drawable.ease_default_image))
                    .into(holder1.image);
            // Tapping opens the Album gallery on a one-item list holding the same address, with
            // selection turned off so it acts as a plain viewer.
            holder1.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> imagePaths = new ArrayList<>();
                    imagePaths.add(info.getUrl() + info.getFilename());
                    Album.gallery(mContext)
                            .checkedList(imagePaths)
                            .checkable(false)
                            .widget(
                                    Widget.newDarkBuilder(mContext)
                                            .title("查看大图")
                                            .statusBarColor(Color.WHITE)
                                            .build()
                            )
                            .start();
                }
            });
        } else if (holder instanceof SentImageViewHolder) {
            // Same as the received picture branch: spinner and percentage hidden, image loaded
            // from getUrl plus getFilename, and a tap opens the one-image gallery.
            SentImageViewHolder holder1 = (SentImageViewHolder) holder;
            holder1.progressBar.setVisibility(View.GONE);
            holder1.percentage.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(info.getUrl() + info.getFilename())
                    .apply(new RequestOptions().placeholder(R.drawable.ease_default_image))
                    .into(holder1.image);
            holder1.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> imagePaths = new ArrayList<>();
                    imagePaths.add(info.getUrl() + info.getFilename());
                    Album.gallery(mContext)
                            .checkedList(imagePaths)
                            .checkable(false)
                            .widget(
                                    Widget.newDarkBuilder(mContext)
                                            .title("查看大图")
                                            .statusBarColor(Color.WHITE)
                                            .build()
                            )
                            .start();
                }
            });
        } else if (holder instanceof ReceivedVoiceViewHolder) {
            final ReceivedVoiceViewHolder viewHolder = (ReceivedVoiceViewHolder) holder;
            // Progress bar and unread marker are hidden on every bind.
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.ivUnreadVoice.setVisibility(View.GONE);
            // A length of 12 shows as 12"; zero or less hides the label with INVISIBLE, which
            // keeps its space in the layout.
            if (info.getLength() > 0) {
                viewHolder.tvLength.setText(info.getLength() + "\"");
                viewHolder.tvLength.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvLength.setVisibility(View.INVISIBLE);
            }
            // Rows other than the playing one get the static received icon. The playing row is
            // left alone so that, during the rebind that follows a tap, its animation survives
            // even before prepareAsync has finished and isPlaying is still false.
            if (playingTag != position) {
                viewHolder.voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            }
            // Restarts the animation when a rebind reaches the row that is currently playing, for
            // example after scrolling recycled its view.
            if (mMediaPlayer.isPlaying() && playingTag == position) {
                startVoicePlayAnimation(info, viewHolder.voiceImageView);
            }
            // A tap does nothing unless the item has both a URL and a file name.
            viewHolder.bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getFilename())) {
                        try {
                            // A second tap on the playing row stops the player and restores the
                            // static icon; playingTag keeps the position, so later rebinds skip
                            // the icon reset but find isPlaying false and do not animate.
                            if (mMediaPlayer.isPlaying() && playingTag == position) {
                                mMediaPlayer.stop();
                                stopVoicePlayAnimation(info, viewHolder.voiceImageView);
                            } else {
                                //播放组件
                                playingTag = position;
                                // reset returns the player to its idle state, stopping any other
                                // clip, so a new source can be set; playback itself starts in the
                                // onPrepared listener from BaseViewHolder once prepareAsync
                                // completes.
                                mMediaPlayer.reset();
                                mMediaPlayer.setDataSource(info.getUrl() + info.getFilename());
                                mMediaPlayer.prepareAsync();
                                startVoicePlayAnimation(info, viewHolder.voiceImageView);
                            }
                            // Redraws every row so the row that played before loses its animation
                            // and gets its static icon.
                            notifyDataSetChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else if (holder instanceof SentVoiceViewHolder) {
            // Follows the received voice branch, using the sent-side static icon and without an
            // unread marker.
            final SentVoiceViewHolder viewHolder = (SentVoiceViewHolder) holder;
            viewHolder.progressBar.setVisibility(View.GONE);
            if (info.getLength() > 0) {
                viewHolder.tvLength.setText(info.getLength() + "\"");
                viewHolder.tvLength.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvLength.setVisibility(View.INVISIBLE);
            }
            if (playingTag != position) {
                viewHolder.voiceImageView.setImageResource(R.drawable.ease_chatto_voice_playing);
            }
            if (mMediaPlayer.isPlaying() && playingTag == position) {
                startVoicePlayAnimation(info, viewHolder.voiceImageView);
            }
            viewHolder.bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getFilename())) {
                        try {
                            // Same toggle as the received branch: stop on the playing row,
                            // otherwise reset, load and prepare this clip.
                            if (mMediaPlayer.isPlaying() && playingTag == position) {
                                mMediaPlayer.stop();
                                stopVoicePlayAnimation(info, viewHolder.voiceImageView);
                            } else {
                                //播放组件
                                playingTag = position;
                                mMediaPlayer.reset();
                                mMediaPlayer.setDataSource(info.getUrl() + info.getFilename());
                                mMediaPlayer.prepareAsync();
                                startVoicePlayAnimation(info, viewHolder.voiceImageView);
                            }
                            notifyDataSetChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Common holder for every row type: it binds the timestamp and avatar views and registers the
     * shared player's prepared and completion callbacks when created. A MediaPlayer keeps one
     * listener of each kind, so each new holder replaces the previous pair with identical ones.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timestamp)
        TextView timestamp;
        @BindView(R.id.iv_userhead)
        ImageView userAvatarView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts playback only once prepareAsync has finished loading the source set
                    // by a voice-row tap.
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing playingTag and rebinding returns every voice row, including the one
                    // that just finished, to its static icon.
                    playingTag = -1;
                    notifyDataSetChanged();
                    XLog.d("TEST", "播放完毕");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; the other methods index mDatas directly and are only called
        // for positions below this count.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Used for received text and for every item whose type matched none of the six view types.
     */
    class ReceivedTxtViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_chatcontent)
        TextView tvChatcontent;

        public ReceivedTxtViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sent text row; the adapter hides its progress bar on every bind.
     */
    class SentTxtViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_chatcontent)
        TextView tvChatcontent;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        public SentTxtViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The received and sent picture holders have the same fields and differ only in the layout
     * they are inflated from.
     */
    class ReceivedImageViewHolder extends BaseViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.percentage)
        TextView percentage;

        public ReceivedImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SentImageViewHolder extends BaseViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.percentage)
        TextView percentage;

        public SentImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Received voice holder; unlike the sent one it has an unread marker, which the adapter always
     * hides.
     */
    class ReceivedVoiceViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_length)
        TextView tvLength;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.iv_unread_voice)
        ImageView ivUnreadVoice;
        @BindView(R.id.iv_voice)
        ImageView voiceImageView;
        @BindView(R.id.bubble)
        RelativeLayout bubble;

        public ReceivedVoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SentVoiceViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_length)
        TextView tvLength;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.iv_voice)
        ImageView voiceImageView;
        @BindView(R.id.bubble)
        RelativeLayout bubble;

        public SentVoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 开启语音播放动画
     */
    @SuppressLint("ResourceType")
    public void startVoicePlayAnimation(EaseChatHistoryBean bean, ImageView voiceImageView) {
        // Chooses the animation by getToUser rather than getFromUser: a message whose recipient is
        // not EaseConstant.EASE_USER gets voice_from_icon.
        if (!TextUtils.equals(bean.getToUser(), EaseConstant.EASE_USER)) {
            voiceImageView.setImageResource(R.anim.voice_from_icon);
        } else {
            voiceImageView.setImageResource(R.anim.voice_to_icon);
        }
        // The cast requires the resource to inflate to an AnimationDrawable; voiceAnimation keeps
        // only this latest animation, which is the one stopVoicePlayAnimation stops.
        voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
        voiceAnimation.start();
    }

    /**
     * 停止语音播放动画
     */
    public void stopVoicePlayAnimation(EaseChatHistoryBean bean, ImageView voiceImageView) {
        // voiceAnimation is null until the first start and otherwise holds whichever animation was
        // started last.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        // Restores the static icon using the same getToUser test as startVoicePlayAnimation.
        if (!TextUtils.equals(bean.getToUser(), EaseConstant.EASE_USER)) {
            voiceImageView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        } else {
            voiceImageView.setImageResource(R.drawable.ease_chatto_voice_playing);
        }
    }

    /**
     * 填充数据
     */
    public void setDatas(List<EaseChatHistoryBean> datas) {
        // A null list is ignored and the current one kept, but the rows are refreshed either way;
        // a non-null list is stored as the same reference, so later changes the caller makes to it
        // appear after the next notify.
        if (datas != null) {
            this.mDatas = datas;
        }
        notifyDataSetChanged();
    }
}
