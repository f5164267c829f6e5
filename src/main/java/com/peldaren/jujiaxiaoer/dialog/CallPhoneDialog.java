/*
 * Shows a full-width, untitled dialog with the consignee name and two phone numbers taken from the
 * OrderData passed at construction. onCreate sets up the window and fills the views. In onClick, a
 * tap on either number builds an ACTION_CALL intent for the number as displayed, starts it through
 * the stored Context and closes the dialog. The cancel icon only closes the dialog.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderData;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

/**
 * 打电话辅助窗体
 */

public class CallPhoneDialog extends Dialog implements View.OnClickListener {

    private ImageView iv_cancel;
    private TextView tv_logisticsPhone;
    private TextView tv_receiverPhone;
    /**
     * Used in onClick to start the call intent, so it must be a Context able to start activities.
     */
    private Context context;
    private OrderData orderData;
    private TextView tv_deliveryName;
    private TextView tv_consigneeName;

    public CallPhoneDialog(Context context, OrderData orderData) {
        super(context);
        this.context = context;
        this.orderData = orderData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.window_color);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setContentView(R.layout.call_phone_dialog);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_logisticsPhone = (TextView) findViewById(R.id.tv_logisticsPhone);
        tv_receiverPhone = (TextView) findViewById(R.id.tv_receiverPhone);
        tv_deliveryName = (TextView)findViewById(R.id.tv_deliveryName);
        tv_consigneeName = (TextView)findViewById(R.id.tv_consigneeName);

        // The delivery name label is always cleared, whatever the layout holds.
        tv_deliveryName.setText("");
        tv_consigneeName.setText(FormatUtils.formatNullString(orderData.getConsigneeName()));
        // The logistics number goes through handleDeliveryPhone and the receiver number through
        // formatNullString. Whatever text they produce is exactly what onClick later dials.
        tv_logisticsPhone.setText(FormatUtils.handleDeliveryPhone(orderData.getDeliveryPhone()));
        tv_receiverPhone.setText(FormatUtils.formatNullString(orderData.getConsigneePhone()));

        iv_cancel.setOnClickListener(this);
        tv_logisticsPhone.setOnClickListener(this);
        tv_receiverPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        Intent intent = null;
        switch (viewId) {
            case R.id.iv_cancel:// 取消
                dismiss();
                break;
            case R.id.tv_logisticsPhone:// 物流电话
                // ACTION_CALL dials without asking the user and needs the CALL_PHONE permission.
                // Without that permission, startActivity throws a SecurityException.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_logisticsPhone.getText().toString()));
                break;
            case R.id.tv_receiverPhone:// 收件人电话
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_receiverPhone.getText().toString()));
                break;
        }

        // Cancel leaves intent null and skips this block, so dismiss here runs only after a call
        // has been started.
        if (intent != null) {
            context.startActivity(intent);
            dismiss();
        }
    }
}
