/*
 * Binds a CareOfOrderModel, together with its nested OrderData, to one row of a transfer-order
 * record list. createView inflates the row layout, and setItemData looks up its child views into
 * fields. showData then writes into those fields, so the lookup must already have run on the same
 * layout. When the model is non-null, every bind rewrites the order number, consignee, delivery
 * phone, business and service text, address, volume, weight and count. The state label changes
 * only for states 0 to 2, and the source icon is reset and then set again.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.CareOfOrderModel;
import com.peldaren.jujiaxiaoer.model.OrderData;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.views.list.ViewHolderBase;

public class CareofRecordHolder extends ViewHolderBase<CareOfOrderModel> {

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
    // 订单状态
    private TextView tv_stateText;

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // The layout is inflated with a null parent, so its root layout params are not applied
        // against any parent.
        return layoutInflater.inflate(R.layout.careof_record_holder, null);
    }

    @Override
    public void setItemData(int pos, View layout) {
        super.setItemData(pos, layout);

        tv_orderNo = (TextView) layout.findViewById(R.id.tv_orderNo);

        tv_businessAndService = (TextView) layout
                .findViewById(R.id.tv_businessAndService);
        tv_consigneeAddress = (TextView) layout
                .findViewById(R.id.tv_consigneeAddress);

        tv_totalVolume = (TextView) layout.findViewById(R.id.tv_totalVolume);
        tv_totalWeight = (TextView) layout.findViewById(R.id.tv_totalWeight);
        tv_totalBalse = (TextView) layout.findViewById(R.id.tv_totalBalse);

        tv_stateText = (TextView) layout.findViewById(R.id.tv_stateText);
        iv_orderSource = (ImageView) layout.findViewById(R.id.iv_orderSource);
        tv_consigneeInfo = (TextView) layout
                .findViewById(R.id.tv_consigneeInfo);
        tv_deliveryPhone = (TextView) layout
                .findViewById(R.id.tv_deliveryPhone);

    }

    @Override
    public void showData(int pos, CareOfOrderModel model) {
        // With a null model nothing is written, so the views keep whatever they last showed.
        if (model != null) {
            // orderData is used below without a check, so the model must carry non-null OrderData.
            OrderData orderData = model.getOrderData();
            tv_orderNo.setText(model.getOrderNo());

            // Each part goes through formatNullString, so name A and phone B show as "A(B)".
            tv_consigneeInfo.setText(FormatUtils.formatNullString(model
                    .getConsigneeName())
                    + "("
                    + FormatUtils.formatNullString(model.getConsigneePhone())
                    + ")");

            tv_deliveryPhone.setText("("
                    + FormatUtils.handleDeliveryPhone(orderData
                    .getDeliveryPhone()) + ")");
            // set 业务类型和服务方式
            tv_businessAndService.setText(FormatOrderInfo.getBusiness(orderData
                    .getBusinessNo())
                    + "("
                    + FormatOrderInfo.getService(orderData.getServiceNo(),
                    model.getServiceMode()) + ")");
            // set 收货人详细地址
            String address = orderData.getProvince() + orderData.getCity()
                    + orderData.getDistrict() + orderData.getStreet();
            // Province, city, district and street are joined with no separators. The detailed
            // address is then appended after formatNullString.
            tv_consigneeAddress.setText(address
                    + FormatUtils.formatNullString(orderData
                    .getConsigneeAddress()));
            // 体积、重量、件数
            tv_totalVolume.setText(FormatUtils.fomatBigDecimal(orderData
                    .getTotalVolume()) + "m³");
            tv_totalWeight.setText(FormatUtils.fomatBigDecimal(orderData
                    .getTotalWeight()) + "kg");
            // The piece count is appended as it is, while volume and weight go through
            // fomatBigDecimal first.
            tv_totalBalse
                    .setText(orderData.getTotalBalse() + "件");
            // 订单状态
            int state = model.getState();
            // States 0, 1 and 2 each set both the text and the background. Any other value leaves
            // the label's text and background unchanged.
            if (state == 0) {
                tv_stateText.setText("正在转单");
                tv_stateText.setBackgroundResource(R.drawable.solid_blue_butten);
            } else if (1 == state) {
                tv_stateText.setText("转单成功");
                tv_stateText
                        .setBackgroundResource(R.drawable.solid_green_butten);
            } else if (2 == state) {
                tv_stateText.setText("审核失败");
                tv_stateText.setBackgroundResource(R.drawable.solid_read_butten);
            }
            // 订单来源
            iv_orderSource.setImageResource(R.mipmap.default_header);
            // The default image is set first, which resets the icon before setItemIconImg applies
            // the one chosen by orderSource.
            FormatOrderInfo.setItemIconImg(iv_orderSource,
                    model.getOrderSource());
        }
    }
}
