/*
 * Binds a list of abnormal dot orders to RecyclerView rows built from the item_dot_order layout,
 * one row per list entry. The list comes from the constructor or from setDatas. onBindViewHolder
 * reads the entry at the row's position and fills the holder's text views, hiding the delivery
 * block and the bottom action views in every row. Row taps go to the listener set with
 * setOnRecycleViewClickListener, when one is registered.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.DotAbnormalManageBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * @desc 点部异常单子管理
 */

public class DotAbnormalManageAdapter extends RecyclerView.Adapter<DotAbnormalManageAdapter.ViewHolder> {

    private int index = 0;

    private List<DotAbnormalManageBean> dataList;
    private CustomProgressDialog progressDialog;
    private OnRecycleViewClickListener listener;
    private CallBack callBack;
    private Context mContext;

    public DotAbnormalManageAdapter(Context mContext, List<DotAbnormalManageBean> dataList, int index) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.index=index;
        // The loading dialog is built once per adapter with the frame animation and made
        // non-cancelable, so neither the back key nor a touch outside it dismisses it.
        progressDialog = new CustomProgressDialog(mContext, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dot_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The bean is taken by position from dataList; getItemCount returns 0 for a null list, so
        // no bind reaches this line without a list.
        final DotAbnormalManageBean bean = dataList.get(position);
        // Visibility is set on every bind because holders are recycled, and a row must not keep
        // the state left by an earlier entry.
        holder.layDelivery.setVisibility(View.GONE);
        // The title joins the prefix, the service name passed through
        // FormatUtils.formatNullStringEmpty and the package count; for example, 3 packages end the
        // text with (3件).
        holder.tvSerialNo.setText("直营-" + FormatUtils.formatNullStringEmpty(bean.getServiceName()) + "(" + bean.getTotalPackage() + "件)");
        holder.tvOrderNo.setText(bean.getOrderNo());
        // The cost view is reused here to show the abnormal type in red text.
        holder.tvCost.setTextColor(ContextCompat.getColor(mContext, R.color.red_text));
        holder.tvCost.setText(FormatUtils.formatNullStringEmpty(bean.getAbnormalType()));
        holder.tvCost.setVisibility(View.VISIBLE);
        holder.tvVolume.setText(bean.getTotalVolume() + "m³");
        holder.tvWeight.setText(bean.getTotalWeight() + "kg");
        // The price is shown with two decimals in the default locale, so 12.5 becomes 12.50元.
        holder.tvValue.setText(String.format("%.2f", bean.getPrice()) + "元");
        // Consignee name and phone form the first line and the address forms the second, split by
        // the embedded newline.
        holder.tvService.setText(FormatUtils.formatNullString(bean.getConsigneName()) + " （" + FormatUtils.formatNullString(bean.getConsignePhone()) + "）\n" +
                FormatUtils.formatNullString(bean.getConsigneAddress()));
        holder.tvTime.setText(FormatUtils.formatNullStringEmpty(bean.getAppointTime()));
        holder.tvNavigation.setVisibility(View.GONE);
        holder.tvDial.setVisibility(View.GONE);
        holder.tvChange.setVisibility(View.GONE);
        // The click handler captures the position passed to this bind, so a tap reports that
        // index, and a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds no rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Finds each child view once when the holder is created, so binding only sets text, colour and
     * visibility; tvChange is looked up under the tv_rescheduled id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSerialNo;

        private TextView tvOrderNo;
        private TextView tvCost;
        //货物信息
        private TextView tvVolume;
        private TextView tvWeight;
        private TextView tvValue;
        //送货信息
        private LinearLayout layDelivery;
        private TextView tvService;
        private TextView tvTime;
        //底部
        private TextView tvNavigation;
        private TextView tvDial;
        private TextView tvChange;

        public ViewHolder(View view) {
            super(view);
            tvSerialNo = (TextView) view.findViewById(R.id.tv_serial_no);
            tvOrderNo = (TextView) view.findViewById(R.id.tv_order_no);
            tvCost = (TextView) view.findViewById(R.id.tv_cost);
            tvVolume = (TextView) view.findViewById(R.id.tv_volume);
            tvWeight = (TextView) view.findViewById(R.id.tv_weight);
            tvValue = (TextView) view.findViewById(R.id.tv_value);
            layDelivery = (LinearLayout) view.findViewById(R.id.lay_delivery);
            tvService = (TextView) view.findViewById(R.id.tv_service);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNavigation = (TextView) view.findViewById(R.id.tv_navigation);
            tvDial = (TextView) view.findViewById(R.id.tv_dial);
            tvChange = (TextView) view.findViewById(R.id.tv_rescheduled);
        }
    }

    /**
     * A null argument keeps the current list, but the adapter still reports a full data change, so
     * all visible rows rebind.
     */
    public void setDatas(List<DotAbnormalManageBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
        }
        notifyDataSetChanged();
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Callback for row actions, reported as a type code plus the row position.
     */
    public interface CallBack {
        void onCallBack(int type, int position);
    }
}
