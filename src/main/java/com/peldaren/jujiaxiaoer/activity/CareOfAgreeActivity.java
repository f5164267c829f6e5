/*
 * Shows a titled screen whose only content is CareOfAgreeFragment, pushed with no arguments into
 * the container returned by getFragmentContainerId.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.CareOfAgreeFragment;

import in.srain.cube.mints.base.TitleBaseActivity;

/**
 * 转单审核
 */
public class CareOfAgreeActivity extends TitleBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_container);
        setHeaderTitle("转单审核");
        pushFragmentToBackStack(CareOfAgreeFragment.class, null);
    }

    /**
     * pushFragmentToBackStack places fragments into this id, so it must exist in the
     * title_container layout.
     */
    @Override
    protected int getFragmentContainerId() {
        return R.id.container;
    }
}
