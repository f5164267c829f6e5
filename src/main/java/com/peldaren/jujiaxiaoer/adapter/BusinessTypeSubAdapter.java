/*
 * Draws ChooseBankBean entries as toggle chips: each tap flips the item's isSelect flag in place
 * and redraws the whole list. Because the caller's objects are changed directly, the chosen items
 * can be read from the list passed in, without asking the adapter.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ChooseBankBean;

import java.util.List;

public class BusinessTypeSubAdapter extends RecyclerView.Adapter<BusinessTypeSubAdapter.ViewHolder> {
    private List<ChooseBankBean> serviceDatas;
    private Context context;

    public BusinessTypeSubAdapter(Context context,List<ChooseBankBean> serviceDatas) {
        this.serviceDatas=serviceDatas;
        this.context=context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_type_sub,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The whole style is reset on each bind, because a recycled holder keeps the last item's
        // background and color.
        ChooseBankBean data=serviceDatas.get(position);
        holder.tvTitle.setText(data.getText());

        if(data.isSelect()){
            holder.tvTitle.setBackgroundResource(R.drawable.solid_orange_butten);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black_color));
            holder.tvTitle.setBackgroundResource(R.drawable.stroke_split_butten);
        }

        // The listener captures the position at bind time; notifyDataSetChanged after each toggle
        // rebinds every holder, which keeps each captured index current.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, so one tap selects and a second tap on the same chip clears it;
                // any number of chips can be selected at once.
                serviceDatas.get(position).setSelect(!serviceDatas.get(position).isSelect());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero chips.
        return serviceDatas==null?0:serviceDatas.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle= (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * 刷新数据
     * @param datas
     */
    public void setDatas(List<ChooseBankBean> datas){
        // A null argument keeps the existing list and only redraws.
        if(datas!=null){
            this.serviceDatas=datas;
        }
        notifyDataSetChanged();
    }

}
