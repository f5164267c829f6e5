/*
 * A themed dialog that shows a title, an editable text field, a confirm button and a close image.
 * Until setOk is called, both buttons just dismiss the dialog. Pressing the keyboard's done action
 * passes the current text to the CallBackStr listener but leaves the dialog open. setOk may be
 * called before the dialog is shown: its arguments are stored and applied at the end of onCreate.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;

/**
 * 输入文字
 */

public class InputDialog extends Dialog {

    private Context context;
    private TextView tv_ok;
    private TextView title;
    private EditText message;
    private ImageView iv_choose;
    /**
     * True while setOk arguments are waiting for onCreate to build the views; cleared once they
     * are applied.
     */
    private boolean okPending;
    private String okButtonStr;
    private String okTitleStr;
    private String okMessageStr;
    private View.OnClickListener okListener;

    public InputDialog(Context context) {
        this(context, R.style.CustomDialog);
        this.context = context;
    }

    private CallBackStr callBackStr;

    public void setOnCallBackStr(CallBackStr callBackStr) {
        this.callBackStr = callBackStr;
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.input_dialog_layout, null);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        title = (TextView) view.findViewById(R.id.tv_title);
        message = (EditText) view.findViewById(R.id.et_text);
        iv_choose = (ImageView) view.findViewById(R.id.iv_choose);

        setContentView(view);
        // This default dismiss listener is replaced by setOk, so a listener passed there must call
        // dismiss itself if the dialog should close.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        message.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // Only the done action is consumed (returning true); any other action returns
                // false so the editor's default handling still runs.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    if (callBackStr != null) {
                        callBackStr.onCallBackStr(message.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        // Runs after the views are assigned, so setOk now takes its direct path. The flag is
        // cleared first so the stored values are applied only once.
        if (okPending) {
            okPending = false;
            setOk(okButtonStr, okTitleStr, okMessageStr, okListener);
        }
    }

    public interface CallBackStr {
        void onCallBackStr(String msg);
    }

    /**
     * 设置确认按钮、标题、内容及按钮单击事件
     *
     * @param buttonStr
     * @param titleStr
     * @param messageStr
     * @param listener
     */

    public void setOk(String buttonStr, String titleStr, String messageStr,
                      android.view.View.OnClickListener listener) {
        // tv_ok stays null until onCreate has run, so the arguments are stored for later.
        if (tv_ok == null) {
            okPending = true;
            okButtonStr = buttonStr;
            okTitleStr = titleStr;
            okMessageStr = messageStr;
            okListener = listener;
            return;
        }
        tv_ok.setText(buttonStr);
        title.setText(titleStr);
        message.setText(messageStr);
        tv_ok.setOnClickListener(listener);
    }


    public String getContent() {

        // Before onCreate this returns an empty string, not the text stored by setOk.
        if (message==null){
            return "";
        }
        return message.getText().toString();
    }
}
