/*
 * Shows a dialog with an info line, a text field and cancel, OK and close controls. The
 * constructor builds the view and makes all three controls just dismiss. The setters can replace
 * those handlers, relabel or recolor the two buttons, or hide the close icon. The typed text
 * reaches the caller in two ways: through CallBackStr when the keyboard's done action fires, or
 * when the caller reads it with one of the two getters.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

public class ChooseWorkerMemoDialog extends Dialog{
    private EditText etText;
    private TextView tvInfo;
    private ImageView ivChoose;
    private TextView tvCancel;
    private TextView tvOk;

    private Context context;

    public ChooseWorkerMemoDialog(@NonNull Context context, String info) {
        super(context, R.style.dialog);
        // Uses the dialog style resource instead of the default dialog theme.
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_worker_memo_layout);
        etText = (EditText) findViewById(R.id.et_text);
        ivChoose = (ImageView) findViewById(R.id.iv_choose);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        // The info text is set once here; nothing else in the class changes it.
        tvInfo.setText(info);

        // These three default handlers only close the dialog, and closing does not deliver the
        // text, so a caller that needs it must read it in its own replacement listener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseWorkerMemoDialog.this.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseWorkerMemoDialog.this.dismiss();
            }
        });

        ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseWorkerMemoDialog.this.dismiss();
            }
        });

        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the done action, so the keyboard's default handling is
                // skipped. The dialog stays open and the text is not cleared; other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (callBackStr !=null){
                        callBackStr.onCallBackStr(etText.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Returns "" when the field is null; otherwise the current text, which may itself be empty.
     */
    public String getInputContent(){
        if (etText == null) return "";
        else return etText.getText().toString();
    }

    private CallBackStr callBackStr;

    /**
     * Only one callback is held; with none set, the done action is still consumed but nothing is
     * reported.
     */
    public void setOnCallBackStr(CallBackStr callBackStr) {
        this.callBackStr = callBackStr;
    }

    public interface CallBackStr {
        void onCallBackStr(String str);
    }

    /**
     * Replaces the default dismissing handler, so a listener set here must call dismiss itself if
     * the dialog should close; the same holds for setOkListener and setChooseListener.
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

    public void setChooseListener(View.OnClickListener listener) {
        if (ivChoose != null) {
            ivChoose.setOnClickListener(listener);
        }
    }

    public void setButtonText(String cancel, String ok) {
        // A null or empty label is skipped, so passing null for one button keeps its current text.
        if (tvCancel != null && !TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        if (tvOk != null && !TextUtils.isEmpty(ok)) {
            tvOk.setText(ok);
        }

    }

    /**
     * The arguments are passed to setTextColor as given, so they must be color values, not
     * resource ids.
     */
    public void setButtonTextColor(int cancelColor, int okColor) {
        if (tvCancel != null) {
            tvCancel.setTextColor(cancelColor);
        }
        if (tvOk != null) {
            tvOk.setTextColor(okColor);
        }
    }

    public void setChooseShow(boolean show) {
        if (ivChoose != null) {
            if(show) {
                ivChoose.setVisibility(View.VISIBLE);
            }else{
                // GONE rather than INVISIBLE, so the icon also gives up its space in the layout.
                ivChoose.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Returns the same text as getInputContent but reads the field directly.
     */
    public String getInputText(){
        return etText.getText().toString();
    }
}
