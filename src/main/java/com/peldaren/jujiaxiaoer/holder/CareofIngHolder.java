/*
 * Binds one pickup record row, with no selection control. setItemData looks up the row's views on
 * each bind, and showData fills them from a CareOfOrderModel: order number, consignee name and
 * phone, delivery phone, business with service, full address, volume, weight, piece count and the
 * order-source icon.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.CareOfOrderModel;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.views.list.ViewHolderBase;

/**
 * 揽件搜索
 * 
 *
 */

public class CareofIngHolder extends ViewHolderBase<CareOfOrderModel> {

    //订单号
    private TextView tv_orderNo;
    //状态
    private TextView tv_stateText;
    //业务-服务类型
    private TextView tv_businessAndService;
    //托寄地址
    private TextView tv_consigneeAddress;
    //托寄体积
    private TextView tv_totalVolume;
    //托寄重量
    private TextView tv_totalWeight;
    //托寄件数
    private TextView tv_totalBalse;
    //客户名称
    private TextView tv_consigneeInfo;
    //客户电话
    private TextView tv_deliveryPhone;
    //订单来源
    private ImageView iv_orderSource;


    @Override
    public View createView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.careof_record_holder, null);
        return view;
    }

    @Override
    public void setItemData(int position, View parentView) {
        super.setItemData(position, parentView);

        // These lookups run on each bind because createView keeps no references; showData uses the
        // fields they set.
        tv_orderNo = (TextView) parentView.findViewById(R.id.tv_orderNo);
        tv_businessAndService = (TextView) parentView.findViewById(R.id.tv_businessAndService);
        tv_consigneeAddress = (TextView) parentView.findViewById(R.id.tv_consigneeAddress);
        tv_totalVolume = (TextView) parentView.findViewById(R.id.tv_totalVolume);
        tv_totalWeight = (TextView) parentView.findViewById(R.id.tv_totalWeight);
        tv_totalBalse = (TextView) parentView.findViewById(R.id.tv_totalBalse);
        tv_stateText = (TextView) parentView.findViewById(R.id.tv_stateText);
        iv_orderSource = (ImageView) parentView.findViewById(R.id.iv_orderSource);
        tv_consigneeInfo = (TextView) parentView.findViewById(R.id.tv_consigneeInfo);
        tv_deliveryPhone = (TextView) parentView.findViewById(R.id.tv_deliveryPhone);

    }

    @Override
    public void showData(int position, CareOfOrderModel itemData) {
        // A null item returns early and leaves whatever the row showed before.
        if (itemData == null) {
            return;
        }

        itemData.getOrderData();

        String orderNo = itemData.getOrderNo();
        tv_orderNo.setText(orderNo);

        //客户名称
        tv_consigneeInfo.setText(FormatUtils.formatNullString(itemData.getConsigneeName()) + "(" + FormatUtils.formatNullString(itemData.getConsigneePhone()) + ")");


        // The delivery phone goes through FormatUtils.handleDeliveryPhone and is wrapped in
        // parentheses.
        tv_deliveryPhone.setText("(" + FormatUtils.handleDeliveryPhone(itemData.getDeliveryPhone()) + ")");

        //拼接服务类别
        String formatBusiness = FormatOrderInfo.getBusiness(itemData.getBusinessNo());
        String serviceType = FormatOrderInfo.getService(itemData.getServiceNo(), itemData.getServiceMode());
        // Shown as business(service), with the service in parentheses rather than the dash the
        // other order holders use.
        tv_businessAndService.setText(formatBusiness + "(" + serviceType + ")");


        //配送地址
        String hideLocation = FormatUtils.formatNullString(itemData.getProvince()) + FormatUtils.formatNullString(itemData.getCity())
                + FormatUtils.formatNullString(itemData.getDistrict()) + FormatUtils.formatNullString(itemData.getStreet());
        // Province, city, district and street, then the consignee address, each passed through
        // formatNullString.
        tv_consigneeAddress.setText(hideLocation + FormatUtils.formatNullString(itemData.getConsigneeAddress()));
        //体积
        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(itemData.getTotalVolume()) + "m³");
        //重量
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(itemData.getTotalWeight()) + "kg");
        //件数
        tv_totalBalse.setText(itemData.getTotalBalse() + "件");
        //订单来源图标
        iv_orderSource.setImageResource(R.mipmap.default_header);
        // The icon was reset to the default image just above, so a recycled row does not keep the
        // previous item's source icon unless this call replaces it.
        FormatOrderInfo.setItemIconImg(iv_orderSource,itemData.getOrderSource());


    }

}
