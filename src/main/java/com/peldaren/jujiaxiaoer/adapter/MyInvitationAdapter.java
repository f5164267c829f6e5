/*
 * Feeds a RecyclerView with invitation records, one row per MyInvitationBean showing the invitee's
 * avatar, name, registration state and a date. Rows are inflated in onCreateViewHolder and filled
 * in onBindViewHolder from dataList. setDatas swaps in a new list and redraws every row.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.MyInvitationBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.DateUtils;

import java.util.List;

public class MyInvitationAdapter extends RecyclerView.Adapter<MyInvitationAdapter.ViewHolder> {
    /**
     * May be null when the adapter is built with null. getItemCount then reports 0, so
     * onBindViewHolder is never asked for a row.
     */
    private List<MyInvitationBean> dataList;
    private OnRecycleViewClickListener listener;
    private Context mContext;

    public MyInvitationAdapter(Context context, List<MyInvitationBean> datas){
        this.mContext = context;
        this.dataList = datas;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener){
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_item_invitation, parent,false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MyInvitationBean bean = dataList.get(position);
        // The avatar is fetched by file id from the photo download endpoint, and the placeholder
        // icon shows while it loads.
        String userHeadImgUrl = HttpUrls.DOWN_PHOTO() + "?fileId=" + bean.getRegisterUserHead();
        Glide.with(mContext).load(userHeadImgUrl).apply(new RequestOptions().placeholder(R.mipmap.myinvitation_icon_result)).into(holder.registerUserHead);

        holder.inviterUserName.setText(bean.getRegisterUserName());

        String rstateStr = "";
        // Only state 1 counts as registered. Every other value, including 0 or an unknown code,
        // shows as not registered.
        if(bean.getRegisterState() == 1){
            rstateStr = "状态：注册成功";
        }else{
            rstateStr = "状态：未注册";
        }

        holder.registerState.setText(rstateStr);
        // The audit date is converted with Long.valueOf and handed to DateUtils with the pattern
        // yyyy年MM月dd日, meaning a four-digit year followed by a two-digit month and day.
        holder.foundtime.setText(DateUtils.getInstance().format(Long.valueOf(bean.getAuditDate()), "yyyy年MM月dd日"));
    }

    @Override
    public int getItemCount() {
        return dataList ==null? 0 :dataList.size();
    }

    /**
     * A null argument keeps the current list, but notifyDataSetChanged still runs, so the rows are
     * simply redrawn.
     */
    public void setDatas(List<MyInvitationBean> datas) {
        if (datas != null ){
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the four child views, looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView foundtime;
        private TextView registerState;
        private ImageView registerUserHead;
        private TextView inviterUserName;

        public ViewHolder(View itemView) {
            super(itemView);
            foundtime = (TextView) itemView.findViewById(R.id.tv_foundtime);
            registerState = (TextView) itemView.findViewById(R.id.tv_registerState);
            registerUserHead = (ImageView) itemView.findViewById(R.id.iv_registerUserHead);
            inviterUserName = (TextView) itemView.findViewById(R.id.tv_inviterUserName);
        }
    }

}
