package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;

import com.peldaren.jujiaxiaoer.event.ChooseBankBean;

import java.util.List;

/**
 * The service type dialog's chips: ServiceRangeScreenFilterAdapter's toggling chips, refilled
 * through setDatas.
 */
public class ServiceTypeDialogAdapter extends ServiceRangeScreenFilterAdapter {

    public ServiceTypeDialogAdapter(Context context, List<ChooseBankBean> dataList) {
        super(context, dataList);
    }

    /**
     * Shows a new list; null keeps the current one.
     */
    public void setDatas(List<ChooseBankBean> datas) {
        // Uses the parent's setDataList, so its refresh and null handling apply here.
        setDataList(datas);
    }
}
