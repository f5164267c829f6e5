/*
 * Displays a list of area names whose look follows each ThreeAreaBean's selected flag: an orange
 * ring with white text when selected, a plain ring with black text otherwise. Taps are only
 * reported, with the position, to the MyItemClick given in the constructor; the adapter never
 * changes a selection flag itself. The caller must update the beans, pass any new list through
 * setList, and then notify the adapter so rows redraw.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.ThreeAreaBean;
import com.peldaren.jujiaxiaoer.face.MyItemClick;

import java.util.List;

public class SelectAreaAdapter extends RecyclerView.Adapter<SelectAreaAdapter.SelectAreaViewHolder> {
    private List<ThreeAreaBean> dataList;
    private MyItemClick itemClick;
    /**
     * Not passed to the constructor; it is filled in when the first ViewHolder is created.
     */
    private Context context;

    public SelectAreaAdapter(List<ThreeAreaBean> dataList, MyItemClick itemClick) {
        this.dataList = dataList;
        this.itemClick = itemClick;
    }

    @Override
    public SelectAreaAdapter.SelectAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding reads colors through this field, which works because RecyclerView creates a
        // holder before it binds one.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selecet_area_item, parent, false);
        return new SelectAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectAreaAdapter.SelectAreaViewHolder holder, final int position) {
        ThreeAreaBean data = dataList.get(position);
        holder.tv_area.setText(data.getAreaName());
        // Both branches set background and text color because holders are recycled; a reused row
        // would otherwise keep the previous row's look.
        if (data.isSelected()) {
            holder.tv_area.setBackgroundResource(R.drawable.ring_orange);
            holder.tv_area.setTextColor(context.getResources().getColor(R.color.whiteColor));
        } else {
            holder.tv_area.setBackgroundResource(R.drawable.ring);
            holder.tv_area.setTextColor(context.getResources().getColor(R.color.black_color));
        }
        holder.tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null itemClick makes taps do nothing, and only the TextView, not the whole
                // row, reacts to touches.
                if (itemClick != null) {
                    itemClick.ItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class SelectAreaViewHolder extends RecyclerView.ViewHolder {
        TextView tv_area;

        public SelectAreaViewHolder(View itemView) {
            super(itemView);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
        }
    }

    /**
     * A null list is ignored. The adapter is not notified here, so rows show the new list only
     * after the caller calls notifyDataSetChanged.
     */
    public void setList(List<ThreeAreaBean> list) {
        if (list != null) {
            this.dataList = list;
        }
    }

}
