/*
 * Binds one pickup task row with a tappable select mark. setItemData looks up the row's views on
 * each bind, and showData fills them from the CareOfOrderModel and sets the mark from its checked
 * flag. A tap on the mark flips that flag on the model, redraws the mark and calls checkedChange
 * on the fragment given to the constructor, so the selection is held in the models, not the views.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.CanCareOfListFace;
import com.peldaren.jujiaxiaoer.fragment.CanCareOfFragment;
import com.peldaren.jujiaxiaoer.model.CareOfOrderModel;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import in.srain.cube.views.list.ViewHolderBase;

/**
 * 揽件任务
 * 
 */

public class CanCareOfListHolder extends ViewHolderBase<CareOfOrderModel> {

    //订单号
    private TextView tv_orderNo;
    //选中
    private TextView tv_select;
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

    private CanCareOfListFace face;
    private TextView tv_button;

    /**
     * Only a CanCareOfFragment can be passed, kept through its CanCareOfListFace type; a null
     * argument is tolerated because the click handler checks face before use.
     */
    public CanCareOfListHolder(CanCareOfFragment face) {
        this.face = face;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.can_careof_list_holder, null);
        return view;
    }

    @Override
    public void setItemData(int position, View parentView) {
        super.setItemData(position, parentView);
        // showData depends on these lookups, since createView stores no view references.
        tv_orderNo = (TextView) parentView.findViewById(R.id.tv_orderNo);
        tv_select = (TextView) parentView.findViewById(R.id.tv_select);
        tv_businessAndService = (TextView) parentView.findViewById(R.id.tv_businessAndService);
        tv_consigneeAddress = (TextView) parentView.findViewById(R.id.tv_consigneeAddress);
        tv_totalVolume = (TextView) parentView.findViewById(R.id.tv_totalVolume);
        tv_totalWeight = (TextView) parentView.findViewById(R.id.tv_totalWeight);
        tv_totalBalse = (TextView) parentView.findViewById(R.id.tv_totalBalse);
        tv_button = (TextView) parentView.findViewById(R.id.tv_button);
        iv_orderSource = (ImageView) parentView.findViewById(R.id.iv_orderSource);
        tv_consigneeInfo = (TextView) parentView.findViewById(R.id.tv_consigneeInfo);
        tv_deliveryPhone = (TextView) parentView.findViewById(R.id.tv_deliveryPhone);

    }

    @Override
    public void showData(int position, CareOfOrderModel itemData) {

        tv_orderNo.setText(itemData.getOrderNo());

        // Shown as name(phone), each part passed through formatNullString.
        tv_consigneeInfo.setText(format(itemData.getConsigneeName()) + "(" + format(itemData.getConsigneePhone()) + ")");//联系人(手机号)

        tv_deliveryPhone.setText("(" + FormatUtils.handleDeliveryPhone(itemData.getDeliveryPhone()) + ")");

        //拼接服务类别
        String fomatServiceInfo = FormatOrderInfo.getService(itemData.getServiceNo(), itemData.getServiceMode());
        String formatBusiness = FormatOrderInfo.getBusiness(itemData.getBusinessNo());
        tv_businessAndService.setText(formatBusiness + "-" + fomatServiceInfo);

        //配送地址
        String hideLocation = format(itemData.getProvince()) + format(itemData.getCity()) + format(itemData.getDistrict()) + format(itemData.getStreet());
        // Full address is province, city, district and street, then the consignee address, each
        // through formatNullString.
        tv_consigneeAddress.setText(hideLocation + format(itemData.getConsigneeAddress()));


        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(itemData.getTotalVolume()) + "m³"); //体积
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(itemData.getTotalWeight()) + "kg");//重量
        // Piece count is an int joined to the unit, e.g. 3 gives "3件".
        tv_totalBalse.setText(itemData.getTotalBalse() + "件");//件数

        // A new listener per bind captures this item, so a tap on a recycled row changes the model
        // it currently shows.
        tv_select.setOnClickListener(getListener(R.id.tv_select, itemData));
        tv_select.setBackgroundResource(itemData.isChecked() ? R.drawable.transform_gouxuans : R.drawable.transform_gouxuan);
        // Reset to the default image first, so a recycled row does not keep the previous item's
        // source icon unless setItemIconImg replaces it.
        iv_orderSource.setImageResource(R.mipmap.default_header);
        FormatOrderInfo.setItemIconImg(iv_orderSource, itemData.getOrderSource());


    }

    /**
     * Only the tv_select id has a case; for any other id the listener does nothing.
     */
    private View.OnClickListener getListener(final int id,
                                             final CareOfOrderModel itemData) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (id) {
                    case R.id.tv_select://选中
                        // Example: a checked item becomes unchecked and shows transform_gouxuan;
                        // an unchecked one shows transform_gouxuans and becomes checked.
                        if (itemData.isChecked()) {
                            itemData.setChecked(false);
                            tv_select.setBackgroundResource(R.drawable.transform_gouxuan);
                        } else {
                            // The background is also set in showData from the checked flag, so a
                            // recycled row shows the right mark.
                            tv_select.setBackgroundResource(R.drawable.transform_gouxuans);
                            itemData.setChecked(true);
                        }
                        // Runs after the flag has changed, so the face sees the new selection
                        // state.
                        if (face != null) {
                            face.checkedChange();
                        }
                        break;
                }
            }
        };

    }

    private String format(String str) {

        return FormatUtils.formatNullString(str);
    }

}
