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
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.MessageListBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.GlideCircleTransform;
import com.peldaren.jujiaxiaoer.view.SlidingButtonView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are SlidingButtonViews; the adapter tracks the one open delete menu so only one stays open
 * at a time.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> implements SlidingButtonView.IonSlidingButtonListener{

    private Context mContext;
    private List<MessageListBean> mDatas = new ArrayList<>();
    private OnRecycleViewClickListener listener;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * The currently open sliding row, or null when none is open.
     */
    private SlidingButtonView mMenu = null;


    public MessageListAdapter(Context mContext, List<MessageListBean> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
    }


    public void setIonSlidingViewClickListener(IonSlidingViewClickListener listener) {
        this.mIDeleteBtnClickListener = listener;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
       final MessageListBean info = mDatas.get(position);

        holder.name.setText(info.getTitle());

        // Empty or null icon URLs fall back to the default avatar without a request.
        if(!TextUtils.isEmpty(info.getIcon())) {
            Glide.with(mContext)
                    .load(info.getIcon())
                    .apply(new RequestOptions().transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.ease_default_avatar))
                    .into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.ease_default_avatar);
        }

        if (info.getCount() > 0) {
            String unreadStr = info.getCount() + "";
            // Counts above 99 show as "99+"; zero or negative counts hide the badge but keep its
            // space.
            if (info.getCount() > 99) {
                unreadStr = "99+";
            }
            holder.unreadLabel.setText(unreadStr);
            holder.unreadLabel.setVisibility(View.VISIBLE);
        } else  {
            holder.unreadLabel.setVisibility(View.INVISIBLE);
        }

        holder.message.setText(info.getContent());
        holder.time.setText(info.getTime());

        // 内容区域铺满屏幕宽度，删除按钮在屏幕外侧滑出
        holder.layout_content.getLayoutParams().width = FormatUtils.getScreenWidth(mContext);
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a row while any menu is open only closes the menu and does not open the
                // item.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // Throws if no click listener was set; position is captured at bind time and
                    // may be stale after removals.
                    listener.onItemClick(v,position);
                }
            }
        });

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // Reads the live position at click time instead of the bound one.
                    int n = holder.getLayoutPosition();
                    mIDeleteBtnClickListener.onItemClick(v, n);
                }
            }
        });

        holder.btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, not the holder's current position.
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, position);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_msg_removal_item, parent, false);

        MyViewHolder viewHolder = new MyViewHolder(view);

        viewHolder.name = (TextView) view.findViewById(R.id.name);
        viewHolder.unreadLabel = (TextView) view.findViewById(R.id.unread_msg_number);
        viewHolder.message = (TextView) view.findViewById(R.id.message);
        viewHolder.time = (TextView) view.findViewById(R.id.time);
        viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
        viewHolder.msgState = view.findViewById(R.id.msg_state);
        viewHolder.list_itease_layout = (RelativeLayout) view.findViewById(R.id.list_itease_layout);
        viewHolder.motioned = (TextView) view.findViewById(R.id.mentioned);
        viewHolder.list_itease_layout.setBackgroundResource(R.drawable.ease_mm_listitem);

        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView unreadLabel;
        TextView message;
        TextView time;
        ImageView avatar;
        View msgState;
        RelativeLayout list_itease_layout;
        TextView motioned;
        public TextView textView;
        public TextView btn_Delete;
        public ViewGroup layout_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            btn_Delete = (TextView) itemView
                    .findViewById(R.id.tv_delete);
            textView = (TextView) itemView
                    .findViewById(R.id.text);
            layout_content = (ViewGroup) itemView
                    .findViewById(R.id.layout_content);

            ((SlidingButtonView) itemView)
                    .setSlidingButtonListener(MessageListAdapter.this);
        }
    }


    public interface IonSlidingViewClickListener {

        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

    /**
     *
     *  删除数据
     * @param i
     */
    public void removeData(int i){
        // Only notifies; the list itself is not changed here, and the notified index is i + 1.
        notifyItemRemoved(i + 1);
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {

        // A touch on a different row closes the open menu; touching the open row leaves it alone.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }

    }

    /**
     * Caller must ensure a menu is open; mMenu is dereferenced without a null check.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    public Boolean menuIsOpen(){
        if(mMenu != null){
            return true;
        }
        Log.i("asd","mMenu为null");
        return false;
    }

    public void setList(List<MessageListBean> list) {
        // A null list is ignored and the old data stays.
        if(list != null) {
            mDatas = list;
            notifyDataSetChanged();
        }
    }
}
