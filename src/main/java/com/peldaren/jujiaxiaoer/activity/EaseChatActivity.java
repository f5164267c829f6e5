package com.peldaren.jujiaxiaoer.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * IM chat through Hyphenate (EMClient): with one user ("userId") or, for "chatType" 2, with an
 * order's group ("userId" is then the group id). Shows the conversation, sends typed text, and
 * takes new messages as they arrive. Callers that carry an order ("isCarryOrder" with the order's
 * fields, or "isCarrySendOrder" with "orderInfo") get an order card whose "发送订单" sends the
 * order number as a message; "isCanChat" false leaves the chat read-only.
 */
public class EaseChatActivity extends BaseActivity implements View.OnClickListener {

    private ListView lvMessages;
    private EditText etMessage;
    private MessageAdapter mAdapter;
    private final List<EMMessage> mMessages = new ArrayList<>();

    private String toChatId;
    private boolean isGroup;
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ease_chat;
    }

    @Override
    protected void initView() {
        toChatId = getIntent().getStringExtra("userId");
        isGroup = getIntent().getIntExtra("chatType", 1) == 2;
        String businessName = getIntent().getStringExtra("businessName");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(businessName)
                ? FormatUtils.formatNullStringEmpty(toChatId) : businessName);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        findViewById(R.id.tv_send_order).setOnClickListener(this);
        etMessage = (EditText) findViewById(R.id.et_message);
        lvMessages = (ListView) findViewById(R.id.lv_messages);
        mAdapter = new MessageAdapter();
        lvMessages.setAdapter(mAdapter);

        if (!getIntent().getBooleanExtra("isCanChat", true)) {
            findViewById(R.id.lay_input).setVisibility(View.GONE);
            findViewById(R.id.tv_cannot_chat).setVisibility(View.VISIBLE);
        }
        showOrderCard();
        if (TextUtils.isEmpty(toChatId)) {
            ToastUtils.toast(mContext, "聊天对象为空");
            finish();
            return;
        }
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        initData();
    }

    /**
     * The order card, from the order's fields or from the whole order ("orderInfo").
     */
    private void showOrderCard() {
        String cardText = null;
        String goodsPicture = null;
        if (getIntent().getBooleanExtra("isCarryOrder", false)) {
            orderNo = getIntent().getStringExtra("orderNo");
            goodsPicture = getIntent().getStringExtra("goodsPicture");
            cardText = EaseChatHistoryActivity.orderCardText(getIntent());
        } else if (getIntent().getBooleanExtra("isCarrySendOrder", false)) {
            MergeOrderInfoBean order = (MergeOrderInfoBean) getIntent().getSerializableExtra("orderInfo");
            if (order != null && order.getHead() != null) {
                orderNo = order.getHead().getOrderNo();
                cardText = "订单号：" + FormatUtils.formatNullStringEmpty(orderNo)
                        + "\n" + FormatUtils.formatNullStringEmpty(order.getHead().getService());
                if (order.getCustomer() != null) {
                    cardText += "\n客户：" + FormatUtils.formatNullStringEmpty(order.getCustomer().getConsigneName());
                }
            }
        }
        if (cardText == null) {
            return;
        }
        findViewById(R.id.lay_order_card).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_order_card)).setText(cardText);
        Glide.with(this)
                .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + goodsPicture)
                .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                .into((ImageView) findViewById(R.id.iv_goods));
    }

    /**
     * Shows the stored conversation and marks it read.
     */
    @Override
    protected void initData() {
        mMessages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatId);
        if (conversation != null) {
            mMessages.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                String text = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.toast(mContext, "请输入消息内容");
                    return;
                }
                sendText(text, false);
                etMessage.setText("");
                break;
            case R.id.tv_send_order:
                if (TextUtils.isEmpty(orderNo)) {
                    ToastUtils.toast(mContext, "订单信息为空");
                    return;
                }
                sendText("订单号：" + orderNo, true);
                break;
        }
    }

    private void sendText(String text, boolean isOrder) {
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatId);
        if (isGroup) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        if (isOrder) {
            message.setAttribute("orderNo", orderNo);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        mMessages.add(message);
        mAdapter.notifyDataSetChanged();
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            // The IM SDK calls this on its own thread; the list and its adapter belong to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (EMMessage message : messages) {
                        if (TextUtils.equals(message.conversationId(), toChatId)) {
                            mMessages.add(message);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatId);
                    if (conversation != null) {
                        conversation.markAllMessagesAsRead();
                    }
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
    };

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    /**
     * One row per message: time and sender above the text, sent messages on the right.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(mContext);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                tv.setPadding(24, 12, 24, 12);
                tv.setTextSize(14);
            }
            EMMessage message = getItem(position);
            boolean isSend = message.direct() == EMMessage.Direct.SEND;
            String body = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]";
            String sender = isSend ? "我" : FormatUtils.formatNullStringEmpty(message.getFrom());
            tv.setText(DateUtils.getInstance().format(message.getMsgTime(), "MM-dd HH:mm") + "  " + sender + "\n" + body);
            tv.setGravity(isSend ? Gravity.RIGHT : Gravity.LEFT);
            tv.setTextColor(ContextCompat.getColor(mContext, isSend ? R.color.orange_bg : R.color.text_333));
            return tv;
        }
    }
}
