/*
 * Draws a row of five order tabs and tells the host activity which one was tapped. init looks up
 * the container, label and indicator views for each tab and sets this fragment as the click
 * listener on the five containers. onClick first passes the tapped id to changeOrderMenu, which
 * resets every tab to black with its indicator hidden, then colours the matching tab orange and
 * shows its indicator. It then calls the matching method on face, which onAttach sets only when
 * the host activity implements OrderMenuFace.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.OrderMenuFace;

import in.srain.cube.app.CubeFragment;

public class OrderMenuFragment extends CubeFragment implements View.OnClickListener {
    private LinearLayout ll_delivery;
    private TextView tv_delivery;
    private ImageView iv_delivery;
    private LinearLayout ll_dropIn;
    private TextView tv_dropIn;
    private ImageView iv_dropIn;
    private LinearLayout ll_sign;
    private TextView tv_sign;
    private ImageView iv_sign;
    private LinearLayout ll_exception;
    private TextView tv_exception;
    private ImageView iv_exception;
    private LinearLayout ll_allOrder;
    private TextView tv_allOrder;
    private ImageView iv_allOrder;
    /**
     * Stays null unless the host activity implements OrderMenuFace.
     */
    private OrderMenuFace face;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here, and its views are looked up in onViewCreated once it has
        // been returned.
        View view = inflater.inflate(R.layout.order_menu, container, false);
        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before any call to changeOrderMenu, because that method reads all ten
        // label and indicator fields.
        init(view);
    }

    private void init(View view) {
        ll_delivery = (LinearLayout) findView(view, R.id.ll_delivery);
        tv_delivery = (TextView) findView(view, R.id.tv_delivery);
        iv_delivery = (ImageView) findView(view, R.id.iv_delivery);

        ll_dropIn = (LinearLayout) findView(view, R.id.ll_dropIn);
        tv_dropIn = (TextView) findView(view, R.id.tv_dropIn);
        iv_dropIn = (ImageView) findView(view, R.id.iv_dropIn);

        ll_sign = (LinearLayout) findView(view, R.id.ll_sign);
        tv_sign = (TextView) findView(view, R.id.tv_sign);
        iv_sign = (ImageView) findView(view, R.id.iv_sign);

        ll_exception = (LinearLayout) findView(view, R.id.ll_exception);
        tv_exception = (TextView) findView(view, R.id.tv_exception);
        iv_exception = (ImageView) findView(view, R.id.iv_exception);

        ll_allOrder = (LinearLayout) findView(view, R.id.ll_allOrder);
        tv_allOrder = (TextView) findView(view, R.id.tv_allOrder);
        iv_allOrder = (ImageView) findView(view, R.id.iv_allOrder);

        // Only the five containers use this listener, so for these clicks view.getId() is always
        // one of the five ids that onClick checks.
        ll_delivery.setOnClickListener(this);
        ll_dropIn.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_exception.setOnClickListener(this);
        ll_allOrder.setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The instanceof check lets the fragment attach to any activity without a
        // ClassCastException; face is simply left unset.
        if (activity instanceof OrderMenuFace) {
            face = (OrderMenuFace) activity;
        }
    }

    /**
     * For example, layId R.id.ll_sign leaves four tabs black with hidden indicators and turns only
     * tv_sign orange with iv_sign shown. An id that is not one of the five leaves every tab
     * unhighlighted.
     */
    public void changeOrderMenu(int layId) {
        // The colours come from getContext(), so this method works only while the fragment is
        // attached.
        int black = getContext().getResources().getColor(R.color.black_color);
        int orange = getContext().getResources().getColor(R.color.orange_bg);
        tv_delivery.setTextColor(black);
        iv_delivery.setVisibility(View.GONE);

        tv_dropIn.setTextColor(black);
        iv_dropIn.setVisibility(View.GONE);

        tv_sign.setTextColor(black);
        iv_sign.setVisibility(View.GONE);

        tv_exception.setTextColor(black);
        iv_exception.setVisibility(View.GONE);

        tv_allOrder.setTextColor(black);
        iv_allOrder.setVisibility(View.GONE);

        // All tabs are reset first, so at most one tab is highlighted no matter which tab was
        // highlighted before.
        switch (layId) {
            case R.id.ll_delivery:
                tv_delivery.setTextColor(orange);
                iv_delivery.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_dropIn:
                tv_dropIn.setTextColor(orange);
                iv_dropIn.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_sign:
                tv_sign.setTextColor(orange);
                iv_sign.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_exception:
                tv_exception.setTextColor(orange);
                iv_exception.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_allOrder:
                tv_allOrder.setTextColor(orange);
                iv_allOrder.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // changeOrderMenu highlights the tab; the switch below tells the host once.
        changeOrderMenu(view.getId());
        switch (view.getId()) {
            case R.id.ll_delivery:
                face.delivery();
                break;
            case R.id.ll_dropIn:
                face.dropIn();
                break;
            case R.id.ll_sign:
                face.sign();
                break;
            case R.id.ll_exception:
                face.exception();
                break;
            case R.id.ll_allOrder:
                face.allOrder();
                break;
            default:
                break;
        }
    }
}
