/*
 * Shows a verification result card whose texts, images and visible views depend on a numeric type
 * passed to the constructor. By default the close icon, the tutorial text and the phone text all
 * dismiss the dialog. The setters replace those handlers and fill in the time, period and
 * surrounding texts. Types 0 to 3 each adjust the layout, and any other value leaves the layout
 * exactly as inflated.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

public class VerifyResultDialog extends Dialog {
    private TextView tvState;
    private TextView tvContent;
    private ImageView ivChoose, ivBg;
    private TextView tvLook;
    private TextView tvPhone;
    private TextView tvTime;
    private TextView period;
    private TextView before;
    private TextView later;


    public VerifyResultDialog(@NonNull Context context, int type) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.verify_result_dialog);
        // Outside taps are ignored, but the dialog stays cancelable, so the back key still closes
        // it.
        setCanceledOnTouchOutside(false);

        tvState = (TextView) findViewById(R.id.tv_state);
        tvContent = (TextView) findViewById(R.id.tv_content);
        ivChoose = (ImageView) findViewById(R.id.iv_choose);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        tvLook = (TextView) findViewById(R.id.tv_look);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvTime = (TextView) findViewById(R.id.tv_time);
        before = (TextView) findViewById(R.id.tv_content_before);
        later = (TextView) findViewById(R.id.tv_content_later);
        period = (TextView) findViewById(R.id.tv_content_period);

        //叉号
        ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //查看教程
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //拨打电话
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs after the default listeners are set. It changes only text, images, colour and
        // visibility, never the listeners.
        switch (type) {
            // Example: type 0 sets the state and content texts and changes no visibility.
            case 0:
                //审核成功
                tvState.setText("审核成功！");
                tvContent.setText("您的资料审核通过可以开始接单了");
                tvLook.setText("查看教程");
                ivChoose.setImageResource(R.mipmap.sign_bottom_close_null);
                ivBg.setImageResource(R.mipmap.sign_dialog_img2);
                break;
            case 1:
                //审核中
                tvState.setText("资料提交成功正在审核！");
                // Only this case shows the time row and hides the tutorial text and content.
                // setTimeText is visible here for that reason.
                tvLook.setVisibility(View.GONE);
                tvPhone.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                ivChoose.setImageResource(R.mipmap.sign_bottom_close_null);
                ivBg.setImageResource(R.mipmap.sign_dialog_img1);
                break;
            // Sets no state or content text, so both keep whatever the layout defines.
            case 2:
                tvLook.setText("查看教程");
                ivChoose.setImageResource(R.mipmap.sign_bottom_close_null);
                ivBg.setImageResource(R.mipmap.sign_dialog_img2);
                break;
            case 3:
                //审核失败
                tvState.setText("审核失败！");
                tvLook.setText("查看并重新上传");
                tvPhone.setVisibility(View.VISIBLE);
                ivChoose.setImageResource(R.mipmap.sign_bottom_close_null);
                // Only this case recolours the state text. The colour is resolved from the context
                // passed to the constructor.
                tvState.setTextColor(ContextCompat.getColor(context, R.color.red_text));
                ivBg.setImageResource(R.mipmap.sign_dialog_img3);
                break;
        }
    }

    /**
     * 设置审核时间
     *
     * @param text
     */
    public void setTimeText(String text) {
        if (tvTime != null) {
            tvTime.setText(text);
        }
    }

    /**
     * 设置周期前的文字
     *
     * @param text
     */
    public void setBeforeText(CharSequence text) {
        // Takes a CharSequence, so styled spans are kept. setTimeText and setPeriodText accept
        // plain strings only.
        if (before != null) {
            before.setText(text);
        }
    }

    /**
     * 设置周期后的文字
     *
     * @param text
     */
    public void setLaterText(CharSequence text) {
        if (later != null) {
            later.setText(text);
        }
    }

    /**
     * 设置审核周期
     *
     * @param text
     */
    public void setPeriodText(String text) {
        if (period != null) {
            period.setText(text);
        }
    }

    /**
     * × 点击事件
     *
     * @param onClickListener
     */
    public void setOkOnClickListener(View.OnClickListener onClickListener) {
        // Attaches to the close icon and replaces its dismissing default, so the given listener
        // must call dismiss to close the dialog.
        if (ivChoose != null) {
            ivChoose.setOnClickListener(onClickListener);
        }
    }

    /**
     * 查看教程 点击事件
     *
     * @param onClickListener
     */
    public void setLookOnClickListener(View.OnClickListener onClickListener) {
        // Replaces the tutorial text's dismissing default in the same way.
        if (tvLook != null) {
            tvLook.setOnClickListener(onClickListener);
        }
    }

    /**
     * 拨打电话 点击事件
     *
     * @param onClickListener
     */
    public void setPhoneOnClickListener(View.OnClickListener onClickListener) {
        // Replaces the phone text's dismissing default in the same way.
        if (tvPhone != null) {
            tvPhone.setOnClickListener(onClickListener);
        }
    }
}
