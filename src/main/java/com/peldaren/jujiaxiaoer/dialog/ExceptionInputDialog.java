/*
 * A bottom-anchored, full-width text entry dialog that hands its text to a CallBackStr when the
 * keyboard's editor action fires. Tapping the lay_bg view dismisses it. The callback itself does
 * not dismiss, so a caller that wants the dialog to close must do that itself. getInputContent
 * reads the current text at any time.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

public class ExceptionInputDialog extends Dialog {
    private Context context;
    private RelativeLayout layBg;
    private EditText etText;
    private CallBackStr callBackStr;

    public ExceptionInputDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // A transparent background with zero decor padding lets the layout's own background reach
        // the screen edges.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Set after the window attributes; the feature request above still precedes this call, as
        // Android requires.
        setContentView(R.layout.dialog_exception_input_layout);
        layBg = (RelativeLayout) findViewById(R.id.lay_bg);
        etText = (EditText) findViewById(R.id.et_text);
        layBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only when a callback exists consumes the action; with no
                // callback, false lets the default editor action run.
                if (callBackStr != null) {
                    callBackStr.onCallBackStr(etText.getText().toString());
                    return true;
                }

                return false;
            }
        });

    }

    /**
     * Returns "" rather than null if the view is missing.
     */
    public String getInputContent() {
        return etText == null ? "" : etText.getText().toString();
    }

    public void setOnCallBackStr(CallBackStr callBackStr) {
        this.callBackStr = callBackStr;
    }

    public interface CallBackStr {
        void onCallBackStr(String text);

    }
}
