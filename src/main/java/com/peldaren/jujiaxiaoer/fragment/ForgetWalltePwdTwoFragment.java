/*
 * Second screen of the wallet password recovery flow, reached when the first screen pushes it onto
 * the back stack. It titles the header for resetting the password, and a tap on tv_resetPwd
 * finishes the whole hosting activity. The host reference is captured in onAttach as a
 * MintsBaseActivity.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

import in.srain.cube.mints.base.MintsBaseActivity;

/**
 * 钱包找回密码界面二
 */
public class ForgetWalltePwdTwoFragment extends BlackTitleBaseFragment implements View.OnClickListener {

    private TextView tv_resetPwd;

    private MintsBaseActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forget_walltpwd_two, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for a host of any other type, and onClick needs this
        // field set.
        this.activity = (MintsBaseActivity)activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("重置密码");
        tv_resetPwd = (TextView) findView(view, R.id.tv_resetPwd);
        tv_resetPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_resetPwd){
            // Finishing the activity discards both recovery screens together instead of popping
            // back to the first one.
            activity.finish();
        }
    }
}
