/*
 * Shows ChooseDialogBean texts as RecyclerView rows, each with one TextView and a divider, and
 * reports taps to an optional OnRecycleViewClickListener along with the tapped position. During
 * binding, rows are read by index from the list given at construction or through setDatas. The
 * last row is styled differently from the others.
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
import com.peldaren.jujiaxiaoer.event.ChooseDialogBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.List;

public class ChooseDialogAdapter extends RecyclerView.Adapter<ChooseDialogAdapter.ViewHolder> {
    private List<ChooseDialogBean> dataList;
    private OnRecycleViewClickListener listener;
    private Context mContext;


    public ChooseDialogAdapter(Context mContext, List<ChooseDialogBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ChooseDialogBean bean = dataList.get(position);
        holder.tvContent.setText(bean.getText());
        // Only the last row gets the drawable background and a hidden divider; with 3 items that
        // is position 2, since 2 >= 3 - 1, while rows 0 and 1 are white with the divider shown.
        // Both branches set the background and the visibility because a recycled holder keeps
        // whatever the previous row left.
        if (position >= dataList.size() - 1) {
            holder.tvContent.setBackgroundResource(R.drawable.bg_white_half_fillet_butten_down);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.tvContent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and dataList.get is never reached.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * A null argument keeps the current list but still refreshes the view.
     */
    public void setDatas(List<ChooseDialogBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private View line;

        public ViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            line = view.findViewById(R.id.line);
        }
    }
}
