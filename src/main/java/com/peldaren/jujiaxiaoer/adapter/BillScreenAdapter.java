/*
 * Lists filter options from a string array as buttons, with one option selected at a time. The
 * field tag holds the selected index and starts on the first entry. A click stores the new index,
 * then redraws every row so the old choice goes back to the outlined style, and then informs the
 * optional listener.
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
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

/**
 * 筛选页
 */
public class BillScreenAdapter extends RecyclerView.Adapter<BillScreenAdapter.ViewHolder> {
    public Context mContext;
    private OnRecycleViewClickListener listener;
    private String[] typeArray;
    /**
     * Index of the highlighted option; 0 selects the first entry before any click.
     */
    private int tag = 0;

    public BillScreenAdapter(Context mContext, String[] typeArray) {
        this.mContext = mContext;
        this.typeArray = typeArray;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_screen_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTitle.setText(typeArray[position]);

        // Only the row whose index equals tag gets the filled orange style with white text. All
        // other rows must be reset to the outlined style here, because holders are reused.
        if (tag == position) {
            holder.tvTitle.setBackgroundResource(R.drawable.solid_orange_butten);
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.tvTitle.setBackgroundResource(R.drawable.stroke_split_butten);
            holder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tag is updated before notifyDataSetChanged so that the redraw highlights the new
                // row, e.g. clicking index 2 after 0 moves the highlight from the first option to
                // the third.
                tag = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return typeArray == null ? 0 : typeArray.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
