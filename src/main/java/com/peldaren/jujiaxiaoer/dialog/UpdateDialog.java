/*
 * Shows a title, an HTML-formatted message and a single confirm button, and reports the confirm
 * tap to a CommonDoubleFace callback. The constructors only store the strings and the callback.
 * The views are inflated and filled in onCreate, which runs when the dialog is first shown. The
 * dialog ignores the back key, so the confirm button is the only way out.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.CommonDoubleFace;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private boolean isUpdate = false;


    /**
     * Leaves isUpdate false and is otherwise the same as the other constructor.
     */
    public UpdateDialog(Context context, String title, String content, String cancel, String ok, CommonDoubleFace commonDoubleFace) {
        super(context, R.style.dialog);
        this.context = context;
        this.titleStr = title;
        this.contentStr = content;
        this.cancelStr = cancel;
        this.okStr = ok;
        this.commonDoubleFace = commonDoubleFace;
    }

    public UpdateDialog(Context context, String title, String content, String cancel, String ok, CommonDoubleFace commonDoubleFace, boolean isUpdate) {
        super(context, R.style.dialog);
        this.context = context;
        this.titleStr = title;
        this.contentStr = content;
        this.cancelStr = cancel;
        this.okStr = ok;
        this.commonDoubleFace = commonDoubleFace;
        this.isUpdate = isUpdate;
    }


    private TextView title, content, ok, cancel;
    private ImageView iv_success;
    private TextView tv_grabContent;
    private boolean isGrab;
    private Context context;
    private CommonDoubleFace commonDoubleFace;
    private String titleStr;
    private String contentStr;
    private String cancelStr;
    private String okStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog_layout);
        // With cancelable off, neither the back key nor an outside tap closes the dialog. Only the
        // confirm handler dismisses it.
        setCancelable(false);
        title = (TextView) findViewById(R.id.title_commonDoubleDialog);
        content = (TextView) findViewById(R.id.content_commonDoubleDialog);
        ok = (TextView) findViewById(R.id.ok_commonDoubleDialog);
        iv_success = (ImageView) findViewById(R.id.iv_success);
        tv_grabContent = (TextView) findViewById(R.id.tv_grabContent);
        ok.setOnClickListener(this);

        // The success image and grab text are shown only when isGrab is true. Otherwise both are
        // removed from the layout.
        if (isGrab) {
            iv_success.setVisibility(View.VISIBLE);
            tv_grabContent.setVisibility(View.VISIBLE);
        } else {
            iv_success.setVisibility(View.GONE);
            tv_grabContent.setVisibility(View.GONE);
        }
        title.setText(titleStr);
        // A null or empty message is skipped, so the layout's own text stays. Any other message is
        // parsed as HTML, so markup renders instead of showing literally.
        if (!TextUtils.isEmpty(contentStr)) {
            content.setText(Html.fromHtml(contentStr));
        }

        ok.setText(okStr);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_commonDoubleDialog:
                // The callback runs before dismiss, so the dialog is still showing when it runs.
                // It is called without a null check, so commonDoubleFace must be non-null.
                commonDoubleFace.handCommonDoubleOk();
                dismiss();
                break;
            default:
                break;
        }
    }
}
