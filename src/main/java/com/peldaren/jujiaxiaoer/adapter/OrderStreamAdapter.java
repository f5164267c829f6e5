/*
 * Lists money-flow records for orders, one row per OrderStreamBean. Each row shows the customer,
 * serial number, time, a signed amount, and a title and icon picked by order type. Rows are bound
 * straight from dataList in onBindViewHolder, and tapping a row reports its position to the
 * optional click listener. setDatas swaps in a new list and redraws.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.OrderStreamBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class OrderStreamAdapter extends RecyclerView.Adapter<OrderStreamAdapter.ViewHolder> {

    /**
     * Source of the rows; a null list makes getItemCount return 0.
     */
    private List<OrderStreamBean> dataList;
    private Context context;
    private OnRecycleViewClickListener listener;

    public OrderStreamAdapter(Context context, List<OrderStreamBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_stream_layout, parent, false);
        return new OrderStreamAdapter.ViewHolder(view);


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final OrderStreamBean bean = dataList.get(position);

        holder.tvCustomer.setText("客户：" + bean.getConsigneeName() + "(" + bean.getConsigneePhone() + "）");

        holder.tvNumber.setText("流水号：" + bean.getCode());

        // Creation time in full date and time to the second, using Chinese year, month and day
        // markers.
        holder.tvTime.setText("时间：" + DateUtils.getInstance().format(bean.getFoundTime(), "yyyy年MM月dd日 HH:mm:ss"));

        // An inOut of exactly 1 marks incoming money: "+ " prefix, green amount, grey hint. Any
        // other value is treated as outgoing: "- " prefix and red for both the amount and the
        // hint.
        if (bean.getInOut()==1){
            holder.tvAmount.setText("+ " + FormatUtils.fomatNullBigDecimal(bean.getMoney()));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.green_tv));
            holder.tvHint.setTextColor(ContextCompat.getColor(context, R.color.text_666));
        }else {
            holder.tvAmount.setText("- " + FormatUtils.fomatNullBigDecimal(bean.getMoney()));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.red_text));
            holder.tvHint.setTextColor(ContextCompat.getColor(context, R.color.red_text));
        }


        // Title text comes from FormatUtils, keyed by order type plus the cost name.
        holder.tvTitle.setText(FormatUtils.orderStremString(bean.getOrderType(), bean.getCostName()));

        // The icon is chosen the same way, but by order type plus the cost number rather than the
        // name.
        holder.ivImg.setImageResource(FormatUtils.orderStremImg(bean.getOrderType(), bean.getCostNo()));

        // The bound position is captured for the tap, so the listener is told which record was
        // pressed.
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
     * A null argument leaves the old list in place but still forces every row to redraw.
     */
    public void setDatas(List<OrderStreamBean> datas) {
        if (datas != null) {
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }


    /**
     * Caches the seven row views found once at creation for reuse by onBindViewHolder.
     */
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
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCustomer = itemView.findViewById(R.id.tv_customer);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvHint = itemView.findViewById(R.id.tv_hint);
        }

    }
}
