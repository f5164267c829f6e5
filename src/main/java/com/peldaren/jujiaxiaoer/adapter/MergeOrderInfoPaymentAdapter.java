/*
 * Shows a list of collection-on-delivery charges, one row per ServiceCollectionInfosBean, each
 * with a fixed label and its amount in yuan. The list passed to the constructor or to setDatas is
 * read directly during binding and counting. The caller keeps owning that list and should go
 * through setDatas after changing it so the rows refresh.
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

public class MergeOrderInfoPaymentAdapter extends  RecyclerView.Adapter<MergeOrderInfoPaymentAdapter.ViewHolder>{

    private Context mContext;
    private List<MergeOrderInfoBean.ServiceCollectionInfosBean> dataList;
    private ArrayList<String> stringList = new ArrayList<>();

    public MergeOrderInfoPaymentAdapter(Context context,List<MergeOrderInfoBean.ServiceCollectionInfosBean> datas) {
        this.dataList = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated against the parent with attach set to false, so the row gets the RecyclerView's
        // layout params while the RecyclerView itself does the attaching.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_merge_order_info_payment,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MergeOrderInfoBean.ServiceCollectionInfosBean serviceCollectionInfosBean =  dataList.get(position);
        holder.tvCostName.setText("代收货款:");
        // Shows two decimals with a yuan suffix; for example, 12.5 becomes "12.50元".
        holder.tvMoney.setText(String.format("%.2f", serviceCollectionInfosBean.getMoney())+"元");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList != null ? dataList.size() :0;
    }

    public void setDatas(List<MergeOrderInfoBean.ServiceCollectionInfosBean> datas){
        // A null argument keeps the current list, but the refresh below still runs.
        if(datas!=null){
            this.dataList = datas;
        }
        notifyDataSetChanged();

    }


    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tvCostName,tvMoney,tvViewPayment;
        public ViewHolder(View itemView) {
            super(itemView);
            tvViewPayment = itemView.findViewById(R.id.tv_view_payment);
            tvCostName = itemView.findViewById(R.id.tv_costName);
            tvMoney = itemView.findViewById(R.id.tv_momey);
        }
    }

}
