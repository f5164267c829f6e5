/*
 * Shows a titleless dialog with the given text and one image button that dismisses it by default.
 * Taps outside the dialog do not close it, but the back key still can.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

public class SignDialog extends Dialog {

    private TextView tv_contentText;
    private ImageView iv_choose;

    public SignDialog(@NonNull Context context, String content) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sign_dialog);
        setCanceledOnTouchOutside(false);
        tv_contentText = (TextView) findViewById(R.id.tv_contentText);
        iv_choose = (ImageView) findViewById(R.id.iv_choose);
        tv_contentText.setText(content);
        iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Replaces the default dismiss listener instead of adding to it, so a listener passed here
     * must call dismiss itself if the dialog should close.
     */
    public void setOkOnClickListener(View.OnClickListener listener) {
        if (iv_choose != null) {
            iv_choose.setOnClickListener(listener);
        }
    }

}
