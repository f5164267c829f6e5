/*
 * Shows a plain, untitled dialog whose only content is a text set once in the constructor.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

/**
 * 提示框
 */

public class HintDialog extends Dialog {

    private TextView tv_contentText;

    public HintDialog(@NonNull Context context, String contentText) {
        super(context);
        // Requested before setContentView, as Android requires. The layout and text are ready when
        // the constructor returns, so the caller only needs to call show().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hint_dialog);
        tv_contentText = (TextView) findViewById(R.id.tv_contentText);
        tv_contentText.setText(contentText);
    }
}
