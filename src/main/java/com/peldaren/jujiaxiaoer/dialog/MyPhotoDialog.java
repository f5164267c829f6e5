/*
 * A full-width dialog pinned to the bottom of the screen offering three text choices, which by the
 * layout ids are taking a photo, picking from the album, and cancelling. Each choice only
 * dismisses the dialog until a caller replaces its listener through the matching setter. Building
 * an instance also logs the "cameraSelect" analytics event.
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

/**
 * 用于选择相册, 拍摄的dialog
 */
public class MyPhotoDialog extends Dialog {

    /**
     * Looked up once in the constructor from photo_dialog_layout and reused by the setters, which
     * only skip the call when a lookup returned null.
     */
    private TextView takePhoto, cellPhoto, cancel;

    public MyPhotoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置没有标题
        setContentView(R.layout.photo_dialog_layout);
        // The event fires on construction, not on show(), so an instance that is built but never
        // shown still counts.
        MobclickAgent.onEvent(context, "cameraSelect");

        Window dialogWindow = getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the sheet span the screen edge to edge
        // instead of keeping the default dialog inset.
        dialogWindow.setBackgroundDrawableResource(R.color.window_color);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);   //消除边距
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度
        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.BOTTOM);

        takePhoto = (TextView) findViewById(R.id.takePhoto_photoDialog);
        cellPhoto = (TextView) findViewById(R.id.cellPhoto_photoDialog);
        cancel = (TextView) findViewById(R.id.cancel_photoDialog);

        // Default click handling only dismisses, so the dialog still closes if no caller listener
        // is set.
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cellPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * setOnClickListener replaces the default dismiss listener, so a listener passed here must
     * call dismiss() itself if the dialog should close.
     */
    public void setTakePhotoOnClickListener(View.OnClickListener listener) {
        if (takePhoto != null) {
            takePhoto.setOnClickListener(listener);
        }
    }

    public void setCellPhotoOnClickListener(View.OnClickListener listener) {
        if (cellPhoto != null) {
            cellPhoto.setOnClickListener(listener);
        }
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        if (cancel != null) {
            cancel.setOnClickListener(listener);
        }
    }
}
