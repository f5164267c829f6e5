package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.OrderMenuBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * The order hub's menu grid: each cell shows the entry's icon, its name and, when above zero, its
 * count. A tap goes to the listener with the cell's position. The cell is built in code: an icon
 * over the name over the count.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private List<OrderMenuBean> datas;
    private OnRecycleViewClickListener listener;

    public OrderAdapter(List<OrderMenuBean> datas) {
        this.datas = datas;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a new list; null keeps the current one.
     */
    public void setDatas(List<OrderMenuBean> datas) {
        // Null keeps the current list, but the refresh below still redraws it.
        if (datas != null) {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = FormatUtils.dip2px(context, 12);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(pad, pad, pad, pad);
        // The cell is built without a parent, so it gets RecyclerView layout params here; its
        // width fills the cell's column.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(context);
        int size = FormatUtils.dip2px(context, 32);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(ContextCompat.getColor(context, R.color.black_color));
        cell.addView(name);
        TextView count = new TextView(context);
        count.setGravity(Gravity.CENTER);
        count.setTextColor(ContextCompat.getColor(context, R.color.orange_bg));
        cell.addView(count);
        // The children have no ids, so the holder takes them directly instead of looking them up.
        return new ViewHolder(cell, icon, name, count);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OrderMenuBean info = datas.get(position);
        holder.ivIcon.setImageResource(FormatUtils.orderMenuIcon(info));
        holder.tvName.setText(FormatUtils.formatNullStringEmpty(info.getMenuName()));
        FormatUtils.showMsgCount(holder.tvCount, info.getMsgCount());
        // A new listener is set on every bind, holding the position from that bind; setDatas
        // rebinds every cell, so the position stays current after a new list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvName;
        TextView tvCount;

        ViewHolder(View itemView, ImageView ivIcon, TextView tvName, TextView tvCount) {
            super(itemView);
            this.ivIcon = ivIcon;
            this.tvName = tvName;
            this.tvCount = tvCount;
        }
    }
}
