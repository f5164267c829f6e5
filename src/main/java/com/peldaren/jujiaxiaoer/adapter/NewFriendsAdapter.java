/*
 * Displays friend-request entries in a RecyclerView, each row showing an avatar, the name with its
 * service, a phone number and a state label derived from the entry's type. Two optional callbacks
 * are kept: one for taps on the whole row, and agreeListener, which fires only when the state
 * label of a type-4 entry is tapped. Both report the adapter position captured at bind time.
 * setDatas replaces the backing list and rebinds all rows.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.NewFriendsBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class NewFriendsAdapter extends RecyclerView.Adapter<NewFriendsAdapter.ViewHolder> {
    /**
     * Null is allowed; getItemCount then returns 0.
     */
    private List<NewFriendsBean> dataList;
    private OnRecycleViewClickListener listener;
    /**
     * Receives taps on the state label, but only for type-4 entries, which offer the agree action.
     */
    private OnRecycleViewClickListener agreeListener;

    private Context mContext;

    public NewFriendsAdapter(Context mContext, List<NewFriendsBean> datas) {
        this.dataList = datas;
        this.mContext = mContext;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    public void setOnRecycleViewClickAgreeListener(OnRecycleViewClickListener listener) {
        this.agreeListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_friends, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NewFriendsBean info = dataList.get(position);

        // The label is reset to grey on white before the switch because holders are recycled.
        // Without this, a row previously bound as type 4 would keep the white-on-highlight look.
        holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.text_666));
        holder.tvState.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));

        // Name and service are joined with three spaces, so name A and service B give "A   B".
        String name = FormatUtils.formatNullStringEmpty(info.getOpName()) + "   " +FormatUtils.formatNullStringEmpty(info.getOpService());
        holder.tvName.setText(name);
        holder.tvExplain.setText(FormatUtils.formatNullStringEmpty(info.getOpRegisterPhone()));
        Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + info.getOpHeadPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.default_header)).into(holder.ivHeader);
        // Types 1 and 2 both read as added and 3 as sent. Type 4 becomes the agree button, with
        // white text on the back_message color.
        switch (info.getType()){
            case 1:
                //已添加
                holder.tvState.setText("已添加");
                break;
            case 2:
                //已添加
                holder.tvState.setText("已添加");
                break;
            case 3:
                //已发送
                holder.tvState.setText("已发送");
                break;
            case 4:
                //同意
                holder.tvState.setText("同 意");
                holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                holder.tvState.setBackgroundColor(ContextCompat.getColor(mContext,R.color.back_message));
                break;
        }

        // Both click handlers capture position and info from this bind. The null checks let either
        // listener be left unset.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onItemClick(v, position);
            }
        });
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeListener == null) return;
                // Taps on the label for any other type are ignored. The type is read from the
                // captured bean at click time, not at bind time.
                if (info.getType() == 4){
                    agreeListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Null keeps the existing list but still triggers a full rebind.
     */
    public void setDatas(List<NewFriendsBean> datas) {
        if (datas != null) {
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layContent;
        private ImageView ivHeader;
        private TextView tvName;
        private TextView tvExplain;
        private TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            layContent = (LinearLayout) itemView.findViewById(R.id.lay_content);
            ivHeader = (ImageView) itemView.findViewById(R.id.iv_header);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvExplain = (TextView) itemView.findViewById(R.id.tv_explain);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }

}
