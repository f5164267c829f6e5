/* Stand-in for KF5 SDK's KF5ChatActivity (the KF5 module is a vendor module, not served): a customer-service chat kept on the device. */
package com.kf5.sdk.im.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.kf5.sdk.im.adapter.MessageAdapter;
import com.kf5.sdk.im.entity.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer-service chat. There is no KF5 service here: the conversation is kept in memory,
 * the user's messages are listed as they are sent, and an agent's messages enter through
 * {@link #receive}. An order card given in the "card_message_content" extra (JSON with title,
 * price, img_url, link_title, link_url and, under the key "", the order's JSON) is shown as a card
 * whose button sends its link.
 */
public class KF5ChatActivity extends Activity {

    private static final List<IMMessage> CONVERSATION = new ArrayList<>();
    private static KF5ChatActivity shown;

    private MessageAdapter mAdapter;
    private ListView mList;

    /**
     * An agent's message arrives: it joins the conversation and shows if the chat is open.
     */
    public static void receive(IMMessage message) {
        message.setCom(false);
        CONVERSATION.add(message);
        if (shown != null) {
            shown.refresh();
        }
    }

    /**
     * The conversation so far, oldest first.
     */
    public static List<IMMessage> conversation() {
        return CONVERSATION;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new ListView(this);
        mAdapter = new MessageAdapter(this, CONVERSATION);
        mList.setAdapter(mAdapter);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        String card = getIntent().getStringExtra("card_message_content");
        if (!TextUtils.isEmpty(card)) {
            add(IMMessage.CARD, card, false);
        }

        LinearLayout inputLine = new LinearLayout(this);
        final EditText input = new EditText(this);
        inputLine.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    add(IMMessage.TEXT, text, true);
                    input.setText("");
                }
            }
        });
        inputLine.addView(send);
        root.addView(inputLine);
        setContentView(root);
        shown = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shown == this) {
            shown = null;
        }
    }

    /**
     * Sends an order card's link as the user's message.
     */
    public void sendCardMessage(String url) {
        add(IMMessage.TEXT, url, true);
    }

    private void add(String type, String content, boolean com) {
        IMMessage message = new IMMessage();
        message.setType(type);
        message.setMessage(content);
        message.setCreated(System.currentTimeMillis() / 1000);
        message.setCom(com);
        CONVERSATION.add(message);
        refresh();
    }

    private void refresh() {
        mAdapter.notifyDataSetChanged();
        mList.setSelection(mAdapter.getCount() - 1);
    }
}
