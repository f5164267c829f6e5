/*
 * Shows ChooseBankBean options in a three-column grid and lets the user change the selection, with
 * a rollback on cancel. setDatas keeps the caller's list as the live data the adapter shows, and
 * it also stores a field-by-field copy of that list as a snapshot. The cancel button and any
 * framework cancel (back key, outside tap) rebuild the live list from the snapshot. The OK button
 * only dismisses, so the edits stay. getDatas returns the live list, so callers read the chosen
 * items after the dialog closes.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ServiceTypeDialogAdapter;
import com.peldaren.jujiaxiaoer.event.ChooseBankBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeDialog extends Dialog {
    private RecyclerView mRecyclerView;
    private ServiceTypeDialogAdapter mAdapter;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvOk;


    /**
     * Live list handed to the adapter. After setDatas it is the same list object the caller passed
     * in, not a copy.
     */
    private List<ChooseBankBean> mDatas = new ArrayList<ChooseBankBean>();
    private Context mContext;
    /**
     * Snapshot of select, text and value from the last setDatas call. Only setDatas refreshes it,
     * so confirming with OK does not move the rollback point.
     */
    private List<ChooseBankBean> mOldDatas = new ArrayList<ChooseBankBean>();
    /**
     * 点击取消关闭弹框
     */

    public ServiceTypeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.service_type_dialog);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new ServiceTypeDialogAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);

        //取消按钮点击事件
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreOldDatas();
                dismiss();
            }
        });
        //ok按钮点击事件
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Clears the live list and refills it with new copies of the snapshot beans. The snapshot
     * objects never become shared with the adapter, so a later cancel can restore them again. The
     * live list is the caller's list, so its contents are replaced in place.
     */
    private void restoreOldDatas() {
        //每次取消后  都恢复原来的状态
        mDatas.clear();
        for (int i = 0, size = mOldDatas.size(); i < size; i++) {
            ChooseBankBean chooseBankBean = new ChooseBankBean();
            chooseBankBean.setSelect(mOldDatas.get(i).isSelect());
            chooseBankBean.setText(mOldDatas.get(i).getText());
            chooseBankBean.setValue(mOldDatas.get(i).getValue());
            mDatas.add(chooseBankBean);
        }
        mAdapter.setDatas(mDatas);
    }

    @Override
    public void cancel() {
        // Back key and outside taps cancel the dialog; roll back as the cancel button does.
        restoreOldDatas();
        super.cancel();
    }

    /**
     * 设置数据
     *
     * @param datas
     */
    public void setDatas(List<ChooseBankBean> datas) {
        mDatas = datas;
        mAdapter.setDatas(mDatas);

        mOldDatas.clear();
        // Copies each bean's three fields into a new bean. Storing the same objects would let
        // later edits to them change the snapshot too, and rollback would then restore nothing.
        for (int i = 0, size = datas.size(); i < size; i++) {
            ChooseBankBean chooseBankBean = new ChooseBankBean();
            chooseBankBean.setSelect(datas.get(i).isSelect());
            chooseBankBean.setText(datas.get(i).getText());
            chooseBankBean.setValue(datas.get(i).getValue());
            mOldDatas.add(chooseBankBean);
        }
    }

    /**
     * 返回数据
     *
     * @return
     */
    public List<ChooseBankBean> getDatas() {
        return mDatas;
    }

    /**
     * 自定义按钮上的文字
     *
     * @param cancel 取消按钮文字
     * @param ok     确定按钮文字
     */
    public void setButtonText(String cancel, String ok) {
        if (tvCancel != null && !TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        if (tvOk != null && !TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }
    }

    /**
     * 设置取消按钮的点击事件监听,替换默认的关闭行为
     *
     * @param onClickListener
     */
    public void setCancelListener(View.OnClickListener onClickListener) {
        // The listener replaces the default one entirely, so this button no longer restores or
        // dismisses unless the new listener does. The back key still restores through cancel().
        if (tvCancel != null) {
            tvCancel.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置确定按钮的点击事件监听,替换默认的关闭行为
     *
     * @param onClickListener
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(onClickListener);
        }
    }
}
