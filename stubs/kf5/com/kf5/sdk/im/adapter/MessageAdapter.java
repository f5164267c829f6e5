/* Stand-in for KF5 SDK's MessageAdapter (the KF5 module is a vendor module, not served): the chat list, through the SDK's message holders. */
package com.kf5.sdk.im.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kf5.sdk.R;
import com.kf5.sdk.im.entity.IMMessage;
import com.kf5.sdk.im.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the chat: an order card through CardHolder, an agent's voice message through
 * VoiceReceiveHolder, and text as plain lines (the user's on the right). The rows carry the view
 * ids the holders look up.
 */
public class MessageAdapter extends BaseAdapter {

    private static final int TEXT = 0;
    private static final int CARD = 1;
    private static final int VOICE = 2;

    private final Context context;
    private final List<IMMessage> messages;
    private final List<String> voiceIds = new ArrayList<>();

    public MessageAdapter(Context context, List<IMMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        String type = messages.get(position).getType();
        if (IMMessage.CARD.equals(type)) {
            return CARD;
        }
        if (IMMessage.VOICE.equals(type) && !messages.get(position).isCom()) {
            return VOICE;
        }
        return TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMMessage message = messages.get(position);
        IMMessage last = position > 0 ? messages.get(position - 1) : null;
        switch (getItemViewType(position)) {
            case CARD: {
                View row = convertView != null ? convertView : cardRow();
                CardHolder holder = convertView != null ? (CardHolder) row.getTag() : new CardHolder(row);
                holder.bindData(message, position, last);
                return row;
            }
            case VOICE: {
                View row = convertView != null ? convertView : voiceRow();
                VoiceReceiveHolder holder = convertView != null ? (VoiceReceiveHolder) row.getTag() : new VoiceReceiveHolder(row);
                holder.bindData(message, position, last, voiceIds, null);
                return row;
            }
            default: {
                TextView row = convertView != null ? (TextView) convertView : new TextView(context);
                row.setGravity(message.isCom() ? Gravity.END : Gravity.START);
                row.setPadding(24, 12, 24, 12);
                row.setText(message.getMessage());
                return row;
            }
        }
    }

    private TextView text(ViewGroup parent, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setPadding(8, 4, 8, 4);
        parent.addView(view);
        return view;
    }

    private LinearLayout line(ViewGroup parent, int orientation) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(orientation);
        parent.addView(line);
        return line;
    }

    /** An order card: source, number and warning; business and service; consignee; load; send. */
    private View cardRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        text(row, R.id.kf5_tvDate).setGravity(Gravity.CENTER);
        LinearLayout head = line(row, LinearLayout.HORIZONTAL);
        ImageView source = new ImageView(context);
        source.setId(R.id.iv_orderSource);
        head.addView(source, new LinearLayout.LayoutParams(48, 48));
        text(head, R.id.tv_orderNo);
        text(head, R.id.tv_timeoutText);
        text(row, R.id.tv_businessAndService);
        LinearLayout consignee = line(row, LinearLayout.HORIZONTAL);
        text(consignee, R.id.tv_consigneeInfo);
        text(consignee, R.id.tv_deliveryPhone);
        text(row, R.id.tv_consigneeAddress);
        LinearLayout load = line(row, LinearLayout.HORIZONTAL);
        text(load, R.id.tv_totalVolume);
        text(load, R.id.tv_totalWeight);
        text(load, R.id.tv_totalBalse);
        text(row, R.id.tv_orderState).setVisibility(View.GONE);
        text(row, R.id.tv_button).setText("发送订单");
        return row;
    }

    /** An agent's voice message: date, the agent's head image, the voice bar with its length. */
    private View voiceRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        text(row, R.id.kf5_tvDate).setGravity(Gravity.CENTER);
        LinearLayout line = line(row, LinearLayout.HORIZONTAL);
        CircleImageView head = new CircleImageView(context);
        head.setId(R.id.kf5_message_item_with_voice_head_img);
        line.addView(head, new LinearLayout.LayoutParams(64, 64));
        text(line, R.id.kf5_message_item_with_voice);
        ProgressBar progress = new ProgressBar(context);
        progress.setId(R.id.kf5_progressbar);
        line.addView(progress, new LinearLayout.LayoutParams(32, 32));
        return row;
    }
}
