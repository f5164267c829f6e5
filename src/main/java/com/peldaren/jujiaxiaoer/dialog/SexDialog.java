/*
 * Builds a full-width dialog pinned to the bottom of the screen that holds three option TextViews
 * and a cancel TextView. It records an Umeng analytics event when it is constructed. Each of the
 * four views dismisses the dialog by default, and the setters let callers swap in their own click
 * handling for each view.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.umeng.analytics.MobclickAgent;

public class SexDialog extends Dialog {
    private TextView tv0,tv1,tv2,tvCancel;

    public SexDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sex_dialog_layout);
        // Logs the event once per construction, not once per show. Showing one instance twice
        // therefore counts once.
        MobclickAgent.onEvent(context, "cameraSelect");
        
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.window_color);  //去掉dialog默认的padding
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为内容的高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM); //显示在底部
        // The views are looked up after setContentView, because before that findViewById has no
        // layout to search.
        tv0 = (TextView) findViewById(R.id.tv0);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        
        // Default handler only closes the dialog. setTv0OnClickListener overwrites it.
        tv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Replaces the dismissing default rather than adding to it, so the given listener must call
     * dismiss itself if the dialog should close. The same rule holds for the three setters below.
     */
    public void setTv0OnClickListener(View.OnClickListener onClickListener) {
        if (tv0 != null) {
            tv0.setOnClickListener(onClickListener);
        }
    }
    public void setTv1OnClickListener(View.OnClickListener onClickListener) {
        if (tv1 != null) {
            tv1.setOnClickListener(onClickListener);
        }
    }    
    public void setTv2OnClickListener(View.OnClickListener onClickListener) {
        if (tv2 != null) {
            tv2.setOnClickListener(onClickListener);
        }
    }

    /**
     * Like the option setters, this replaces the cancel view's default dismiss.
     */
    public void setCancelOnClickListener(View.OnClickListener onClickListener) {
        if (tvCancel != null) {
            tvCancel.setOnClickListener(onClickListener);
        }
    }
}
