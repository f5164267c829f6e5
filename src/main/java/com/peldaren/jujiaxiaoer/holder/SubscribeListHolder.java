/*
 * Binds one appointment order to a list row through the same createView, setItemData, showData
 * sequence, with views cached in fields between the last two. The fragment string chosen at
 * construction drives the layout: "WaitAppointmentFragment" shows the selection tick, a timeout
 * label and a 预约时间 button, while "AppointmentFragment" shows the service mode name and a 扫描到件
 * button. The right-hand button posts the bean on the default EventBus with its position and a
 * button type of 2 or 3, and row taps report selection changes to the ChooseChangeFace when one is
 * set. The arrival flag switches the delivery line between contact details and an expected arrival
 * date, and the navigation and dial links open dialogs built from the order's addresses and
 * phones.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.DialDialog;
import com.peldaren.jujiaxiaoer.dialog.NavigationDialog;
import com.peldaren.jujiaxiaoer.face.ChooseChangeFace;
import com.peldaren.jujiaxiaoer.fragment.WaitAppointmentFragment;
import com.peldaren.jujiaxiaoer.model.AppointOrderModel;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.list.ViewHolderBase;

public class SubscribeListHolder extends ViewHolderBase<AppointOrderModel> {
    /**
     * Captured in createView; used for colours, drawables and the dialogs opened from the row.
     */
    private Context context;

    /**
     * Only set by the WaitAppointmentFragment constructor.
     */
    private ChooseChangeFace face;
    private LinearLayout layDelivery;
    private String fragment;

    /**
     * With this constructor face stays null, so tapping the select-all text throws;
     * fragment chooses the branch in the switches below.
     */
    public SubscribeListHolder(String fragment) {
        this.fragment = fragment;
    }

    /**
     * Uses the fragment as the selection callback and fixes the fragment name to the value the
     * switches test for.
     */
    public SubscribeListHolder(WaitAppointmentFragment face) {
        this.face = face;
        this.fragment = "WaitAppointmentFragment";
    }

    private TextView tv_businessAndService;
    private TextView tv_consigneeAddress;
    private TextView tv_totalWeight;
    private TextView tv_totalVolume;
    private TextView tv_totalBalse;
    private TextView tvAmount;
    private TextView tv_orderNo;
    private TextView tv_consigneeInfo;
    private TextView tv_deliveryPhone;
    private ImageView iv_orderSource;
    private TextView tv_rightButton;
    private ImageView iv_choose;
    private TextView tv_checkAll;
    private LinearLayout ll_waitRedeoloy;
    private TextView tv_time;
    private LinearLayout ll_time;
    private TextView tv_timeoutText;
    private TextView tvRescheduled;
    private TextView tvNavigation;
    private TextView tvDial;

    @Override
    public View createView(LayoutInflater layoutInflater) {
        context = layoutInflater.getContext();
        // Inflated with a null parent, so the root's layout_* attributes are not applied.
        return layoutInflater.inflate(R.layout.subscribe_list_holder, null);
    }

    @Override
    public void setItemData(int position, View view) {
        super.setItemData(position, view);
        tv_timeoutText = view.findViewById(R.id.tv_timeoutText);
        ll_waitRedeoloy = view.findViewById(R.id.ll_waitRedeoloy);
        tv_time = view.findViewById(R.id.tv_time);
        tv_businessAndService = view.findViewById(R.id.tv_businessAndService);
        tv_consigneeAddress = view.findViewById(R.id.tv_consigneeAddress);
        tv_totalWeight = view.findViewById(R.id.tv_totalWeight);
        tv_totalVolume = view.findViewById(R.id.tv_totalVolume);
        tv_totalBalse = view.findViewById(R.id.tv_totalBalse);
        tv_rightButton = view.findViewById(R.id.tv_rightButton);
        iv_orderSource = view.findViewById(R.id.iv_orderSource);
        tv_orderNo = view.findViewById(R.id.tv_orderNo);
        tvAmount = view.findViewById(R.id.tv_amount);
        tv_consigneeInfo = view.findViewById(R.id.tv_consigneeInfo);
        tv_deliveryPhone = view.findViewById(R.id.tv_deliveryPhone);
        iv_choose = view.findViewById(R.id.iv_choose);
        tv_checkAll = view.findViewById(R.id.tv_checkAll);
        ll_time = view.findViewById(R.id.ll_time);
        // Section whose visibility depends on the service number in showData.
        layDelivery = (LinearLayout) view.findViewById(R.id.lay_delivery);
        tvRescheduled = view.findViewById(R.id.tv_rescheduled);
        tvNavigation = view.findViewById(R.id.tv_navigation);
        tvDial = view.findViewById(R.id.tv_dial);
    }


    @Override
    public void showData(int position, final AppointOrderModel itemData) {
        //订单编号、姓名(电话)、配送员(电话)、业务-服务方式、收货地址、重量、体积、网点件数
        tv_orderNo.setText(format(itemData.getOrderNo()));
        tv_consigneeInfo.setText(FormatUtils.formatNullString(itemData.getConsigneeName()) + "   (" + FormatUtils.formatNullString(itemData.getConsigneePhone()) + ")");

        // An arrival flag of 1 shows contact, phone in parentheses and, on a new line, the
        // delivery address; any other value shows grey 未到件 text with the expected arrival date
        // formatted as yyyy/MM/dd.
        if (itemData.isArriva() == 1) {
            tv_deliveryPhone.setText(FormatUtils.formatNullString(itemData.getDeliveryContacts())
                    + "(" + FormatUtils.handleDeliveryPhone(itemData.getDeliveryPhone())
                    + ")\n" + FormatUtils.formatNullStringEmpty(itemData.getDeliveryAddress()));
        } else {
            tv_deliveryPhone.setText(Html.fromHtml("<font color='#666666'>未到件 </font>(预计到件时间："
                    + DateUtils
                    .getInstance().format(itemData.getAppointArrivalTime(), "yyyy/MM/dd") + ")"));
        }

        // The order number moves to this view with an "ID:" prefix.
        tv_businessAndService.setText("ID:" + itemData.getOrderNo());
        String serviceName = FormatOrderInfo.getService(itemData.getServiceNo(), itemData.getServiceMode());
        // Replaces the order number set at the top of showData, e.g. business "A", service "B" and
        // 3 pieces give "A-B(3件)".
        tv_orderNo.setText(FormatOrderInfo.getBusiness(itemData.getBusinessNo()) + "-" + serviceName + "(" + itemData.getTotalBalse() + "件)");

        /**收货信息*/
        String consigneeAddress =
                format(itemData.getProvince()) + " " +
                        format(itemData.getCity()) + " " +
                        format(itemData.getDistrict()) + " " +
                        format(itemData.getStreet()) + " " +
                        format(itemData.getConsigneeAddress());
        tv_consigneeAddress.setText(consigneeAddress);
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(itemData.getTotalWeight()) + "kg");
        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(itemData.getTotalVolume()) + "m³");
        // Here this view shows the cargo value in 元; the piece count is shown in the order-number
        // line instead.
        tv_totalBalse.setText(FormatUtils.fomatNullBigDecimal(itemData.getCargoPrice()) + "元");
        // Service fee, formatted with fomatNullBigDecimal and no unit.
        tvAmount.setText("服务费:" + FormatUtils.fomatNullBigDecimal(itemData.getServiceMoney()));

        // Refreshed from the model on every bind so reused rows show this order's selection.
        if (itemData.isChoose()) {
            iv_choose.setImageResource(R.mipmap.transform_gouxuans);
        } else {
            iv_choose.setImageResource(R.mipmap.transform_gouxuan);
        }
        // Flips the model flag and icon locally; the callback is skipped when the String
        // constructor left face null.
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
        // Toggles the label between 全选 and 取消 by its current text, then asks the callback to
        // handle the group at this position.
        tv_checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("全选".equals(tv_checkAll.getText().toString())) {
                    tv_checkAll.setText("取消");
                } else {
                    tv_checkAll.setText("全选");
                }
                face.checkedAll(position);
            }
        });
        // A label stored on the bean wins; null or empty resets it to 全选.
        String checkText = itemData.getCheckText();
        if (TextUtils.isEmpty(checkText)) {
            tv_checkAll.setText("全选");
        } else {
            tv_checkAll.setText(checkText);
        }
        // Hidden by default; only the WaitAppointmentFragment case shows it again, so any other
        // fragment value keeps it hidden.
        iv_choose.setVisibility(View.GONE);

        // A switch on a String throws NullPointerException when fragment is null; a value matching
        // neither case leaves the timeout label and button text as the previous bind set them.
        switch (fragment) {
            case "WaitAppointmentFragment":
                iv_choose.setVisibility(View.VISIBLE);
                tv_rightButton.setText("预约时间");
                // Hours left, by integer division; overdue is judged on the raw seconds, so -3599 s
                // is overdue; 0 to 7 hours inclusive shows soon due.
                long timeOut = itemData.getOrderTime() / 60 / 60;
                if (itemData.getOrderTime() < 0) {
                    tv_timeoutText.setText("预约超时");
                    tv_timeoutText.setTextColor(ContextCompat.getColor(context, R.color.red_text));
                    tv_timeoutText.setVisibility(View.VISIBLE);
                } else if (itemData.getOrderTime() > 0 && timeOut < 8) {
                    tv_timeoutText.setText("即将超时");
                    tv_timeoutText.setTextColor(ContextCompat.getColor(context, R.color.notice_bg));
                    tv_timeoutText.setVisibility(View.VISIBLE);
                } else {
                    tv_timeoutText.setVisibility(View.GONE);
                }
                break;
            case "AppointmentFragment":
                // The timeout label is reused to show the service mode name in grey.
                tv_timeoutText.setText(format(itemData.getServiceModeName()));
                tv_timeoutText.setTextColor(context.getResources().getColor(R.color.text_999));
                tv_rightButton.setText("扫描到件");
                break;
        }

        int years = itemData.getYears();
        int month = itemData.getMonth();
        int day = itemData.getDay();

        // Both branches print the date the same way; they differ only in whether the select-all
        // text is visible, which is left untouched when the date row is hidden.
        if (month == 0 && day == 0) {
            ll_time.setVisibility(View.GONE);
        } else {
            if ("WaitAppointmentFragment".equals(fragment)) {
                tv_time.setText(years + "/" + month + "/" + day);
                tv_checkAll.setVisibility(View.VISIBLE);
            } else {
                tv_time.setText(years + "/" + month + "/" + day);
                tv_checkAll.setVisibility(View.GONE);
            }
            ll_time.setVisibility(View.VISIBLE);
        }

        //设置icon
        iv_orderSource.setImageResource(R.mipmap.default_header);
        // The default header is set just before, then FormatOrderInfo.setItemIconImg chooses an
        // icon from the order source.
        FormatOrderInfo.setItemIconImg(iv_orderSource, itemData.getOrderSource());
        // TextUtils.equals accepts null, so a missing service number simply shows the section;
        // only an exact "SETE06" hides it.
        if (TextUtils.equals(itemData.getServiceNo(), "SETE06")) {
            layDelivery.setVisibility(View.GONE);
        } else {
            layDelivery.setVisibility(View.VISIBLE);
        }
//        订单编号后面显示可货到付款
        if (!TextUtils.isEmpty(itemData.getBoolCollection())) {
            // "1" and "2" each put their own icon at the right of the order-number line; any other
            // value, null or empty clears it, so a reused row drops the previous icon.
            if (itemData.getBoolCollection().equals("1")) {
                tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.icon_dai), null);
            } else if (itemData.getBoolCollection().equals("2")) {
                tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.icon_dai_voer), null);
            } else {
                tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            tv_orderNo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

//        右侧按钮的逻辑
        tv_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button type 2 for the waiting list and 3 for the appointment list; any other
                // fragment value posts the bean with whatever position and type it already held.
                switch (fragment) {
                    case "WaitAppointmentFragment":
                        itemData.setPosition(position);
                        itemData.setButtonType(2);
                        break;
                    case "AppointmentFragment":
                        itemData.setPosition(position);
                        itemData.setButtonType(3);
                        break;
                }
                EventBus.getDefault().post(itemData);
            }

        });

        tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second address is built by plain concatenation without separators, so a null
                // part appears as the text "null".
                NavigationDialog mNavigationDialog = new NavigationDialog(context, itemData.getDeliveryAddress(), itemData.getProvince() + itemData.getCity() + itemData.getDistrict() + itemData.getConsigneeAddress());
                mNavigationDialog.show();
            }
        });

        tvDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the delivery phone and the consignee phone for the dialog to offer.
                DialDialog mDialDialog = new DialDialog(context, itemData.getDeliveryPhone(), itemData.getConsigneePhone());
                mDialDialog.show();
            }
        });
    }

    /**
     * Shorthand for FormatUtils.formatNullString.
     */
    private String format(String s) {
        return FormatUtils.formatNullString(s);
    }

}
