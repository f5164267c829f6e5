/*
 * Shows an untitled message dialog with a text, an OK button and a close icon, all built in the
 * constructor. Both controls dismiss the dialog by default, and setOkOnClickListener can swap in
 * another handler for OK.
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

/**
 * 消息提示框
 */

public class HintsDialog extends Dialog {

    private TextView tv_ok;             // 按钮
    private TextView tv_contentText;    // 提示信息
    private ImageView iv_choose;        // 关闭

    public HintsDialog(@NonNull Context context, String contentText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hints_dialog);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_contentText = (TextView) findViewById(R.id.tv_contentText);
        iv_choose = (ImageView) findViewById(R.id.iv_choose);

        tv_contentText.setText(contentText);

        // Default handler, which setOkOnClickListener replaces rather than adds to.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintsDialog.this.dismiss();
            }
        });

        iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintsDialog.this.dismiss();
            }
        });
    }

    /**
     * 设置确定事件
     *
     * @param onClickListener
     */
    public void setOkOnClickListener(View.OnClickListener onClickListener) {
        // A view holds only one click listener, so the new one replaces the dismiss handler and
        // must call dismiss itself if the dialog should close. The close icon keeps dismissing
        // either way.
        if (tv_ok != null) {
            tv_ok.setOnClickListener(onClickListener);
        }
    }
}
