/*
 * Shows receipt groups, each as a name above a nested grid of its sub-items. A single isCanHandle
 * flag is passed down to every nested adapter.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.ReceiptBean;

import java.util.List;

public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ViewHolder> {
    private Context mContext;
    private List<ReceiptBean> dataList;
    private boolean isCanHandle = false;

    public ReceiptAdapter(Context mContext, List<ReceiptBean> datas) {
        this.mContext = mContext;
        this.dataList = datas;
    }

    /**
     * No refresh happens here, so rows already on screen keep the old value until they are bound
     * again.
     */
    public void setIsCanHandle(boolean isCanHandle) {
        this.isCanHandle = isCanHandle;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReceiptBean info = dataList.get(position);
        holder.tvText.setText(info.getName());

        // 每个Item内嵌一个三列的子列表
        holder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A new sub-adapter is built on every bind, so a recycled row never shows the previous
        // group's sub-items. The flag is read at bind time.
        holder.mRecyclerView.setAdapter(new ReceiptSubAdapter(mContext, info.getRsList(), isCanHandle));
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;
        RecyclerView mRecyclerView;

        public ViewHolder(View view) {
            super(view);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            tvText = (TextView) view.findViewById(R.id.tv_text);
        }
    }

}
