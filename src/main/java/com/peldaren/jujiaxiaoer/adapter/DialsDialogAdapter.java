/*
 * Shows contact entries as rows with separate title, phone and optional name views, with a divider
 * above every row except the first, and starts a call to the row's number on tap.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.DialsDialogBean;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class DialsDialogAdapter extends RecyclerView.Adapter<DialsDialogAdapter.ViewHolder> {
    private Context mContext;
    private List<DialsDialogBean> dataList;

    public DialsDialogAdapter(Context mContext, List<DialsDialogBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public DialsDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dials_dialog, parent, false);
        return new DialsDialogAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DialsDialogAdapter.ViewHolder holder, int position) {
        final DialsDialogBean itemData = dataList.get(position);
        holder.tvTitle.setText(itemData.getTitle());
        holder.tvPhone.setText(itemData.getPhone());
        holder.tvName.setText(itemData.getName());
        // An empty or null name hides its view entirely; the else branch makes it visible again on
        // recycled holders.
        if (TextUtils.isEmpty(itemData.getName())){
            holder.tvName.setVisibility(View.GONE);
        }else {
            holder.tvName.setVisibility(View.VISIBLE);
        }
        // Only the first row hides its divider, so dividers appear between rows and never above
        // the list.
        if (position == 0){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Dials the phone of the item captured at bind time through FormatUtils.CALL.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                FormatUtils.CALL(mContext, itemData.getPhone());
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Null input keeps the existing list; the redraw happens either way.
     */
    public void setDatas(List<DialsDialogBean> data) {
        if (data != null) {
            this.dataList = data;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvPhone;
        private TextView tvName;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            line = (View) itemView.findViewById(R.id.line);

        }
    }
}
