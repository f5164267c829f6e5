/*
 * Shows a title/message prompt with cancel, OK and a close image. Each of the three dismisses the
 * dialog until a caller swaps in its own listener. The constructor builds the whole view, so every
 * setter works right after construction. The setters change only button labels, colours, listeners
 * and whether the close image shows.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

/**
 * 提示dialog
 */

public class ConfirmDialog extends Dialog {
    private Context context;
    private TextView tvText, tvMsg;
    private TextView tvCancel, tvOk;
    private ImageView ivChoose;

    public ConfirmDialog(@NonNull Context context, String title, String message) {
        super(context, R.style.dialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_layout);
        tvText = (TextView) findViewById(R.id.tv_title);
        tvMsg = (TextView) findViewById(R.id.tv_message);
        ivChoose = (ImageView) findViewById(R.id.iv_choose);
        // An empty or null title leaves whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            tvText.setText(title);
        }
        // The message view is made visible only here, so an empty message keeps the visibility the
        // layout sets.
        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);
            tvMsg.setVisibility(View.VISIBLE);
        }
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        // These default listeners only dismiss; the set...Listener methods below replace them
        // rather than adding to them.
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
        ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the default dismiss behaviour of the cancel button, so the given listener must call
     * dismiss itself if the dialog should close.
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        if (tvCancel != null) {
            tvCancel.setOnClickListener(cancelListener);
        }

    }

    public void setOkListener(View.OnClickListener okListener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(okListener);
        }

    }

    public void setChooseListener(View.OnClickListener chooseListener) {
        if (ivChoose != null) {
            ivChoose.setOnClickListener(chooseListener);
        }
    }

    /**
     * Empty or null strings are skipped, so either label can be changed alone; for example,
     * setButtonText(null, "Delete") keeps the current cancel text.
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
     * Both arguments are colour ints, not resource ids, and both are applied together.
     */
    public void setButtonTextColor(int cancel, int ok) {
        if (tvCancel != null) {
            tvCancel.setTextColor(cancel);
        }
        if (tvOk != null) {
            tvOk.setTextColor(ok);
        }

    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden close image takes no space in the layout.
     */
    public void setChooseShow(boolean chooseShow) {
        if (ivChoose != null) {
            if (chooseShow) {
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                ivChoose.setVisibility(View.GONE);
            }
        }
    }

}
