/*
 * First screen of the wallet password recovery flow. It inflates its layout and titles the header,
 * and a tap on tv_next pushes ForgetWalltePwdTwoFragment onto the hosting activity's back stack.
 * The host is cast to MintsBaseActivity in onAttach, and onClick navigates through that stored
 * reference.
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
 * 钱包找回密码界面一
 */
public class ForgetWalltePwdOneFragment extends BlackTitleBaseFragment implements View.OnClickListener {

    private TextView tv_next;

    private MintsBaseActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forget_walltpwd_one, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a MintsBaseActivity; onClick
        // depends on this field being set before any tap.
        this.activity = (MintsBaseActivity)activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("找回密码");
        tv_next = (TextView) findView(view, R.id.tv_next);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_next){
            // The null argument means the second screen receives nothing from this one.
            activity.pushFragmentToBackStack(ForgetWalltePwdTwoFragment.class, null);
        }
    }
}
