/*
 * Lets the user pick a service day on a MaterialCalendarView and one of three time slots, and asks
 * for a reason when the picked day lies three or more whole days after arraveTime. Construction
 * inflates the layout, wires the calendar, radio group and timeout row, then fetches the slot
 * labels from the server. The chosen day, slot and reason live in fields that the calendar, radio
 * and broadcast callbacks overwrite, and callers read them back through the getters. The reason
 * comes back from SelectCauseActivity as a broadcast, which a lazily registered receiver turns
 * into cause and chooseCause.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.SelectCauseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.TimeSlotConfigures;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历选择控件
 */

public class CanlenderView extends LinearLayout implements OnDateSelectedListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private MaterialCalendarView canlenderView;
    private RadioGroup radioGroup;
    private RadioButton rb_am, rb_pm, rb_night;
    private TextView tv_selectDay;
    private String selectDay;
    private String selectTime;
    private String selectTimeStr;
    private String cause;
    private LinearLayout ll_timeOver;
    private TextView tv_timeOver;
    private MyBroadcastReceiver receiver;
    private OneDayDecorator oneDayDecorator;
    /**
     * True while the timeout row was shown by the latest date pick, or after a reason arrived by
     * broadcast; reset to false whenever a later pick hides the row.
     */
    private boolean chooseCause = false;
    private boolean hasAgeing;
    private CustomProgressDialog progressDialog;
    private CalendarDay today;
    /**
     * Timestamp in milliseconds, compared with Date.getTime() values. Zero means no time was
     * given, which keeps the timeout row hidden.
     */
    private long arraveTime;

    public CanlenderView(Context context, boolean hasAgeing) {
        super(context);
        this.hasAgeing = hasAgeing;
        initView();
        // Created before the request starts because timeSlotConfigures shows and dismisses this
        // dialog.
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        // Must come after the dialog is created, since the request shows it at once.
        timeSlotConfigures();
    }

    public CanlenderView(Context context, boolean hasAgeing, long arraveTime) {
        super(context);
        this.hasAgeing = hasAgeing;
        // Set before initView because initView reads it to decide whether the timeout row starts
        // visible.
        this.arraveTime = arraveTime;
        initView();
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        timeSlotConfigures();
    }

    /**
     * Only affects later calls to onDateSelected; the initial check in initView does not consult
     * this flag.
     */
    public void setHasAgeing(boolean hasAgeing) {
        this.hasAgeing = hasAgeing;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.canlender_view, this);
        canlenderView = (MaterialCalendarView) findViewById(R.id.canlenderView);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rb_am = (RadioButton) findViewById(R.id.rb_am);
        rb_pm = (RadioButton) findViewById(R.id.rb_pm);
        rb_night = (RadioButton) findViewById(R.id.rb_night);
        tv_selectDay = (TextView) findViewById(R.id.tv_selectDay);
        ll_timeOver = (LinearLayout) findViewById(R.id.ll_timeOver);
        tv_timeOver = (TextView) findViewById(R.id.tv_timeOver);
        Calendar calendar = Calendar.getInstance();
        // Starts the calendar and the label on the current day, so a value exists before the user
        // touches anything.
        canlenderView.setSelectedDate(calendar.getTime());
        tv_selectDay.setText(new SimpleDateFormat("yyyy年MM月dd日").format(calendar.getTime()));
        oneDayDecorator = new OneDayDecorator();
        canlenderView.addDecorators(
                new MySelectorDecorator(),
                oneDayDecorator,
                new Decorator()
        );
        // The radio listener is attached before check(R.id.rb_am), so that call runs
        // onCheckedChanged and sets selectTime to "am" from the start.
        canlenderView.setOnDateChangedListener(this);
        ll_timeOver.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(R.id.rb_am);
        today = CalendarDay.today();
        long t = today.getCalendar().getTime().getTime();
        // Initial day, in the pattern "yyyy-MM-dd", used until onDateSelected replaces it.
        selectDay = DateUtils.getInstance().format(t, "yyyy-MM-dd");
        // Whole days are counted by integer division. If arraveTime is 4 days before today,
        // 4*86400000/86400000 = 4, which is at least 3, so the row shows; at 2.9 days the result
        // truncates to 2 and the row stays hidden. Unlike onDateSelected, this check ignores
        // hasAgeing and leaves chooseCause false.
        if (arraveTime != 0 && (t - arraveTime) / (24 * 60 * 60 * 1000) >= 3) {
            ll_timeOver.setVisibility(VISIBLE);
        } else {
            ll_timeOver.setVisibility(GONE);
        }
    }

    /**
     * Callers can use this to tell whether a reason is expected for the current date choice.
     */
    public boolean isChooseCause() {
        return chooseCause;
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
        tv_selectDay.setText(calendarDay.getYear() + "年" + (calendarDay.getMonth() + 1) + "月" + calendarDay.getDay() + "日");
        // Built without zero padding, so a CalendarDay with month index 2 and day 5 ends in
        // "-3-5", while the initial value from initView uses "yyyy-MM-dd".
        selectDay = calendarDay.getYear() + "-" + (calendarDay.getMonth() + 1) + "-" + calendarDay.getDay();
        // Moves the highlighted day to the newly picked date.
        oneDayDecorator.setDate(calendarDay.getDate());
        // The three-day rule applies only when hasAgeing is set; otherwise the row is hidden and
        // no reason is required.
        if (hasAgeing) {
            long t = calendarDay.getCalendar().getTime().getTime();
            if (arraveTime != 0 && (t - arraveTime) / (24 * 60 * 60 * 1000) >= 3) {
                ll_timeOver.setVisibility(VISIBLE);
                chooseCause = true;
            } else {
                ll_timeOver.setVisibility(GONE);
                chooseCause = false;
            }
        } else {
            ll_timeOver.setVisibility(GONE);
            chooseCause = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_timeOver) {
            // The receiver is registered once, on the first click, and reused afterwards, so
            // repeated clicks do not register duplicates.
            if (receiver == null) {
                receiver = new MyBroadcastReceiver();
                IntentFilter intentFilter = new IntentFilter("com.peldaren.selectCause");
                getContext().registerReceiver(receiver, intentFilter);
            }
            Intent intent = new Intent(getContext(), SelectCauseActivity.class);
            // The chosen reason comes back through the "com.peldaren.selectCause" broadcast, not
            // through an activity result.
            getContext().startActivity(intent);
        }
    }

    /**
     * Receives the reason picked in SelectCauseActivity through the "com.peldaren.selectCause"
     * broadcast.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            cause = intent.getStringExtra("cause");
            // An empty or absent "cause" extra restores the prompt text, yet chooseCause is still
            // set to true.
            tv_timeOver.setText(TextUtils.isEmpty(cause) ? "选择修改原因" : cause);
            chooseCause = true;
        }
    }

    /**
     * Disables all days before today
     */
    class Decorator implements DayViewDecorator {

        private CalendarDay date;
        {
            // Today is captured once when the decorator is built, so the cutoff stays fixed while
            // the view lives.
            date = CalendarDay.today();
        }

        public Decorator() {
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Strictly earlier days only, so today itself stays selectable.
            return day.isBefore(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }

    /**
     * Gives every day the default selection drawable.
     */
    class MySelectorDecorator implements DayViewDecorator {

        private final Drawable drawable;

        public MySelectorDecorator() {
            drawable = getContext().getResources().getDrawable(R.drawable.canlender_selector);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(drawable);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Applies to all days, so every day gets the default selection look.
            return true;
        }
    }

    /**
     * Gives the selected day its own selection drawable
     */
    class OneDayDecorator implements DayViewDecorator {

        private CalendarDay date;

        {
            // Starts on today so the first highlight matches the date preselected in initView.
            date = CalendarDay.today();
        }

        public OneDayDecorator() {
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Matches only the single stored day; the null check covers a date that was never set.
            return date != null && day.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(getContext().getResources().getDrawable(R.drawable.canlender_taday_selector));
        }

        public void setDate(Date date) {
            // Converts the picked Date into a CalendarDay so that shouldDecorate can compare it
            // with equals.
            this.date = CalendarDay.from(date);
        }
    }

    /**
     * 时间段
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each case stores a short code for callers and the button's visible label; any other id
        // leaves both fields unchanged.
        switch (checkedId) {
            case R.id.rb_am:
                selectTime = "am";
                selectTimeStr = rb_am.getText().toString();
                break;
            case R.id.rb_pm:
                selectTime = "pm";
                selectTimeStr = rb_pm.getText().toString();
                break;
            case R.id.rb_night:
                selectTime = "night";
                selectTimeStr = rb_night.getText().toString();
                break;
        }
    }

    /**
     * Shows the progress dialog, then sends one GET-style request to the time-slot endpoint;
     * onRequestFinish and onRequestFail each dismiss the dialog, and processOriginData turns the
     * raw JSON into the typed result before onRequestFinish runs.
     */
    public void timeSlotConfigures() {
        progressDialog.show();
        RequestHandler<LoadResult<List<TimeSlotConfigures>>> requestHandler = new RequestHandler<LoadResult<List<TimeSlotConfigures>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<TimeSlotConfigures>> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    List<TimeSlotConfigures> timeSlotConfigures = result.getData();
                    // The first three list entries fill the morning, afternoon and night buttons
                    // in that order, each labelled as "name(begin-end)".
                    TimeSlotConfigures timeSlotConfigures1 = timeSlotConfigures.get(0);
                    rb_am.setText(timeSlotConfigures1.getName() + "(" + timeSlotConfigures1.getBeginTime() + "-" + timeSlotConfigures1.getEndTime() + ")");

                    TimeSlotConfigures timeSlotConfigures2 = timeSlotConfigures.get(1);
                    rb_pm.setText(timeSlotConfigures2.getName() + "(" + timeSlotConfigures2.getBeginTime() + "-" + timeSlotConfigures2.getEndTime() + ")");

                    TimeSlotConfigures timeSlotConfigures3 = timeSlotConfigures.get(2);
                    rb_night.setText(timeSlotConfigures3.getName() + "(" + timeSlotConfigures3.getBeginTime() + "-" + timeSlotConfigures3.getEndTime() + ")");
                    // Refreshes selectTimeStr from the new morning label, matching the slot
                    // checked at start.
                    selectTimeStr = rb_am.getText().toString();
                } else {
                    // On a non-success result the buttons keep their layout text and the server
                    // message is shown as a toast.
                    ToastUtils.toast(getContext(), result.getError_message());
                }
            }

            @Override
            public LoadResult<List<TimeSlotConfigures>> processOriginData(JsonData jsonData) {
                Log.d("查询预约时间段中...", jsonData.toString());
                Gson gson = new Gson();
                // An anonymous TypeToken keeps the nested generic type, so Gson builds
                // TimeSlotConfigures objects inside the list.
                LoadResult<List<TimeSlotConfigures>> result = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<TimeSlotConfigures>>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Network and server failures are handed to the shared handler, which reports them
                // to the user.
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(getContext());
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<TimeSlotConfigures>>> simpleRequest = new SimpleRequest<>(requestHandler);
        simpleRequest.getRequestData().setRequestUrl(HttpUrls.ORDER_TIMESLOTCONFIGURES());
        simpleRequest.send();
    }

    public String getSelectDay() {
        return selectDay;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public String getSelectTimeStr() {
        return selectTimeStr;
    }

    public String getCause() {
        return cause;
    }
}
