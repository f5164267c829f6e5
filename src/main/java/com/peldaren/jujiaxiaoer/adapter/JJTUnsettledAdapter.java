/*
 * Shows unsettled bills as RecyclerView rows. Each row has the consignee's name and phone, the
 * order number, a sign-off time, a signed amount, the cost name and an image loaded with Glide.
 * Colour marks the amount: green when it is positive, orange otherwise. setDatas swaps the list
 * and redraws, and a tap on a row reports its position to the optional listener.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.JJTUnsettledBillBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.DateUtils;

import java.util.List;

/**
 * 我未结算
 */
public class JJTUnsettledAdapter extends RecyclerView.Adapter<JJTUnsettledAdapter.ViewHolder> {
    /**
     * Kept by reference; a null list gives zero rows.
     */
    private List<JJTUnsettledBillBean> dataList;
    private Context context;
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnRecycleViewClickListener listener;

    public JJTUnsettledAdapter(Context context, List<JJTUnsettledBillBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jjt_unsettled_bill_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JJTUnsettledBillBean bean = dataList.get(position);

        holder.tvCustomer.setText(bean.getConsigneeName() + "(" + bean.getConsigneePhone() + "）");
        holder.tvNumber.setText(bean.getOrderNo());
        // The sign-off label uses evaluateTime in the pattern "yyyy.MM.dd HH:mm:ss".
        holder.tvTime.setText("签收：" + DateUtils.getInstance().format(bean.getEvaluateTime(), "yyyy.MM.dd HH:mm:ss"));

        // Only a strictly positive amount gets a "+" and green, so 8.5 shows "+8.50". Zero shows
        // "0.00" in orange, and a negative amount keeps its own minus sign, so -3 shows "-3.00".
        // The colour is set in both branches because holders are recycled.
        if(bean.getMoney()>0.00) {
            holder.tvAmount.setText("+"+String.format("%.2f", bean.getMoney()));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.green_tv));
        }else {
            holder.tvAmount.setText(String.format("%.2f", bean.getMoney()));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.orange_bg));
        }
        holder.tvTitle.setText(bean.getCostName());
        // The image URL is the download endpoint plus the bill's picture id; the placeholder shows
        // while it loads.
        Glide.with(context).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + bean.getPictureId())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_stream_yujiesuan)).into(holder.ivImg);

        // Replaced on every bind, so a recycled row reports its current position, not an old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 对外提供刷新和加载时提交数据的方法
     *
     * @param datas 刷新或加载得到的数据
     */
    public void setDatas(List<JJTUnsettledBillBean> datas) {
        // A null argument keeps the current list, but the refresh still runs.
        if (datas != null) {
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }


    /**
     * Finds each row view once by id, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvCustomer;
        private ImageView ivImg;
        private TextView tvAmount;
        private TextView tvNumber;
        private TextView tvTime;

        public ViewHolder(View view) {
            super(view);

            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvCustomer = (TextView) view.findViewById(R.id.tv_customer);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvTime = (TextView) view.findViewById(R.id.tv_time);

        }
    }

}
