/*
 * Shows a single-button notice dialog with the title given to the constructor; the button
 * dismisses the dialog by default. setOkListener replaces that default, so a supplied listener
 * must dismiss the dialog itself if needed. setOkText changes the button label.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

/**
 * 公共提示Dialog
 */

public class JJTHintDialog extends Dialog {

    private Context context;
    private TextView tvTitel;
    private TextView tvOk;


    public JJTHintDialog(@NonNull Context context, String titel) {
        super(context, R.style.dialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jjt_hint_dialog);
        tvTitel = (TextView) findViewById(R.id.tv_title);
        tvTitel.setText(titel);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        // This default listener is dropped as soon as setOkListener is called.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void setOkListener(View.OnClickListener okListener) {
        // Replaces the default dismiss listener rather than adding to it.
        if (tvOk != null) {
            tvOk.setOnClickListener(okListener);
        }
    }


    public void setOkText(String tvOkText) {
        if (tvOk != null) {
            // Unlike HintConfirmDialog.setButtonText, this writes null or empty text exactly as
            // given.
            tvOk.setText(tvOkText);
        }
    }

}
