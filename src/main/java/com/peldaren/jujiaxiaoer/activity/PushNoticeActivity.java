package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.PushMassageBean;
import com.peldaren.jujiaxiaoer.utils.ActivityTaskManager;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

/**
 * Shows a pushed notice: message.IntentService opens it with the decoded payload JSON as "info"
 * (title and content), directly in the foreground or from the notification
 * ("isNotificationOpen"). Opened from a notification with the app closed, closing it goes on to
 * the home screen. A new bidding order ("mergeBidding", which IntentService leaves silent) is
 * handed on to its alert cards, which play their own sound.
 */
public class PushNoticeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvNoticeTitle;
    private TextView tvNoticeContent;
    private boolean isNotificationOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_notice;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息通知");
        tvNoticeTitle = (TextView) findViewById(R.id.tv_notice_title);
        tvNoticeContent = (TextView) findViewById(R.id.tv_notice_content);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_know).setOnClickListener(this);
        // initData runs from initView here, so the views above must be looked up before it.
        initData();
    }

    @Override
    protected void initData() {
        isNotificationOpen = getIntent().getBooleanExtra("isNotificationOpen", false);
        String info = getIntent().getStringExtra("info");
        PushMassageBean bean = null;
        try {
            // Missing or malformed JSON leaves bean null, and the raw string is shown as the
            // content instead.
            bean = new Gson().fromJson(info, PushMassageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null && TextUtils.equals(bean.getSubtype(), "mergeBidding")) {
            startActivity(new Intent(mContext, BiddingNoticeActivity.class).putExtra("orderId", bean.getOrderId()));
            // Finished so this notice screen does not remain under the bidding screen.
            finish();
        } else if (bean != null) {
            tvNoticeTitle.setText(FormatUtils.formatNullStringEmpty(bean.getTitle()));
            tvNoticeContent.setText(FormatUtils.formatNullStringEmpty(bean.getContent()));
        } else {
            // Only the content is set; the title keeps whatever the layout gives it.
            tvNoticeContent.setText(FormatUtils.formatNullStringEmpty(info));
        }
    }

    @Override
    public void onClick(View v) {
        close();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as both buttons, so the home-screen check applies there
        // too.
        close();
    }

    private void close() {
        // Home is started only when opened from a notification, logged in, and no IndexActivity is
        // already open, so a second home screen is never stacked.
        if (isNotificationOpen && FormatUtils.isLogin()
                && !ActivityTaskManager.getInstance().containsName("IndexActivity")) {
            startActivity(new Intent(mContext, IndexActivity.class));
        }
        finish();
    }
}
