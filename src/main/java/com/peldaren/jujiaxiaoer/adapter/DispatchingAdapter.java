/*
 * Renders a RecyclerView list of MergeOrderBean orders in one of three modes fixed by the
 * constructor's index, with each mode showing a different set of panels and buttons from the same
 * item_dispatching layout. In mode 0, rows are grouped under a date header. Rows can be ticked
 * singly, or in runs through the choose-all label, and the selection is stored on the beans
 * themselves. Button taps are reported to the owner through CallBack.onCallBack as a type code
 * plus position, and a tap on the whole row goes to OnRecycleViewClickListener. Every handler
 * first drops fast repeated taps through ClickUtils.isFastDoubleClick.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.DialDialog;
import com.peldaren.jujiaxiaoer.dialog.NavigationDialog;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * 派工adapter
 */
public class DispatchingAdapter extends RecyclerView.Adapter<DispatchingAdapter.ViewHolder> {

    private Context mContext;
    private List<MergeOrderBean> dataList;
    private CustomProgressDialog progressDialog;
    private CallBack callBack;

    private OnRecycleViewClickListener listener;
    /**
     * Display mode chosen at construction: 0 sets the main button text to "派工", 1 to "查看", 2 to
     * "同意转单". Any other value skips the whole visibility switch in onBindViewHolder, so views keep
     * whatever state the layout or a recycled row left.
     */
    private int index = 0;

    // 构造函数
    public DispatchingAdapter(Context context, List<MergeOrderBean> list, int index) {
        dataList = list;
        mContext = context;
        this.index = index;
        // The progress dialog cannot be dismissed by the back key or by touching outside it.
        progressDialog = new CustomProgressDialog(context, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dispatching, parent, false);
        return new ViewHolder(view);
    }

    // 3.关联ViewHolder 与itemView
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position must be a valid index into dataList, because the bean is read directly and
        // captured by every listener below.
        final MergeOrderBean info = dataList.get(position);
        holder.tvChooseAll.setVisibility(View.GONE);
        switch (index) {
            case 0:
                holder.layDelivery.setVisibility(View.GONE);
                holder.ivChoose.setVisibility(View.VISIBLE);
                holder.tvNavigation.setVisibility(View.VISIBLE);
                holder.tvDial.setVisibility(View.VISIBLE);
                holder.tvAppointment.setVisibility(View.VISIBLE);
                holder.tvBidding0.setVisibility(View.GONE);
                holder.tvOrderState.setVisibility(View.GONE);
                holder.layAssign.setVisibility(View.GONE);
                holder.tvBidding.setText("派工");

                // The header is shown only on the first row and wherever this row's start day
                // differs from the previous row's. For example, if rows 0–2 format to the same day
                // and row 3 to the next, headers appear on rows 0 and 3.
                String timeStr = DateUtils.getInstance().format(info.getStart(), "yyyy/MM/dd");
                String timePre = "'";
                // Both dates are formatted to day precision before being compared as strings, so
                // different times on the same day count as equal.
                if (position > 0) {
                    timePre = DateUtils.getInstance().format(dataList.get(position - 1).getStart(), "yyyy/MM/dd");
                }
                if (position <= 0) {
                    holder.layTime.setVisibility(View.VISIBLE);
                    holder.tvUpTime.setText(timeStr); // 标签时间
                } else {
                    if (!TextUtils.equals(timeStr, timePre)) {
                        holder.layTime.setVisibility(View.VISIBLE);
                        holder.tvUpTime.setText(timeStr); // 标签时间
                    } else {
                        holder.layTime.setVisibility(View.GONE);
                    }
                }

                // The choose-all label mirrors this row's isAllChoose flag, which the tvChooseAll
                // listener flips.
                if (info.isAllChoose()) {
                    holder.tvChooseAll.setText("取消");
                } else {
                    holder.tvChooseAll.setText("全选");
                }
                break;
            case 1:
                holder.layDelivery.setVisibility(View.VISIBLE);
                holder.layTime.setVisibility(View.GONE);
                holder.ivChoose.setVisibility(View.GONE);
                holder.tvNavigation.setVisibility(View.GONE);
                holder.tvDial.setVisibility(View.GONE);
                holder.tvAppointment.setVisibility(View.GONE);
                holder.tvBidding0.setVisibility(View.GONE);
                holder.tvOrderState.setVisibility(View.VISIBLE);
                holder.layAssign.setVisibility(View.VISIBLE);
                holder.tvBidding.setText("查看");
                break;
            case 2:
                holder.layDelivery.setVisibility(View.VISIBLE);
                holder.layTime.setVisibility(View.GONE);
                holder.ivChoose.setVisibility(View.GONE);
                holder.tvNavigation.setVisibility(View.GONE);
                holder.tvDial.setVisibility(View.GONE);
                holder.tvAppointment.setVisibility(View.GONE);
                holder.tvBidding0.setVisibility(View.VISIBLE);
                holder.tvOrderState.setVisibility(View.GONE);
                holder.layAssign.setVisibility(View.GONE);
                holder.tvBidding.setText("同意转单");
                break;
        }

        // The tick image follows isChoose in every mode, although ivChoose is only made visible in
        // mode 0.
        if (info.isChoose()) {
            holder.ivChoose.setImageResource(R.mipmap.transform_gouxuans);
        } else {
            holder.ivChoose.setImageResource(R.mipmap.transform_gouxuan);
        }

        holder.tvAssign.setText(FormatUtils.formatNullStringEmpty(info.getOperatorName()) +
                "(" + FormatUtils.formatNullStringEmpty(info.getOperatorService()) + ")");
        holder.tvOrderState.setText("订单状态：" + FormatOrderInfo.getMergeOrderSource(info.getServiceState()));
        holder.tvSerialNo.setText("居家小二-" + FormatUtils.formatNullStringEmpty(info.getService()) +
                "（" + info.getTotalPackage() + "件）");
        holder.tvOrderNo.setText("ID：" + info.getOrderNo());
        holder.tvCost.setVisibility(View.GONE);
        holder.tvVolume.setText(info.getTotalVolume() + "m³");
        holder.tvWeight.setText(info.getTotalWeight() + "kg");
        // Cargo price is formatted to two decimals, so 12.5 shows as "12.50元".
        holder.tvValue.setText(String.format("%.2f", info.getCargoPrice()) + "元");
        // Only the first entry of a comma-separated pick-up phone string is shown. For example,
        // two numbers joined by a comma display just the first, and a null or empty value leaves
        // phone empty.
        String phone = "";
        if (!TextUtils.isEmpty(info.getPickUpPhone())) {
            String[] phones = info.getPickUpPhone().split(",");
            if (phones != null && phones.length > 0) {
                phone = phones[0];
            }
        }
        holder.tvDelivery.setText(FormatUtils.formatNullString(info.getPickUpName()) + "(" +
                FormatUtils.formatNullString(phone) + ")\n" +
                FormatUtils.formatNullString(info.getPickUpProvince()) +
                FormatUtils.formatNullString(info.getPickUpCity()) +
                FormatUtils.formatNullString(info.getPickUpDistrict()) +
                FormatUtils.formatNullString(info.getPickUpAddress()));
        holder.tvService.setText(info.getConsigneName() + " （" +
                info.getConsignePhone() + "）\n" +
                info.getConsigneProvince() + info.getConsigneCity() +
                info.getConsigneDistrict() + info.getConsigneAddress());
        // For service states c10 and c15 the time line is blanked. Every other state shows the
        // start day followed by the time interval.
        if (TextUtils.equals(info.getServiceState(), "c10") || TextUtils.equals(info.getServiceState(), "c15")) {
            holder.tvTime.setText("");
        } else {
            holder.tvTime.setText(DateUtils.getInstance().format(info.getStart(), "yyyy/MM/dd") +
                    " " + FormatUtils.formatNullStringEmpty(info.getTimeInterval()));
        }
        // A boolCollection of "1" or "2" puts one of two end-side icons on the serial number. Any
        // other value, including null or empty, clears the icons so a recycled holder does not
        // keep the previous row's icon.
        if (!TextUtils.isEmpty(info.getBoolCollection())) {
            if (info.getBoolCollection().equals("1")) {
                Drawable paytabLefttop = mContext.getResources().getDrawable(R.mipmap.icon_dai);

                holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, paytabLefttop, null);
            } else if (info.getBoolCollection().equals("2")) {
                Drawable paytabLefttop = mContext.getResources().getDrawable(R.mipmap.icon_dai_voer);
                holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, paytabLefttop, null);
            } else {
                holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null);
            }
        } else {
            holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null);
        }

        // The first-order tag is shown only when getFirstOrder() is exactly 1.
        if (info.getFirstOrder() == 1) {
            holder.tvFirsTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvFirsTag.setVisibility(View.GONE);
        }

        // Listeners are re-created on each bind, capturing this position and bean. The main button
        // reports type 1 in mode 0, 2 in mode 1, and 3 for any other index.
        holder.tvBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (index == 0) { // 派工
                    if (callBack != null) {
                        callBack.onCallBack(1, position);
                    }
                } else if (index == 1) { // 查看
                    if (callBack != null) {
                        callBack.onCallBack(2, position);
                    }
                } else { // 转单
                    if (callBack != null) {
                        callBack.onCallBack(3, position);
                    }
                }
            }
        });
        // tvBidding0 is made visible only in mode 2 and always reports type 4.
        holder.tvBidding0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (callBack != null) {
                    callBack.onCallBack(4, position);
                }
            }
        });

        // Choose-all handler, active only in mode 0.
        holder.tvChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (index != 0) {
                    return;
                }

                // Sets isChoose on getOrderNum() consecutive rows starting at this one. For
                // example, position 4 with an order count of 3 updates rows 4, 5 and 6, so
                // position plus that count must not exceed the list size. All of them are cleared
                // if the run was fully chosen, and set otherwise.
                for (int i = position; i < position + info.getOrderNum(); i++) {
                    if (info.isAllChoose()) { // 取消选择
                        dataList.get(i).setChoose(false);
                    } else { // 选择
                        dataList.get(i).setChoose(true);
                    }
                }

                // Only the starting row's isAllChoose flag flips; the other rows in the run keep
                // their own flags.
                dataList.get(position).setAllChoose(!info.isAllChoose());

                // The full refresh rebinds every row so ticks and labels redraw. Type 0 then tells
                // the owner that the selection changed.
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.onCallBack(0, position);
                }
            }
        });

        // In mode 0 a tap on the choose area toggles only this row's tick and reports type 0.
        holder.layChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (index != 0) {
                    return;
                }

                dataList.get(position).setChoose(!info.isChoose());
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.onCallBack(0, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });

        // The navigation dialog receives the pick-up and consignee addresses, each built by
        // joining province, city, district and street address with no separators.
        holder.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                //显示导航对话框
                NavigationDialog dialog = new NavigationDialog(mContext, info.getPickUpProvince() +
                        info.getPickUpCity() + info.getPickUpDistrict() + info.getPickUpAddress(), info.getConsigneProvince() +
                        info.getConsigneCity() + info.getConsigneDistrict() + info.getConsigneAddress());
                dialog.show();
            }
        });
        // The dial dialog gets the first pick-up number, split the same way as in the displayed
        // text, plus the consignee phone.
        holder.tvDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                String phone = "";
                if (!TextUtils.isEmpty(info.getPickUpPhone())) {
                    String[] phones = info.getPickUpPhone().split(",");
                    if (phones != null && phones.length > 0) {
                        phone = phones[0];
                    }
                }
                // 显示拨号对话框
                DialDialog dialog = new DialDialog(mContext, phone, info.getConsignePhone());
                dialog.show();
            }
        });
    }

    /**
     * 替换数据并刷新
     */
    public void setDatas(List<MergeOrderBean> list) {
        // A null list keeps the current data, but the adapter is still refreshed.
        if (list != null) {
            dataList = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up each child view once per inflated row so that binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layAssign; // 派工人
        private LinearLayout layChoose; // 选择
        private ImageView ivChoose;
        private LinearLayout layTime; // 时间
        private LinearLayout layDelivery; // 取货
        private TextView tvFirsTag; // 首单标签
        private TextView tvSerialNo;
        private TextView tvAppointment;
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
        private TextView tvBidding0;
        private TextView tvOrderState; // 状态
        private TextView tvUpTime;
        private TextView tvChooseAll; // 全选
        private TextView tvAssign; // 派工人

        public ViewHolder(final View itemView) {
            super(itemView);
            layAssign = itemView.findViewById(R.id.lay_assign);
            layChoose = itemView.findViewById(R.id.lay_choose);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            layTime = itemView.findViewById(R.id.lay_time);
            layDelivery = itemView.findViewById(R.id.lay_delivery);
            tvFirsTag = itemView.findViewById(R.id.tv_first_tag);
            tvSerialNo = itemView.findViewById(R.id.tv_serial_no);
            tvAppointment = itemView.findViewById(R.id.tv_appointment);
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
            tvBidding0 = itemView.findViewById(R.id.tv_bidding0);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
            tvUpTime = itemView.findViewById(R.id.tv_up_time);
            tvChooseAll = itemView.findViewById(R.id.tv_choose_all);
            tvAssign = itemView.findViewById(R.id.tv_assign);
        }
    }

    public void setOnCallBack(CallBack call) {
        callBack = call;
    }

    /**
     * type is 0 for a selection change, 1, 2 or 3 from the main button depending on mode, and 4
     * from tvBidding0. The second argument is the adapter position.
     */
    public interface CallBack {
        void onCallBack(int type, int index);
    }
}
