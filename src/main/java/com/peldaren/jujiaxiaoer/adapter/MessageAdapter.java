package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.GlideCircleTransform;
import com.peldaren.jujiaxiaoer.view.SlidingButtonView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversation list with a swipe-to-reveal delete button; at most one swiped menu is tracked as
 * open at a time.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

    private Context mContext;
    private SlidingButtonView mMenu = null;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private OnRecycleViewClickListener listener;
    private List<EMConversation> conversationList = new ArrayList<>();
    private boolean isMsgPack = false;
    private boolean isAllowSideslip = true;
    private Map<String, Object> countMap = new HashMap<>();
    private Map<String, String> customerServiceMap = new HashMap<>();

    public MessageAdapter(Context context, List<EMConversation> datas) {
        this.mContext = context;
        this.conversationList = datas;
    }

    public void setIonSlidingViewClickListener(IonSlidingViewClickListener iDeleteBtnClickListener) {
        mIDeleteBtnClickListener = iDeleteBtnClickListener;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    public void setIsAllowSideslip(boolean isAllowSideslip) {
        this.isAllowSideslip = isAllowSideslip;
    }

    public void setMsgPack(boolean msgPack) {
        isMsgPack = msgPack;
    }

    public void setCountMap(Map<String, Object> countMap) {
        this.countMap = countMap;
    }

    public void setCustomerServiceMap(Map<String, String> customerServiceMap) {
        this.customerServiceMap = customerServiceMap;
    }

    @Override
    public int getItemCount() {
        // Unlike setList, the constructor accepts the list unchecked, so a null list here throws.
        return conversationList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (isAllowSideslip) {
            holder.btn_Delete.setVisibility(View.VISIBLE);
        } else {
            holder.btn_Delete.setVisibility(View.GONE);
        }

        EMConversation emConversation = conversationList.get(position);
        // The lower-cased conversation id is the key for customerServiceMap and countMap, and the
        // fallback display name.
        String username = emConversation.conversationId().toLowerCase();

        String friendLogo = "";
        String friendName = "";
        String freightNo = "";
        String businessId = "";

        // Avatar, name, order number and business id all come from attributes on the last message;
        // with none they stay empty.
        if (emConversation.getLastMessage() != null) {

            if (emConversation.getType() == EMConversation.EMConversationType.Chat) {
                // In a one-to-one chat, a received message carries the peer's user fields, while
                // one we sent carries the business fields.
                if (emConversation.getLastMessage().direct() == EMMessage.Direct.RECEIVE){
                    friendLogo = HttpUrls.DOWN_PHOTO() + "?fileId=" + emConversation.getLastMessage().getStringAttribute("userPhoto", "");
                    friendName = emConversation.getLastMessage().getStringAttribute("userName", "");
                } else {
                    friendLogo = HttpUrls.DOWN_PHOTO() + "?fileId=" + emConversation.getLastMessage().getStringAttribute("businessPhoto", "");
                    friendName = emConversation.getLastMessage().getStringAttribute("businessName", "");
                }

            } else {
                friendLogo = HttpUrls.DOWN_PHOTO() + "?fileId=" + emConversation.getLastMessage().getStringAttribute("businessPhoto", "");
                friendName = emConversation.getLastMessage().getStringAttribute("businessName", "");
            }
            freightNo = emConversation.getLastMessage().getStringAttribute("orderNo", "");
            businessId = emConversation.getLastMessage().getStringAttribute("businessId", "");
        }

        // Avatar priority is customer-service icon first, then the message-pack business entry,
        // then the remote photo, then the default.
        if (customerServiceMap != null && customerServiceMap.get(username) != null) {
                holder.avatar.setImageResource(R.mipmap.icon_im_kefu);
        } else if (isMsgPack && countMap != null && countMap.containsKey(businessId)) {
            if (emConversation.getType() == EMConversation.EMConversationType.Chat) {
                Glide.with(mContext).load(friendLogo).apply(new RequestOptions().transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.ease_default_avatar)).into(holder.avatar);
            } else {
                holder.avatar.setImageResource(R.mipmap.icon_im_shangjia);
            }
        } else if (!TextUtils.isEmpty(friendLogo)) {
            Glide.with(mContext).load(friendLogo).apply(new RequestOptions().transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.ease_default_avatar)).into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.ease_default_avatar);
        }

        if (emConversation.getType() == EMConversation.EMConversationType.GroupChat) {
            String groupId = emConversation.conversationId().toLowerCase();
            if (EaseAtMessageHelper.get().hasAtMeMsg(groupId)) {
                holder.motioned.setVisibility(View.VISIBLE);
            } else {
                holder.motioned.setVisibility(View.GONE);
            }

            if (customerServiceMap != null && customerServiceMap.get(username) != null) {
                String name = customerServiceMap.get(username);
                //群聊
                holder.name.setText(name);
            } else if (!TextUtils.isEmpty(friendName)) {
                holder.name.setText(friendName);
            }else {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                //群聊
                holder.name.setText(group != null ? group.getGroupName() : username);
            }
            // Group and chat-room rows never show the delete button, whatever isAllowSideslip
            // says.
            holder.btn_Delete.setVisibility(View.GONE);
        } else {
            if (emConversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                // 聊天室
                EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(username);
                holder.name.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : username);
                holder.motioned.setVisibility(View.GONE);
                holder.btn_Delete.setVisibility(View.GONE);
            } else {
                //单聊
                EaseUserUtils.setUserNick(username, holder.name);
                holder.motioned.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(friendName)) {
                    // An order number is appended in brackets, e.g. "Alice" with "A1" becomes
                    // "Alice[A1]".
                    holder.name.setText(TextUtils.isEmpty(freightNo) ? friendName : friendName + "[" + freightNo + "]");
                } else {
                    holder.name.setText(TextUtils.isEmpty(freightNo) ? username : username + "[" + freightNo + "]");
                }
                holder.btn_Delete.setVisibility(View.VISIBLE);
            }
        }

        if (isMsgPack) {
            // In message-pack mode, counts come first from countMap by conversation id, then by
            // business id, and only fall back to the SDK unread count when there is no business
            // id.
            if (countMap != null && countMap.get(username) != null) {
                // The cast assumes countMap values are Integer; any other type throws
                // ClassCastException.
                int count = (int) countMap.get(username);
                if (count > 0) {
                    // Counts above 99 are capped, so 150 shows as "99+".
                    holder.unreadLabel.setText(count > 99 ? "99+" : String.valueOf(count));
                    holder.unreadLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.unreadLabel.setVisibility(View.INVISIBLE);
                }
            } else if (countMap != null && countMap.containsKey(businessId)) {
                int count = (int) countMap.get(businessId);
                if (count > 0) {
                    holder.unreadLabel.setText(count > 99 ? "99+" : String.valueOf(count));
                    holder.unreadLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.unreadLabel.setVisibility(View.INVISIBLE);
                }
            } else if (TextUtils.isEmpty(businessId)) {
                if (emConversation.getUnreadMsgCount() > 0) {
                    // show unread message count
                    holder.unreadLabel.setText(String.valueOf(emConversation.getUnreadMsgCount() > 99 ? "99+" : emConversation.getUnreadMsgCount()));
                    holder.unreadLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.unreadLabel.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.unreadLabel.setVisibility(View.INVISIBLE);
            }

        } else {
            if (emConversation.getUnreadMsgCount() > 0) {
                // show unread message count
                holder.unreadLabel.setText(String.valueOf(emConversation.getUnreadMsgCount() > 99 ? "99+" : emConversation.getUnreadMsgCount()));
                holder.unreadLabel.setVisibility(View.VISIBLE);
            } else {
                holder.unreadLabel.setVisibility(View.INVISIBLE);
            }
        }

        // Rows without messages skip this block, so a recycled view keeps the previous row's text,
        // time and state.
        if (emConversation.getAllMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = emConversation.getLastMessage();
            if (emConversation.getLatestMessageFromOthers() != null) {
                // Custom "type" 1 and 2 on the latest incoming message show fixed labels instead
                // of the message text.
                if (emConversation.getLatestMessageFromOthers().getIntAttribute("type", 0) == 1) {
                    holder.message.setText("[" + "订单" + "]");
                } else if (emConversation.getLatestMessageFromOthers().getIntAttribute("type", 0) == 2) {
                    holder.message.setText("[" + "商品" + "]");
                } else {
                    holder.message.setText(EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(lastMessage, mContext)), TextView.BufferType.SPANNABLE);
                }
            } else {
                holder.message.setText("");
            }
            holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.msgState.setVisibility(View.VISIBLE);
            } else {
                holder.msgState.setVisibility(View.GONE);
            }
        }

        // Content width is forced to the screen width so the delete button sits just off-screen
        // until swiped.
        holder.layout_content.getLayoutParams().width = FormatUtils.getScreenWidth(mContext);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap while a swipe menu is open only closes the menu instead of opening the
                // item.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // Requires setIonSlidingViewClickListener to have been called; a null listener
                    // throws here and below.
                    mIDeleteBtnClickListener.onItemClick(view, position);
                }
            }
        });

        holder.btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, position);
            }
        });

        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // Requires setOnRecycleViewClickListener to have been called, or this throws.
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_sideslip_removal_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);

        myViewHolder.name = (TextView) v.findViewById(R.id.name);
        myViewHolder.unreadLabel = (TextView) v.findViewById(R.id.unread_msg_number);
        myViewHolder.message = (TextView) v.findViewById(R.id.message);
        myViewHolder.time = (TextView) v.findViewById(R.id.time);
        myViewHolder.avatar = (ImageView) v.findViewById(R.id.avatar);
        myViewHolder.msgState = v.findViewById(R.id.msg_state);
        myViewHolder.list_itease_layout = (RelativeLayout) v.findViewById(R.id.list_itease_layout);
        myViewHolder.motioned = (TextView) v.findViewById(R.id.mentioned);

        myViewHolder.list_itease_layout.setBackgroundResource(R.drawable.ease_mm_listitem);
        return myViewHolder;
    }

    /**
     * 移除数据
     */
    public void removeData(int position) {
        // Only animates the removal; the caller must already have removed the item from the shared
        // list.
        notifyItemRemoved(position);
    }

    /**
     * 删除按钮点击监听
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

    /**
     * 记录当前已打开的菜单
     */
    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    /**
     * 按下或移动的时候，关闭其他已打开的菜单
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching a different row closes the menu open on another row.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Callers must check menuIsOpen first; with no open menu this throws.
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * 判断滑动菜单是否打开
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        Log.i("asd", "mMenu为null");
        return false;
    }

    /**
     * The item root must be a SlidingButtonView, since the constructor casts it to register this
     * adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        //定义控件
        public TextView btn_Delete;
        public TextView textView;
        public ViewGroup layout_content;
        protected TextView name;
        /** unread message count */
        protected TextView unreadLabel;
        /** content of last message */
        protected TextView message;
        /** time of last message */
        protected TextView time;
        /** avatar */
        protected ImageView avatar;
        /** status of last message */
        protected View msgState;
        /** layout */
        protected RelativeLayout list_itease_layout;
        /** mentioned tag */
        protected TextView motioned;

        public MyViewHolder(View itemView) {
            super(itemView);
            btn_Delete = (TextView) itemView.findViewById(R.id.tv_delete);
            textView = (TextView) itemView.findViewById(R.id.text);
            layout_content = (ViewGroup) itemView.findViewById(R.id.layout_content);
            ((SlidingButtonView)itemView).setSlidingButtonListener(MessageAdapter.this);
        }
    }

    /**
     * A null list is ignored, leaving the current data and no redraw.
     */
    public void setList(List<EMConversation> conversationList) {

        if (conversationList != null) {
            this.conversationList = conversationList;
            notifyDataSetChanged();
        }
    }
}
