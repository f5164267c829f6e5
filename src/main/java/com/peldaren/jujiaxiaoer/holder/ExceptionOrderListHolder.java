/*
 * Binds an ExceptionOrderLiseModel to one row of an exception-order list. createView inflates the
 * row, and setItemData stores the layout's context and looks up the child views into fields.
 * showData fills in cargo value, order number, consignee, delivery phone, business and service,
 * address, volume, weight, count, exception type and source icon. Unlike the transfer record
 * holder, all order fields are read directly from the flat model rather than from nested order
 * data. showData writes only through the fields set in setItemData, so the lookup must come first
 * on the same layout.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.ExceptionOrderLiseModel;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.views.list.ViewHolderBase;

public class ExceptionOrderListHolder extends ViewHolderBase<ExceptionOrderLiseModel> {

    private Context context;
    // 超时提示
    private TextView tv_timeoutText;
    // 配送电话号码
    private TextView tv_deliveryPhone;
    // 订单号码
    private TextView tv_orderNo;
    // 订单来源
    private ImageView iv_orderSource;
    // 收货人详细信息
    private TextView tv_consigneeInfo;
    // 业务类型,和服务方式
    private TextView tv_businessAndService;
    // 收货人详细地址
    private TextView tv_consigneeAddress;
    // 体积、重量、件数
    private TextView tv_totalVolume;
    private TextView tv_totalWeight;
    private TextView tv_totalBalse;
    // 异常类型
    private TextView tv_exceptionType;
    //货物价格
    private TextView tv_cargoPrice;

    @Override
    public View createView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.order_exception_list_holder, null);
    }

    @Override
    public void setItemData(int pos, View layout) {
        super.setItemData(pos, layout);

        context = layout.getContext();
        tv_timeoutText = (TextView) layout.findViewById(R.id.tv_timeoutText);

        tv_businessAndService = (TextView) layout
                .findViewById(R.id.tv_businessAndService);
        tv_consigneeAddress = (TextView) layout
                .findViewById(R.id.tv_consigneeAddress);
        tv_totalVolume = (TextView) layout.findViewById(R.id.tv_totalVolume);
        tv_totalWeight = (TextView) layout.findViewById(R.id.tv_totalWeight);
        tv_totalBalse = (TextView) layout.findViewById(R.id.tv_totalBalse);
        tv_exceptionType = (TextView) layout.findViewById(R.id.tv_exceptionType);
        iv_orderSource = (ImageView) layout.findViewById(R.id.iv_orderSource);

        tv_orderNo=(TextView) layout.findViewById(R.id.tv_orderNo);
        tv_consigneeInfo = (TextView) layout
                .findViewById(R.id.tv_consigneeInfo);
        tv_deliveryPhone = (TextView) layout
                .findViewById(R.id.tv_deliveryPhone);

        tv_cargoPrice=(TextView) layout.findViewById(R.id.tv_cargoPrice);
    }

    @Override
    public void showData(int pos, ExceptionOrderLiseModel model) {
        // With a null model nothing is written, so the views keep whatever they last showed.
        if (model != null) {
            // The price passes through formatNullZero and is wrapped as "货值:" plus the value plus
            // "元". For example, value P shows as "货值:P元".
            tv_cargoPrice.setText("货值:"+FormatUtils.formatNullZero(model.getCargoPrice())+"元");
            tv_orderNo.setText(model.getOrderNo());
            // set 收货人信息
            tv_consigneeInfo.setText(FormatUtils.formatNullString(model
                    .getConsigneeName())
                    + "   ("
                    + FormatUtils.formatNullString(model.getConsigneePhone())
                    + ")");
            tv_deliveryPhone.setText("("
                    + FormatUtils.handleDeliveryPhone(model
                    .getDeliveryPhone()) + ")");
            // 服务方式
            String mode =
                    FormatOrderInfo.getService(model.getServiceNo(),
                            model.getServiceMode());
            // 业务类型
            tv_businessAndService.setText(FormatOrderInfo.getBusiness(model
                    .getBusinessNo()) + "-" + mode);
            // set 收货人详细地址
            tv_consigneeAddress.setText(FormatUtils.formatNullString(model
                    .getProvince()
                    + " "
                    + model.getCity()
                    + " "
                    + model.getDistrict()
                    + " "
                    + model.getStreet()
                    + " "
                    + model.getConsigneeAddress()));
            // 体积、重量、件数
            tv_totalVolume.setText(FormatUtils.fomatBigDecimal(model
                    .getTotalVolume()) + "m³");
            tv_totalWeight.setText(FormatUtils.fomatBigDecimal(model
                    .getTotalWeight()) + "kg");
            // The piece count is appended as it is, while volume and weight go through
            // fomatBigDecimal.
            tv_totalBalse.setText(model.getTotalBalse() + "件");
            // 异常类型
            tv_exceptionType.setText(model.getAbnormalType());
            // 订单来源
            iv_orderSource.setImageResource(R.mipmap.default_header);

            FormatOrderInfo.setItemIconImg(iv_orderSource,
                    model.getOrderSource());
        }
    }
}
