/*
 * Builds, in its constructor, an untitled dialog with a title, a text input, a send button, cancel
 * and OK buttons and a close icon; cancel, OK and close dismiss it by default. Callers customise
 * it through setters that replace those handlers and change texts, colours and visibility, and
 * these setters can run before show. Pressing the keyboard's Done action passes the current input
 * to a CallBackStr without closing the dialog. getInputContent reads the same text on demand.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

/**
 * 京东异常，验证输入信息
 */

public class JDVerificationDialog extends Dialog {

    private TextView tvCancel;      // 取消
    private TextView tvOk;          // 确定
    private ImageView ivChoose;     // 关闭
    private TextView tvSend;        // 发送
    private TextView tvTitle;       // 弹框标题

    /**
     * Typed as TextView, so any TextView subclass in the layout fits. Only getText and the
     * editor-action listener are used on it.
     */
    private TextView etText;        // 输入框验证码
    private CallBackStr callBackStr;
    private Context context;

    public interface CallBackStr {
        void onCallBackStr(String text);
    }

    public String getInputContent() {
        if (etText == null) {
            // Reached only if the layout has no et_text view; callers then get an empty string
            // instead of a NullPointerException.
            return "";
        } else {
            return etText.getText().toString();
        }
    }

    public void setOnCallBackStr(JDVerificationDialog.CallBackStr callBackStr) {
        // The Done listener reads this field when the action fires, so the callback can be set
        // before or after the dialog is shown. Setting null turns the callback off.
        this.callBackStr = callBackStr;
    }

    public JDVerificationDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // Must come before setContentView, as Android requires. All views are looked up right
        // after, so the setters work from construction onward.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_jd_verification_layout);

        etText = (TextView) findViewById(R.id.et_text);
        ivChoose = (ImageView) findViewById(R.id.iv_choose);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvSend = (TextView) findViewById(R.id.tv_send);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        // Default handlers: cancel, OK and the close icon each just dismiss until a setter
        // replaces them.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDVerificationDialog.this.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDVerificationDialog.this.dismiss();
            }
        });

        ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDVerificationDialog.this.dismiss();
            }
        });

        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE is consumed, and it returns true even when no callback is
                // set. Other actions return false so the system handles them, and the dialog stays
                // open after the callback.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (callBackStr != null) {
                        callBackStr.onCallBackStr(etText.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置取消点击事件
     *
     * @param onClickListener
     */
    public void setCancelListener(View.OnClickListener onClickListener) {
        if (tvCancel != null) {
            // Replaces the default dismiss handler, so the given listener must dismiss the dialog
            // itself if it should close. setOkListener and setChooseListener behave the same way.
            tvCancel.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置确认点击事件
     *
     * @param onClickListener
     */
    public void setOkListener(View.OnClickListener onClickListener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置关闭点击事件
     *
     * @param onClickListener
     */
    public void setChooseListener(View.OnClickListener onClickListener) {
        if (ivChoose != null) {
            ivChoose.setOnClickListener(onClickListener);
        }
    }

    /**
     * 点击发送事件
     *
     * @param onClickListener
     */
    public void setSendListener(View.OnClickListener onClickListener) {
        if (tvSend != null) {
            tvSend.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置取消和确定的文字显示
     *
     * @param cancelText 取消字符
     * @param okText     确定字符
     */
    public void setButtonText(String cancelText, String okText) {
        // Null or empty text keeps the existing label, so one button can be changed alone. For
        // example, setButtonText(null, "Submit") changes only OK.
        if (tvCancel != null && !TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }

        if (tvOk != null && !TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
    }

    /**
     * 设置取消和确定的文字颜色
     *
     * @param cancelColor 取消色
     * @param okColor     确定色
     */
    public void setButtonTextColor(int cancelColor, int okColor) {
        // Both arguments are colour values, not resource ids, as TextView.setTextColor(int)
        // expects.
        if (tvCancel != null) {
            tvCancel.setTextColor(cancelColor);
        }

        if (tvOk != null) {
            tvOk.setTextColor(okColor);
        }
    }

    /**
     * 设置标题文字
     *
     * @param title 标题内容
     */
    public void setTitleText(String title) {
        if (tvTitle != null) {
            // Unlike setButtonText, there is no empty check here, so null or empty text clears the
            // title.
            tvTitle.setText(title);
        }
    }

    /**
     * 设置发送按钮文字并显示
     *
     * @param sendText
     */
    public void setSendText(String sendText) {
        if (tvSend != null) {
            // Shows the send button whatever its visibility in the layout, and no method here
            // hides it again.
            tvSend.setText(sendText);
            tvSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取发送控件
     *
     * @return
     */
    public TextView getSendView() {
        // Returns tvSend in both branches, so the result is null only when the layout lacks
        // tv_send.
        if (tvSend != null) {
            return tvSend;
        }
        return null;
    }

    /**
     * 是否显示关闭按钮
     *
     * @param isShow
     */
    public void setChooseShow(boolean isShow) {
        if (ivChoose != null) {
            if (isShow) {
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                // GONE also frees the icon's layout space, unlike INVISIBLE.
                ivChoose.setVisibility(View.GONE);
            }
        }
    }

}
