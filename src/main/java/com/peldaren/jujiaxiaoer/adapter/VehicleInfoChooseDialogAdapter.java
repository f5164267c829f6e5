/*
 * Single-choice list of text options. Each row shows the option text and a checked or unchecked
 * mark taken from the bean's choose flag. A tap first notifies the optional listener, then clears
 * the flag on every item, sets it on the tapped one and redraws. After any tap, exactly one item
 * is therefore marked. setDatas swaps the backing list and redraws.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.ChooseDialogBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.List;

public class VehicleInfoChooseDialogAdapter extends RecyclerView.Adapter<VehicleInfoChooseDialogAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<ChooseDialogBean> dataList;
    private Context mContext;
    private OnRecycleViewClickListener listener;
    public VehicleInfoChooseDialogAdapter(Context context, List<ChooseDialogBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }


    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_info_choose_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

            ChooseDialogBean info = dataList.get(position);
            holder.tvContent.setText(info.getText());

            // The mark is set in both branches so recycled rows never keep a stale check.
            if (info.isChoose()){
                holder.ivChoose.setImageResource(R.mipmap.transform_gouxuans);
            }else {
                holder.ivChoose.setImageResource(R.mipmap.transform_gouxuan);
            }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the flags change, so inside the call the list still
                    // holds the previous choice.
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }

                    // Unlike the listener, the selection update runs even when no listener is set.
                    int select_size = dataList.size();
                    for (int i=0;i<select_size;i++){
                        dataList.get(i).setChoose(false);
                    }

                    // The tapped item becomes the only chosen one, e.g. tapping row 2 of 4 leaves
                    // only index 2 true.
                    dataList.get(position).setChoose(true);

                    // A full redraw is needed because both the old and the new chosen rows change
                    // their icon.
                    notifyDataSetChanged();
                }
            });
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list but still redraws.
     */
    public void setDatas(List<ChooseDialogBean> dataList) {
        if (dataList != null)
            this.dataList = dataList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent;
        private ImageView ivChoose;

        public ViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            ivChoose = (ImageView) view.findViewById(R.id.iv_choose);

        }
    }


}
