/*
 * Shows the change-wallet-password screen under a title and opens ForgetPasswordActivity as a
 * separate activity when the forgot-password text is tapped.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ForgetPasswordActivity;

import in.srain.cube.mints.base.MintsBaseActivity;

/**
 * 更改钱包密码
 */
public class ChangeWalltePwdFragment extends BlackTitleBaseFragment implements View.OnClickListener{

	private MintsBaseActivity activity;
	private TextView tv_forgetPwd;
	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.change_wallte_pwd_fragment, container, false);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MintsBaseActivity; it serves as the Context for the
		// ForgetPasswordActivity intent.
		this.activity = (MintsBaseActivity) activity;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setHeaderTitle("修改钱包");
		tv_forgetPwd = (TextView) findView(view, R.id.tv_forgetPwd);
		tv_forgetPwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.tv_forgetPwd){//忘记密码
			// Started without a result request, so nothing on this screen changes when that
			// activity closes.
			startActivity(new Intent(activity, ForgetPasswordActivity.class));
		}
	}
}
