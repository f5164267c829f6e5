/*
 * Shows completed orders by reusing PendingOrderFragment with tag "finish" and an empty
 * OrderTitleModel. The library title bar is hidden in favour of the layout's own title and back
 * button.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.PendingOrderFragment;
import com.peldaren.jujiaxiaoer.model.OrderTitleModel;

import in.srain.cube.mints.base.TitleBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 已完成订单
 *
 */
public class OrderFinishActivity extends TitleBaseActivity {
	private TextView tvTitle;
	private ImageView ivBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_finish_order);		
		setHeaderTitle("已完成订单");
		// The library header is hidden, so the visible title comes from tv_title in this layout,
		// not from setHeaderTitle.
		getTitleHeaderBar().setVisibility(View.GONE);		
		tvTitle = (TextView) findViewById(R.id.tv_title);		
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvTitle.setText("已完成订单");
		ivBack.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The "finish" tag and a fresh OrderTitleModel are the arguments PendingOrderFragment
		// receives through the map.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("tag", "finish");
		dataMap.put("model", new OrderTitleModel());
		pushFragmentToBackStack(PendingOrderFragment.class,dataMap);
	}

	@Override
	protected int getFragmentContainerId() {
		return R.id.container;
	}
}
