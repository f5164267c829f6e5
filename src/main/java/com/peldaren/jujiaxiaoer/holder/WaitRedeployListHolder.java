/*
 * Shows one order as a list row for the booked-orders screen or the waiting-to-book screen, chosen
 * by a string key fixed at construction. createView inflates the row layout and keeps its context,
 * and setItemData looks up every child view into fields; showData then reads those fields, so both
 * must run before it. showData fills the order text, the selection tick, the timeout badge and the
 * arrival date, and wires three click handlers. Row and select-all taps change the model or the
 * label and report to a ChooseChangeFace. The right-hand button instead tags the model with its
 * position and a button type and posts the model itself on the EventBus.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.ChooseChangeFace;
import com.peldaren.jujiaxiaoer.fragment.WaitAppointmentFragment;
import com.peldaren.jujiaxiaoer.model.AppointOrderModel;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.list.ViewHolderBase;

public class WaitRedeployListHolder extends ViewHolderBase<AppointOrderModel> {
    private TextView tv_timeoutText;
    private LinearLayout ll_waitRedeoloy;
    private TextView tv_time;
    private TextView tv_businessAndService;
    private TextView tv_consigneeAddress;
    private TextView tv_totalWeight;
    private TextView tv_totalVolume;
    private TextView tv_totalBalse;
    private TextView tv_rightButton;
    private ImageView iv_orderSource;
    private TextView tv_orderNo;
    private TextView tv_consigneeInfo;
    private TextView tv_deliveryPhone;
    private TextView tv_cargoPrice;
    private Context context;
    /**
     * Key that picks the branches in showData and in the right-button handler; only
     * "AppointmentFragment" and "WaitAppointmentFragment" get their own behaviour, and any other
     * value takes the default branches.
     */
    private String fragment;
    private ChooseChangeFace face;
    private ImageView iv_choose;
    private TextView tv_checkAll;
    private LinearLayout ll_time;
    private TextView tvRescheduled;

    /**
     * Built this way, face stays null, so a tap on the row or on the select-all label reports to
     * no callback.
     */
    public WaitRedeployListHolder(String type) {
        this.fragment = type;
    }

    /**
     * The fragment is stored as the callback, so it must implement ChooseChangeFace; the key is
     * fixed to the waiting-screen value, so showData shows the tick, the timeout badge and the
     * select-all label.
     */
    public WaitRedeployListHolder(WaitAppointmentFragment fragment) {
        this.face = fragment;
        this.fragment = "WaitAppointmentFragment";
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // Kept for the colour lookups in showData, which would fail on a null context if it ran
        // before this.
        context = layoutInflater.getContext();
        return layoutInflater.inflate(R.layout.wait_redeoloy_list_holder, null);
    }

    /**
     * The views are looked up again on every bind because the holder keeps them only in fields;
     * showData uses these fields, so this must come first for the same convertView.
     */
    @Override
    public void setItemData(final int position, View convertView) {
        super.setItemData(position, convertView);
        tv_timeoutText = (TextView) convertView.findViewById(R.id.tv_timeoutText);
        ll_waitRedeoloy = (LinearLayout) convertView.findViewById(R.id.ll_waitRedeoloy);
        tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        tv_businessAndService = (TextView) convertView.findViewById(R.id.tv_businessAndService);
        tv_consigneeAddress = (TextView) convertView.findViewById(R.id.tv_consigneeAddress);
        tv_totalWeight = (TextView) convertView.findViewById(R.id.tv_totalWeight);
        tv_totalVolume = (TextView) convertView.findViewById(R.id.tv_totalVolume);
        tv_totalBalse = (TextView) convertView.findViewById(R.id.tv_totalBalse);
        tv_rightButton = (TextView) convertView.findViewById(R.id.tv_rightButton);
        iv_orderSource = (ImageView) convertView.findViewById(R.id.iv_orderSource);
        tv_orderNo = (TextView) convertView.findViewById(R.id.tv_orderNo);
        tv_consigneeInfo = (TextView) convertView.findViewById(R.id.tv_consigneeInfo);
        tv_deliveryPhone = (TextView) convertView.findViewById(R.id.tv_deliveryPhone);
        this.iv_choose = (ImageView) convertView.findViewById(R.id.iv_choose);
        this.tv_checkAll = (TextView) convertView.findViewById(R.id.tv_checkAll);
        this.ll_time = (LinearLayout) convertView.findViewById(R.id.ll_time);
        tv_cargoPrice = (TextView) convertView.findViewById(R.id.tv_cargoPrice);
        tvRescheduled = (TextView) convertView.findViewById(R.id.tv_rescheduled);
    }

    @Override
    public void showData(final int position, final AppointOrderModel itemData) {
        tv_orderNo.setText(format(itemData.getOrderNo()));
        // Name and phone each go through formatNullString, giving "name   (phone)" with three
        // spaces before the bracket.
        tv_consigneeInfo.setText(FormatUtils.formatNullString(itemData.getConsigneeName()) + "   " + "(" + FormatUtils.formatNullString(itemData.getConsigneePhone()) + ")");
        tv_deliveryPhone.setText("(" + FormatUtils.handleDeliveryPhone(itemData.getDeliveryPhone()) + ")");
        String serviceMode = FormatOrderInfo.getService(itemData.getServiceNo(), itemData.getServiceMode());
        tv_businessAndService.setText(FormatOrderInfo.getBusiness(itemData.getBusinessNo()) + "-" + serviceMode);
        String address = format(itemData.getProvince()) + " " + format(itemData.getCity()) + " " + format(itemData.getDistrict()) + " " + format(itemData.getStreet()) + " " + format(itemData.getConsigneeAddress());
        tv_consigneeAddress.setText(address);
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(itemData.getTotalWeight()) + "kg");
        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(itemData.getTotalVolume()) + "m³");
        tv_totalBalse.setText(itemData.getTotalBalse() + "件");

        // The tick is redrawn from the model's flag on every bind, so a recycled row never keeps
        // the previous order's selection.
        if (itemData.isChoose()) {
            iv_choose.setImageResource(R.mipmap.transform_gouxuans);//勾选
        } else {
            iv_choose.setImageResource(R.mipmap.transform_gouxuan);
        }
        // The flag is flipped on the model itself, not just on the icon, so the choice survives a
        // rebind; the listener then reports the row's position to the callback.
        ll_waitRedeoloy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemData.isChoose()) {
                    itemData.setChoose(false);
                    iv_choose.setImageResource(R.mipmap.transform_gouxuan);
                } else {
                    itemData.setChoose(true);
                    iv_choose.setImageResource(R.mipmap.transform_gouxuans);
                }
                if (face != null) {
                    face.checkedChange(position);
                }
            }
        });
        // Each tap swaps the label between its two texts and then asks the callback to act on the
        // whole group at this position. The label text is not written back to the model, so the
        // next bind restores it from getCheckText.
        tv_checkAll.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               if ("全选".equals(tv_checkAll.getText().toString())) {
                                                   tv_checkAll.setText("取消");
                                               } else {
                                                   tv_checkAll.setText("全选");
                                               }
                                               if (face != null) {
                                                   face.checkedAll(position);
                                               }
                                           }
                                       }
        );
        String s = itemData.getCheckText();
        // A null or empty check text falls back to the select-all text.
        if (TextUtils.isEmpty(s)) {
            tv_checkAll.setText("全选");
        } else {
            tv_checkAll.setText(s);
        }
        // Hidden by default on every bind, and only the waiting branch shows it again, so a
        // recycled row from the booked screen never shows the tick.
        iv_choose.setVisibility(View.GONE);
        switch (fragment) {
            // On the booked screen the badge shows the service mode name in grey. Its visibility
            // is not set here, so it stays as the layout or an earlier bind left it.
            case "AppointmentFragment"://已预约
                tv_timeoutText.setText(format(itemData.getServiceModeName()));
                tv_timeoutText.setTextColor(context.getResources().getColor(R.color.text_999));
                tv_rightButton.setText("扫描到件");
                break;
            case "WaitAppointmentFragment"://待预约
                iv_choose.setVisibility(View.VISIBLE);
                tv_rightButton.setText("预   约");
                // The sign of the raw seconds decides overdue, so -3599 seconds counts as overdue
                // and 1 to 3599 seconds as close. 7200 gives 2, shown as close to timing out;
                // 28800 gives 8, hidden.
                long spinTime = itemData.getOrderTime() / 3600;
                if (itemData.getOrderTime() < 0) {//订单超时
                    tv_timeoutText.setText("预约超时");
                    tv_timeoutText.setTextColor(ContextCompat.getColor(context, R.color.red_text));
                    tv_timeoutText.setVisibility(View.VISIBLE);
                } else if (itemData.getOrderTime() > 0 && spinTime < 8) {//订单即将超时
                    tv_timeoutText.setText("即将超时");
                    tv_timeoutText.setTextColor(ContextCompat.getColor(context, R.color.notice_bg));
                    tv_timeoutText.setVisibility(View.VISIBLE);
                } else {
                    tv_timeoutText.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        int years = itemData.getYears();
        int month = itemData.getMonth();
        int day = itemData.getDay();
        // The date row is hidden only when month and day are both 0, and the year is not checked.
        // So 2020/0/0 is hidden, while 0/3/0 is shown as "0/3/0".
        if (month == 0 && day == 0) {
            ll_time.setVisibility(View.GONE);
        } else {
            // Only the waiting screen prefixes the arrival-date label and shows the select-all
            // text; every other key hides it.
            if ("WaitAppointmentFragment".equals(fragment)) {
                tv_time.setText("到件日期：" + years + "/" + month + "/" + day);
                tv_checkAll.setVisibility(View.VISIBLE);
            } else {
                tv_time.setText(years + "/" + month + "/" + day);
                tv_checkAll.setVisibility(View.GONE);
            }
            ll_time.setVisibility(View.VISIBLE);
        }

        // The default icon is set first, so a recycled row starts from it before the
        // source-specific icon is applied.
        iv_orderSource.setImageResource(R.mipmap.default_header);
        FormatOrderInfo.setItemIconImg(iv_orderSource, itemData.getOrderSource());
        tv_cargoPrice.setText("货值:" + FormatUtils.fomatNullBigDecimal(itemData.getCargoPrice()) + "元");
        // Position and button type are stored on the model before posting: type 3 on the booked
        // screen and type 2 on the waiting screen. With any other key neither is set, but the
        // model is still posted.
        tv_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (fragment) {
                    case "AppointmentFragment"://已预约
                        itemData.setPosition(position);
                        itemData.setButtonType(3);
                        break;
                    case "WaitAppointmentFragment"://待预约
                        itemData.setPosition(position);
                        itemData.setButtonType(2);
                        break;
                    default:
                        break;
                }
                EventBus.getDefault().post(itemData);
            }
        });
    }

    /**
     * Shorthand for FormatUtils.formatNullString, used for every plain string field of the row.
     */
    private String format(String s) {
        return FormatUtils.formatNullString(s);
    }
}
