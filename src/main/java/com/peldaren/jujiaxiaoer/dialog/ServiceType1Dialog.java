/*
 * Shows a grid of selectable ChooseBankBean items through ServiceTypeDialogAdapter and lets the
 * caller read the result with getDatas. setDatas adopts the caller's list and saves a copy of each
 * item's select flag, text and value. OK only dismisses, keeping the changes. The cancel button,
 * back key and outside taps rebuild the list from that copy, discarding the changes.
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

public class ServiceType1Dialog extends Dialog {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ServiceTypeDialogAdapter mAdapter;
    private List<ChooseBankBean> mDatas = new ArrayList<>();
    private TextView tvTitle, tvCancel, tvOk;
    private List<ChooseBankBean> mOldDatas = new ArrayList<>();


    public ServiceType1Dialog(@NonNull Context context) {
        // Layout is set in the constructor, after the no-title request, so the views exist before
        // setDatas and the setters run.
        super(context, R.style.dialog);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.service_type1_dialog);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter starts with the empty list until setDatas replaces it.
        mAdapter = new ServiceTypeDialogAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // 取消时恢复打开前的选择状态
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreOldDatas();
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss does not call cancel, so OK keeps the edited selection.
                dismiss();
            }
        });
    }

    /**
     * Rebuilds mDatas from fresh copies, so later edits never touch the snapshot. After setDatas,
     * mDatas is the caller's list, so its contents are replaced too.
     */
    private void restoreOldDatas() {
        mDatas.clear();
        int size = mOldDatas.size();
        for (int i = 0; i < size; i++) {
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
     * Call before showing, because the snapshot taken here is what cancelling restores.
     */
    public void setDatas(List<ChooseBankBean> datas){
        this.mDatas = datas;
        mAdapter.setDatas(datas);
        mOldDatas.clear();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            ChooseBankBean chooseBankBean = new ChooseBankBean();
            chooseBankBean.setSelect(datas.get(i).isSelect());
            chooseBankBean.setText(datas.get(i).getText());
            chooseBankBean.setValue(datas.get(i).getValue());
            mOldDatas.add(chooseBankBean);
        }
    }
    /**
     * Returns the live list, which shows the selection after OK or the restored state after a
     * cancel.
     */
    public List<ChooseBankBean> getDatas() {
        return mDatas;
    }

    /**
     * A null or empty argument keeps the current text.
     */
    public void setButtonText(String cancel, String ok) {
        if (tvCancel != null && !TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        if (tvOk != null && !TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }
    }

    public void setTitleText(String title) {
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * Replaces the built-in listener, so the restore and dismiss on cancel no longer run unless
     * the new listener does them.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (tvCancel != null) {
            tvCancel.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the built-in listener, so the dialog no longer dismisses itself on OK.
     */
    public void setOkListener(View.OnClickListener listener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(listener);
        }
    }
}
