/*
 * Shows contact entries as one line each, title then phone number, and starts a call to that
 * number when a row is tapped.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.DialsDialogBean;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class DialDialogAdapter extends RecyclerView.Adapter<DialDialogAdapter.ViewHolder> {
    private Context mContext;
    private List<DialsDialogBean> dataList;

    public DialDialogAdapter(Context mContext, List<DialsDialogBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public DialDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dial_dialog, parent, false);
        return new DialDialogAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DialDialogAdapter.ViewHolder holder, int position) {
        final DialsDialogBean itemData = dataList.get(position);
        // Html.fromHtml renders the phone number inside a font tag so it appears in the colour
        // #61c3d0 after the title and a full-width colon.
        holder.tvValue.setText(Html.fromHtml(itemData.getTitle() + "：" + "<font color='#61c3d0'>" + itemData.getPhone() + "</font>"));
        // The item is captured as final so the click handler dials the number of the row as bound,
        // through FormatUtils.CALL.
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
     * A null argument leaves the current list in place but still refreshes the view.
     */
    public void setDatas(List<DialsDialogBean> data) {
        if (data != null) {
            this.dataList = data;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
