/*
 * Renders merge-order beans as RecyclerView cards. Each card shows a service title with package
 * count and collection icon, a source icon, a first-order tag, order id, volume, weight, cargo
 * value, pick-up and consignee contacts and addresses, and a time. One main action button plus
 * optional navigation, dial and reschedule buttons are chosen from the order's options. When the
 * constructor tag is 2, rows also get a selection checkbox and a date header. Button taps report
 * to CallBack with a type code and the bound position; whole-row taps go to
 * OnRecycleViewClickListener, while navigation and dial open dialogs directly.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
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
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.DialDialog;
import com.peldaren.jujiaxiaoer.dialog.NavigationDialog;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import java.util.List;

public class MergeOrderAdapter extends RecyclerView.Adapter<MergeOrderAdapter.ViewHolder> {
    private List<MergeOrderBean> dataList;
    private Context mContext;
    //用于标记用户操作处理
    private int tag = 0;//2合单处理（可勾选）

    public MergeOrderAdapter(Context context, List<MergeOrderBean> dataList, int tag) {
        this.mContext = context;
        this.dataList = dataList;
        this.tag = tag;
    }

    private OnRecycleViewClickListener listener;

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merge_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MergeOrderBean info = dataList.get(position);
        holder.tvSerialNo.setText("居家小二-" + FormatUtils.formatNullStringEmpty(info.getService()) + "（" + info.getTotalPackage() + "件）");
        FormatOrderInfo.setItemIconImgs(holder.ivHeader, info.getVerifitySource());

        // Picks the title's right-hand drawable from the collection flag. "1" and "2" each get
        // their own icon; anything else, including null or empty, clears the drawable so a
        // recycled row drops an old icon.
        if (!TextUtils.isEmpty(info.getBoolCollection())) {
            if (info.getBoolCollection().equals("1")) {
                holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null , null , mContext.getResources().getDrawable(R.mipmap.icon_dai) , null);
            } else if (info.getBoolCollection().equals("2")) {
                holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null , null , mContext.getResources().getDrawable(R.mipmap.icon_dai_voer) , null);
            } else {
                holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null , null , null , null);
            }
        } else {
            holder.tvSerialNo.setCompoundDrawablesWithIntrinsicBounds(null , null , null , null);
        }

        // The first-order tag shows only when getFirstOrder is exactly 1.
        if(info.getFirstOrder()==1){
            holder.tvFirsTag.setVisibility(View.VISIBLE);
        }else {
            holder.tvFirsTag.setVisibility(View.GONE);
        }
        // The checkbox icon always follows the bean's choose flag, even when tag hides it.
        if (info.isChoose()) {
            holder.ivChoose.setImageResource(R.mipmap.transform_gouxuans);
        } else {
            holder.ivChoose.setImageResource(R.mipmap.transform_gouxuan);
        }
        if (tag == 2) {
            holder.ivChoose.setVisibility(View.VISIBLE);
            // The date header shows on row 0 and on any row whose yyyy/MM/dd start date differs
            // from the row just above. For example, rows whose dates format to X, X, Y show
            // headers on rows 0 and 2 only.
            String currentData = DateUtils.getInstance().format(info.getStart(), "yyyy/MM/dd");
            // This initial value is never compared: position 0 takes the first branch below, and
            // any later position overwrites it.
            String lastData = "'";
            if (position > 0) {
                lastData = DateUtils.getInstance().format(dataList.get(position - 1).getStart(), "yyyy/MM/dd");
            }
            if (position <= 0) {
                holder.layTime.setVisibility(View.VISIBLE);
                holder.tvUpTime.setText(currentData);
            } else if (!TextUtils.equals(currentData, lastData)) {
                holder.layTime.setVisibility(View.VISIBLE);
                holder.tvUpTime.setText(currentData);
            } else {
                holder.layTime.setVisibility(View.GONE);
            }
        } else {
            holder.ivChoose.setVisibility(View.GONE);
            holder.layTime.setVisibility(View.GONE);
        }

        // Both of these views are hidden for every row in this adapter.
        holder.tvChooseAll.setVisibility(View.GONE);
        holder.tvCost.setVisibility(View.GONE);

        holder.tvOrderNo.setText("ID：" + info.getOrderNo());
        holder.tvVolume.setText(info.getTotalVolume() + "m³");
        holder.tvWeight.setText(info.getTotalWeight() + "kg");
        holder.tvValue.setText(String.format("%.2f" , info.getCargoPrice()) + "元");

        // Only the first comma-separated pick-up number is shown; a null or empty phone leaves tel
        // as an empty string.
        String tel = "";
        if (!TextUtils.isEmpty(info.getPickUpPhone())) {
            String[] temp = info.getPickUpPhone().split(",");
            if (temp != null && temp.length > 0) {
                tel = temp[0];
            }
        }
        //取件人信息
        holder.tvDelivery.setText(FormatUtils.formatNullString(info.getPickUpName()) + "(" + FormatUtils.formatNullString(tel) + ")\n" + FormatUtils.formatNullString(info.getPickUpProvince())
                + FormatUtils.formatNullString(info.getPickUpCity()) + FormatUtils.formatNullString(info.getPickUpDistrict()) + FormatUtils.formatNullString(info.getPickUpAddress()));

        //收件人信息
        holder.tvService.setText(FormatUtils.formatNullString(info.getConsigneName()) + " （" + FormatUtils.formatNullString(info.getConsignePhone()) + "）" + "\n" + FormatUtils.formatNullString(info.getConsigneProvince()) + FormatUtils.formatNullString(info.getConsigneCity())
                + FormatUtils.formatNullString(info.getConsigneDistrict()) + FormatUtils.formatNullString(info.getConsigneAddress()));


        // Service states c10 and c15 show a blank time. Every other state shows the start date
        // followed by the time interval.
        if (TextUtils.equals(info.getServiceState(), "c10") || TextUtils.equals(info.getServiceState(), "c15")) {
            holder.tvTime.setText("");
        } else {
            holder.tvTime.setText(DateUtils.getInstance().format(info.getStart(), "yyyy/MM/dd") + " " + FormatUtils.formatNullStringEmpty(info.getTimeInterval()));
        }
        // Resets the action buttons to their defaults before the options are read, so a recycled
        // row keeps no buttons from an earlier order. With no options, only 查看详情 remains visible.
        holder.tvNavigation.setVisibility(View.GONE);
        holder.tvDial.setVisibility(View.GONE);
        holder.tvRescheduled.setVisibility(View.GONE);
        holder.tvBidding.setText("查看详情");
        holder.tvBidding.setVisibility(View.VISIBLE);

        // Options choose the main button in two passes. The first pass looks only for mark "2"; if
        // one is found, its name wins (the last one, if several), and marks 8 to 10 are never
        // read, so navigation, dial and reschedule stay hidden. Otherwise the second pass walks
        // every option in order.
        if (info.getOptions() != null && info.getOptions().size() > 0) {
            boolean isContain = false;
            for (MergeOrderBean.OptionsBean bean : info.getOptions()) {
                XLog.d("TEST" , "开始寻找按钮" + position);
                if (TextUtils.equals(bean.getMark(), "2")) {
                    holder.tvBidding.setText(bean.getName());
                    holder.tvBidding.setVisibility(View.VISIBLE);
                    XLog.d("TEST" , "发现预约" + position);
                    isContain = true;
                }
            }
            if (!isContain) {
                for (MergeOrderBean.OptionsBean bean : info.getOptions()) {
                    // Each of marks 1 to 7 overwrites the main button, so the last such option in
                    // the list decides its text.
                    switch (bean.getMark()) {
                        case "1":
                            holder.tvBidding.setText(bean.getName());
                            holder.tvBidding.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            holder.tvBidding.setText(bean.getName());
                            holder.tvBidding.setVisibility(View.VISIBLE);
                            break;
                        case "3":
                            holder.tvBidding.setText(bean.getName());
                            holder.tvBidding.setVisibility(View.VISIBLE);
                            break;
                        case "4":
                            holder.tvBidding.setText(bean.getName());
                            holder.tvBidding.setVisibility(View.VISIBLE);
                            break;
                        // For JD or Tmall sources, mark 5 ignores the option name. A null or empty
                        // isVerifity gives 核销签收, and any non-empty value gives 签收.
                        case "5":
                            //待取件如果来源是京东或天猫则按核销状态显示
                            if (TextUtils.equals(info.getVerifitySource(), Constant.VERIFICATION_CODE_JD) || TextUtils.equals(info.getVerifitySource(), Constant.VERIFICATION_CODE_TMALL)) {
                                //然后判断该订单是否已将手淘或者京东进行核销，如果核销了就显示签收如果没核销则显示核销签收
                                if (TextUtils.isEmpty(info.getIsVerifity())) {
                                    holder.tvBidding.setText("核销签收");
                                    holder.tvBidding.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvBidding.setText("签收");
                                    holder.tvBidding.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.tvBidding.setText(bean.getName());
                                holder.tvBidding.setVisibility(View.VISIBLE);
                            }
                            break;
                        case "6":
                            holder.tvBidding.setText(bean.getName());
                            holder.tvBidding.setVisibility(View.VISIBLE);
                            break;
                        case "7":
                            holder.tvBidding.setText(bean.getName());
                            holder.tvBidding.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Marks 8, 9 and 10 are checked separately from the switch; each only reveals
                    // its own button and never changes the main button.
                    if (TextUtils.equals(bean.getMark(), "8")) {
                        holder.tvNavigation.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals(bean.getMark(), "9")) {
                        holder.tvDial.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals(bean.getMark(), "10")) {
                        holder.tvRescheduled.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Every listener below is reassigned on each bind and captures this bind's position and
        // bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        holder.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the navigation dialog with the full pick-up address and the full consignee
                // address, each built from province, city, district and street.
                NavigationDialog dialog = new NavigationDialog(mContext, info.getPickUpProvince() + info.getPickUpCity() + info.getPickUpDistrict() + info.getPickUpAddress(),
                        info.getConsigneProvince() + info.getConsigneCity() + info.getConsigneDistrict() + info.getConsigneAddress());
                dialog.show();
            }
        });

        holder.tvDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial dialog gets the first comma-separated pick-up number and the consignee
                // phone as stored.
                String pickTel = "";
                if (!TextUtils.isEmpty(info.getPickUpPhone())) {
                    String[] temp = info.getPickUpPhone().split(",");
                    if (temp != null && temp.length > 0) {
                        pickTel = temp[0];
                    }
                }
                DialDialog dialog = new DialDialog(mContext, pickTel , info.getConsignePhone());
                dialog.show();
            }
        });

        holder.tvRescheduled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Type 1 means the reschedule button was tapped.
                    callBack.onCallBack(1 , position);
                }
            }
        });

        holder.tvBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Type 0 means the main action button was tapped, whatever text it currently
                    // shows.
                    callBack.onCallBack(0 , position);
                }
            }
        });

        holder.layChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When tag is 2, this flips the bean's choose flag and redraws all rows so the
                // checkbox icon updates. It then reports type 2 so the owner can read the new
                // selection.
                if (tag == 2) {
                    dataList.get(position).setChoose(!info.isChoose());
                    notifyDataSetChanged();

                    if (callBack != null) {
                        callBack.onCallBack(2 , position);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setDatas(List<MergeOrderBean> dataList) {
        // A null argument keeps the current list but still redraws every row.
        if (dataList != null)
            this.dataList = dataList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layChoose;
        private ImageView ivChoose;
        private LinearLayout layTime;
        private TextView tvUpTime;
        private TextView tvChooseAll;
        private LinearLayout layDelivery;
        private TextView tvFirsTag;
        private ImageView ivHeader;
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

        /**
         * All child views are looked up once here and then reused on every bind of this holder.
         */
        public ViewHolder(View view) {
            super(view);
            layChoose = (LinearLayout) view.findViewById(R.id.lay_choose);
            ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
            layTime = (LinearLayout) view.findViewById(R.id.lay_time);
            tvUpTime = (TextView) view.findViewById(R.id.tv_up_time);
            tvChooseAll = (TextView) view.findViewById(R.id.tv_choose_all);
            layDelivery = (LinearLayout) view.findViewById(R.id.lay_delivery);
            tvFirsTag = (TextView) view.findViewById(R.id.tv_first_tag);
            ivHeader = (ImageView) view.findViewById(R.id.iv_header);
            tvSerialNo = (TextView) view.findViewById(R.id.tv_serial_no);
            tvOrderNo = (TextView) view.findViewById(R.id.tv_order_no);
            tvVolume = (TextView) view.findViewById(R.id.tv_volume);
            tvWeight = (TextView) view.findViewById(R.id.tv_weight);
            tvValue = (TextView) view.findViewById(R.id.tv_value);
            tvCost = (TextView) view.findViewById(R.id.tv_cost);
            tvDelivery = (TextView) view.findViewById(R.id.tv_delivery);
            tvService = (TextView) view.findViewById(R.id.tv_service);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNavigation = (TextView) view.findViewById(R.id.tv_navigation);
            tvDial = (TextView) view.findViewById(R.id.tv_dial);
            tvBidding = (TextView) view.findViewById(R.id.tv_bidding);
            tvRescheduled = (TextView) view.findViewById(R.id.tv_rescheduled);
        }
    }

    /**
     * Optional; while it is null, the main, reschedule and selection taps are not reported, though
     * selection still toggles.
     */
    private CallBack callBack;

    /**
     * type is 0 for the main button, 1 for reschedule and 2 for a selection toggle; position is
     * the row's bind-time index.
     */
    public interface CallBack {
        void onCallBack(int type, int position);
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
