/*
 * Shows a single-button dialog whose title, body and button label all come from the constructor.
 * The button dismisses the dialog unless setOkListener replaces that listener. setOkColor returns
 * the dialog so calls can be chained, as in new JJTHintTitleDialog(...).setOkColor(id).show().
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

/**
 * 公共提示Dialog
 */

public class JJTHintTitleDialog extends Dialog {

    private Context context;
    private TextView tvTitel;
    private TextView tvContent;
    private TextView tvOk;


    public JJTHintTitleDialog(@NonNull Context context, String titel, String content, String okText) {
        super(context, R.style.dialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jjt_hint_title_dialog);
        tvTitel = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        // All three texts are written as given, with no empty checks, so a null content clears the
        // body.
        tvTitel.setText(titel);
        tvContent.setText(content);
        tvOk.setText(okText);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The supplied listener replaces the default dismiss, so it must dismiss the dialog itself if
     * the dialog should close.
     */
    public void setOkListener(View.OnClickListener okListener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(okListener);
        }
    }

    /**
     * color is a color resource id resolved through the stored context by ContextCompat.getColor,
     * not a raw ARGB value. Passing a raw color makes the resource lookup fail.
     */
    public JJTHintTitleDialog setOkColor(int color) {
        if (tvOk != null) {
            tvOk.setTextColor(ContextCompat.getColor(context, color));
        }
        return this;
    }
}
