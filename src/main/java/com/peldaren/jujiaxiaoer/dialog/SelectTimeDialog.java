/*
 * Shows a full-screen dialog where the user picks a day on a calendar and one of three time slots.
 * With order data or an order id it sends the change to the server; with a title it only passes
 * the pick back through the SelectDateDialogFace callback. onCreate sets up the window, and
 * inteView wires the views, starts the time-slot request that relabels the three radio buttons,
 * and seeds the day label, selectTime and code with today and the first slot. onDateSelected and
 * onCheckedChanged keep those values current, and a cause chosen on another screen arrives by
 * broadcast. commit then either checks the cause and calls ModifyAppointCommit, or reports the
 * pick and dismisses.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.SelectCauseActivity;
import com.peldaren.jujiaxiaoer.face.SelectDateDialogFace;
import com.peldaren.jujiaxiaoer.model.AppointmentModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderInfoBeanReturn;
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
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改预约时间
 */

public class SelectTimeDialog extends Dialog implements View.OnClickListener, OnDateSelectedListener, RadioGroup.OnCheckedChangeListener {

    private Context context;
    private MaterialCalendarView canlenderView;
    private LinearLayout ll_timeOver;
    private ImageView iv_cancel;
    private TextView tv_selectDay;
    private RadioGroup radioGroup;
    private TextView tv_selectTime;
    private TextView tv_commit, tv_title;
    private TextView tv_timeOver;
    private OneDayDecorator oneDayDecorator;
    private CalendarDay date;
    private SelectDateDialogFace face;
    /**
     * Chosen day as year-month-day with no zero padding; for example, month index 2 and day 5 give
     * "...-3-5". It is sent as time and, in title mode, passed to the callback.
     */
    private String selectTime;
    /**
     * A non-empty title switches to pick-only mode: commit skips the cause check and the server
     * request, and the cause row is not reshown on date changes.
     */
    private String title;
    private String time;
    /**
     * When it holds order data, the cancel icon asks whether to save, orderId and the header come
     * from it, and OneDayDecorator starts on its arranged start time.
     */
    private OrderInfoBeanReturn orderData;
    private CustomProgressDialog progressDialog;
    private EditText etMemo;
    private RadioButton rb_am;
    private RadioButton rb_pm;
    private RadioButton rb_night;
    private String orderId;
    /**
     * Tag string of the checked radio button, sent to the server as code.
     */
    private String code;
    private TextView tvTimeTitel;

    /**
     * Order mode; orderId is read from the order later, in inteView.
     */
    public SelectTimeDialog(Context context, SelectDateDialogFace face, OrderInfoBeanReturn data) {
        super(context);
        this.context = context;
        this.face = face;
        this.orderData = data;
    }

    /**
     * Takes the order id directly, without an order object, so cancel just closes and no original
     * time is highlighted.
     */
    public SelectTimeDialog(Context context, SelectDateDialogFace face, String orderId, String content) {
        super(context);
        this.context = context;
        this.face = face;
        this.orderId = orderId;
    }


    /**
     * Pick-only mode; the title replaces the header text.
     */
    public SelectTimeDialog(Context context, SelectDateDialogFace face, String title) {
        super(context);
        this.context = context;
        this.face = face;
        this.title = title;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.window_color);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Asks for a match-parent window with no decor padding, so the dialog covers the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        setContentView(R.layout.select_time_dialog);
        // Created before inteView because timeSlotConfigures shows it at once.
        progressDialog = new CustomProgressDialog(context, "加载中...", R.anim.frame);
        inteView();
        MobclickAgent.onEvent(context, "modifyAppiont");
    }

    private void inteView() {
        rb_am = (RadioButton) findViewById(R.id.rb_am);
        rb_pm = (RadioButton) findViewById(R.id.rb_pm);
        rb_night = (RadioButton) findViewById(R.id.rb_night);
        tv_title = (TextView) findViewById(R.id.tv_title);
        etMemo = (EditText) findViewById(R.id.et_memo);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        canlenderView = (MaterialCalendarView) findViewById(R.id.canlenderView);
        tv_selectDay = (TextView) findViewById(R.id.tv_selectDay);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        tv_selectTime = (TextView) findViewById(R.id.tv_selectTime);
        tv_commit = (TextView) findViewById(R.id.tv_commit_selectTimeDialog);
        ll_timeOver = (LinearLayout) findViewById(R.id.ll_timeOver);
        tv_timeOver = (TextView) findViewById(R.id.tv_timeOver);
        tvTimeTitel = (TextView) findViewById(R.id.tv_time_titel);
        // Runs after the radio buttons are found, because its callback sets their text.
        timeSlotConfigures();

        iv_cancel.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        tv_commit.setOnClickListener(this);
        ll_timeOver.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            // In pick-only mode the commit button reads "确定" instead of its layout text.
            tv_commit.setText("确定");
        }



        if(orderData!=null&&orderData.getOrderData()!=null){
            orderId = orderData.getOrderData().getId();
            // Header shows the consignee name and phone, and the time label marks the shown time
            // as the original appointment.
            tv_title.setText(orderData.getOrderData().getConsigneeName()+" "+orderData.getOrderData().getConsigneePhone());
            tvTimeTitel.setText("原预约时间 ");
        }

        Calendar calendar = Calendar.getInstance();
        canlenderView.setSelectedDate(calendar.getTime());
        tv_selectDay.setText(new SimpleDateFormat("yyyy年MM月dd日").format(calendar.getTime()));

        // The checked-change listener is already attached, so this can run onCheckedChanged.
        radioGroup.check(R.id.rb_am);
        oneDayDecorator = new OneDayDecorator();
        // OneDayDecorator is kept in a field so onDateSelected can move its highlight; Decorator
        // disables days before today.
        canlenderView.addDecorators(new MySelectorDecorator(), oneDayDecorator, new Decorator());
        // Attached after the programmatic selection above, so that selection does not pass through
        // onDateSelected.
        canlenderView.setOnDateChangedListener(this);

        CalendarDay calendar1 = CalendarDay.today();
        // CalendarDay months start at zero, so one is added; month 0 shows as "1月". The unpadded
        // label still parses in commit, because numeric pattern fields accept one digit.
        tv_selectDay.setText(calendar1.getYear() + "年" + (calendar1.getMonth() + 1) + "月" + calendar1.getDay() + "日");

        selectTime = calendar1.getYear() + "-" + (calendar1.getMonth() + 1) + "-" + calendar1.getDay();
        // Seeds the slot text, time and code from the first child, which must be a RadioButton
        // whose tag is a String.
        RadioButton radioButton0 = (RadioButton) radioGroup.getChildAt(0);
        tv_selectTime.setText(radioButton0.getText().toString());
        time = (String) radioButton0.getTag();
        code = (String) radioButton0.getTag();
        ll_timeOver.setVisibility(View.VISIBLE);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                // Without order data there is nothing to save, so the dialog just closes.
                if (orderData == null || orderData.getOrderData() == null) {
                    dismiss();
                } else {
                    // Asks whether to save the time change; the buttons read "不保存" (don't save)
                    // and "保存" (save).
                    ConfirmDialog dialog = new ConfirmDialog(context, "是否保存对预约时间所做的更改", null);
                    dialog.setButtonText("不保存", "保存");
                    dialog.show();
                    dialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Disabled so a second tap cannot submit twice; commit and the request
                            // callbacks enable it again.
                            tv_commit.setEnabled(false);
                            try {
                                commit();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // "Don't save" closes both the prompt and this dialog, with no
                            // request.
                            dismiss();
                        }
                    });
                }

                break;
            case R.id.tv_commit_selectTimeDialog:
                // Same guard against double submission as the save path; a missing cause or a
                // finished request enables it again.
                tv_commit.setEnabled(false);
                try {
                    commit();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_timeOver:
                // SelectCauseActivity sends the chosen cause back by broadcast
                if (causeReceiver == null) {
                    causeReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent data) {
                            refreshCuase(data.getStringExtra("cause"));
                        }
                    };
                    // The action must match the one the cause screen broadcasts, or refreshCuase
                    // is never called.
                    context.registerReceiver(causeReceiver, new IntentFilter("com.peldaren.selectCause"));
                }
                Intent intent = new Intent(context, SelectCauseActivity.class);
                context.startActivity(intent);
        }
    }

    private BroadcastReceiver causeReceiver;

    @Override
    protected void onStop() {
        super.onStop();
        // The null check skips unregistering a receiver that was never registered, which would
        // throw IllegalArgumentException.
        if (causeReceiver != null) {
            context.unregisterReceiver(causeReceiver);
            causeReceiver = null;
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        tv_selectDay.setText(date.getYear() + "年" + (date.getMonth() + 1) + "月" + date.getDay() + "日");
        tvTimeTitel.setText("预约时间 ");
        // Moves the special highlight from the original or current day to the picked day.
        oneDayDecorator.setDate(date.getDate());
        this.date = date;
        CalendarDay calendar1 = CalendarDay.today();
        // Kept in the unpadded dash form that ModifyAppointCommit sends as time.
        selectTime = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay();
        long select = date.getCalendar().getTime().getTime();
        long tomorrow = 0;
        if (orderData != null) {
            tomorrow = orderData.getDeliveryTime();
        } else {
            tomorrow = calendar1.getCalendar().getTime().getTime();
        }
        DateUtils.getInstance().format(select - tomorrow, "dd");
        if (TextUtils.isEmpty(title)) {
            ll_timeOver.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Scans every child instead of using checkId. A RadioGroup keeps one button checked, so at
        // most one child updates the slot text, time and code.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton0 = (RadioButton) radioGroup.getChildAt(i);
            if (radioButton0.isChecked()) {
                tv_selectTime.setText(radioButton0.getText().toString());
                time = (String) radioButton0.getTag();
                code = (String) radioButton0.getTag();
                tvTimeTitel.setText("预约时间 ");
            }
        }

    }

    /**
     * Called from the broadcast receiver; the text is later compared with the placeholder in
     * commit and sent as cause.
     */
    public void refreshCuase(String cause) {
        tv_timeOver.setText(cause);
    }

    private void commit() throws ParseException {
        if (TextUtils.isEmpty(title)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date cDate = new Date();
            // Throws ParseException if the day label does not match the pattern. Labels built as
            // year, "年", month, "月", day, "日" parse.
            Date nDate = dateFormat.parse(tv_selectDay.getText().toString());
            long tomorrow = nDate.getTime();
            long today = cDate.getTime();
            DateUtils.getInstance().format(tomorrow, "dd");
            DateUtils.getInstance().format(today, "dd");
            // If the cause label still shows the "选择修改原因" placeholder, no cause was chosen. The
            // user sees "请选择修改原因" and the button is enabled again.
            if ("选择修改原因".equals(tv_timeOver.getText().toString())) {
                ToastUtils.toast(context, "请选择修改原因");
                tv_commit.setEnabled(true);
            } else {
                ModifyAppointCommit();

            }
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            // Parsed only to check the label; a bad label throws before the callback runs.
            dateFormat.parse(tv_selectDay.getText().toString());
            String name = "";
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                if (radioButton.isChecked()) {
                    name = radioButton.getText().toString();
                }
            }
            // Day and slot text are joined with no separator, such as "...-3-5" followed by the
            // button label; the second argument is always empty.
            face.selectTime(selectTime + name, "");
            dismiss();
        }
    }

    /**
     * Gives every day the same selection drawable, because shouldDecorate returns true for all of
     * them. The drawable is loaded once and shared.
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
            return true;
        }
    }

    /**
     * Marks a single day with the today-style selection drawable. It starts at the order's
     * arranged start time, read as epoch milliseconds, or at today, and setDate moves it.
     */
    class OneDayDecorator implements DayViewDecorator {

        private CalendarDay date;

        public OneDayDecorator() {
            if (orderData != null && orderData.getOrderData() != null
                    && orderData.getOrderData().getOrderAppointment() != null) {
                date = CalendarDay.from(new Date(orderData.getOrderData().getOrderAppointment().getArrangedStartTime()));
            } else {
                date = CalendarDay.today();
            }
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // A null date decorates nothing.
            return date != null && day.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(getContext().getResources().getDrawable(R.drawable.canlender_taday_selector));
        }

        /**
         * We're changing the dates that are eligible for decoration
         *
         * @param day
         */
        public void setDate(Date day) {
            this.date = CalendarDay.from(day);
        }
    }


    private AppointmentModel appointmentModel;

    /**
     * Shows the progress dialog and posts the change. On success it shows "修改成功！", reports the day
     * label plus slot text through the callback, and dismisses; otherwise it shows the server's
     * error message.
     */
    public void ModifyAppointCommit() {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {

            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                // Enabled again whatever the result, so the user can retry after an error.
                tv_commit.setEnabled(true);
                String name = "";
                if (result.isSuccess()) {
                    ToastUtils.toast(getContext(), "修改成功！");
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                        if (radioButton.isChecked()) {
                            name = radioButton.getText().toString();
                        }
                    }
                    // Unlike pick-only mode, this passes the display label such as "...年3月5日"
                    // rather than the dash form.
                    face.selectTime(tv_selectDay.getText().toString() + name, "");
                    dismiss();
                } else {
                    ToastUtils.toast(getContext(), result.getError_message() + "");
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData originData) {
                Gson gson = new Gson();
                LoadResult<Boolean> result = gson
                        .fromJson(originData.toString(), new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tv_commit.setEnabled(true);
                // Network and server failures are handed to RequestExceptionHandler; the dialog
                // stays open.
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };

        SimpleRequest simpleRequest = new SimpleRequest(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.MODIFY_APPOINT_TIME());
        // Sent as one map under the key byteData; id is the order's (null when the dialog was built
        // with neither an orderId nor an order), and cause carries the text currently shown in
        // tv_timeOver.
        Map map = new HashMap();
        map.put("id", orderId);
        map.put("code", code);
        map.put("time", selectTime);
        map.put("cause", tv_timeOver.getText().toString());
        map.put("memo", etMemo.getText().toString());
        requestData.addPostData("byteData", map);
        simpleRequest.send();
    }

    /**
     * 查询预约时间段
     */
    public void timeSlotConfigures() {

        // Fetches the time-slot names and hours, then rewrites the three radio labels as
        // name(begin-end).
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<List<TimeSlotConfigures>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<TimeSlotConfigures>> listLoadResult) {
                progressDialog.dismiss();
                // If the result is unsuccessful, the buttons keep their layout text.
                if (listLoadResult.isSuccess()) {
                    List<TimeSlotConfigures> datas = listLoadResult.getData();
                    // Expects at least three entries, in morning, afternoon, night order; a
                    // shorter list throws IndexOutOfBoundsException here.
                    TimeSlotConfigures timeSlotConfigures1 = datas.get(0);
                    // Only the text changes; the tags, which supply code, stay as set in the
                    // layout.
                    rb_am.setText(timeSlotConfigures1.getName() + "(" + timeSlotConfigures1.getBeginTime() + "-" + timeSlotConfigures1.getEndTime() + ")");

                    TimeSlotConfigures timeSlotConfigures2 = datas.get(1);
                    rb_pm.setText(timeSlotConfigures2.getName() + "(" + timeSlotConfigures2.getBeginTime() + "-" + timeSlotConfigures2.getEndTime() + ")");

                    TimeSlotConfigures timeSlotConfigures3 = datas.get(2);
                    rb_night.setText(timeSlotConfigures3.getName() + "(" + timeSlotConfigures3.getBeginTime() + "-" + timeSlotConfigures3.getEndTime() + ")");
                }


            }

            @Override
            public LoadResult<List<TimeSlotConfigures>> processOriginData(JsonData jsonData) {
                Log.d("查询预约时间段中...", jsonData.toString());
                LoadResult<List<TimeSlotConfigures>> loadResult = new Gson().fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<List<TimeSlotConfigures>>>() {
                        }.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);

            }
        };
        SimpleRequest simpleRequest = new SimpleRequest(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_TIMESLOTCONFIGURES());
        simpleRequest.send();
    }
    /**
     * Disables every day before today, using today as it was when the dialog was built.
     */
    class Decorator implements DayViewDecorator {

        private CalendarDay date;

         public Decorator() {
             date = CalendarDay.today();
        }
        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // 传入的CalendarDay 在today前的就不让点击
            return day.isBefore(date);
        }
        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }
}
