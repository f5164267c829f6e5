package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.TimeSlotConfigures;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks the appointment day and time slot for the appointment screen. The days offered are the
 * seven from today, or from the day the goods arrive ("arriveTime", ms) when that is later; the
 * slots are the server's (ORDER_TIMESLOTCONFIGURES). "确定" returns RESULT_OK with "selectDay"
 * (yyyy-MM-dd), "selectTime" (the slot's code) and "selectTimeStr" (the slot as shown).
 */
public class AppointmentTimeSelectActivity extends BaseActivity {

    /**
     * The number of days offered, counted from the start day itself.
     */
    private static final int DAY_COUNT = 7;
    /**
     * Indexed by DAY_OF_WEEK - 1. Calendar counts Sunday as 1, so Sunday comes first.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private RadioGroup rgDay;
    private RadioGroup rgTime;
    private final List<String> days = new ArrayList<>();
    private final List<TimeSlotConfigures> slots = new ArrayList<>();
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_time_select;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择预约时间");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        rgDay = (RadioGroup) findViewById(R.id.rg_day);
        rgTime = (RadioGroup) findViewById(R.id.rg_time);
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        // Days are built before the slot request, so a day is chosen even when the slots fail to
        // load.
        buildDays();
        initData();
    }

    /**
     * The seven days on offer, from today or from the arrival day when that is later.
     */
    private void buildDays() {
        Calendar day = Calendar.getInstance();
        String arriveTime = getIntent().getStringExtra("arriveTime");
        if (!TextUtils.isEmpty(arriveTime)) {
            try {
                // arriveTime is milliseconds as a String. A value that does not parse is logged
                // and today is kept.
                long arrive = Long.parseLong(arriveTime.trim());
                // Only a later arrival moves the start day. With arrival in three days, the days
                // offered run from day 3 to day 9, counting today as day 0.
                if (arrive > day.getTimeInMillis()) {
                    day.setTimeInMillis(arrive);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // value is the date that is sent back, and label is the date shown on the button.
        SimpleDateFormat value = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat label = new SimpleDateFormat("MM-dd", Locale.CHINA);
        for (int i = 0; i < DAY_COUNT; i++) {
            days.add(value.format(day.getTime()));
            RadioButton button = new RadioButton(this);
            // Each button needs its own id so the RadioGroup keeps a single one checked and commit
            // can find the checked one.
            button.setId(View.generateViewId());
            button.setText(label.format(day.getTime()) + "\n" + WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            // The tag is the button's index into days.
            button.setTag(i);
            button.setPadding(8, 8, 24, 8);
            rgDay.addView(button);
            // Adding to DAY_OF_MONTH rolls over month and year, so 12-31 is followed by 01-01.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The first day starts checked. A time slot has no default and must be picked.
        rgDay.check(rgDay.getChildAt(0).getId());
    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<List<TimeSlotConfigures>>> handler = new RequestHandler<LoadResult<List<TimeSlotConfigures>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<TimeSlotConfigures>> result) {
                progressDialog.dismiss();
                // A success without data keeps the earlier slots and shows no toast.
                if (result.isSuccess() && result.getData() != null) {
                    slots.clear();
                    slots.addAll(result.getData());
                    // Buttons are rebuilt together with slots, so each tag stays a valid index
                    // into slots.
                    rgTime.removeAllViews();
                    for (int i = 0; i < slots.size(); i++) {
                        RadioButton button = new RadioButton(mContext);
                        button.setId(View.generateViewId());
                        button.setText(slotText(slots.get(i)));
                        button.setTag(i);
                        button.setPadding(8, 16, 8, 16);
                        rgTime.addView(button);
                    }
                } else if (!result.isSuccess()) {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<TimeSlotConfigures>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<TimeSlotConfigures>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<TimeSlotConfigures>>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.ORDER_TIMESLOTCONFIGURES());
        request.send();
    }

    private static String slotText(TimeSlotConfigures slot) {
        return slot.getName() + "(" + slot.getBeginTime() + "-" + slot.getEndTime() + ")";
    }

    private void commit() {
        View day = findViewById(rgDay.getCheckedRadioButtonId());
        // -1 means no slot is checked, and the lookup is skipped.
        View time = rgTime.getCheckedRadioButtonId() == -1 ? null : findViewById(rgTime.getCheckedRadioButtonId());
        if (day == null) {
            ToastUtils.toast(mContext, "请选择预约日期");
            return;
        }
        if (time == null) {
            ToastUtils.toast(mContext, "请选择预约时间段");
            return;
        }
        // The tag is the slot's index, set when the buttons were built from this same list.
        TimeSlotConfigures slot = slots.get((Integer) time.getTag());
        Intent data = new Intent();
        data.putExtra("selectDay", days.get((Integer) day.getTag()));
        // The code identifies the slot. selectTimeStr is only for display.
        data.putExtra("selectTime", slot.getCode());
        data.putExtra("selectTimeStr", slotText(slot));
        setResult(RESULT_OK, data);
        finish();
    }
}
