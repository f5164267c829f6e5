/*
 * Lists a merge order's advance-payment entries, one row per entry. Each row shows the entry's
 * name followed by a colon and its money followed by 元. The list is held by reference. setDatas
 * ignores a null list but always triggers a redraw, and getItemCount reports zero for a null list.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MergeOrderInfoAdvancePaymentAdapter extends RecyclerView.Adapter<MergeOrderInfoAdvancePaymentAdapter.ViewHolder> {
    private List<MergeOrderInfoBean.PaymentBehalfListBeans> dataList;
    private Context mContext;
    private ArrayList<String> stringList = new ArrayList<>();

    /**
     * The list is not copied, so changes the caller makes to it show up on the next redraw.
     */
    public MergeOrderInfoAdvancePaymentAdapter(Context context, List<MergeOrderInfoBean.PaymentBehalfListBeans> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merge_order_info_advance_payment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MergeOrderInfoBean.PaymentBehalfListBeans beans = dataList.get(position);
        holder.tvCostName.setText(beans.getName() + ":");
        // The money value is appended in its plain string form; no decimal formatting is applied
        // here.
        holder.tvMoney.setText(beans.getMoney() + "元");
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setDatas(List<MergeOrderInfoBean.PaymentBehalfListBeans> dataList) {
        if (dataList != null)
            this.dataList = dataList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCostName;
        private TextView tvMoney;

        /**
         * Looks up both text views once, so each bind only sets their text.
         */
        public ViewHolder(View view) {
            super(view);
            tvCostName = (TextView) view.findViewById(R.id.tv_costName);
            tvMoney = (TextView) view.findViewById(R.id.tv_momey);
        }
    }
}
