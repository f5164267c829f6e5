/*
 * Hosts MyAccountFragment in the generic container layout; the fragment does all the screen's
 * work, and initData is left empty.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.fragment.MyAccountFragment;

/**
 * 我的账户 account
 *
 */
public class MyAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.container;
    }
    
    @Override
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace puts the fragment into R.id.container, which comes from the container layout
        // returned by getLayoutId.
        transaction.replace(R.id.container, new MyAccountFragment());
        transaction.commit();
    }
    
    @Override
    protected void initData() {
    }

}
