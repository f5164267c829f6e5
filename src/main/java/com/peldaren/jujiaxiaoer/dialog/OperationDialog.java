/*
 * Reusable confirm dialog with a title, a subtitle, an optional message, cancel and OK buttons,
 * and an image that acts as a close control. Each of the three controls only dismisses until a
 * caller swaps in its own listener. A caller builds the dialog first, then fills it through the
 * setters, which can run before or after show(). Title, subtitle and message are parsed as HTML,
 * while the button labels are plain text. An empty argument leaves the layout's existing text in
 * place.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

public class OperationDialog extends Dialog {

    private ImageView ivChoose;
    private TextView tvTitel;
    private TextView tvSubTitle;
    private TextView tvMsg;
    private TextView tvCancel;
    private TextView tvOk;
    private LinearLayout layView;

    /**
     * Zero means no explicit size, in which case lay_view keeps the size given in the layout XML.
     */
    private int ViewWidth = 0;
    private int ViewHeight = 0;

    private Context context;

    public OperationDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_operation_layout);

        layView = (LinearLayout) findViewById(R.id.lay_view);

        tvTitel = (TextView) findViewById(R.id.tv_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_subtitle);
        tvMsg = (TextView) findViewById(R.id.tv_message);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        ivChoose = (ImageView) findViewById(R.id.iv_choose);

        if (ViewWidth != 0 && ViewHeight != 0) {
            layView.setLayoutParams(new LinearLayout.LayoutParams(ViewWidth, ViewHeight));
        }

        // Default handling only dismisses; setCancelListener and setOkListener replace these.
        tvCancel.setOnClickListener(new View.OnClickListener() {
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
        ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The default dismiss listener is replaced, so a listener passed here must call dismiss()
     * itself if the dialog should close.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (tvCancel != null) {
            tvCancel.setOnClickListener(listener);
        }
    }

    public void setOkListener(View.OnClickListener listener) {
        if (tvOk != null) {
            tvOk.setOnClickListener(listener);
        }
    }

    /**
     * Only the subtitle's gravity changes; the title and message keep their layout alignment.
     */
    public void setContextGravity(int gravity) {
        if (tvSubTitle != null) {
            tvSubTitle.setGravity(gravity);
        }
    }

    public void setChooseListener(View.OnClickListener listener) {
        if (ivChoose != null) {
            ivChoose.setOnClickListener(listener);
        }
    }

    /**
     * Each part is updated only when its argument is non-empty, so passing null or "" keeps what
     * the layout or an earlier call set. Html.fromHtml interprets markup, so a string like
     * "<b>5</b> items" shows a bold 5. The message view is made visible only when a message is
     * given, and nothing here hides it again.
     */
    public void setContext(String title, String subTitle, String msg) {
        if (tvTitel != null && !TextUtils.isEmpty(title)) {
            tvTitel.setText(Html.fromHtml(title));
        }
        if (tvSubTitle != null && !TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(Html.fromHtml(subTitle));
        }
        if (tvMsg != null && !TextUtils.isEmpty(msg)) {
            tvMsg.setText(Html.fromHtml(msg));
            tvMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Labels are plain setText, not HTML, and an empty label keeps the current text.
     */
    public void setButtonText(String cancel, String ok) {
        if (tvCancel != null && !TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        if (tvOk != null && !TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }
    }

    /**
     * Both values are applied as color ints, not color resource ids, so resolve a resource id to a
     * color before passing it.
     */
    public void setButtonTextColor(int cancelColor, int okColor) {
        if (tvCancel != null) {
            tvCancel.setTextColor(cancelColor);
        }
        if (tvOk != null) {
            tvOk.setTextColor(okColor);
        }
    }

    public void setRes(int res) {
        if (ivChoose != null) {
            ivChoose.setImageResource(res);
        }
    }

    /**
     * GONE also frees the image's layout space, unlike INVISIBLE.
     */
    public void isShowChoose(boolean isShowChoose) {
        if (ivChoose != null) {
            if (isShowChoose) {
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                ivChoose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the size and applies it to the layout when both values are non-zero.
     */
    public void setContentSize(int width, int height) {
        // Both values are stored even when one is zero. For example, (600, 0) is saved but not
        // applied, so the earlier layout params stay. The new LinearLayout.LayoutParams carry no
        // margins or weight, so any set in XML for lay_view are dropped once a size is applied.
        ViewWidth = width;
        ViewHeight = height;
        if (layView != null && ViewWidth != 0 && ViewHeight != 0) {
            layView.setLayoutParams(new LinearLayout.LayoutParams(ViewWidth, ViewHeight));
        }
    }

    /**
     * Exposes the subtitle view so callers can change it in ways the setters do not cover.
     */
    public TextView getSubTitle() {
        return tvSubTitle;
    }

}
