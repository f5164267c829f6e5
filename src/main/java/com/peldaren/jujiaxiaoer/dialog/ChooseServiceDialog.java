/*
 * Shows a centered, full-width dialog that lists service choices in a RecyclerView. The adapter
 * gets its list, item-click listener and later data from this class. When an item is tapped, the
 * listener looks up the bean at that position in the current list and passes it to the registered
 * ChooseCallBack. Picking an item does not close the dialog; only the close icon does, unless
 * setTvCancelListener replaces its handler.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ChooseServiceDialogAdapter;
import com.peldaren.jujiaxiaoer.event.ChooseServiceDialogBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChooseServiceDialog extends Dialog implements View.OnClickListener {
    private ImageView tvCancel;
    private RecyclerView recyclerView;
    private ChooseServiceDialogAdapter adapter;
    /**
     * Starts empty so the adapter has a list to show before setItemData runs.
     */
    private List<ChooseServiceDialogBean> dataList = new ArrayList<>();
    private TextView tvTitle;

    public ChooseServiceDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_choose_service_dialog);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.window_color);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChooseServiceDialogAdapter(context, dataList);
        // The listener field is set by its initializer, which runs before this constructor body,
        // so a non-null listener is passed here.
        adapter.setOnRecycleViewClickListener(listener);
        recyclerView.setAdapter(adapter);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCancel = (ImageView) findViewById(R.id.iv_choose);

        // Title clicks also reach onClick but match no case there, so they do nothing.
        tvTitle.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public void setTitelText(String text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    /**
     * The field and the adapter are pointed at the same new list, so the click listener and the
     * visible rows agree on what each position holds.
     */
    public void setItemData(List<ChooseServiceDialogBean> list) {
        dataList = list;
        adapter.setDatas(dataList);
    }

    /**
     * Replaces the dismissing handler set in the constructor, so a listener passed here must close
     * the dialog itself if that is wanted.
     */
    public void setTvCancelListener(View.OnClickListener listener) {
        if (tvCancel != null) {
            tvCancel.setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_choose:
                dismiss();
                break;
        }
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position comes from rows built from dataList, so it indexes that list directly.
            ChooseServiceDialogBean bean = dataList.get(position);
            if (callBack != null) {
                callBack.onChoseCallBack(bean);
            }
        }
    };

    private ChooseCallBack callBack;

    /**
     * Only one callback is held; with none set, item taps are ignored.
     */
    public void setChooseCallBackListener(ChooseCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ChooseCallBack {
        void onChoseCallBack(ChooseServiceDialogBean bean);
    }
}
