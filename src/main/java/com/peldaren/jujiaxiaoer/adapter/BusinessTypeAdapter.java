/*
 * Builds the outer list with one row per BusinessTypeBean: its title above a three-column grid of
 * ChooseBankBean chips drawn by BusinessTypeSubAdapter. Every row gets a new sub adapter over the
 * same serviceDatas list. A chip toggled in one row therefore changes the shared object, and it
 * shows in other rows once they rebind.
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
import com.peldaren.jujiaxiaoer.bean.BusinessTypeBean;
import com.peldaren.jujiaxiaoer.event.ChooseBankBean;

import java.util.List;

public class BusinessTypeAdapter extends RecyclerView.Adapter<BusinessTypeAdapter.ViewHolder> {
    /**
     * The same list is handed to every row's sub adapter, not a per-business subset.
     */
    private List<ChooseBankBean> serviceDatas;
    private List<BusinessTypeBean> datas;
    private Context context;

    public BusinessTypeAdapter(Context context,List<BusinessTypeBean> dataList,List<ChooseBankBean> serviceDatas) {
        this.serviceDatas=serviceDatas;
        this.datas= dataList;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_type,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BusinessTypeBean data=datas.get(position);

        // A new grid manager and adapter are set on every bind, so a recycled row drops whatever
        // the previous item's grid held.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context,3));

        holder.recyclerView.setAdapter(new BusinessTypeSubAdapter(context,serviceDatas));
        holder.tvTitle.setText(data.getBusiness());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas==null?0:datas.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle= (TextView) itemView.findViewById(R.id.tv_title);
            recyclerView=(RecyclerView)itemView.findViewById(R.id.recycler_view);
        }
    }

    /**
     * 刷新数据
     * @param datas
     */
    public void setDatas(List<BusinessTypeBean> datas){
        // Passing null keeps the current list but still triggers a full redraw.
        if(datas!=null){
            this.datas=datas;
        }
        notifyDataSetChanged();
    }

}
