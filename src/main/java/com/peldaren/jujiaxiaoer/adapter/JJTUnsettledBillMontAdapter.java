/*
 * Binds a list of monthly bill beans into RecyclerView rows, one row per bean. Each row shows the
 * bill number, the cycle start and end dates as yyyy.MM.dd, the order count and a signed, coloured
 * amount. The list is held by reference and replaced through setDatas, which then redraws every
 * row. Row taps go to an optional OnRecycleViewClickListener along with the position the row was
 * bound at.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.JJTUnsettledBillMontBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * 月度账单
 */
public class JJTUnsettledBillMontAdapter extends RecyclerView.Adapter<JJTUnsettledBillMontAdapter.ViewHolder> {
    /**
     * May be null when passed to the constructor; getItemCount then reports zero rows, so
     * onBindViewHolder is never reached.
     */
    private List<JJTUnsettledBillMontBean> dataList;
    private Context context;

    public JJTUnsettledBillMontAdapter(Context context, List<JJTUnsettledBillMontBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnRecycleViewClickListener listener;

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jjt_unsettled_bill_mont, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        JJTUnsettledBillMontBean bean = dataList.get(position);
        holder.tvTitle.setText("账单编号：" + FormatUtils.formatNullStringEmpty(bean.getAccountNo()));
        holder.tvCycle.setText("账单周期：" + DateUtils.getInstance().format(bean.getCycleStartDate(), "yyyy.MM.dd") + "~" + DateUtils.getInstance().format(bean.getCycleEndDate(), "yyyy.MM.dd"));
        holder.tvTotal.setText("订单总数：" + bean.getClearingOrderNum()+"单");
        // Only strictly positive amounts get a plus sign and the green colour. Zero and negative
        // amounts are orange with no added sign, e.g. 12.5 shows "+12.50", 0 shows "0.00" and -3
        // shows "-3.00".
        if (bean.getMoney() > 0d) {
            holder.tvAmount.setText("+"+String.format("%.2f" , bean.getMoney()));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.green_tv));
        } else {
            holder.tvAmount.setText(String.format("%.2f" , bean.getMoney()));
            holder.tvAmount.setTextColor(ContextCompat.getColor(context, R.color.orange_bg));
        }
        // The handler is replaced on every bind and captures that bind's position, so it reports
        // the index the row had when it was last bound.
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
     * A null argument keeps the current list but still triggers a full redraw.
     */
    public void setDatas(List<JJTUnsettledBillMontBean> dataList) {
        if (dataList != null)
            this.dataList = dataList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvCycle;
        private TextView tvAmount;
        private TextView tvTotal;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvCycle = (TextView) view.findViewById(R.id.tv_cycle);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            tvTotal = (TextView) view.findViewById(R.id.tv_total);
        }
    }
}
