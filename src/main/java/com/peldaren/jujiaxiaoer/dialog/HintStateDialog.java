/*
 * Shows a status popup whose icon and text are chosen by an integer type passed to the
 * constructor. The window is set up first: full width, wrap-content height, centered, and with the
 * decor padding removed. Then the layout is set. Types 0 to 6 each choose a fail or success icon
 * and a main text, and types 5 and 6 also set a sub text. setContent and setSubContent can
 * override these texts afterwards.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

/**
 * Toast提示
 */

public class HintStateDialog extends Dialog {

    private ImageView iv_state;
    private TextView tvContentText;
    private TextView tvContentSubText;
    private int type = 0;

    public HintStateDialog(@NonNull Context context, int type) {
        super(context, R.style.dialog);
        // requestWindowFeature must come before setContentView, which is why the layout is set
        // only after the window setup below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.window_color);
        View decor = dialogWindow.getDecorView();
        // Clearing the decor padding lets the content use the full MATCH_PARENT width set below,
        // instead of being inset by the window's padding.
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//全屏
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;//自适应高度
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(R.layout.hint_state_dialog);
        // Only outside touches are blocked; setCancelable is left at its default, so the back key
        // can still cancel the dialog.
        setCanceledOnTouchOutside(false); // 设置点击外部不可取消
        this.type = type;
        tvContentText = (TextView) findViewById(R.id.tv_contentText);
        tvContentSubText = (TextView) findViewById(R.id.tv_contentSubText);
        iv_state = (ImageView) findViewById(R.id.iv_state);
        // A type outside 0 to 6 matches no case and keeps the layout's own icon and texts, so type
        // 7, for example, shows whatever the layout defines.
        switch (type) {
            case 0:
                iv_state.setImageResource(R.mipmap.icon_fail);
                tvContentText.setText("   追加费用提交失败   ");
                break;
            case 1:
                iv_state.setImageResource(R.mipmap.icon_success);
                tvContentText.setText("   追加费用提交成功   ");
                break;
            case 2:
                iv_state.setImageResource(R.mipmap.icon_fail);
                tvContentText.setText("   提现失败   ");
                break;
            case 3:
                iv_state.setImageResource(R.mipmap.icon_success_a);
                tvContentText.setText("   提现成功   ");
                break;
            case 4:
                iv_state.setImageResource(R.mipmap.icon_fail);
                tvContentText.setText("   提交失败   ");
                break;
            case 5:
                iv_state.setImageResource(R.mipmap.icon_success_a);
                tvContentText.setText("   提交成功   ");
                // Only types 5 and 6 write the sub text; every other type keeps the sub text the
                // layout defines.
                tvContentSubText.setText("等待客服审核");
                break;
            case 6:
                iv_state.setImageResource(R.mipmap.icon_success_a);
                tvContentText.setText("   提交成功   ");
                tvContentSubText.setText("可在异常-我的发起中查看");
                break;
        }
    }

    /**
     * Replaces the main text chosen by type, so calling it after construction can override, for
     * example, type 4's failure text while keeping its icon.
     */
    public void setContent(String CONTENT) {
        if (tvContentText != null) {
            tvContentText.setText(CONTENT);
        }
    }

    /**
     * Sets the second line for any type, including the types that leave it untouched in the
     * constructor.
     */
    public void setSubContent(String SUBCONTENT) {
        if (tvContentSubText != null) {
            tvContentSubText.setText(SUBCONTENT);
        }

    }
}
