/*
 * Shows a two-button confirmation dialog with a title passed to the constructor, plus an optional
 * message and optional button texts. Both buttons dismiss by default. setCancelListener and
 * setOkListener replace those listeners outright, so a listener supplied by the caller must call
 * dismiss itself if the dialog should close. setButtonText and setTvMessage ignore empty values
 * and keep the layout's text.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

/**
 * 二次异常提醒确认
 */

public class HintConfirmDialog extends Dialog {

    private Context context;
    private TextView tvText;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvOk;

    public HintConfirmDialog(@NonNull Context context, String text) {
        super(context, R.style.dialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hint_confirm_dialog);
        // The views are looked up only after setContentView, because before it findViewById has no
        // content to search.
        tvText = (TextView) findViewById(R.id.tv_title);
        tvText.setText(text);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setButtonText(String tvCancelText, String tvOkText) {
        // Each label is changed on its own: passing null or "" for one keeps its current text,
        // while the other label can still change.
        if (tvCancel != null && !TextUtils.isEmpty(tvCancelText)) {
            tvCancel.setText(tvCancelText);
        }
        if (tvOk != null && !TextUtils.isEmpty(tvOkText)) {
            tvOk.setText(tvOkText);
        }
    }

    public void setTvMessage(String tvMessageText) {
        // Null or empty input leaves the layout's message unchanged, and TextUtils.isEmpty alone
        // already covers null.
        if (tvMessageText != null && !TextUtils.isEmpty(tvMessageText)) {
            tvMessage.setText(tvMessageText);
        }
    }


    public void setCancelListener(View.OnClickListener cancelListener) {
        if (tvCancel != null) {
            // setOnClickListener replaces the default dismiss listener set in the constructor
            // rather than adding to it.
            tvCancel.setOnClickListener(cancelListener);
        }
    }

    public void setOkListener(View.OnClickListener okListener) {
        // As with cancel, the given listener takes the place of dismiss, so tapping OK no longer
        // closes the dialog unless the listener does so.
        if (tvOk != null) {
            tvOk.setOnClickListener(okListener);
        }
    }
}
