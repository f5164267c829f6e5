/*
 * Binds one reservation order to a list row through the cube-views ViewHolderBase hooks.
 * createView inflates the row and keeps its Context, setItemData caches the child views in fields,
 * and showData fills them and attaches listeners, so showData relies on both having run for that
 * row. Selection lives on the bean itself (isChoose, checkText), which lets a reused row be
 * redrawn from the model. Row taps and the select-all text report to the ChooseChangeFace, while
 * the reschedule and right-hand buttons post the bean on the default EventBus tagged with its
 * position and a button type.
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
import com.peldaren.jujiaxiaoer.fragment.ReservationFragment;
import com.peldaren.jujiaxiaoer.model.ReservationBean;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.list.ViewHolderBase;

/**
 * 预约配送列表内适配器
 */

public class ReservationListHolder extends ViewHolderBase<ReservationBean> {
    /**
     * Captured in createView and used later in showData to resolve the timeout label colours.
     */
    private Context context;
    private TextView tvRescheduled;

    private ChooseChangeFace face;
    /**
     * Compared with "ReservationFragment" in showData to pick the date prefix and whether
     * select-all is shown.
     */
    private String fragment;

    public ReservationListHolder(String fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores the fragment as the selection callback and fixes the fragment name to the value
     * showData tests for.
     */
    public ReservationListHolder(ReservationFragment face) {
        this.face = face;
        this.fragment = "ReservationFragment";
    }

    private TextView tv_businessAndService;
    private TextView tv_consigneeAddress;
    private TextView tv_totalWeight;
    private TextView tv_totalVolume;
    private TextView tv_totalBalse;
    private TextView tv_cargoPrice;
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

    @Override
    public View createView(LayoutInflater layoutInflater) {
        context = layoutInflater.getContext();
        // Inflated with a null parent, so layout_* attributes on the layout's root are not applied
        // by the inflater.
        return layoutInflater.inflate(R.layout.wait_redeoloy_list_holder, null);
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
        tv_consigneeInfo = view.findViewById(R.id.tv_consigneeInfo);
        tv_deliveryPhone = view.findViewById(R.id.tv_deliveryPhone);
        iv_choose = view.findViewById(R.id.iv_choose);
        tv_checkAll = view.findViewById(R.id.tv_checkAll);
        ll_time = view.findViewById(R.id.ll_time);
        tv_cargoPrice = view.findViewById(R.id.tv_cargoPrice);
        tvRescheduled = view.findViewById(R.id.tv_rescheduled);
    }


    @Override
    public void showData(int position, final ReservationBean itemData) {
        //订单编号、姓名(电话)、配送员(电话)、业务-服务方式、收货地址、重量、体积、网点件数
        tv_orderNo.setText(format(itemData.getOrderNo()));
        // Name, then phone in parentheses, each passed through FormatUtils.formatNullString.
        tv_consigneeInfo.setText(FormatUtils.formatNullString(itemData.getConsigneeName()) + "   (" + FormatUtils.formatNullString(itemData.getConsigneePhone()) + ")");
        tv_deliveryPhone.setText("(" + FormatUtils.handleDeliveryPhone(itemData.getDeliveryPhone()) + ")");
        String serviceName = FormatOrderInfo.getService(itemData.getServiceNo(), itemData.getServiceMode());
        String businessName = FormatOrderInfo.getBusiness(itemData.getBusinessNo());
        // Joined with a hyphen, e.g. business "A" and service "B" give "A-B".
        tv_businessAndService.setText(businessName + "-" + serviceName);

        /**收货信息*/
        String consigneeAddress = format(itemData.getProvince()) +
                format(itemData.getCity()) + " " +
                format(itemData.getDistrict()) + " " +
                format(itemData.getStreet()) + " " +
                format(itemData.getConsigneeAddress());
        // Province and city are joined with no space, then district, street and detail address
        // follow, separated by single spaces.
        tv_consigneeAddress.setText(consigneeAddress);
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(itemData.getTotalWeight()) + "kg");
        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(itemData.getTotalVolume()) + "m³");
        // Piece count is concatenated as returned, followed by the 件 unit.
        tv_totalBalse.setText(itemData.getTotalBalse() + "件");
        // The reschedule link is shown on every row this holder binds.
        tvRescheduled.setVisibility(View.VISIBLE);

        // Set on every bind from the model flag, so a reused row does not keep the previous
        // order's tick.
        if (itemData.isChoose()) {
            iv_choose.setImageResource(R.mipmap.transform_gouxuans);
        } else {
            iv_choose.setImageResource(R.mipmap.transform_gouxuan);
        }

        // Tapping the row flips the model flag and the icon at once, then passes the position to
        // the callback.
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
                face.checkedChange(position);
            }
        });

        tv_checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the label between 全选 and 取消 by reading its current text, then lets the
                // callback handle selecting the group at this position.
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

        iv_choose.setVisibility(View.VISIBLE);
        tv_rightButton.setText("派工");
        // Hours left, by integer division of seconds: 7199 gives 1, which is under 8 and counts as
        // soon due; overdue is judged on the seconds themselves, so any negative value is late.
        long orderTime = itemData.getOrderTime();
        long timeOut = orderTime / 60 / 60;

        // Anything above 0 up to under 8 hours is soon due; 0 (no time given) and 8 hours or more
        // hide the label.
        if (orderTime < 0) {
            tv_timeoutText.setTextColor(ContextCompat.getColor(context, R.color.red_text));
            tv_timeoutText.setVisibility(View.VISIBLE);
            tv_timeoutText.setText("预约超时");
        } else if (orderTime > 0 && timeOut < 8) {
            tv_timeoutText.setText("即将超时");
            tv_timeoutText.setTextColor(ContextCompat.getColor(context, R.color.notice_bg));
            tv_timeoutText.setVisibility(View.VISIBLE);
        } else {
            tv_timeoutText.setVisibility(View.GONE);
        }


        // Date parts come separately from the bean and are printed unpadded, e.g. 3 and 7 show as
        // "/3/7".
        int years = itemData.getYears();
        int month = itemData.getMonth();
        int day = itemData.getDay();

        // Only month and day are checked; month 3 with day 0 still shows the row as ".../3/0".
        if (month == 0 && day == 0) {
            ll_time.setVisibility(View.GONE);
        } else {
            // Select-all visibility is only set when the date row is shown; when it is hidden the
            // text keeps whatever visibility it had.
            if ("ReservationFragment".equals(fragment)) {
                tv_time.setText("预约日期：" + years + "/" + month + "/" + day);
                tv_checkAll.setVisibility(View.VISIBLE);
            } else {
                tv_time.setText(years + "/" + month + "/" + day);
                tv_checkAll.setVisibility(View.GONE);
            }
            ll_time.setVisibility(View.VISIBLE);
        }

        //设置icon
        iv_orderSource.setImageResource(R.mipmap.default_header);
        // The default header is set first, then FormatOrderInfo.setItemIconImg chooses an icon
        // from the order source.
        FormatOrderInfo.setItemIconImg(iv_orderSource, itemData.getOrderSource());

        // Cargo value, formatted by fomatNullBigDecimal, with the 元 unit.
        tv_cargoPrice.setText("货值:" + FormatUtils.fomatNullBigDecimal(itemData.getCargoPrice()) + "元");

        // Both buttons post the same bean instance; subscribers tell them apart by buttonType, 1
        // here for reschedule and 2 for the 派工 button, and use position to find the row.
        tvRescheduled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemData.setPosition(position);
                itemData.setButtonType(1);
                EventBus.getDefault().post(itemData);
            }
        });

        tv_rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemData.setPosition(position);
                itemData.setButtonType(2);
                EventBus.getDefault().post(itemData);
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
