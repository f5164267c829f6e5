/*
 * Renders one PricingGrabBean as a row of a bidding list: title as business(service), city and
 * district, time left to the deadline in hours and minutes, and the quote count with the average
 * price. The state label shows only while fewer than four quotes exist, and the order-source icon
 * is set through FormatOrderInfo.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.event.PricingGrabBean;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;

import in.srain.cube.views.list.ViewHolderBase;

public class PricingGrabListHolder extends ViewHolderBase<PricingGrabBean> {

    private TextView tvTitle;
    private TextView tvAddress;
    private ImageView ivImg;
    private ImageView ivOrderSource;
    private TextView tvState;
    private TextView tvDistance;
    private TextView tvOffer;

    @Override
    public View createView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.pricing_grab_holder, null);

        return view;
    }

    @Override
    public void setItemData(int i, View view) {

        // showData uses the fields found below, so this must run for a view before it is filled.
        super.setItemData(i, view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        ivImg = (ImageView) view.findViewById(R.id.iv_img);
        ivOrderSource = (ImageView) view.findViewById(R.id.iv_orderSource);
        tvState = (TextView) view.findViewById(R.id.tv_state);
        tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        tvOffer = (TextView) view.findViewById(R.id.tv_offer);


    }

    @Override
    public void showData(int i, PricingGrabBean itemData) {


        tvTitle.setText(itemData.getBusinessType() + "(" + itemData.getServiceType() + ")");
        tvAddress.setText(itemData.getCity() + " " + itemData.getDistrict());
        tvDistance.setText("距离截止" + itemData.getHour() + "时 " + itemData.getMinute() + "分");
        tvOffer.setText(itemData.getNumber() + "人报价，均价" + itemData.getPrice());
        // getNumber must hold a decimal integer string, since parseInt throws otherwise; "3" shows
        // the label, "4" hides it.
        if (Integer.parseInt(itemData.getNumber()) < 4) {
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.GONE);

        }
        FormatOrderInfo.setItemIconImg(ivOrderSource, itemData.getOrderSource());
    }
}
