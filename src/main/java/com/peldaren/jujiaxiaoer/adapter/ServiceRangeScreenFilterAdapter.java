/*
 * Renders a list of `ChooseBankBean` entries as toggleable text chips. A tap flips the entry's
 * select flag, and the rebind styles a selected chip with a filled orange background and white
 * text, or an unselected one with an outline and black text. Selection is stored in the beans
 * themselves, so the caller reads choices from the same list. `reset` clears every flag, and
 * `setDataList` swaps in a new list but ignores null.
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
import com.peldaren.jujiaxiaoer.event.ChooseBankBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.List;

public class ServiceRangeScreenFilterAdapter extends RecyclerView.Adapter<ServiceRangeScreenFilterAdapter.ViewHolder> {

    private List<ChooseBankBean> dataList;
    private Context context;
    private OnRecycleViewClickListener listener;
    public ServiceRangeScreenFilterAdapter(Context context, List<ChooseBankBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }
    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener){
        this.listener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_order_screen_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // `info` is the same object as `dataList.get(position)`, so the click handler toggles the
        // entry that was bound.
        final ChooseBankBean info = dataList.get(position);
        holder.tvText.setText(info.getText());
        // Both branches set background and text colour, so a recycled chip never keeps the look of
        // the row it last showed.
        if (info.isSelect()){
            holder.tvText.setBackgroundResource(R.drawable.solid_orange_butten);
            holder.tvText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else{
            holder.tvText.setBackgroundResource(R.drawable.stroke_split_butten);
            holder.tvText.setTextColor(ContextCompat.getColor(context, R.color.black_color));
        }
        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataList.get(position).setSelect(!info.isSelect());
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero chips.
        return dataList ==null?0: dataList.size();
    }

    class ViewHolder extends  RecyclerView.ViewHolder{

        TextView tvText;

        public ViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    /**
     * Clears every entry's flag and redraws. It expects a non-null list, because it calls `size()`
     * directly.
     */
    public void reset(){
        for(int i = 0; i < dataList.size(); i++){
            dataList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Passing null keeps the current list and skips the refresh.
     */
    public void setDataList(List<ChooseBankBean> dataList) {
        if (dataList !=null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }
}
