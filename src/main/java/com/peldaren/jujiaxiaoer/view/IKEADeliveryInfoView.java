/*
 * Shows the contact, phones, zone and address of an IKEA order, and opens LocationActivity with
 * the order's addresses when the map icon is tapped. Every field is filled once in initView from
 * the model passed to the constructor. Without a model, the view keeps the layout's own text and
 * ignores taps on the icon.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.LocationActivity;
import com.peldaren.jujiaxiaoer.model.IKEAOrderInfoModel;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

public class IKEADeliveryInfoView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private IKEAOrderInfoModel orderData;
    private TextView tv_deliveryContacts;
    private TextView tv_deliveryPhone;
    private TextView tv_trunkOrderNo;
    private TextView tv_trunkOrderNos;

    private TextView tv_deliveryAddress;
    private ImageView iv_goMap;

    private TextView tv_title;
    private TextView tv_addressLabel;

    private TextView tv_zone;

    /**
     * With this constructor orderData stays null, so no fields are filled, and tapping the map
     * icon does nothing.
     */
    public IKEADeliveryInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The model is stored before initView runs, because initView fills the fields from it.
     */
    public IKEADeliveryInfoView(Context context, IKEAOrderInfoModel orderData) {
        super(context);
        this.context = context;
        this.orderData = orderData;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.ikea_delivery_info_layout, this);
        tv_deliveryContacts = (TextView) findViewById(R.id.tv_deliveryContacts);
        tv_deliveryPhone = (TextView) findViewById(R.id.tv_deliveryPhone);
        tv_trunkOrderNo = (TextView) findViewById(R.id.tv_trunkOrderNo);
        tv_trunkOrderNos = (TextView) findViewById(R.id.tv_trunkOrderNos);
        tv_deliveryAddress = (TextView) findViewById(R.id.tv_deliveryAddress);
        iv_goMap = (ImageView) findViewById(R.id.iv_goMap);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_addressLabel = (TextView) findViewById(R.id.tv_addressLabel);

        tv_zone = (TextView) findViewById(R.id.tv_zone);

        iv_goMap.setOnClickListener(this);

        // Sac flag "1" changes the address label to 提货地址：; otherwise the layout's label stays.
        if (orderData != null && "1".equals(orderData.getSacIf())) {
            tv_addressLabel.setText("提货地址：");
        }

        if (orderData != null) {
            tv_title.setText(orderData.getTitle());
        }

        if (orderData != null) {
            tv_deliveryContacts.setText(FormatUtils.formatNullString(orderData.getName()));
            tv_deliveryPhone.setText(FormatUtils.formatNullString(orderData.getPrimaryPhone()));
            // Despite their names, these two views show the secondary phone and the mobile phone.
            tv_trunkOrderNo.setText(FormatUtils.formatNullString(orderData.getSecondaryPhone()));
            tv_trunkOrderNos.setText(FormatUtils.formatNullString(orderData.getMobilePhone()));
            // Missing parts become "", so the joined address never contains "null": city "A",
            // district null and address "B" give "AB".
            String city = format(orderData.getCity());
            String district = format(orderData.getDistrict());
            String address1 = format(orderData.getAddress1());
            String address = city + district + address1;
            tv_zone.setText(FormatUtils.formatNullString(orderData.getZone()));
            tv_deliveryAddress.setText(address);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a model there is nothing to show on the map, so the tap is ignored.
        if (orderData == null) {
            return;
        }
        Intent intent = new Intent(context, LocationActivity.class);
        // The order's addresses are passed under the key "endAddress".
        intent.putExtra("endAddress", orderData.getAddresses());
        context.startActivity(intent);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either gives "".
     */
    private String format(String field) {
        return TextUtils.isEmpty(field) ? "" : field;
    }
}
