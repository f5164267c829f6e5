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
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer-service chat. There is no KF5 service here: the messages the user sends are listed
 * on the screen. An order card given in the "card_message_content" extra (JSON with title, price and
 * link_url) is shown with a button that sends its link.
 */
public class KF5ChatActivity extends Activity {

    private LinearLayout mMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        mMessages = new LinearLayout(this);
        mMessages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mMessages);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        String card = getIntent().getStringExtra("card_message_content");
        if (!TextUtils.isEmpty(card)) {
            showCard(card);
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
                    addMessage(text);
                    input.setText("");
                }
            }
        });
        inputLine.addView(send);
        root.addView(inputLine);
        setContentView(root);
    }

    private void showCard(String card) {
        try {
            JSONObject root = new JSONObject(card);
            TextView cardView = new TextView(this);
            cardView.setText(root.optString("title") + "  " + root.optString("price"));
            mMessages.addView(cardView);
            final String url = root.optString("link_url");
            Button sendCard = new Button(this);
            sendCard.setText(TextUtils.isEmpty(root.optString("link_title")) ? "发送订单" : root.optString("link_title"));
            sendCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCardMessage(url);
                }
            });
            mMessages.addView(sendCard);
        } catch (JSONException e) {
            addMessage(card);
        }
    }

    /**
     * Sends an order card's link as a message.
     */
    public void sendCardMessage(String url) {
        addMessage(url);
    }

    private void addMessage(String text) {
        TextView message = new TextView(this);
        message.setText(text);
        mMessages.addView(message);
    }
}
