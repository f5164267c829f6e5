/*
 * Shows the detail of one order by passing the intent's "pagModel" and "tag" extras unchanged to
 * RedeoloyDetailFragment in the container layout.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.RedeoloyDetailFragment;
import com.peldaren.jujiaxiaoer.model.RedeoloyOrderModel;

import in.srain.cube.mints.base.MintsBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 新发货订单详情
 *
 */
public class RedeoloyDetailActivity extends MintsBaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container);
		RedeoloyOrderModel model = (RedeoloyOrderModel) getIntent().getSerializableExtra("pagModel");
		String tag = getIntent().getStringExtra("tag");
		// Absent extras are stored as null; the fragment reads both through this map.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("pagModel", model);
		dataMap.put("tag", tag);
		pushFragmentToBackStack(RedeoloyDetailFragment.class, dataMap);
	}

	@Override
	protected int getFragmentContainerId() {		
		return R.id.container;
	}
	
}
