/*
 * Row holder for OrderModel that only inflates the order_helper_item layout. setItemData just
 * delegates to the base class and showData writes nothing, so each row shows the layout as
 * inflated.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderModel;

import in.srain.cube.views.list.ViewHolderBase;

public class OrderHelperListHolder extends ViewHolderBase<OrderModel> {
    @Override
    public View createView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.order_helper_item, null);
    }

    @Override
    public void setItemData(int pos, View layout) {
        super.setItemData(pos, layout);
    }

    @Override
    public void showData(int pos, OrderModel model) {

    }
}
