/*
 * Lists orders whose goods have not all arrived in a RecyclerView. Each OrderModel is bound to a
 * card showing the service and piece count, order number, fees, volume, weight, cargo value,
 * sender and consignee. Row taps go to an OnRecycleViewClickListener, while the reschedule and
 * scan buttons report through the CallBack interface with a type code. The navigation and dial
 * buttons open dialogs directly from the order's addresses and phones. Each tap null-checks its
 * listener, so both may stay unset, and setDatas swaps the backing list and redraws.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.DialDialog;
import com.peldaren.jujiaxiaoer.dialog.NavigationDialog;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class MissingPieceOrderAdapter extends RecyclerView.Adapter<MissingPieceOrderAdapter.ViewHolder> {


    private List<OrderModel> dataList;
    private Context mContext;
    private OnRecycleViewClickListener listener;
    /**
     * Receives button taps as (type, position): 1 for reschedule, 0 for scan-arrival. It stays
     * null until setOnCallBack is called.
     */
    private CallBack callBack;

    public MissingPieceOrderAdapter(Context mContext, List<OrderModel> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }


    @Override
    public MissingPieceOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dot_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MissingPieceOrderAdapter.ViewHolder holder, final int position) {
        final OrderModel info = dataList.get(position);

        holder.tvSerialNo.setText("居家小二-" + FormatUtils.formatNullStringEmpty(info.getService()) + "（" + info.getTotalBalse() + "件）");
        holder.tvOrderNo.setText("ID：" + info.getOrderNo());
        // Money values are shown with two decimals, so 12.5 becomes "12.50".
        holder.tvCost.setText("服务费：" + String.format("%.2f", info.getServiceMoney()));
        holder.tvVolume.setText(info.getTotalVolume() + "m³");
        holder.tvWeight.setText(info.getTotalWeight() + "kg");
        holder.tvValue.setText(String.format("%.2f", info.getCargoPrice()) + "元");
        // When isArriva is 1 the row shows the delivery contact, phone and address. Any other
        // value shows a grey not-arrived label with the expected arrival date.
        if (info.isArriva() == 1) {
            holder.tvDelivery.setText(FormatUtils.formatNullString(info.getDeliveryContacts()) + "("
                    + FormatUtils.handleDeliveryPhone(info.getDeliveryPhone()) + ")\n"
                    + FormatUtils.formatNullStringEmpty(info.getDeliveryAddress()));
        } else {
            if (TextUtils.isEmpty(info.getDeliveryContacts())){
                // getAppointArrivalTime must hold a numeric string, because Long.valueOf throws
                // NumberFormatException on null or non-numeric text. The number is then formatted
                // as yyyy/MM/dd.
                holder.tvDelivery.setText(Html.fromHtml("<font color='#666666'>未到件 </font>" + "(预计到件时间：" + DateUtils.getInstance().format(Long.valueOf(info.getAppointArrivalTime()), "yyyy/MM/dd") + ")"));
            } else {
                // With a known delivery contact, the date line is followed by an HTML line break
                // and the contact's name, phone and address.
                holder.tvDelivery.setText(Html.fromHtml("<font color='#666666'>未到件 </font>" + "(预计到件时间：" + DateUtils.getInstance().format(Long.valueOf(info.getAppointArrivalTime()), "yyyy/MM/dd") + ")" + "<br>" +
                                FormatUtils.formatNullString(info.getDeliveryContacts()) + "(" + FormatUtils.formatNullString(info.getDeliveryPhone()) + ")\n"
                                + FormatUtils.formatNullStringEmpty(info.getDeliveryAddress())));
            }

        }
        holder.tvService.setText(FormatUtils.formatNullString(info.getConsigneeName()) + " （" + FormatUtils.formatNullString(info.getConsigneePhone()) + "）\n" +
                FormatUtils.formatNullString(info.getProvince()) + FormatUtils.formatNullString(info.getCity()) + FormatUtils.formatNullString(info.getDistrict())
                + FormatUtils.formatNullString(info.getConsigneeAddress()));

        // Every row shows the same not-yet-scheduled text, whatever the order holds.
        holder.tvTime.setText("暂未预约");

        // isSCM 1 turns the action button into scan-arrival; any other value shows view-details.
        if (info.getIsSCM() == 1) {
            holder.tvBidding.setText("扫描到件");
        } else {
            holder.tvBidding.setText("查看详情");
        }

        // boolCollection "1" and "2" each pick an end icon on the title. Anything else, including
        // null or empty, clears the icon, because the holder may still carry one from a previously
        // bound order.
        if (!TextUtils.isEmpty(info.getBoolCollection())) {
            if (info.getBoolCollection().equals("1")) {
                holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_dai), null);

            } else if (info.getBoolCollection().equals("2")) {
                holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_dai_voer), null);

            } else {
                holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The click handlers capture info and position from this bind; binding the holder again
        // replaces them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onItemClick(v, position);
            }
        });
        holder.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation dialog gets the delivery address and a consignee address built by
                // concatenating province, city, district and street.
                new NavigationDialog(mContext, info.getDeliveryAddress(), (info.getProvince() + info.getCity() + info.getDistrict() + info.getConsigneeAddress())).show();
            }
        });
        holder.tvDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialDialog(mContext, info.getDeliveryPhone(), info.getConsigneePhone()).show();
            }
        });
        holder.tvRescheduled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callBack)
                    callBack.onCallBack(1, position);
            }
        });
        // The scan callback is attached only to isSCM 1 rows. Other rows clear it, so a recycled
        // holder cannot fire a scan callback for an order that shows view-details.
        if (info.getIsSCM() == 1) {
            holder.tvBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBack)
                        callBack.onCallBack(0, position);
                }
            });
        } else {
            holder.tvBidding.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Looks up every child view once when the row is inflated; onBindViewHolder only fills them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layDelivery;
        private TextView tvSerialNo,tvOrderNo, tvVolume, tvWeight, tvValue, tvCost, tvDelivery, tvService, tvTime;
        private TextView tvNavigation, tvDial, tvBidding, tvRescheduled;

        public ViewHolder(View itemView) {
            super(itemView);
            layDelivery = (LinearLayout) itemView.findViewById(R.id.lay_delivery);
            tvSerialNo = (TextView) itemView.findViewById(R.id.tv_serial_no);
            tvOrderNo = (TextView) itemView.findViewById(R.id.tv_order_no);
            tvVolume = (TextView) itemView.findViewById(R.id.tv_volume);
            tvWeight = (TextView) itemView.findViewById(R.id.tv_weight);
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
            tvCost = (TextView) itemView.findViewById(R.id.tv_cost);
            tvDelivery = (TextView) itemView.findViewById(R.id.tv_delivery);
            tvService = (TextView) itemView.findViewById(R.id.tv_service);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvNavigation = (TextView) itemView.findViewById(R.id.tv_navigation);
            tvDial = (TextView) itemView.findViewById(R.id.tv_dial);
            tvBidding = (TextView) itemView.findViewById(R.id.tv_bidding);
            tvRescheduled = (TextView) itemView.findViewById(R.id.tv_rescheduled);
        }
    }

    /**
     * 重置 数据
     */
    public void setDatas(List<OrderModel> datas) {
        // A null argument keeps the current list, but the redraw still happens.
        if (null != datas)
            this.dataList = datas;
        notifyDataSetChanged();
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onCallBack(int type, int position);
    }

}
