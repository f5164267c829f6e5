/*
 * Lists complaint records in a RecyclerView, each row showing a serial number, order number,
 * violation type, fine and one timestamp, and forwards taps to an optional
 * OnRecycleViewClickListener. The index given at construction picks which timestamp and status
 * label every row shows, so one adapter instance renders one kind of record list.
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
import com.peldaren.jujiaxiaoer.event.ComplaintManageBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.DateUtils;

import java.util.List;

public class ComplaintManageAdapter extends RecyclerView.Adapter<ComplaintManageAdapter.ViewHolder> {
    private List<ComplaintManageBean> dataList;
    private OnRecycleViewClickListener listener;
    private Context context;
    /**
     * Mode for every row: 0 shows the complaint time with no status, 1 shows the punishment time
     * with 等待审核, and 2 shows the handling time with 已处理. Any other value leaves the time and
     * status views as the layout or a recycled row left them.
     */
    private int index = 0;

    public ComplaintManageAdapter(Context context, List<ComplaintManageBean> dataList, int index) {
        this.dataList = dataList;
        this.context = context;
        this.index = index;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complaint_manage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ComplaintManageBean bean = dataList.get(position);
        switch (index) {
            case 0:
                // The time value goes through Long.valueOf before DateUtils formats it as
                // yyyy/MM/dd HH:mm:ss, so it must hold a number.
                holder.tvTime.setText("时间:" + DateUtils.getInstance().format(Long.valueOf(bean.getComplainTime()), "yyyy/MM/dd HH:mm:ss"));
                // INVISIBLE rather than GONE keeps the space the status view takes up in the row.
                holder.tvState.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.tvTime.setText("时间:" + DateUtils.getInstance().format(Long.valueOf(bean.getPunishTime()), "yyyy/MM/dd HH:mm:ss"));
                holder.tvState.setText("等待审核");
                holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.notice_bg));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvTime.setText("时间:" + DateUtils.getInstance().format(Long.valueOf(bean.getPunishDisposeTime()), "yyyy/MM/dd HH:mm:ss"));
                holder.tvState.setText("已处理");
                holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.green_tv));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
        holder.tvSerialNo.setText("流水号:" + bean.getComplainCode());
        holder.tvOrderNo.setText("订单号:" + bean.getOrderNo());
        holder.tvIllegalType.setText(bean.getComplainTypeName());
        // The fine is parsed with Double.valueOf and printed with two decimals in the default
        // locale, so 12.5 becomes 罚款:12.50元.
        holder.tvHandle.setText("罚款:" + String.format("%.2f", Double.valueOf(bean.getComplainMoney())) + "元");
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
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null list keeps the old data, but the refresh still runs.
     */
    public void setDatas(List<ComplaintManageBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSerialNo;
        private TextView tvOrderNo;
        private TextView tvIllegalType;
        private TextView tvHandle;
        private TextView tvTime;
        private TextView tvState;

        public ViewHolder(View view) {
            super(view);
            tvSerialNo = (TextView) view.findViewById(R.id.tv_serial_no);
            tvOrderNo = (TextView) view.findViewById(R.id.tv_order_no);
            tvIllegalType = (TextView) view.findViewById(R.id.tv_illegal_type);
            tvHandle = (TextView) view.findViewById(R.id.tv_handle);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvState = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
