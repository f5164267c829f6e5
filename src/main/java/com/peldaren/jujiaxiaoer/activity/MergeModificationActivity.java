/*
 * Lets the user move an order's appointment to a new day and time slot, give a reason and add a
 * memo, then sends the change to the server. initView loads the slot labels with
 * timeSlotConfigures and defaults the choice to today and the first slot. It also wires the
 * calendar and radio listeners that keep code and selectTime current. The reason is chosen in
 * MergeChoiceReasonActivity and comes back through onActivityResult into tv_timeOver; commit
 * requires it before modifyAppointCommit posts the id, code, day, reason and memo. On success the
 * screen posts OrderInfoMsg, returns RESULT_OK and closes.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.OrderInfoMsg;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.TimeSlotConfigures;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MergeModificationActivity extends BaseActivity {
    private MaterialCalendarView canlenderView;
    private RadioGroup radioGroup;
    private CustomProgressDialog progressDialog;
    /**
     * Tag of the checked slot radio button, sent to the server as "code"; initView and the radio
     * listener both fill it from that tag.
     */
    private String code;
    private String time;
    /**
     * Chosen day as year-month-day with the month moved from zero-based to one-based and no zero
     * padding, so month index 2 and day 7 become "<year>-3-7"; it is sent as "time".
     */
    private String selectTime;
    private TextView tv_title;
    /**
     * Picks the branch in commit: while empty, commit checks the reason and calls the server;
     * otherwise it only returns RESULT_OK. When set, it also changes the header and button text in
     * initView.
     */
    private String title;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Kept as a field so the date listener can move its highlight to the newly picked day.
     */
    private OneDayDecorator oneDayDecorator;
    private TextView tv_commit;
    private TextView tv_selectTime;
    private TextView tv_selectDay;
    private String orderId;
    private RadioButton rb_am;
    private RadioButton rb_pm;
    private RadioButton rb_night;
    private EditText etMemo;
    private TextView tv_timeOver;
    private LinearLayout ll_timeOver;
    /**
     * Request code that ties the reason picker, started from the ll_timeOver click, to the result
     * handled in onActivityResult.
     */
    private int REFRESH_OPERATION_CODE = 1000;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_merge_modification;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        //给友盟服务器传递日记
        MobclickAgent.onEvent(mContext, "modifyAppiont");
    }

    /*
     * @Description: 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the reason picker updates the reason; a cancelled picker leaves
        // the earlier reason, which commit then sends as the cause.
        if (requestCode == REFRESH_OPERATION_CODE && resultCode == RESULT_OK) {
            String cause = data.getStringExtra("cause");
            tv_timeOver.setText(FormatUtils.formatNullStringEmpty(cause));

        }
    }

    @Override
    protected void initView() {
        progressDialog = new CustomProgressDialog(mContext, "加载中...", R.anim.frame);
        tvTitle.setText("修改预约时间");
        orderId = getIntent().getStringExtra("orderId");

        rb_am = (RadioButton) findViewById(R.id.rb_am);
        rb_pm = (RadioButton) findViewById(R.id.rb_pm);
        rb_night = (RadioButton) findViewById(R.id.rb_night);

        tv_title = (TextView) findViewById(R.id.tv_title);
        etMemo = (EditText) findViewById(R.id.et_memo);

        canlenderView = (MaterialCalendarView) findViewById(R.id.canlenderView);
        tv_selectDay = (TextView) findViewById(R.id.tv_selectDay);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        tv_selectTime = (TextView) findViewById(R.id.tv_selectTime);
        tv_commit = (TextView) findViewById(R.id.tv_commit_selectTimeDialog);

        ll_timeOver = (LinearLayout) findViewById(R.id.ll_timeOver);
        tv_timeOver = (TextView) findViewById(R.id.tv_timeOver);

        tvTimeTitel = (TextView) findViewById(R.id.tv_time_titel);

        // Slot labels are requested before the listener and the default check are set up; the
        // response arrives later and only relabels the three buttons.
        timeSlotConfigures();
        // Registered before radioGroup.check below, so the default check already runs the listener
        // and fills code and tv_selectTime.
        radioGroup.setOnCheckedChangeListener(listener);

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_commit.setText("确定");
        }

        Calendar instance = Calendar.getInstance();
        canlenderView.setSelectedDate(instance.getTime());
        // This zero-padded day text is replaced a few lines down by the unpadded form built from
        // CalendarDay.today(); commit parses whichever text is shown with this same pattern.
        tv_selectDay.setText(new SimpleDateFormat("yyyy年MM月dd日").format(instance.getTime()));
        radioGroup.check(R.id.rb_am);

        oneDayDecorator = new OneDayDecorator();

        // MySelectorDecorator gives every day the normal selection look, OneDayDecorator gives the
        // picked day its own look, and Decorator disables days before today.
        canlenderView.addDecorators(
                new MySelectorDecorator(),
                oneDayDecorator,
                new Decorator()
        );
        canlenderView.setOnDateChangedListener(dateSelectedListener);

        CalendarDay today = CalendarDay.today();
        // CalendarDay months are zero-based, hence the +1 for both the display text and
        // selectTime.
        tv_selectDay.setText(today.getYear() + "年" + (today.getMonth() + 1) + "月" + today.getDay() + "日");
        selectTime = today.getYear() + "-" + (today.getMonth() + 1) + "-" + today.getDay();

        // Sets the slot text and code from the first button, the same values the default check
        // already gave through the listener.
        RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
        tv_selectTime.setText(rb.getText().toString());
        time = (String) rb.getTag();
        code = (String) rb.getTag();
        // Shows the reason row so the user can open the picker.
        ll_timeOver.setVisibility(View.VISIBLE);

        etMemo.addTextChangedListener(new TextWatcher() {
            /**
             * 编辑框内容改变时
             * @param charSequence 新的内容
             * @param i 新内容的起始位置
             * @param j 被替换部分的长度
             * @param k 新内容长度
             */
            public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
            }

            /**
             * 编辑框内容改变前
             * @param charSequence 改变前的内容
             * @param i 内容的起始位置
             * @param j 将被替换的内容长度
             * @param k 新内容的长度
             */
            public void beforeTextChanged(CharSequence charSequence, int i, int j,
                                          int k) {
            }

            /**
             * 编辑框内容改变后
             * @param editable 现在的内容
             */
            public void afterTextChanged(Editable editable) {
                // Live memo length out of 300, e.g. 12 typed characters show "12/300字"; an empty
                // box shows "0/300字".
                if (!TextUtils.isEmpty(editable.toString())) {
                    tvNumber.setText(editable.toString().length() + "/300字");
                } else {
                    tvNumber.setText("0/300字");
                }
            }
        });


    }

    /**
     * Posts the modification; commit calls it only once a reason is present. The commit button
     * stays disabled until this request finishes or fails.
     */
    public void modifyAppointCommit() {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> loadResult) {
                progressDialog.dismiss();
                tv_commit.setEnabled(true);
                if (loadResult.isSuccess()) {
                    // Notifies event bus subscribers with OrderInfoMsg(0) before this screen
                    // closes.
                    EventBus.getDefault().post(new OrderInfoMsg(0));
                    ToastUtils.toast(mContext, "修改成功！");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Appending "" means a null error message is shown as the text "null".
                    ToastUtils.toast(mContext, loadResult.getError_message() + "");
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                // Gson gets the type from a TypeToken so that the generic Boolean payload type is
                // kept despite erasure.
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tv_commit.setEnabled(true);
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(MergeModificationActivity.this.mContext);
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MODIFY_APPOINT_TIME());
        // Request body: id is the order id from the intent, code the slot tag, time the selectTime
        // day, cause the reason text and memo the free text, all sent under the single post key
        // "byteData".
        Map map = new HashMap<>();
        map.put("id", orderId);
        map.put("code", code);
        map.put("time", selectTime);
        map.put("cause", tv_timeOver.getText().toString());
        map.put("memo", etMemo.getText().toString());
        requestData.addPostData("byteData", map);
        request.send();
    }

    /**
     * Fetches the slot definitions and relabels the three radio buttons; the buttons keep their
     * tags, so code does not change.
     */
    public void timeSlotConfigures() {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<List<TimeSlotConfigures>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<TimeSlotConfigures>> loadResult) {
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    List<TimeSlotConfigures> data = loadResult.getData();
                    // Entries 0, 1 and 2 label rb_am, rb_pm and rb_night in that order, each as
                    // name(begin-end); e.g. a slot named A from 08:00 to 12:00 reads
                    // "A(08:00-12:00)".
                    TimeSlotConfigures timeSlotConfigures = data.get(0);
                    rb_am.setText(timeSlotConfigures.getName() + "(" + timeSlotConfigures.getBeginTime() + "-" + timeSlotConfigures.getEndTime() + ")");
                    TimeSlotConfigures timeSlotConfigures1 = data.get(1);
                    rb_pm.setText(timeSlotConfigures1.getName() + "(" + timeSlotConfigures1.getBeginTime() + "-" + timeSlotConfigures1.getEndTime() + ")");
                    TimeSlotConfigures timeSlotConfigures2 = data.get(2);
                    rb_night.setText(timeSlotConfigures2.getName() + "(" + timeSlotConfigures2.getBeginTime() + "-" + timeSlotConfigures2.getEndTime() + ")");

                }
            }

            @Override
            public LoadResult<List<TimeSlotConfigures>> processOriginData(JsonData jsonData) {
                Log.d("查询预约时间段中...", jsonData.toString());
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<TimeSlotConfigures>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // On failure the buttons keep their labels from the layout.
                progressDialog.dismiss();
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(MergeModificationActivity.this.mContext);
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_TIMESLOTCONFIGURES());
        simpleRequest.send();
    }

    /**
     * Scans every child for the checked one instead of using the id argument; each child must be a
     * RadioButton with a String tag, or the casts throw.
     */
    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            for (int j = 0; j < radioGroup.getChildCount(); j++) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(j);
                if (rb.isChecked()) {
                    tv_selectTime.setText(rb.getText().toString());
                    time = (String) rb.getTag();
                    code = (String) rb.getTag();
                    tvTimeTitel.setText("预约时间 ");
                }
            }
        }
    };

    /**
     * Keeps the day text, the highlighted day and selectTime in step with the tapped date; days
     * that Decorator disabled cannot be picked.
     */
    OnDateSelectedListener dateSelectedListener = new OnDateSelectedListener() {
        @Override
        public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {

            tv_selectDay.setText(calendarDay.getYear() + "年" + (calendarDay.getMonth() + 1) + "月" + calendarDay.getDay() + "日");
            tvTimeTitel.setText("预约时间 ");
            // Moves OneDayDecorator's highlight to the new day.
            oneDayDecorator.setDate(calendarDay.getDate());
            CalendarDay today = CalendarDay.today();
            selectTime = calendarDay.getYear() + "-" + (calendarDay.getMonth() + 1) + "-" + calendarDay.getDay();
            long calSelect = calendarDay.getCalendar().getTime().getTime();
            long calToday = today.getCalendar().getTime().getTime();
            // Shows the reason row only on the server path, that is while title is empty.
            if (TextUtils.isEmpty(title)) {
                ll_timeOver.setVisibility(View.VISIBLE);
            }
        }
    };
    private TextView tvTimeTitel;

    /**
     * Parses the shown day text with the pattern used to fill it; text that does not parse throws
     * ParseException, which onViewClicked catches.
     */
    private void commit() throws ParseException {
        if (TextUtils.isEmpty(title)) {
            DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");//设置年月日
            Date date1 = new Date();

            Date date2 = df.parse(tv_selectDay.getText().toString());//将字符串转换为date类型
            DateUtils dateUtils = DateUtils.getInstance();
            String format = dateUtils.format(date2.getTime(), "dd");
            String format1 = dateUtils.format(date1.getTime(), "dd");
            // An empty reason stops here with a toast and re-enables the button; otherwise the
            // request callbacks re-enable it.
            if (TextUtils.isEmpty(tv_timeOver.getText().toString())) {
                ToastUtils.toast(mContext, "请选择修改原因");
                tv_commit.setEnabled(true);
            } else {
                modifyAppointCommit();
            }

        } else {
            DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");//设置年月日
            Date date1 = new Date();

            Date date2 = df.parse(tv_selectDay.getText().toString());//将字符串转换为date类型

            for (int i = 0; i < radioGroup.getChildCount(); i++) {

                RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                if (rb.isChecked()) {
                    String code = rb.getText().toString();
                }
            }
            // Nothing is sent on this path; the caller just receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_commit_selectTimeDialog, R.id.ll_timeOver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit_selectTimeDialog:
                // Disabled before commit to block double submits; commit and the request callbacks
                // later re-enable it or close the screen.
                tv_commit.setEnabled(false);
                try {
                    commit();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_timeOver:
                //选择原因
                Intent intent = new Intent(mContext, MergeChoiceReasonActivity.class);
                startActivityForResult(intent, REFRESH_OPERATION_CODE);
                break;
        }
    }

    /**
     * Applies the standard selector drawable to every day, since shouldDecorate always returns
     * true.
     */
    class MySelectorDecorator implements DayViewDecorator {

        private final Drawable drawable;

        public MySelectorDecorator() {
            drawable = mContext.getResources().getDrawable(R.drawable.canlender_selector);
        }

        @Override
        public void decorate(DayViewFacade facade) {
            facade.setSelectionDrawable(drawable);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return true;
        }
    }

    /**
     * Marks a single day, today at first and then each newly selected day; a null date matches no
     * day.
     */
    class OneDayDecorator implements DayViewDecorator {

        private CalendarDay date;

        public OneDayDecorator() {
            date = CalendarDay.today();
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return date != null && day.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // The drawable is loaded again on each decorate call, whereas MySelectorDecorator
            // loads its drawable once.
            view.setSelectionDrawable(mContext.getResources().getDrawable(
                    R.drawable.canlender_taday_selector));
        }

        public void setDate(Date date) {
            this.date = CalendarDay.from(date);
        }
    }

    /**
     * Disables every day strictly before the day this decorator was created, so past days cannot
     * be picked; the bound is fixed at construction.
     */
    class Decorator implements DayViewDecorator {

        private CalendarDay date = CalendarDay.today();

        public Decorator() {

        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // isBefore is strict, so today itself stays selectable.
            return day.isBefore(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }

    }
}
