/*
 * Renders one TransferVerifyBean as a transfer-review row: createView inflates the layout and
 * keeps the inflater's Context, setItemData looks up the row's views, and showData fills them. The
 * review state picks the badge: 0 is pending in grey on white, 1 passed in white on a green
 * background, 2 rejected in white on red; other values leave the badge hidden and empty. Every
 * bind hides ll_time and iv_choose and sets the right button to 查看审核 and enabled, so a reused row
 * returns to that look.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.TransferVerifyBean;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.views.list.ViewHolderBase;

public class TransferVerifyListHolder extends ViewHolderBase<TransferVerifyBean> {


    private TextView tv_timeoutText;//审核状态
    private TextView tv_businessAndService;//业务类型和服务类型
    private TextView tv_consigneeAddress;//收件地址
    private TextView tv_totalVolume;//总体积
    private TextView tv_totalWeight;//总重量
    private TextView tv_totalBalse;//总件数
    private TextView tv_rightButton;//按钮
    private ImageView iv_orderSource;//订单来源图标
    private TextView tv_orderNo;//订单号
    private TextView tv_consigneeInfo;//收件人信息
    private TextView tv_deliveryPhone;//发件人信息
    private LinearLayout ll_waitRedeoloy;
    private TextView tv_time;
    private LinearLayout ll_time;
    /**
     * Set only in createView, from the inflater; showData needs it for the green and red badge
     * drawables, so createView must have run on this holder first.
     */
    private Context context;
    private String fragment;
    private TextView tv_cargoPrice;

    public TransferVerifyListHolder(String fragment) {
        this.fragment = fragment;
    }

    public TransferVerifyListHolder() {
        this.fragment = "TransferVerifyActivity";
    }

    private ImageView iv_choose;
    private TextView tv_checkAll;

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // Stored here rather than in setItemData; the badge drawables are loaded through it.
        context = layoutInflater.getContext();
        return layoutInflater.inflate(R.layout.transfer_verify_list_holder, null);
    }

    @Override
    public void setItemData(int i, View view) {

        // showData reads the fields assigned below, so this must run for a view before it is
        // filled.
        super.setItemData(i, view);

        tv_timeoutText = (TextView) view.findViewById(R.id.tv_timeoutText);//审核状态
        ll_waitRedeoloy = (LinearLayout) view.findViewById(R.id.ll_waitRedeoloy);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_businessAndService = (TextView) view.findViewById(R.id.tv_businessAndService);//业务类型和服务类型
        tv_consigneeAddress = (TextView) view.findViewById(R.id.tv_consigneeAddress);//收件地址
        tv_totalWeight = (TextView) view.findViewById(R.id.tv_totalWeight);//总重量
        tv_totalVolume = (TextView) view.findViewById(R.id.tv_totalVolume);//总体积
        tv_totalBalse = (TextView) view.findViewById(R.id.tv_totalBalse);//总件数
        tv_rightButton = (TextView) view.findViewById(R.id.tv_rightButton);//按钮
        iv_orderSource = (ImageView) view.findViewById(R.id.iv_orderSource);//订单来源图标
        tv_orderNo = (TextView) view.findViewById(R.id.tv_orderNo);//订单号
        tv_consigneeInfo = (TextView) view.findViewById(R.id.tv_consigneeInfo);//收件人信息
        tv_deliveryPhone = (TextView) view.findViewById(R.id.tv_deliveryPhone);//发件人信息
        iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
        tv_checkAll = (TextView) view.findViewById(R.id.tv_checkAll);
        ll_time = (LinearLayout) view.findViewById(R.id.ll_time);
        tv_cargoPrice = (TextView) view.findViewById(R.id.tv_cargoPrice);//货值

    }

    @Override
    public void showData(int position, TransferVerifyBean itemData) {

        // format delegates to FormatUtils.formatNullString, the same helper used for the consignee
        // name and phone.
        tv_orderNo.setText(format(itemData.getOrderNo()));//订单号
        // Name and phone are separated by three spaces before the bracket.
        tv_consigneeInfo.setText(FormatUtils.formatNullString(itemData.getConsigneeName()) + "   (" + FormatUtils.formatNullString(itemData.getConsigneePhone()) + ")");//收件人信息
        ll_time.setVisibility(View.GONE);
        tv_totalBalse.setText(itemData.getTotalBalse() + "件");//总件数

        String sevieName = FormatOrderInfo.getService(itemData.getServiceNo(), itemData.getServiceMode());

        // No piece count is appended here; it goes to tv_totalBalse instead.
        tv_businessAndService.setText(FormatOrderInfo.getBusiness(itemData.getBusinessNo()) + "-" + sevieName);//业务类型和服务类型
        String state = "";
        // Both are hidden before the switch, so states outside 0 to 2 end with no badge.
        iv_choose.setVisibility(View.GONE);
        tv_timeoutText.setVisibility(View.GONE);
        // Example: state 2 shows 已驳回 in white on the red drawable; state 5 hits default, keeps
        // state "" and leaves the badge hidden.
        switch (itemData.getState()) {
            case 0:
                state = "待审核";
                // The white background resource replaces any green or red drawable left on a
                // reused view.
                tv_timeoutText.setTextColor(Color.GRAY);
                tv_timeoutText.setBackgroundResource(R.color.white);
                tv_timeoutText.setVisibility(View.VISIBLE);
                break;
            case 1:
                state = "已通过";
                tv_timeoutText.setTextColor(Color.WHITE);
                tv_timeoutText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tv_verify_state_green_bg));
                tv_timeoutText.setVisibility(View.VISIBLE);
                break;
            case 2:
                state = "已驳回";
                tv_timeoutText.setTextColor(Color.WHITE);
                tv_timeoutText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tv_verify_state_red_bg));
                tv_timeoutText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Set after the switch so the text matches the chosen state, or is empty in the default
        // case.
        tv_timeoutText.setText(state);
        // Text and enabled state are reset on each bind regardless of the review state.
        tv_rightButton.setText("查看审核");
        tv_rightButton.setEnabled(true);
        // Province, city, district and consignee address are joined with no separators.
        String address = format(itemData.getProvince()) + format(itemData.getCity()) + format(itemData.getDistrict());
        tv_consigneeAddress.setText(address + format(itemData.getConsigneeAddress()));//收件地址
        // Only the processed sender phone in brackets is shown, with no contact name or address.
        tv_deliveryPhone.setText("(" + FormatUtils.handleDeliveryPhone(itemData.getDeliveryPhone()) + ")");//发件人信息
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(itemData.getTotalWeight()) + "kg");//总重量
        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(itemData.getTotalVolume()) + "m³");//总体积
        // The default image is set first so setItemIconImg starts from it rather than from a
        // reused row's icon.
        iv_orderSource.setImageResource(R.mipmap.default_header);
        FormatOrderInfo.setItemIconImg(iv_orderSource, itemData.getOrderSource());
        // Unlike weight and volume, the cargo value goes through fomatNullBigDecimal and carries
        // its own 货值 label.
        tv_cargoPrice.setText("货值:" + FormatUtils.fomatNullBigDecimal(itemData.getCargoPrice()) + "元");
    }

    private String format(String str) {
        return FormatUtils.formatNullString(str);
    }
}
