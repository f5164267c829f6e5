package com.peldaren.jujiaxiaoer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

import java.util.List;

/**
 * The strip of chosen filters above an order list: one chip per text. It shows the caller's list,
 * which the caller refills and then notifies.
 */
public class RedeoloyScreenAdapter extends RecyclerView.Adapter<RedeoloyScreenAdapter.ViewHolder> {

    /**
     * The caller's own list, not a copy, so changes show only after the caller notifies.
     */
    private final List<String> dataList;

    public RedeoloyScreenAdapter(List<String> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the chip gets the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_order_screen_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvText.setText(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty strip; onBindViewHolder is then never called.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
