/*
 * Header strip with the same three labels as GrabOrderFragment, but here clicks are forwarded to a
 * GrabOrderTitleFace callback instead of restyling the labels. The callback comes from the host
 * activity in onAttach when it implements the interface, or from setFace. The owner drives the
 * display through changeBg, which highlights one label by id, and changeTitle, which relabels the
 * strip and can reduce it to two labels. Both methods use views found in onViewCreated, so they
 * work only after the view has been created.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.GrabOrderTitleFace;

import in.srain.cube.app.CubeFragment;

public class GrabOrderTitleFragment extends CubeFragment implements View.OnClickListener {

    private TextView pricingGrab;

    private TextView biddingGrab;

    private TextView collectOrder;

    private LinearLayout ll_center;

    private GrabOrderTitleFace face;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grab_order_title_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iniiView(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof GrabOrderTitleFace) {
            // A host that implements the interface overwrites any face passed earlier through
            // setFace. A host that doesn't implement it leaves face unchanged.
            face = (GrabOrderTitleFace) activity;
        }
    }

    /**
     * Supplies the click receiver directly; each call replaces the previous receiver, including
     * one adopted from the host.
     */
    public void setFace(GrabOrderTitleFace face){
        this.face = face;
    }

    private void iniiView(View view) {
        pricingGrab = (TextView) findView(view, R.id.pricingGrab);
        biddingGrab = (TextView) findView(view, R.id.biddingGrab);
        collectOrder = (TextView) findView(view, R.id.collectOrder);
        ll_center = (LinearLayout) findView(view, R.id.ll_center);

        pricingGrab.setOnClickListener(this);
        biddingGrab.setOnClickListener(this);
        collectOrder.setOnClickListener(this);
    }

    public void changeBg(int id) {
        // Same reset-then-highlight scheme as in GrabOrderFragment: every label returns to
        // whiteColor text on window_color, then the label with the given id gets orange_bg text on
        // whiteColor.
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
            default:
                break;
        }
    }

    public void changeTitle(String pricingGrabStr, String biddingGrabStr, String collectOrderStr) {
        // An empty or null third title switches to two-label mode. ll_center is hidden and the
        // second title goes into collectOrder, so changeTitle("A", "B", null) shows A in
        // pricingGrab and B in collectOrder.
        if (TextUtils.isEmpty(collectOrderStr)) {
            ll_center.setVisibility(View.GONE);
            pricingGrab.setText(pricingGrabStr);
            collectOrder.setText(biddingGrabStr);
        } else {
            pricingGrab.setText(pricingGrabStr);
            biddingGrab.setText(biddingGrabStr);
            collectOrder.setText(collectOrderStr);
        }
    }

    @Override
    public void onClick(View v) {
        // Each label calls the face method of the same name, so face must already be set from the
        // host or through setFace when a label is tapped.
        switch (v.getId()) {
            case R.id.pricingGrab:
                face.pricingGrab();
                break;
            case R.id.biddingGrab:
                face.biddingGrab();
                break;
            case R.id.collectOrder:
                face.collectOrder();
                break;
        }
    }
}
