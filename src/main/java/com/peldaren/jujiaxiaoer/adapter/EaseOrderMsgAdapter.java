/*
 * Fills each row of a chat-conversation list with an order summary taken from the conversation's
 * last message. onBindViewHolder reads the unread count, the last message time, string attributes
 * such as orderNo and goodsPicture, and an int "type" attribute on the latest message from the
 * other side. It writes them into the views that ViewHolder looks up once per inflated row. The
 * list is held by reference and replaced through setDatas, and each row click goes to the optional
 * listener with the row position.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class EaseOrderMsgAdapter extends RecyclerView.Adapter<EaseOrderMsgAdapter.ViewHolder> {

    /**
     * Conversations in display order, stored by reference, so changes the caller makes appear only
     * after a notify call such as the one in setDatas; getItemCount reports null as zero rows.
     */
    private List<EMConversation> dataList;

    private Context context;
    private OnRecycleViewClickListener listener;

    public EaseOrderMsgAdapter(Context context, List<EMConversation> arrs) {
        this.dataList = arrs;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public EaseOrderMsgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_ease_chat, parent, false);
        return new EaseOrderMsgAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EaseOrderMsgAdapter.ViewHolder holder, final int position) {
        EMConversation conversation = dataList.get(position);
        holder.tvTitle.setText("ID:"+conversation.conversationId());
        // The badge shows the exact count up to 99 and caps above it: 5 unread shows "5", 150
        // shows "99+". With nothing unread the badge is INVISIBLE, so it still takes its space in
        // the row.
        if(conversation.getUnreadMsgCount() > 0){
            String num = conversation.getUnreadMsgCount() + "";
            if (conversation.getUnreadMsgCount() > 99)
                num = "99+";
            holder.tvMsgNumber.setText(num);
            holder.tvMsgNumber.setVisibility(View.VISIBLE);
        } else {
            holder.tvMsgNumber.setVisibility(View.INVISIBLE);
        }
        // The time is set only when the conversation holds messages, from the last message's
        // timestamp as formatted by DateUtils.
        if (conversation.getAllMsgCount() != 0) {
            //消息时间
            EMMessage lastMessage = conversation.getLastMessage();
            holder.tvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
        }

        //展示的商品图片或者订单图片
        String orderNo="";
        String totalBalse="";
        String service="";
        String consigneePhone="";
        String picture="";
        // Each order field stays an empty string both when there is no last message and when that
        // message lacks the attribute.
        if(conversation.getLastMessage()!=null){
            orderNo = conversation.getLastMessage().getStringAttribute("orderNo","");
            totalBalse = conversation.getLastMessage().getStringAttribute("totalBalse","");
            service = conversation.getLastMessage().getStringAttribute("service","");
            consigneePhone = conversation.getLastMessage().getStringAttribute("consigneePhone","");
            picture = conversation.getLastMessage().getStringAttribute("goodsPicture","");
        }
        // This replaces the ID text set above. Order number and item count are underlined in a
        // colored font and the service follows plainly: orderNo "A1", totalBalse "3" and service
        // "Wash" give an underlined "A1(3件)" followed by "Wash".
        holder.tvTitle.setText(Html.fromHtml("<font color='#61c3d0'><u>"+orderNo+ "("+totalBalse+"件)</u></font>"+service));
        holder.tvUser.setText("用户：("+consigneePhone+")");
        // The goods picture is fetched from the download endpoint by fileId, with the placeholder
        // shown while it loads.
        Glide.with(context).load(HttpUrls.DOWN_PHOTO()+"?fileId="+picture).apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg)).into(holder.ivGoods);
        //展示的消息内容
        if (conversation.getAllMsgCount() != 0) {
            EMMessage lastMessage = conversation.getLastMessage();
            // The label depends on the newest message from the other side. Type 1 shows "[订单]" and
            // type 2 shows "[商品]". Any other value shows a digest of the last message overall,
            // which may be one this user sent, with emoji text turned into spans. With no message
            // from the other side the preview is cleared.
            if(conversation.getLatestMessageFromOthers()!=null){
                if (conversation.getLatestMessageFromOthers().getIntAttribute("type", 0) == 1){
                    holder.tvMsg.setText("[订单]");
                } else if (conversation.getLatestMessageFromOthers().getIntAttribute("type", 0) == 2) {
                    holder.tvMsg.setText("[商品]");
                } else {
                    holder.tvMsg.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, context)), TextView.BufferType.SPANNABLE);
                }
            }else{
                holder.tvMsg.setText("");
            }

        }

        // The click reports the position from this bind; setDatas rebinds every row, so positions
        // follow a list swap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list but still refreshes every row.
     */
    public void setDatas(List<EMConversation> arrs) {
        if (arrs != null) {
            this.dataList = arrs;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvUser;
        private TextView tvMsgNumber;
        private TextView tvTime;
        private ImageView ivGoods;
        private TextView tvMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvUser = (TextView) itemView.findViewById(R.id.tv_user);
            tvMsgNumber = (TextView) itemView.findViewById(R.id.tv_msg_number);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }

}
