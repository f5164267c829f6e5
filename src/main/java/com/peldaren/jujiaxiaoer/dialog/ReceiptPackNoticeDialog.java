/*
 * Shows a static accept-order prompt with no network loading: the caller supplies the two texts
 * through setText and may replace the close and accept click handlers. The constructor inflates
 * the layout, caches the views, gives the frame top and bottom margins of one fifth of the screen
 * width, and makes the close icon dismiss the dialog.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

/**
 * <pre>
 *     desc   : 接单提示
 * </pre>
 */

public class ReceiptPackNoticeDialog extends Dialog{

    private TextView tvGo;//接单
    private ImageView ivChoose;//叉叉
    private ImageView ivBg;//整图的背景
    private TextView tvBusinessAndService;//业务&服务
    private TextView tvNumber;
    private FrameLayout layFrame;
    private Context mContext;

    public ReceiptPackNoticeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_receipt_pack_notice);

        this.mContext = context;
        setCanceledOnTouchOutside(false);
        tvGo = (TextView) findViewById(R.id.tv_go);
        ivChoose = (ImageView) findViewById(R.id.iv_choose);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        tvBusinessAndService = (TextView) findViewById(R.id.tv_businessAndService);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        layFrame = (FrameLayout) findViewById(R.id.lay_frame);

        // The cast needs lay_frame's parent to be a LinearLayout. Integer division means a 720 px
        // wide screen gives 144 px margins.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layFrame.getLayoutParams();
        params.setMargins(0, FormatUtils.getScreenWidth(mContext)/5,0,FormatUtils.getScreenWidth(mContext)/5);
        layFrame.setLayoutParams(params);

        // setChoosClickListener replaces this dismiss handler, so a replacement must dismiss the
        // dialog itself if needed.
        ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Views are cached in the constructor, so the texts can be set before or after show().
     */
    public void setText(String businessAndService,String number){
        if (tvBusinessAndService != null) {
            tvBusinessAndService.setText(businessAndService);
        }
        if (tvNumber != null) {
            tvNumber.setText(number);
        }
    }
    public void setChoosClickListener(View.OnClickListener listener) {
        if (ivChoose != null) {
            ivChoose.setOnClickListener(listener);
        }
    }

    public void setGoListener(View.OnClickListener listener){
        if (tvGo != null) {
            tvGo.setOnClickListener(listener);
        }
    }
}
