package com.alibaba.sdk.android.msf.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.sdk.android.context.ContextHolder;

/**
 * Base of the msf screens: the back action, a progress dialog, alert dialogs, and one background
 * thread that runs {@link #backRun()} for the screen's network work.
 */
public class BaseActivity extends Activity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The msf screens look their views up by name through ResourceUtils, which reads the
        // context held here.
        if (ContextHolder.context == null) {
            ContextHolder.context = getApplicationContext();
        }
    }

    /**
     * Leaves the screen. Subclasses add what must happen on the way out (a result, a flag).
     */
    protected void back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A held back key repeats; acting only on the first press runs back() once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            // Consuming the key stops the default finish, so a subclass's back() alone decides
            // what leaving does.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Draws the screen below an opaque status bar.
     */
    protected void hideTranslucent() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候...");
        // The user cannot dismiss it while the background thread runs; only hideProgressBar closes
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    protected void showProgressBar() {
        // Screens that never called initProgressDialog get one here.
        if (progressDialog == null) {
            initProgressDialog();
        }
        // A finishing screen gets no dialog, because showing one on its way out can throw.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A dialog with one confirm button; the caller shows it.
     */
    protected AlertDialog creatAlertDialog(String title, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .create();
    }

    /**
     * A dialog with two buttons, in the order given (first on the left); the caller shows it.
     */
    protected AlertDialog creatAlertDialog(String title, String message,
                                           String firstText, DialogInterface.OnClickListener firstListener,
                                           String secondText, DialogInterface.OnClickListener secondListener) {
        return new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(firstText, firstListener)
                .setPositiveButton(secondText, secondListener)
                .create();
    }

    /**
     * Shows a warning at once; its button only closes it.
     */
    protected AlertDialog creatWarnAlertDialog(String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // Same rule as for the progress dialog: the dialog is built and returned but not shown
        // once the screen is finishing.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Runs {@link #backRun()} on a new thread; the screen hands the result to its handler.
     */
    protected void startBackThread() {
        // Each call starts a new thread, so two quick calls run backRun twice at once. backRun
        // runs off the main thread and must not touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                backRun();
            }
        }, getClass().getSimpleName() + "-back").start();
    }

    /**
     * The screen's background work, run by {@link #startBackThread()}. Screens that start the
     * thread override it.
     */
    public void backRun() {
    }
}
