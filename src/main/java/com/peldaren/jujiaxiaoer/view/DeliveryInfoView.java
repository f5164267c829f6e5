/*
 * Shows one order's delivery details in a LinearLayout built from delivery_info_layout, all filled
 * once from the constructor through initView. Contact, phone, memo and address come from the
 * OrderData, and the time row comes from the takePieceTime passed in. The isArriva flag picks
 * between two wordings for the arrival line and the time title. Only the not-arrived wording is
 * clickable; a click opens a hint dialog. After the texts are set, each row's visibility is left
 * to FormatUtils, which gets the raw field value.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.JJTHintTitleDialog;
import com.peldaren.jujiaxiaoer.model.OrderData;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

public class DeliveryInfoView extends LinearLayout {

    /**
     * Source of every text below; initView calls its getters directly, so it must not be null.
     */
    private OrderData orderData;
    private Context context;
    private TextView tv_deliveryContacts;
    private TextView tv_deliveryPhone;
    private TextView tv_deliveryMemo;
    private TextView tv_deliveryAddress;
    private TextView tv_take_piece_info;
    private TextView tv_trunkOrderNo;
    private TextView tv_take_piece_time;
    private TextView tv_edit_delivery_address;
    private ImageView iv_goMap;
    private long takePieceTime;//提/派/配时间
    private LinearLayout lay_time;
    private LinearLayout lay_take_piece_time;
    private LinearLayout lay_phone;
    private LinearLayout lay_contacts;
    private LinearLayout lay_address;
    private LinearLayout lay_memo;
    /**
     * Only the value 1 selects the arrived wording; 0 or any other value takes the not-arrived
     * branch.
     */
    private int isArriva;
    private long appointArrivalTime;
    private TextView tv_take_piece_time_title;

    /**
     * takePieceTime is a timestamp shown as yyyy/MM/dd; when it is zero the time row is hidden by
     * setViewIsShowLong. isArriva selects the arrived or not-arrived wording.
     */
    public DeliveryInfoView(Context context, OrderData orderData, long takePieceTime, int isArriva, long appointArrivalTime) {
        super(context);
        this.context = context;
        this.orderData = orderData;
        this.takePieceTime = takePieceTime;
        this.appointArrivalTime = appointArrivalTime;
        this.isArriva = isArriva;
        // Runs inside the constructor, so every field it reads (orderData, takePieceTime,
        // isArriva) must be assigned above this call.
        initView();
    }
    private void initView() {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.delivery_info_layout, this);
        tv_deliveryContacts = (TextView) findViewById(R.id.tv_deliveryContacts);
        tv_deliveryPhone = (TextView) findViewById(R.id.tv_deliveryPhone);
        tv_trunkOrderNo = (TextView) findViewById(R.id.tv_trunkOrderNo);
        tv_deliveryMemo = (TextView) findViewById(R.id.tv_deliveryMemo);
        tv_deliveryAddress = (TextView) findViewById(R.id.tv_deliveryAddress);
        tv_take_piece_info = (TextView) findViewById(R.id.tv_take_piece_info);
        tv_take_piece_time = (TextView) findViewById(R.id.tv_take_piece_time);
        tv_edit_delivery_address = (TextView) findViewById(R.id.tv_edit_delivery_address);
        tv_take_piece_time_title = (TextView) findViewById(R.id.tv_take_piece_time_title);
        iv_goMap = (ImageView) findViewById(R.id.iv_goMap);
        lay_take_piece_time = (LinearLayout) findViewById(R.id.lay_take_piece_time);
        lay_address = (LinearLayout) findViewById(R.id.lay_address);
        lay_memo = (LinearLayout) findViewById(R.id.lay_memo);
        lay_time = (LinearLayout) findViewById(R.id.lay_time);
        lay_phone = (LinearLayout) findViewById(R.id.lay_phone);
        lay_contacts = (LinearLayout) findViewById(R.id.lay_contacts);

        // Texts are set from the formatted values, but the visibility calls at the end get the
        // unformatted getter results.
        tv_deliveryContacts.setText(FormatUtils.formatNullString(orderData.getDeliveryContacts()));
        tv_deliveryPhone.setText(FormatUtils.formatNullString(orderData.getDeliveryPhone()));
        tv_deliveryMemo.setText(FormatUtils.formatNullString(orderData.getDeliveryMemo()));
        tv_deliveryAddress.setText(FormatUtils.formatNullString(orderData.getDeliveryAddress()));
        // The date is formatted even for a zero timestamp; whether the row shows is decided later
        // by setViewIsShowLong.
        tv_take_piece_time.setText(DateUtils.getInstance().format(takePieceTime, "yyyy/MM/dd"));
        // TextUtils.equals returns false for a null state, so the edit link keeps its layout
        // default unless the state is exactly "570".
        if (TextUtils.equals("570",orderData.getOrderState())) {
            tv_edit_delivery_address.setVisibility(VISIBLE);
        }
        if (isArriva == 1) {
            tv_take_piece_info.setText("已到件");
            tv_take_piece_time_title.setText("提货时间：");
        }else {
            // The two font spans colour the status and the question link differently; the spaces
            // inside the first span keep them apart.
            tv_take_piece_info.setText(Html.fromHtml("<font color='#333333'>未到件   </font><font color='#61c3d0'>什么是未到件？</font>"));
            tv_take_piece_time_title.setText("预计到件时间：");
            // Each click builds and shows a new dialog instance with a fixed title, message and
            // button text.
            tv_take_piece_info.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new JJTHintTitleDialog(context, "什么是未到件？", "未到件是指商家已经发出货物还未到达客户当地物流提货点，等待到件通知。", "朕知道了").show();
                }
            });
        }
        // These run after the texts are set, so a hidden row still holds its formatted text.
        FormatUtils.setViewIsShowString(lay_contacts, orderData.getDeliveryContacts());
        FormatUtils.setViewIsShowString(lay_phone, orderData.getDeliveryPhone());
        FormatUtils.setViewIsShowString(lay_memo, orderData.getDeliveryMemo());
        FormatUtils.setViewIsShowString(lay_address, orderData.getDeliveryAddress());
        FormatUtils.setViewIsShowLong(lay_take_piece_time, takePieceTime);
    }
}
