/*
 * Shows up to two address rows, which by their ids are a delivery and a service address, and hides
 * any row whose address is empty. Tapping a row's text opens LocationActivity with that address in
 * the "endAddress" extra. Tapping a row leaves the dialog open; it is never dismissed here.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.LocationActivity;

/********************************************************
 Description:选择启动地图
 *******************************************************/

public class NavigationDialog extends Dialog {

    private LinearLayout layDelivery;
    private LinearLayout layService;

    private TextView tvDelivery;
    private TextView tvService;

    private Context mContext;

    /**
     * Kept so the click listeners can read the addresses after the constructor returns.
     */
    private String mDeliveryNo;
    private String mServiceNo;

    public NavigationDialog(@NonNull Context context, String deliveryNo, String serviceNo) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mDeliveryNo = deliveryNo;
        this.mServiceNo = serviceNo;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.navigation_dialog);

        layDelivery = (LinearLayout) findViewById(R.id.lay_delivery);
        layService = (LinearLayout) findViewById(R.id.lay_service);

        tvDelivery = (TextView) findViewById(R.id.tv_delivery);
        tvService = (TextView) findViewById(R.id.tv_service);

        // TextUtils.isEmpty is true for both null and "", so either value hides the whole row, not
        // just its text.
        if (TextUtils.isEmpty(deliveryNo)) {
            layDelivery.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(serviceNo)) {
            layService.setVisibility(View.GONE);
        }
        // Text is set even on a hidden row; a null address shows as empty text.
        tvDelivery.setText(deliveryNo);
        tvService.setText(serviceNo);

        tvDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigation(mContext, mDeliveryNo);
            }
        });

        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigation(mContext, mServiceNo);
            }
        });


    }

    /**
     * An empty or null address starts nothing, so a tap on a blank row is ignored. Otherwise the
     * address is passed unchanged to LocationActivity under the "endAddress" key. Being public,
     * this can also be called from outside the dialog with any context and address.
     */
    public void navigation(Context context, String address) {
        if (!TextUtils.isEmpty(address)) {
            context.startActivity(new Intent(context, LocationActivity.class)
                    .putExtra("endAddress", address));
        }
    }

}
