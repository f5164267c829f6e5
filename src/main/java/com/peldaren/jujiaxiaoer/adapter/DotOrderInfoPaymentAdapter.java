/*
 * Lists an order's payment lines in item_dot_order_info_payment rows, each showing a cost name
 * followed by a colon and an amount followed by 元. For example, cost name X with money 30 gives
 * "X:" and "30元". The list comes from the constructor or setDatas.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.DotOrderInfoPaymentBean;

import java.util.ArrayList;
import java.util.List;

public class DotOrderInfoPaymentAdapter extends RecyclerView.Adapter<DotOrderInfoPaymentAdapter.ViewHolder> {


    private ArrayList<String> stringList = new ArrayList<>();
    private List<DotOrderInfoPaymentBean> dataList;
    private Context mContext;

    public DotOrderInfoPaymentAdapter(Context mContext, List<DotOrderInfoPaymentBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dot_order_info_payment, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DotOrderInfoPaymentBean info = dataList.get(position);
        // Values are concatenated as they are, without the null formatting used by the other
        // adapters.
        holder.tvCostName.setText(info.getCostName() + ":");
        holder.tvMoney.setText(info.getMoney() + "元");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list but still triggers a full refresh.
     */
    public void setDatas(List<DotOrderInfoPaymentBean> list) {
        if (list != null)
            dataList = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCostName;
        private TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCostName = itemView.findViewById(R.id.tv_costName);
            tvMoney = itemView.findViewById(R.id.tv_momey);
        }
    }
}
