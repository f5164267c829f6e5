/*
 * Lists vehicles as rows showing plate number and vehicle type, each with edit and delete buttons.
 * Button taps are reported through CallBack with a type code, 1 for edit and 0 for delete,
 * together with the bound position. Taps elsewhere on the row go to OnRecycleViewClickListener
 * instead. Both listeners are optional and taps are dropped while they are unset. setDatas
 * replaces the list and redraws.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.VehicleInfoBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class VehicleInfoAdapter extends RecyclerView.Adapter<VehicleInfoAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<VehicleInfoBean> dataList;
    private Context mContext;
    private OnRecycleViewClickListener listener;
    public VehicleInfoAdapter(Context context, List<VehicleInfoBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }


    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Plate number and type both pass through FormatUtils.formatNullString before display.
            VehicleInfoBean info = dataList.get(position);
            holder.tvNumber.setText(FormatUtils.formatNullString(info.getPlateNumber()));
            holder.tvType.setText(FormatUtils.formatNullString(info.getType()));

            // The edit button reports type 1 with this row's position.
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onCallBack(1, position);
                    }
                }
            });

            // The delete button reports type 0. Removing the item is left to the callback's owner,
            // which must call setDatas or notify the adapter.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onCallBack(0, position);
                    }
                }
            });

            // Row taps report only the view and the position, not the bean.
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
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * setDatas calls notifyDataSetChanged even for a null argument, so every row rebinds and its
     * captured positions are refreshed.
     */
    public void setDatas(List<VehicleInfoBean> dataList) {
        if (dataList != null)
            this.dataList = dataList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvEdit;
        private TextView tvDelete;
        private TextView tvNumber;
        private TextView tvType;

        public ViewHolder(View view) {
            super(view);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvType = (TextView) view.findViewById(R.id.tv_type);
        }
    }

    //回调接口
    public interface CallBack {
        /**
         * type is 1 from the edit button and 0 from the delete button; position is the index into
         * the list bound at that time.
         */
        void onCallBack(int type, int position);
    }

    private CallBack callBack;

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


}
