/*
 * Shows a non-cancelable result dialog after an order grab attempt, set up once in the constructor
 * from the isSuccess flag. On success it sets the success image and text and starts a five-second
 * CountDownTimer. The button and the timer's onFinish then run the same exit path: removeActivity
 * on three activity names through ActivityTaskManager, an IndexCutMsgBean(1) posted on the default
 * EventBus, then dismiss. On failure no timer starts, and the button removes only one activity
 * name before dismissing. onStop cancels and drops the timer.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.IndexCutMsgBean;
import com.peldaren.jujiaxiaoer.utils.ActivityTaskManager;
import com.peldaren.jujiaxiaoer.utils.XLog;

import de.greenrobot.event.EventBus;

public class GrabOrderDialog extends Dialog {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private boolean isSuccess = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds (5000). With the 1000 ms tick interval used in
     * initCountDownTimer, the label counts down from about 5.
     */
    private long millisInFuture = 1000 * 5;
    private Context context;

    public GrabOrderDialog(Context context, boolean isSuccess) {
        super(context, R.style.dialog);
        this.isSuccess = isSuccess;
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.grab_order_dialog_layout);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The timer is built for both outcomes but started only in the success branch, so the
        // failure dialog stays open until the button is pressed.
        initCountDownTimer();
        if (isSuccess) {
            ivTop.setImageResource(R.mipmap.bg_grab_order_dialog_top_a);
            tvContent.setText("恭喜你抢单成功！");
            // This initial label matches the first count of the five-second timer started just
            // below.
            tvOk.setText("前去处理（5s）");
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else {
            ivTop.setImageResource(R.mipmap.bg_grab_order_dialog_top);
            tvContent.setText("单子已被其他师傅抢中 再接再厉哦～");
            tvOk.setText("确定");
        }
    }

    public void initCountDownTimer() {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 4980 ms shows as "4" and the
                // label shows whole seconds.
                String s = String.valueOf((int) (millisUntilFinished / 1000));
                tvOk.setText(s + " 跳过 >>");
                // The label that shows is this one, because it replaces the text set just before
                // in the same tick.
                tvOk.setText("前去处理（" + s + "s）");
            }

            @Override
            public void onFinish() {
                // onFinish repeats the exit path of a successful click in onViewClicked, so a
                // change to one should be mirrored in the other.
                tvOk.setText("前去处理（0s）");
                ActivityTaskManager.getInstance().removeActivity("NewGrabOrderActivity");
                ActivityTaskManager.getInstance().removeActivity("GrabOrderDetailsActivity");
                ActivityTaskManager.getInstance().removeActivity("GrabOrderActivity");
                EventBus.getDefault().post(new IndexCutMsgBean(1));
                dismiss();
            }
        };
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field makes cancelTimer idempotent: a later call finds null and does
            // nothing.
            countDownTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        XLog.d("TEST", "onStop");
        // Dismissing the dialog leads to onStop, so cancelling here stops onFinish from running
        // the exit path a second time after a click already closed the dialog.
        cancelTimer();
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // isSuccess is fixed in the constructor, so this branch always matches the content
                // the dialog shows.
                if (isSuccess) {
                    ActivityTaskManager.getInstance().removeActivity("NewGrabOrderActivity");
                    ActivityTaskManager.getInstance().removeActivity("GrabOrderDetailsActivity");
                    ActivityTaskManager.getInstance().removeActivity("GrabOrderActivity");
                    EventBus.getDefault().post(new IndexCutMsgBean(1));
                    dismiss();
                } else {
                    // On failure only this one activity name is removed, and no event is posted.
                    ActivityTaskManager.getInstance().removeActivity("GrabOrderActivity");
                    dismiss();
                }
                break;
        }
    }
}
