/*
 * Hosts ForgetWalltePwdOneFragment in the single container of its layout, and that fragment
 * supplies the screen's content.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.fragment.ForgetWalltePwdOneFragment;

public class ForgetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in R.id.container, so the container holds just this
        // one afterwards.
        ft.replace(R.id.container, new ForgetWalltePwdOneFragment());
        ft.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.container;
    }
}
