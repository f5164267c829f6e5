/*
 * Inflates the bill row layout for each item; showData writes nothing, so every row shows the
 * layout as inflated and no BillListInfo values appear.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.BillListInfo;

import in.srain.cube.views.list.ViewHolderBase;

/**
 * 对账单
 * 
 *
 */

public class BillListHolder extends ViewHolderBase<BillListInfo> {

	@Override
	public View createView(LayoutInflater layoutInflater) {
		View view = layoutInflater.inflate(R.layout.bill_list_item, null);
		return view;
	}

	@Override
	public void setItemData(int position, View parentView) {
		super.setItemData(position, parentView);

	}

	@Override
	public void showData(int position,  BillListInfo itemData) {
		
	}

}
