/*
 * Shows ChooseDialogBean items in a full-width dialog at the bottom of the screen and forwards the
 * tapped item to a ChooseCallBack. setItemData swaps in the list the adapter shows. The click
 * listener looks up the tapped position in that same list before calling the callback. Tapping an
 * item does not close the dialog.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.VehicleInfoChooseDialogAdapter;
import com.peldaren.jujiaxiaoer.event.ChooseDialogBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆的弹框
 */

public class VehicleInfoChooseDialog extends Dialog {
    private RecyclerView recyclerView;
    /**
     * setItemData replaces this reference instead of filling the list. The click listener always
     * reads the current reference.
     */
    private List<ChooseDialogBean> dataList = new ArrayList<>();
    private VehicleInfoChooseDialogAdapter adapter;
    private ChooseCallBack callBack;

    public VehicleInfoChooseDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_vehicle_info_choose_dialog);
        //以下代码写在setContentView之后
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.window_color);  //去掉dialog默认的padding
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为内容的高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM); //显示在底部

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VehicleInfoChooseDialogAdapter(context, dataList);
        // Instance field initializers run before the constructor body, so listener is already
        // assigned when it is handed to the adapter here.
        adapter.setOnRecycleViewClickListener(listener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The caller's list is kept as given, so position lookups in the click listener match what the
     * adapter displays.
     */
    public void setItemData(List<ChooseDialogBean> list) {
        this.dataList = list;
        adapter.setDatas(dataList);
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // position indexes the same list the adapter received. With no callback set, the tap
            // is ignored.
            ChooseDialogBean chooseDialogBean = dataList.get(position);
            if (callBack != null) {
                callBack.onChoseCallBack(chooseDialogBean);
            }
        }
    };

    /**
     * 设置选择后的回调
     */
    public void setChooseCallBackListener(ChooseCallBack callBackListener) {
        this.callBack = callBackListener;
    }

    /**
     * Implemented by the caller to receive the tapped bean.
     */
    public interface ChooseCallBack {
        public void onChoseCallBack(ChooseDialogBean chooseDialogBean);
    }
}
