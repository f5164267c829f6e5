package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.CheckExceptionFragment;
import com.peldaren.jujiaxiaoer.model.OrderModel;

import in.srain.cube.mints.base.MintsBaseActivity;

/**
 * 核销异常 of an order of the older flow: hosts CheckExceptionFragment with the caller's
 * "orderModel". The fragment draws its own title bar, submits the exception and finishes this
 * screen with result 512 and "isCheckExceptionFragment".
 */
public class CheckExceptionActivity extends MintsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_exception_host);
        // With no "orderModel" extra this is null, and the fragment receives null.
        OrderModel orderModel = (OrderModel) getIntent().getSerializableExtra("orderModel");
        // The model is passed as the fragment's data. The fragment supplies its own title bar.
        pushFragmentToBackStack(CheckExceptionFragment.class, orderModel);
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.container;
    }
}
