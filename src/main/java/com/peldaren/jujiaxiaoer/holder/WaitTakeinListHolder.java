/*
 * Inflates wait_takein_list_holder for OrderModel rows and binds nothing: setItemData only calls
 * the base class and showData is empty, so the layout shows its static contents.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.OrderModel;

import in.srain.cube.views.list.ViewHolderBase;

public class WaitTakeinListHolder extends ViewHolderBase<OrderModel> {

    @Override
    public View createView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.wait_takein_list_holder, null);
    }

    @Override
    public void setItemData(int i, View view) {

        super.setItemData(i, view);


    }

    @Override
    public void showData(int i, OrderModel itemData) {

    }
}
