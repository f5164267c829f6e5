package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.BalanceFragment;

import in.srain.cube.mints.base.MintsBaseActivity;

/**
 * 钱包余额, opened from the wallet: hosts BalanceFragment, whose "提现" pushes WithdrawFragment; the
 * amount typed there comes back to BalanceFragment.
 */
public class WalletBalanceActivity extends MintsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        // BalanceFragment is pushed first with no argument, into the container whose id
        // getFragmentContainerId returns; R.layout.container has to hold that id.
        pushFragmentToBackStack(BalanceFragment.class, null);
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.container;
    }
}
