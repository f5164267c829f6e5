/*
 * Order-grabbing screen whose three labels, pricingGrab, biddingGrab and collectOrder, act as a
 * single-choice selector. onViewCreated finds the labels and registers this fragment as their
 * click listener. onClick passes the tapped view's id to changeBg, which first resets all three
 * labels to the unselected look and then highlights only the one matching that id. The current
 * selection exists only as these colours; no field records it.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

import in.srain.cube.mints.base.TitleBaseFragment;

public class GrabOrderFragment extends TitleBaseFragment implements View.OnClickListener {

    private TextView pricingGrab;

    private TextView biddingGrab;

    private TextView collectOrder;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grab_order_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("抢单");
        // Hides the header's left view container, so this screen shows nothing on the left of its
        // title bar.
        getTitleHeaderBar().getLeftViewContainer().setVisibility(View.GONE);
        pricingGrab = (TextView) findView(view, R.id.pricingGrab);
        biddingGrab = (TextView) findView(view, R.id.biddingGrab);
        collectOrder = (TextView) findView(view, R.id.collectOrder);

        // These three registrations are the only ones in this class, so onClick receives one of
        // these three ids.
        pricingGrab.setOnClickListener(this);
        biddingGrab.setOnClickListener(this);
        collectOrder.setOnClickListener(this);
    }

    /**
     * 根据选中的textview改变其背景色
     * @param id
     */
    public void changeBg(int id) {
        // Resetting every label first removes the previous highlight. For example, tapping
        // biddingGrab after pricingGrab leaves only biddingGrab with orange_bg text on a
        // whiteColor background.
        pricingGrab.setTextColor(getResources().getColor(R.color.whiteColor));
        pricingGrab.setBackgroundResource(R.color.window_color);
        biddingGrab.setTextColor(getResources().getColor(R.color.whiteColor));
        biddingGrab.setBackgroundResource(R.color.window_color);
        collectOrder.setTextColor(getResources().getColor(R.color.whiteColor));
        collectOrder.setBackgroundResource(R.color.window_color);
        switch (id) {
            case R.id.pricingGrab:
                pricingGrab.setTextColor(getResources().getColor(R.color.orange_bg));
                pricingGrab.setBackgroundResource(R.color.whiteColor);
                break;
            case R.id.biddingGrab:
                biddingGrab.setTextColor(getResources().getColor(R.color.orange_bg));
                biddingGrab.setBackgroundResource(R.color.whiteColor);
                break;
            case R.id.collectOrder:
                collectOrder.setTextColor(getResources().getColor(R.color.orange_bg));
                collectOrder.setBackgroundResource(R.color.whiteColor);
                break;
            // An id that matches none of the labels leaves all three in the unselected state.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        changeBg(v.getId());
    }
}
