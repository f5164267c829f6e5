/*
 * Prompt dialog with a title, an OK button, an "out" button and a close image. All three only
 * dismiss by default. setOkListener and setOutListener replace the button listeners, while the
 * close image always just dismisses. The title and the OK label can be set after construction.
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

public class RealNameDialog extends Dialog {

    private TextView tvText;
    private TextView tvOk;
    private ImageView ivChoos;
    private TextView tvOut;


    private Context context;

    public RealNameDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.real_name_dialog);

        tvText = (TextView) findViewById(R.id.tv_title);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOut = (TextView) findViewById(R.id.tv_out);
        ivChoos = (ImageView) findViewById(R.id.iv_choose);

        // No setter touches the close image, so it stays a plain dismiss.
        ivChoos.setOnClickListener(new View.OnClickListener() {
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

        tvOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * setOnClickListener replaces the default dismiss, so a listener passed here must call
     * dismiss() itself if the dialog should close.
     */
    public void setOkListener(View.OnClickListener listener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(listener);
        }
    }

    /**
     * The same replacement rule as setOkListener applies to the out button.
     */
    public void setOutListener(View.OnClickListener listener) {
        if (tvOut != null) {
            tvOut.setOnClickListener(listener);
        }
    }

    /**
     * The text goes to the tv_title view as plain text, with no HTML parsing and no empty check.
     */
    public void setText(String str) {
        if (tvText != null) {
            tvText.setText(str);
        }
    }

    /**
     * A null or empty label is applied as is, which clears the button text.
     */
    public void setOkText(String okText) {
        if (tvOk != null) {
            tvOk.setText(okText);
        }
    }

}
