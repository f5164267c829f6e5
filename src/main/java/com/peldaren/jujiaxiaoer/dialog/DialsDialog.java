/*
 * Shows a title, a list of DialsDialogBean rows, an optional cancel text and a close image in a
 * centred dialog four fifths of the screen wide. The list starts empty; callers fill it through
 * setItemData and set the title and cancel text afterwards. Cancel, the close image and the
 * lay_all container each dismiss through the shared onClick until a caller replaces the cancel
 * listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.DialsDialogAdapter;
import com.peldaren.jujiaxiaoer.event.DialsDialogBean;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示dialog,可点击
 */

public class DialsDialog extends Dialog implements View.OnClickListener {
    private LinearLayout layAll;
    private TextView tvTitle;
    private TextView tvCancel;
    private ImageView ivChoose;
    /**
     * Starts empty so the adapter can be built in the constructor, and is swapped out whole by
     * setItemData.
     */
    private List<DialsDialogBean> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private DialsDialogAdapter adapter;

    public DialsDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dials_dialog);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.window_color);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer arithmetic, so a 1080-pixel-wide screen gives an 864-pixel-wide dialog.
        lp.width = FormatUtils.getScreenWidth(context) * 4 / 5;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        layAll = (LinearLayout) findViewById(R.id.lay_all);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DialsDialogAdapter(context, dataList);
        recyclerView.setAdapter(adapter);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivChoose = (ImageView) findViewById(R.id.iv_choose);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvTitle.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivChoose.setOnClickListener(this);
        layAll.setOnClickListener(this);
    }


    /**
     * Also forces the cancel view visible, whatever visibility the layout gives it.
     */
    public void setButtonText(String cancel) {
        if (tvCancel != null) {
            tvCancel.setText(cancel);
            tvCancel.setVisibility(View.VISIBLE);
        }


    }

    public void setTitelText(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }


    }

    /**
     * The field is pointed at the caller's list and that same reference goes to the adapter, so
     * the dialog, the adapter and the caller all share one list.
     */
    public void setItemData(List<DialsDialogBean> data) {


        dataList = data;
        adapter.setDatas(dataList);

    }

    /**
     * Replaces this dialog as the cancel listener, so cancel stops dismissing unless the new
     * listener does it.
     */
    public void setTvCancelListener(View.OnClickListener cancelListener) {
        if (tvCancel != null) {
            tvCancel.setOnClickListener(cancelListener);
        }


    }

    /**
     * The three cases each dismiss; any other id, such as the title's, matches no case and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.iv_choose:
                dismiss();
                break;
            case R.id.lay_all:
                dismiss();
                break;
        }
    }
}
