/*
 * Shows the wallet balance screen with a title and a right-hand header link whose tap does
 * nothing. The withdraw entry pushes WithdrawFragment, and when a fragment returns here with data,
 * its withdrawMoney value is shown as a toast.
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
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.mints.base.MintsBaseActivity;

import java.util.Map;

public class BalanceFragment extends BlackTitleBaseFragment implements View.OnClickListener{

	private TextView tv_withDraw;
	private MintsBaseActivity activity;

	
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.balance_fragment, container, false);
        return view;
    }
    
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MintsBaseActivity, which supplies pushFragmentToBackStack; any other
		// activity makes the cast throw.
		this.activity = (MintsBaseActivity) activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBackWithData(Object data) {
		super.onBackWithData(data);
		
		if(data!=null){
			// This is an unchecked cast: a payload that is not a Map throws ClassCastException
			// here, and a map without withdrawMoney passes null to the toast.
			Map<String, String> map = (Map<String,String>) data;
			String withdrawMoney = map.get("withdrawMoney");
			ToastUtils.toast(getContext(), withdrawMoney);
		}
	}
	
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("钱包余额");
        TextView tv_mingxi = getTitleHeaderBar().getRightTextView();
        tv_mingxi.setText("明细");
        tv_mingxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
        
        tv_withDraw = (TextView) findView(view, R.id.tv_withDraw);
        tv_withDraw.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.tv_withDraw){//提现
			activity.pushFragmentToBackStack(WithdrawFragment.class, null);
		}
	}
    
    
    
}
