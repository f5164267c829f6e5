/*
 * Full-width dialog that shows a title and body text, with a confirm text view and a close image.
 * Both controls dismiss by default. Only the confirm control's label and listener can be changed
 * afterwards. The title and content pass through FormatUtils.formatNullStringEmpty before they are
 * displayed.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

public class PlatformMsgDialog extends Dialog {

    private TextView tvInfo;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivChoose;

    public PlatformMsgDialog(@NonNull Context context, String title, String content,
                             String ok) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.window_color);
        // Zero decor padding removes the window's default inset around the content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);   //消除边距

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度

        setContentView(R.layout.platform_msg_dialog);

        ivChoose = (ImageView) findViewById(R.id.iv_choose);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);

        tvTitle.setText(FormatUtils.formatNullStringEmpty(title));
        tvContent.setText(FormatUtils.formatNullStringEmpty(content));

        // Default confirm behavior only dismisses until setOkListener replaces it.
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The close image has no setter, so it always just dismisses.
        ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * No empty check here, unlike OperationDialog; a null label shows as empty text.
     */
    public void setOkText(String ok) {
        if (tvInfo != null) {
            tvInfo.setText(ok);
        }
    }

    /**
     * The default dismiss listener is replaced, so a listener passed here must call dismiss()
     * itself if the dialog should close.
     */
    public void setOkListener(View.OnClickListener listener) {
        if (tvInfo != null) {
            tvInfo.setOnClickListener(listener);
        }
    }
}
