/*
 * Lets the user pick either one month or a start and end day for bill filtering, and returns the
 * choice to the caller as an activity result. initView reads any earlier choice from the intent,
 * sets the selectable bounds from startTime to the date DateUtils.getCurrentTime gives (or a fixed
 * fallback), fills three picker wheels and registers their listeners. Each wheel selection writes
 * into selectedCalender, rebuilds the lower wheels so they stay inside the bounds, and refreshes
 * the labels through setTextTime. Tag decides which mode is shown and which extras are written
 * when the confirm button is tapped.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.view.DateOnlySelector;
import com.peldaren.jujiaxiaoer.view.MyPickerView;
import com.kf5.sdk.system.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.feezu.liuli.timeselector.Utils.DateUtil;

/**
 * 账单筛选时间选择
 */
public class BillScreenActivity extends BaseActivity {

    @BindView(R.id.day_pv)
    MyPickerView day_pv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.line_month)
    View lineMonth;
    @BindView(R.id.lay_month)
    FrameLayout layMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.line_day)
    View lineDay;
    @BindView(R.id.lay_day)
    FrameLayout layDay;
    @BindView(R.id.tv_time_month)
    TextView tvTimeMonth;
    @BindView(R.id.tv_time_day_start)
    TextView tvTimeDayStart;
    @BindView(R.id.tv_time_day_end)
    TextView tvTimeDayEnd;
    @BindView(R.id.tv_clean_month)
    TextView tvCleanMonth;
    @BindView(R.id.lay_screen_day)
    LinearLayout layScreenDay;
    @BindView(R.id.lay_screen_month)
    LinearLayout layScreenMonth;
    @BindView(R.id.year_pv)
    MyPickerView year_pv;
    @BindView(R.id.month_pv)
    MyPickerView month_pv;

    private final String FORMAT_STR = "yyyy-MM-dd";
    private final String FORMAT_STR_OUT_M = "yyyy-MM";
    private final String FORMAT_STR_OUT = "yyyy-MM-dd";
    /**
     * Label patterns, so a month shows as 2017年06月 and a day as 2017年06月01日.
     */
    private final String FORMAT_STR_SHOW_M = "yyyy年MM月";
    private final String FORMAT_STR_SHOW = "yyyy年MM月dd日";
    private final int MINMONTH = 1;
    private final int MAXMONTH = 12;
    private final int MINDAY = 1;
    /**
     * Duration in milliseconds of the pulse played on a wheel after it is rebuilt.
     */
    private final long ANIMATORDELAY = 200;

    /**
     * Bounds and initial wheel position, with months 1-based; initParameter derives them from the
     * three calendars.
     */
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    private int showYear, showMonth, showDay;
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private Calendar showCalendar = Calendar.getInstance();
    /**
     * The date currently chosen on the wheels; every listener writes into it, and setTextTime and
     * the confirm button read from it.
     */
    private Calendar selectedCalender = Calendar.getInstance();
    /**
     * Wheel labels with their suffix, such as "2017年", "06月", "01日"; the listeners drop the last
     * character to get the number back.
     */
    private ArrayList<String> year, month, day;
    /**
     * Set so that at most one of them ends up true, naming the coarsest unit in which the bounds
     * differ; initTimer builds its lists from that one.
     */
    private boolean spanYear, spanMon, spanDay;
    /**
     * Units whose wheel may scroll; excuteScroll tests each unit by masking its value out of this
     * sum.
     */
    private int scrollUnits = DateOnlySelector.SCROLLTYPE.YEAR.value + DateOnlySelector.SCROLLTYPE.MONTH.value;

    /**
     * Lower selectable bound; initView replaces endTime and showDate but keeps this value.
     */
    private String startTime = "2017-06-01";      //开始时间
    private String endTime = "2017-11-01";        //结束时间
    private String showDate = "2017-11-01";

    /**
     * Values exchanged with the caller under the extras "time", "satrtTime" and "entTime"; day
     * values use yyyy-MM-dd and the month value uses yyyy-MM.
     */
    private String searchMonthTime = "";        //月份查询时间
    private String searchDatStartTime = "";     //开始查询时间
    private String searchDatEndTime = "";       //结束查询时间

    private int Tag = 0;    //切换标识 0 月份 1 天
    /**
     * The day label the wheels currently write into; while it is null, wheel moves change only the
     * month label.
     */
    private TextView tvShowView;    //时间显示
    private boolean isTimeEnd = false;   //是否是结束时间


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // These keys match the ones written in onViewClicked, so a caller can pass back the last
        // result to reopen the screen on it.
        Tag = getIntent().getIntExtra("Tag",0);
        searchMonthTime = getIntent().getStringExtra("time");
        searchDatStartTime = getIntent().getStringExtra("satrtTime");
        searchDatEndTime = getIntent().getStringExtra("entTime");
        tvTitle.setText("选择时间");
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(searchMonthTime)){
            // A month passed in from the caller sets the label here. The pickers also open on it.
            tvTimeMonth.setText(DateUtil.format(DateUtil.parse(searchMonthTime, "yyyy-MM"), "yyyy年MM月"));
        }else {
            // With no earlier month, selectedCalender still holds its creation time here, because
            // initParameter only runs further down.
            tvTimeMonth.setText(DateUtil.format(selectedCalender.getTime(), FORMAT_STR_SHOW_M));
        }

        if (!TextUtils.isEmpty(searchDatStartTime)){
            tvTimeDayStart.setText(DateUtil.format(DateUtil.parse(searchDatStartTime, "yyyy-MM-dd"), FORMAT_STR_SHOW));
        }

        if (!TextUtils.isEmpty(searchDatEndTime)){
            tvTimeDayEnd.setText(DateUtil.format(DateUtil.parse(searchDatEndTime, "yyyy-MM-dd"), FORMAT_STR_SHOW));
        }

        // By default, both the upper bound and the initial wheel position come from
        // DateUtils.getCurrentTime.
        endTime = DateUtils.getCurrentTime(FORMAT_STR);
        showDate = DateUtils.getCurrentTime(FORMAT_STR);

        // If either DateUtils check of startTime against endTime holds, a toast is shown and the
        // end and initial dates both switch to a fixed fallback date.
        if ((DateUtils.judgeCurrTime(startTime)) || DateUtils.monthCurrTime(startTime, endTime)) {
            ToastUtil.showToast(BillScreenActivity.this, "手机系统日期大于/等于最小筛选日期");
            endTime = "2025-12-01";
            showDate = "2025-12-01";
        }
        startCalendar.setTime(DateUtil.parse(startTime, FORMAT_STR));
        endCalendar.setTime(DateUtil.parse(endTime, FORMAT_STR));
        showCalendar.setTime(DateUtil.parse(showDate, FORMAT_STR));
        // An earlier month choice overrides the initial wheel position.
        if (!TextUtils.isEmpty(searchMonthTime)) {
            showCalendar.setTime(DateUtil.parse(searchMonthTime, FORMAT_STR_OUT_M));
        }

        // initParameter must run after the calendars are set and before initTimer, which reads the
        // bounds and span flags it derives.
        initParameter();
        setIsLoop(false);
        initTimer();
        addListener();

        // Tag from the intent picks the opening tab; any other value leaves the tab views as the
        // layout defines them.
        switch (Tag) {
            case 0: //月份
                setTitleView(R.id.lay_month);
                break;
            case 1: //天
                setTitleView(R.id.lay_day);
                break;
        }
    }

    @Override
    protected void initData() {
    }

    private void initParameter() {
        startYear = startCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives the 1 to 12 numbers the wheel labels use.
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DATE);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DATE);

        showYear = showCalendar.get(Calendar.YEAR);
        showMonth = showCalendar.get(Calendar.MONTH) + 1;
        showDay = showCalendar.get(Calendar.DATE);

        // For start 2017-06-01 and end 2017-11-20, spanYear is false and spanMon is true. If start
        // and end fall on the same day, all three flags are false and every wheel gets an empty
        // list.
        spanYear = startYear != endYear;
        spanMon = !spanYear && startMonth != endMonth;
        spanDay = !spanMon && startDay != endDay;

        // selectedCalender starts at the initial position, so the labels and the confirm button
        // have a value even before any wheel moves.
        selectedCalender.setTime(showCalendar.getTime());
    }

    /**
     * Fills the lists for the initial position. Years cover the whole range. Months are cut at a
     * bound only when the shown year is a bound year. Days are cut only in a bound month;
     * otherwise they run to the real length of the shown month from getActualMaximum.
     */
    private void initTimer() {
        initArrayList();
        if (spanYear) {
            for (int i = startYear; i <= endYear; i++) {
                year.add(String.valueOf(i) + "年");
            }
            // With start 2017-06-01, end 2024-05-10 and show 2017-11-01, the months run 06 to 12
            // and the days run 01 to 30.
            int monthStart = (showYear == startYear) ? startMonth : MINMONTH;
            int monthEnd = (showYear == endYear) ? endMonth : MAXMONTH;
            for (int i = monthStart; i <= monthEnd; i++) {
                month.add(fomatTimeUnit(i) + "月");
            }
            int dayStart = (showYear == startYear && showMonth == startMonth) ? startDay : MINDAY;
            int dayEnd = (showYear == endYear && showMonth == endMonth) ? endDay : showCalendar.getActualMaximum(Calendar.DATE);
            for (int i = dayStart; i <= dayEnd; i++) {
                day.add(fomatTimeUnit(i) + "日");
            }
        } else if (spanMon) {
            // Within one year, only that year is listed and the months run straight from
            // startMonth to endMonth.
            year.add(String.valueOf(startYear) + "年");
            for (int i = startMonth; i <= endMonth; i++) {
                month.add(fomatTimeUnit(i) + "月");
            }
            int dayStart = (showYear == startYear && showMonth == startMonth) ? startDay : MINDAY;
            int dayEnd = (showYear == endYear && showMonth == endMonth) ? endDay : showCalendar.getActualMaximum(Calendar.DATE);
            for (int i = dayStart; i <= dayEnd; i++) {
                day.add(fomatTimeUnit(i) + "日");
            }
        } else if (spanDay) {
            // Within one month, the year and month wheels each hold a single entry and only the
            // day range varies.
            year.add(String.valueOf(startYear) + "年");
            month.add(fomatTimeUnit(startMonth) + "月");
            for (int i = startDay; i <= endDay; i++) {
                day.add(fomatTimeUnit(i) + "日");
            }
        }
        loadComponent();
    }

    /**
     * The lists are created once and emptied on every call, so a repeated call never appends to
     * old labels.
     */
    private void initArrayList() {
        if (year == null) year = new ArrayList<>();
        if (month == null) month = new ArrayList<>();
        if (day == null) day = new ArrayList<>();
        year.clear();
        month.clear();
        day.clear();
    }

    private void loadComponent() {
        year_pv.setData(year);
        month_pv.setData(month);
        day_pv.setData(day);
        // Selection is by label text, so each string is built with the same zero padding and
        // suffix as the lists.
        year_pv.setSelected((String.valueOf(showYear) + "年").toString());
        month_pv.setSelected((fomatTimeUnit(showMonth) + "月").toString());
        day_pv.setSelected((fomatTimeUnit(showDay) + "日").toString());
        excuteScroll();
    }

    /**
     * A wheel can scroll only when it has more than one entry and its unit is set in scrollUnits;
     * the day wheel is left as it is.
     */
    private void excuteScroll() {
        year_pv.setCanScroll(year.size() > 1 && (scrollUnits & DateOnlySelector.SCROLLTYPE.YEAR.value) == DateOnlySelector.SCROLLTYPE.YEAR.value);
        month_pv.setCanScroll(month.size() > 1 && (scrollUnits & DateOnlySelector.SCROLLTYPE.MONTH.value) == DateOnlySelector.SCROLLTYPE.MONTH.value);
    }

    private String fomatTimeUnit(int unit) {
        // Pads to two digits: 7 becomes "07" and 12 stays "12".
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }


    /**
     * Rebuilds the month list after a year change: from startMonth in the start year, up to
     * endMonth in the end year, and all twelve otherwise. When start and end share a year, the
     * first branch wins.
     */
    private void monthChange() {
        month.clear();
        int selectedYear = selectedCalender.get(Calendar.YEAR);
        if (selectedYear == startYear) {
            for (int i = startMonth; i <= MAXMONTH; i++) {
                month.add(fomatTimeUnit(i) + "月");
            }
        } else if (selectedYear == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                month.add(fomatTimeUnit(i) + "月");
            }
        } else {
            for (int i = 1; i <= MAXMONTH; i++) {
                month.add(fomatTimeUnit(i) + "月");
            }
        }
        // The calendar follows the wheel to the first listed month; for "06月", the label without
        // its last character parses to 6, and Calendar.MONTH gets 5.
        selectedCalender.set(Calendar.MONTH, Integer.parseInt(month.get(0).substring(0,
                month.get(0).length() - 1)) - 1);
        month_pv.setData(month);
        month_pv.setSelected(0);
        excuteAnimator(ANIMATORDELAY, month_pv);
    }

    /**
     * Rebuilds the day list after a month change with the same bound rules; getActualMaximum gives
     * the real length of the selected month, such as 29 for February in a leap year.
     */
    private void dayChange() {
        day.clear();
        int selectedYear = selectedCalender.get(Calendar.YEAR);
        int selectedMonth = selectedCalender.get(Calendar.MONTH) + 1;
        if (selectedYear == startYear && selectedMonth == startMonth) {
            for (int i = startDay; i <= selectedCalender.getActualMaximum(Calendar
                    .DATE); i++) {
                day.add(fomatTimeUnit(i) + "日");
            }
        } else if (selectedYear == endYear && selectedMonth == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                day.add(fomatTimeUnit(i) + "日");
            }
        } else {
            for (int i = 1; i <= selectedCalender.getActualMaximum(Calendar.DATE);
                 i++) {
                day.add(fomatTimeUnit(i) + "日");
            }
        }
        // The date resets to the first listed day, in step with setSelected(0) on the wheel.
        selectedCalender.set(Calendar.DATE, Integer.parseInt(day.get(0).substring
                (0, day.get(0).length() - 1)));
        day_pv.setData(day);
        day_pv.setSelected(0);
        excuteAnimator(ANIMATORDELAY, day_pv);
    }

    /**
     * Pulses the rebuilt wheel: halfway through it fades out and grows to 1.3 times its size, then
     * it returns to normal over the given milliseconds.
     */
    private void excuteAnimator(long duration, View view) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f)).setDuration(duration).start();
    }

    /**
     * Applies one looping setting to all three wheels; initView turns looping off before the data
     * is loaded.
     */
    public void setIsLoop(boolean isLoop) {
        year_pv.setIsLoop(isLoop);
        month_pv.setIsLoop(isLoop);
        day_pv.setIsLoop(isLoop);
    }

    private void addListener() {
        // Each listener strips the one-character suffix, so "2018年" becomes 2018, and writes the
        // number into selectedCalender; the year and month listeners then rebuild the next lower
        // wheel.
        year_pv.setOnSelectListener(new MyPickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                selectedCalender.set(Calendar.YEAR, Integer.parseInt(text.substring(0,
                        text.length() - 1)));
                monthChange();
                excuteScroll();
                setTextTime();
            }
        });
        month_pv.setOnSelectListener(new MyPickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                // Labels are 1-based and Calendar.MONTH is 0-based.
                int monthInt = Integer.parseInt(text.substring(0, text.length() - 1)) - 1;
                selectedCalender.set(Calendar.MONTH, monthInt);
                // A lenient Calendar can roll over: from 2017-07-31, choosing "06月" first gives
                // June 31, which get() resolves to July 1, so setting the month again yields June
                // 1.
                if (selectedCalender.get(Calendar.MONTH) != monthInt)
                    selectedCalender.set(Calendar.MONTH, monthInt);
                dayChange();
                excuteScroll();
                setTextTime();
            }
        });
        day_pv.setOnSelectListener(new MyPickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                selectedCalender.set(Calendar.DATE, Integer.parseInt(text.substring(0, text.length() - 1)));
                setTextTime();
            }
        });
    }

    /**
     * Keeps the month label in step with selectedCalender in both modes; in day mode it also
     * writes the active day field and its search string.
     */
    public void setTextTime() {
        tvTimeMonth.setText(DateUtil.format(selectedCalender.getTime(), FORMAT_STR_SHOW_M));
        switch (Tag) {
            case 0: //月份
                break;
            case 1: //天

                if (tvShowView != null) {
                    tvShowView.setText(DateUtil.format(selectedCalender.getTime(), FORMAT_STR_SHOW));
                    // An end with no start yet, or one before the start as judged by
                    // isDateOneBigger, moves the start to the same day.
                    if (isTimeEnd) {    //结束时间
                        searchDatEndTime = DateUtil.format(selectedCalender.getTime(), FORMAT_STR);
                        if (TextUtils.isEmpty(searchDatStartTime) || DateUtils.isDateOneBigger(searchDatStartTime, searchDatEndTime)) {
                            searchDatStartTime = searchDatEndTime;
                            tvTimeDayStart.setText(DateUtil.format(DateUtil.parse(searchDatStartTime, FORMAT_STR), FORMAT_STR_SHOW));
                        }
                    } else {    //开始时间
                        // A start later than a set end pulls the end to the same day; an empty end
                        // stays empty.
                        searchDatStartTime = DateUtil.format(selectedCalender.getTime(), FORMAT_STR);
                        if (!TextUtils.isEmpty(searchDatEndTime) && DateUtils.isDateOneBigger(searchDatStartTime, searchDatEndTime)) {
                            searchDatEndTime = searchDatStartTime;
                            tvTimeDayEnd.setText(DateUtil.format(DateUtil.parse(searchDatEndTime, FORMAT_STR), FORMAT_STR_SHOW));
                        }
                    }
                }


                break;
        }
    }


    /**
     * Resets both tabs to the plain colour with hidden underlines, then highlights the chosen tab
     * and sets Tag, which controls setTextTime and the confirm result. The day wheel is hidden in
     * month mode.
     */
    public void setTitleView(int id) {

        lineMonth.setVisibility(View.INVISIBLE);
        lineDay.setVisibility(View.INVISIBLE);
        tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));

        switch (id) {
            case R.id.lay_month:    //月份
                Tag = 0;
                tvCleanMonth.setVisibility(View.INVISIBLE);
                layScreenDay.setVisibility(View.GONE);
                layScreenMonth.setVisibility(View.VISIBLE);
                lineMonth.setVisibility(View.VISIBLE);
                day_pv.setVisibility(View.GONE);
                tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                break;
            case R.id.lay_day:    //天
                Tag = 1;
                tvCleanMonth.setVisibility(View.VISIBLE);
                layScreenDay.setVisibility(View.VISIBLE);
                layScreenMonth.setVisibility(View.GONE);
                lineDay.setVisibility(View.VISIBLE);
                day_pv.setVisibility(View.VISIBLE);
                tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));

                break;
        }
    }

    @OnClick({R.id.lay_month, R.id.lay_day, R.id.tv_time_day_start, R.id.tv_time_day_end,
            R.id.tv_clean_month, R.id.iv_back, R.id.tv_right, R.id.lay_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_month:
                setTitleView(R.id.lay_month);
                break;
            case R.id.lay_day:
                // Entering day mode drops the active day field, so wheel moves change neither day
                // until one is tapped again.
                tvShowView = null;
                isTimeEnd = false;
                tvTimeDayStart.setTextColor(ContextCompat.getColor(mContext, R.color.text_999));
                tvTimeDayEnd.setTextColor(ContextCompat.getColor(mContext, R.color.text_999));
                setTitleView(R.id.lay_day);
                break;
            case R.id.tv_time_day_start://开始时间
                isTimeEnd = false;
                tvShowView = tvTimeDayStart;
                tvTimeDayStart.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                tvTimeDayEnd.setTextColor(ContextCompat.getColor(mContext, R.color.text_999));
                // Tapping a day field stores the current wheel date into it at once and applies
                // the same ordering rule as setTextTime.
                searchDatStartTime = DateUtil.format(selectedCalender.getTime(), FORMAT_STR);
                tvTimeDayStart.setText(DateUtil.format(DateUtil.parse(searchDatStartTime, FORMAT_STR), FORMAT_STR_SHOW));
                if (!TextUtils.isEmpty(searchDatEndTime) && DateUtils.isDateOneBigger(searchDatStartTime, searchDatEndTime)) {
                    searchDatEndTime = searchDatStartTime;
                    tvTimeDayEnd.setText(DateUtil.format(DateUtil.parse(searchDatEndTime, FORMAT_STR), FORMAT_STR_SHOW));
                }
                break;
            case R.id.tv_time_day_end:  //结束时间
                isTimeEnd = true;
                tvShowView = tvTimeDayEnd;
                tvTimeDayStart.setTextColor(ContextCompat.getColor(mContext, R.color.text_999));
                tvTimeDayEnd.setTextColor(ContextCompat.getColor(mContext, R.color.orange_bg));
                // Same as the start field, but the start is pulled to the end when it is empty or
                // later.
                searchDatEndTime = DateUtil.format(selectedCalender.getTime(), FORMAT_STR);
                tvTimeDayEnd.setText(DateUtil.format(DateUtil.parse(searchDatEndTime, FORMAT_STR), FORMAT_STR_SHOW));

                if (TextUtils.isEmpty(searchDatStartTime) || DateUtils.isDateOneBigger(searchDatStartTime, searchDatEndTime)) {
                    searchDatStartTime = searchDatEndTime;
                    tvTimeDayStart.setText(DateUtil.format(DateUtil.parse(searchDatStartTime, FORMAT_STR), FORMAT_STR_SHOW));
                }
                break;
            case R.id.tv_clean_month:   //清除时间
                // Clears only the day range; the month choice and the wheels stay as they are.
                searchDatStartTime = "";
                searchDatEndTime = "";
                tvTimeDayStart.setText("");
                tvTimeDayEnd.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;

            // Returns the mode under "Tag", plus either the month of selectedCalender as yyyy-MM,
            // or the two day strings, which may be empty after clearing.
            case R.id.lay_right:
                Intent intent = new Intent();
                intent.putExtra("Tag", Tag);
                switch (Tag) {
                    case 0: //月份
                        searchMonthTime = DateUtil.format(selectedCalender.getTime(), FORMAT_STR_OUT_M);
                        intent.putExtra("time", searchMonthTime);
                        break;
                    case 1: //天
                        intent.putExtra("satrtTime", searchDatStartTime);
                        intent.putExtra("entTime", searchDatEndTime);
                        break;
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {

        }
    };
}
