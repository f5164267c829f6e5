/*
 * Binds abnormal-shipment records into RecyclerView cards showing type, order number, volume,
 * weight, price, sender and receiver addresses, the scheduled time window and the node state. Each
 * card offers navigation and dialing dialogs, and records in abnormal state 1 also get a cancel
 * action. The type given to the constructor decides for the whole list whether the state text
 * carries the success icon. Card taps go to the OnRecycleViewClickListener, while a confirmed
 * cancel goes to the CallBack with type 0 and the row position, leaving what follows to whoever
 * registered it; new rows arrive through setDatas.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.DialDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.NavigationDialog;
import com.peldaren.jujiaxiaoer.event.AbnormalManageBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * 异常管理adpter
 */

public class AbnormalManageAdapter extends RecyclerView.Adapter<AbnormalManageAdapter.ViewHolder> {
    private OnRecycleViewClickListener listener;
    /**
     * Row source; it may be null, in which case getItemCount reports zero rows.
     */
    private List<AbnormalManageBean> dataList;
    private CustomProgressDialog progressDialog;
    /**
     * List type from the constructor; only the value 2 changes rendering, by adding the success
     * icon to the state text.
     */
    private int index = 0;
    private Context context;

    public AbnormalManageAdapter(Context context, List<AbnormalManageBean> info, int type) {
        dataList = info;
        this.context = context;
        index = type;
        // Once shown, this progress dialog cannot be dismissed with back or by touching outside
        // it.
        progressDialog = new CustomProgressDialog(context, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AbnormalManageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_abnormal_manage, parent, false);
        AbnormalManageAdapter.ViewHolder holder = new AbnormalManageAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every listener set below captures this bean and this position, so it acts on the row as
        // it was when bound.
        final AbnormalManageBean info = dataList.get(position);
        /**异常类型*/
        holder.tvCost.setText(info.getAbnormalTypeName());
        /**序列号*/
        holder.tvSerialNo.setText("居家小二-" + FormatUtils.formatNullString(info.getService()) + "（" + info.getTotalBalse() + " 件）");
        holder.tvOrderNo.setText("订单号：" + info.getOrderNo());
        /**体积*/
        holder.tvVolume.setText(info.getTotalVolume() + "m³");
        /**重量*/
        holder.tvWeight.setText(info.getTotalWeight() + "kg");
        /**费用*/
        holder.tvValue.setText(String.format("%.2f", Double.valueOf(info.getPrice())) + "元");
        // Sender line, built like the receiver line below except that the phone goes through
        // handleDeliveryPhone; the address parts are joined with no separator.
        holder.tvDelivery.setText(FormatUtils.formatNullString(info.getDeliveryName()) + " （" +
                FormatUtils.handleDeliveryPhone(info.getDeliveryPhone()) + "）\n" +
                FormatUtils.formatNullString(info.getDeliveryProvince()) +
                FormatUtils.formatNullString(info.getDeliveryCity()) +
                FormatUtils.formatNullString(info.getDeliveryDistrict()) +
                FormatUtils.formatNullString(info.getDeliveryAddress()));
        // Receiver line: name and phone, then province, city, district and street joined with no
        // separator.
        holder.tvService.setText(FormatUtils.formatNullString(info.getConsigneeName()) + " （" +
                FormatUtils.formatNullString(info.getConsigneePhone()) + "）\n" +
                FormatUtils.formatNullString(info.getConsigneeProvince()) +
                FormatUtils.formatNullString(info.getConsigneeCity()) +
                FormatUtils.formatNullString(info.getDistrict()) +
                FormatUtils.formatNullString(info.getConsigneeAddress()));

        /**时间*/
        holder.tvTime.setText(DateUtils.getInstance().format(Long.valueOf(info.getArrangedStartTime()), "yyyy年MM月dd日 HH:mm") + "-" +
                DateUtils.getInstance().format(Long.valueOf(info.getArrangedEndTime()), "HH:mm"));
        /**状态说明*/
        holder.tvStateExplain.setText(info.getNodeMemo());
        holder.tvState.setText(info.getAbnormalNodeState());
        // Both branches set the drawable, because a recycled holder would otherwise keep the icon
        // from an earlier bind.
        if (index == 2) {
            holder.tvState.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_success_copy), null, null, null);
        } else {
            holder.tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // State 1 shows "撤销异常", state 2 shows "查看处理", and any other value shows "查看"; only state 1
        // also gets a click action below.
        if (info.getAbnormalState() == 1) {
            holder.tvBidding.setText("撤销异常");
        } else if (info.getAbnormalState() == 2) {
            holder.tvBidding.setText("查看处理");
        } else {
            holder.tvBidding.setText("查看");
        }

        /**点击条目*/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap is ignored.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        /**撤销异常*/
        if (info.getAbnormalState() == 1) {
            // The callback fires only after OK in the confirmation dialog; confirming on the row
            // at position 3, for example, calls onCallBack(0, 3).
            holder.tvBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final HintConfirmDialog confirmDialog = new HintConfirmDialog(context, "确定要撤销？");
                    confirmDialog.show();
                    confirmDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is closed before the callback runs, so it is already gone
                            // when the owner reacts.
                            confirmDialog.dismiss();
                            if (callBack != null) {
                                callBack.onCallBack(0, position);
                            }
                        }
                    });
                }
            });
        } else {
            // Holders are reused, so without clearing, a view that once showed a state-1 row would
            // still open the cancel dialog for a row in another state.
            holder.tvBidding.setOnClickListener(null);
        }

        /**导航*/
        holder.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Origin and destination are each one string of province, city, district and
                // street joined with no separator; the destination takes province, city and
                // district from the plain getters and the street from the consignee address.
                new NavigationDialog(context, info.getDeliveryProvince() + info.getDeliveryCity() + info.getDeliveryDistrict() + info.getDeliveryAddress(),
                        info.getProvince() + info.getCity() + info.getDistrict() + info.getConsigneeAddress()).show();
            }
        });

        /**拨号*/
        holder.tvDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial dialog receives both raw phone numbers, sender first and consignee
                // second.
                new DialDialog(context, info.getDeliveryPhone(), info.getConsigneePhone()).show();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the card's views, looked up once per inflated card so that binding does no repeated
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 异常/处理中异常
         **/
        private TextView tvStateExplain;
        /*** 已取消/已完结*/
        private TextView tvState;
        /*** 序列号*/
        private TextView tvSerialNo;
        /*** 订单号*/
        private TextView tvOrderNo;
        /*** 体积*/
        private TextView tvVolume;
        /*** 重量*/
        private TextView tvWeight;
        /*** 价值*/
        private TextView tvValue;
        /*** 费用*/
        private TextView tvCost;
        /*** 集结区点*/
        private TextView tvService;
        /*** 时间*/
        private TextView tvTime;
        /*** 导航*/
        private TextView tvNavigation;
        /*** 拨号*/
        private TextView tvDial;
        /**
         * 变更
         **/
        private TextView tvChange;
        /**
         * 蒙板
         **/
        private TextView tvMask;
        /**
         * 发货地点
         **/
        private TextView tvDelivery;
        /**
         * 竞标
         **/
        private TextView tvBidding;

        public ViewHolder(View view) {
            super(view);
            tvStateExplain = (TextView) view.findViewById(R.id.tv_state_explain);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            tvSerialNo = (TextView) view.findViewById(R.id.tv_serial_no);
            tvOrderNo = (TextView) view.findViewById(R.id.tv_order_no);
            tvVolume = (TextView) view.findViewById(R.id.tv_volume);
            tvWeight = (TextView) view.findViewById(R.id.tv_weight);
            tvValue = (TextView) view.findViewById(R.id.tv_value);
            tvCost = (TextView) view.findViewById(R.id.tv_cost);
            tvService = (TextView) view.findViewById(R.id.tv_service);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNavigation = (TextView) view.findViewById(R.id.tv_navigation);
            tvDial = (TextView) view.findViewById(R.id.tv_dial);
            tvChange = (TextView) view.findViewById(R.id.tv_change);
            tvMask = (TextView) view.findViewById(R.id.tv_mask);
            tvDelivery = (TextView) view.findViewById(R.id.tv_delivery);
            tvBidding = (TextView) view.findViewById(R.id.tv_bidding);
        }
    }

    /**
     * A null argument keeps the current rows but still triggers the full refresh; a non-null list
     * replaces the reference, so later edits to it appear after the next notify.
     */
    public void setDatas(List<AbnormalManageBean> datas) {
        if (datas != null) {
            this.dataList = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * type names the action; the only value this adapter sends is 0, for a confirmed cancel.
     */
    public interface CallBack {
        void onCallBack(int type, int position);
    }

    /**
     * Null until setOnCallBack is called; without it, confirming the cancel only closes the
     * dialog.
     */
    private CallBack callBack;

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

}
