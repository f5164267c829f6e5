/*
 * Binds a list of DotOrderBean records into item_dot_order rows of a RecyclerView, one row per
 * order, showing service and package count, order ID, service fee, volume, weight, cargo value,
 * consignee contact and address, and the date with its time interval. The int tag given to the
 * constructor fixes the action button's label for every row. Row taps go to the
 * OnRecycleViewClickListener, and the navigation and dial links open dialogs directly with the
 * consignee's address or phone. The action and reschedule links report through CallBack with code
 * 0 or 1 plus the row position. Either listener may be left unset, and those clicks then do
 * nothing.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.DotOrderBean;
import com.peldaren.jujiaxiaoer.dialog.DialDialog;
import com.peldaren.jujiaxiaoer.dialog.NavigationDialog;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class DotOrderAdapter extends RecyclerView.Adapter<DotOrderAdapter.ViewHolder> {

    private OnRecycleViewClickListener listener;
    /**
     * Held by reference and replaced wholesale by setDatas; positions passed to listeners index
     * into this list.
     */
    private List<DotOrderBean> dataList;
    private Context mContext;
    /**
     * Chooses the action button text in onBindViewHolder: 0 出 发, 1 上门签到, 2 签收完工, 3 已完成. Any other
     * value leaves the text untouched, so a recycled row keeps whatever it showed before.
     */
    private int tag = 0;
    private CallBack callBack;

    public DotOrderAdapter(Context mContext, List<DotOrderBean> dataList, int tag) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.tag = tag;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dot_order, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DotOrderBean info = dataList.get(position);
        // Title reads 直营-<service>（<totalPackage>件）, so service X with 3 packages gives 直营-X（3件）;
        // a null service goes through formatNullStringEmpty first.
        holder.tvSerialNo.setText("直营-" + FormatUtils.formatNullStringEmpty(info.getService()) + "（" + info.getTotalPackage() + "件）");
        // A boolCollection of "1" or "2" picks one of two right-hand icons, and anything else,
        // empty included, clears it. The clearing branches matter because holders are recycled and
        // would otherwise keep an earlier order's icon.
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
        holder.tvOrderNo.setText("ID：" + info.getOrderNo());
        // %.2f rounds to two decimals, so a price of 12.5 shows as 服务费：12.50.
        holder.tvCost.setText("服务费：" + String.format("%.2f", Double.valueOf(info.getPrice())));
        holder.tvVolume.setText(info.getTotalVolume() + "m³");
        holder.tvWeight.setText(info.getTotalWeight() + "kg");
        // An empty cargo price blanks the field instead of being parsed; otherwise it is shown
        // with two decimals and the 元 suffix.
        if (TextUtils.isEmpty(info.getCargoPrice())) {
            holder.tvValue.setText("");
        } else {
            holder.tvValue.setText(String.format("%.2f", Double.valueOf(info.getCargoPrice())) + "元");
        }
        // The delivery section is hidden on every row.
        holder.layDelivery.setVisibility(View.GONE);
        // First line is name and phone in parentheses, second line is province, city, district and
        // address joined with no separators.
        holder.tvService.setText(FormatUtils.formatNullString(info.getConsigneName()) + " （" + FormatUtils.formatNullString(info.getConsignePhone()) + "）\n" + FormatUtils.formatNullString(info.getConsigneProvince()) + FormatUtils.formatNullString(info.getConsigneCity()) + FormatUtils.formatNullString(info.getConsigneDistrict()) + FormatUtils.formatNullString(info.getConsigneAddress()));
        // start is converted with Long.valueOf, formatted as yyyy/MM/dd, and followed by a space
        // and the time interval.
        holder.tvTime.setText(DateUtils.getInstance().format(Long.valueOf(info.getStart()), "yyyy/MM/dd") + " " + FormatUtils.formatNullStringEmpty(info.getTimeInterval()));
        switch (tag) {
            case 0:
                holder.tvBidding.setText("出 发");
                break;
            case 1:
                holder.tvBidding.setText("上门签到");
                break;
            case 2:
                holder.tvBidding.setText("签收完工");
                break;
            case 3:
                holder.tvBidding.setText("已完成");
                break;
            default:
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position captured at bind time is what the listener receives.
                    listener.onItemClick(view, position);
                }
            }
        });
        holder.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the navigation dialog with the consignee's province, city, district and
                // address concatenated into one string.
                new NavigationDialog(mContext, "", info.getConsigneProvince() + info.getConsigneCity() + info.getConsigneDistrict() + info.getConsigneAddress()).show();
            }
        });
        holder.tvDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialDialog(mContext, "", info.getConsignePhone()).show();
            }
        });
        holder.tvRescheduled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 1 marks the reschedule link.
                if (callBack != null)
                    callBack.onCallBack(1, position);
            }
        });
        holder.tvBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 0 marks the action button; its meaning depends on the tag this adapter was
                // built with, so the callback must know that tag to act on it.
                if (callBack != null)
                    callBack.onCallBack(0, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null argument keeps the current list but still triggers a full refresh.
     */
    public void setDatas(List<DotOrderBean> list) {
        if (list != null)
            dataList = list;
        notifyDataSetChanged();
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The first argument is the action code (0 action button, 1 reschedule), not the adapter's own
     * tag field.
     */
    public interface CallBack {
        public void onCallBack(int tag, int position);
    }

    /**
     * Caches the row's views once so each bind only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layDelivery;
        private TextView tvSerialNo;
        private TextView tvOrderNo;
        private TextView tvVolume;
        private TextView tvWeight;
        private TextView tvValue;
        private TextView tvCost;
        private TextView tvDelivery;
        private TextView tvService;
        private TextView tvTime;
        private TextView tvNavigation;
        private TextView tvDial;
        private TextView tvBidding;
        private TextView tvRescheduled;

        public ViewHolder(View itemView) {
            super(itemView);
            layDelivery = itemView.findViewById(R.id.lay_delivery);
            tvSerialNo = itemView.findViewById(R.id.tv_serial_no);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvVolume = itemView.findViewById(R.id.tv_volume);
            tvWeight = itemView.findViewById(R.id.tv_weight);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvCost = itemView.findViewById(R.id.tv_cost);
            tvDelivery = itemView.findViewById(R.id.tv_delivery);
            tvService = itemView.findViewById(R.id.tv_service);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNavigation = itemView.findViewById(R.id.tv_navigation);
            tvDial = itemView.findViewById(R.id.tv_dial);
            tvBidding = itemView.findViewById(R.id.tv_bidding);
            tvRescheduled = itemView.findViewById(R.id.tv_rescheduled);
        }
    }
}
