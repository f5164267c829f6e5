/*
 * Lists ChooseServiceDialogBean items by their object type text in a RecyclerView and passes taps,
 * with the row position, to an optional OnRecycleViewClickListener. When each row is bound, it is
 * read by index from the list given to the constructor or to setDatas.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ChooseServiceDialogBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class ChooseServiceDialogAdapter extends RecyclerView.Adapter<ChooseServiceDialogAdapter.ViewHolder> {
    private List<ChooseServiceDialogBean> dataList;
    private OnRecycleViewClickListener listener;
    private Context mContext;


    public ChooseServiceDialogAdapter(Context mContext, List<ChooseServiceDialogBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_service_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ChooseServiceDialogBean bean = dataList.get(position);
        holder.tvContent.setText(FormatUtils.formatNullStringEmpty(bean.getObjectType()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing; the position passed is the one captured
                // when this row was bound.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so binding never runs against it.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Passing null leaves the current list in place, yet notifyDataSetChanged still redraws every
     * row.
     */
    public void setDatas(List<ChooseServiceDialogBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
