package com.peldaren.jujiaxiaoer.activity;

import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;

/**
 * 预约教程: how to book an appointment with the customer, and what to do when the customer cannot
 * be reached; opened from the appointment screen.
 */
public class AppointmentCourseActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_course;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("预约教程");
        // Back only closes this screen, which returns to the screen that opened it.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The screen is static text, so there is nothing to load.
     */
    @Override
    protected void initData() {
    }
}
