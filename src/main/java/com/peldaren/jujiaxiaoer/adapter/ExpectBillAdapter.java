/*
 * Lists wallet running-log entries, one entry per row. onBindViewHolder turns each entry's
 * counterparty, reference number, creation time, direction, amount, state and picture into row
 * text, colors and an icon, using DateUtils for the time and Glide for the image. The list is
 * replaced through setDatas, and each row click passes its position to the optional listener.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ExpectBillBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.DateUtils;

import java.util.List;

public class ExpectBillAdapter extends RecyclerView.Adapter<ExpectBillAdapter.ViewHolder> {

    /**
     * Entries in display order; getItemCount treats null as empty.
     */
    private List<ExpectBillBean.WalletBillRunningLogListBean> dataList;

    private Context context;
    private OnRecycleViewClickListener listener;

    public ExpectBillAdapter(Context context, List<ExpectBillBean.WalletBillRunningLogListBean> arrs) {
        this.dataList = arrs;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ExpectBillAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expect_bill_layout, parent, false);
        return new ExpectBillAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpectBillAdapter.ViewHolder holder, final int position) {
        ExpectBillBean.WalletBillRunningLogListBean mBean = dataList.get(position);
        // Shows the counterparty name followed by its number in brackets, for example "Shop(12）".
        holder.tvCustomer.setText(mBean.getTradingObjectName()+"("+mBean.getTradingObjectNum()+"）");
        // The external number is preferred; the running number is shown only when the external one
        // is null or empty.
        if(TextUtils.isEmpty(mBean.getOutNo())){
            holder.tvNumber.setText(mBean.getRunningNo());
        }else{
            holder.tvNumber.setText(mBean.getOutNo());
        }

        holder.tvTime.setText("更新时间：" + DateUtils.getInstance().format(mBean.getFoundtime(),"MM月dd日 HH:mm:ss"));
        // Only inOut 1 counts as money coming in, and every other value shows as going out. The
        // amount has two decimals in the default locale, so money 12.5 with inOut 1 shows "+
        // 12.50".
        if (mBean.getInOut()==1){
            holder.tvAmount.setText("+ " + String.format("%.2f",mBean.getMoney()));
        }else {
            holder.tvAmount.setText("- " + String.format("%.2f",mBean.getMoney()));
        }

        // Only runningState 1 counts as credited and shows "已入账" in green. Any other state shows
        // "未入账" in orange, and the amount takes the same color as the label.
        if (mBean.getRunningState()==1){
            holder.tvHint.setText("已入账");
            holder.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.green_tv));
            holder.tvHint.setTextColor(ContextCompat.getColor(context,R.color.green_tv));
        }else {
            holder.tvHint.setText("未入账");
            holder.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.orange_bg));
            holder.tvHint.setTextColor(ContextCompat.getColor(context,R.color.orange_bg));
        }
        holder.tvTitle.setText(mBean.getFeeName());
        // The icon is loaded by pictureId from the download endpoint, with the stream placeholder
        // shown while it loads.
        Glide.with(context)
                .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + mBean.getPictureId())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_stream_yujiesuan))
                .into(holder.ivImg);

        // The listener receives the position from this bind.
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
     * A null list leaves the data as is but still forces a full rebind.
     */
    public void setDatas(List<ExpectBillBean.WalletBillRunningLogListBean> arrs) {
        if (arrs != null) {
            this.dataList = arrs;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvCustomer;
        private ImageView ivImg;
        private TextView tvAmount;
        private TextView tvNumber;
        private TextView tvTime;
        private TextView tvHint;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvCustomer = (TextView) itemView.findViewById(R.id.tv_customer);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvHint = (TextView) itemView.findViewById(R.id.tv_hint);
        }
    }

}
