/*
 * Shows a grid password input and passes each outcome to the PwdDialogFace given at construction:
 * a finished entry, a cancel tap or a forgot-password tap. The layout is built in onCreate, so the
 * views exist only once the dialog is shown. The dialog is not cancelable and never dismisses
 * itself, so closing it is left to the face implementation.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.PwdDialogFace;
import com.jungly.gridpasswordview.GridPasswordView;

public class PwdDialog extends Dialog implements View.OnClickListener, GridPasswordView.OnPasswordChangedListener {

    private ImageView iv_cancel;
    private TextView tv_forgetPwd;
    private GridPasswordView gridPasswordView;

    private PwdDialogFace face;

    public PwdDialog(Context context, PwdDialogFace dialogFace) {
        super(context);
        this.face = dialogFace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pwd_dialog);
        // The back key and outside touches no longer cancel the dialog, so the cancel icon's
        // callback to the face becomes the exit path.
        setCancelable(false);
        initView();
    }

    private void initView(){
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_forgetPwd = (TextView) findViewById(R.id.tv_forgetPwd);
        gridPasswordView = (GridPasswordView) findViewById(R.id.gridPasswordView);

        iv_cancel.setOnClickListener(this);
        tv_forgetPwd.setOnClickListener(this);
        gridPasswordView.setOnPasswordChangedListener(this);
    }

    @Override
    public void onTextChanged(String psw) {

    }

    /**
     * Only the finished password is forwarded; onTextChanged ignores changes made while the user
     * is still typing.
     */
    @Override
    public void onInputFinish(String psw) {
        face.getInputPwd(psw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_cancel:
                face.dialogCancel();
                break;

            case R.id.tv_forgetPwd:
                face.forgetPwd();
                break;
        }
    }
}
