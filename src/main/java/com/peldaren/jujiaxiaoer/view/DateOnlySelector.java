package com.peldaren.jujiaxiaoer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A bottom dialog with year, month and day columns for picking one date between a start and an end
 * date. "确定" hands the date to the ResultHandler as "yyyy-MM-dd" and closes; "取消" just closes.
 * The dates passed in are read by their "yyyy-MM-dd" part, so "2017-06-01 00:00" works too.
 */
public class DateOnlySelector extends Dialog {

    /**
     * The date units as single bits, so that several can be combined into one mask.
     */
    public enum SCROLLTYPE {
        /**
         * Powers of two, so a mask keeps each unit apart. For example, YEAR | DAY = 5.
         */
        YEAR(1),
        MONTH(2),
        DAY(4);

        public final int value;

        SCROLLTYPE(int value) {
            this.value = value;
        }
    }

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd";

    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private MyPickerView yearPicker, monthPicker, dayPicker;

    public DateOnlySelector(Context context, ResultHandler handler, String startDate, String endDate, String showDate) {
        super(context);
        this.handler = handler;
        // Field initialisers ran first, so each fallback is the current moment. A null or
        // unparseable start, end or show date becomes now, with its time of day. Parsed dates fall
        // at midnight.
        start.setTime(parse(startDate, start));
        end.setTime(parse(endDate, end));
        selected.setTime(parse(showDate, selected));
        // Clamps the shown date into start..end. If start is after end, end wins because it is
        // checked last.
        if (selected.before(start)) {
            selected.setTime(start.getTime());
        }
        if (selected.after(end)) {
            selected.setTime(end.getTime());
        }
    }

    private static java.util.Date parse(String text, Calendar fallback) {
        try {
            // Only the first 10 characters, the "yyyy-MM-dd" part, are parsed.
            String day = text.length() > 10 ? text.substring(0, 10) : text;
            return new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(day);
        } catch (ParseException | NullPointerException e) {
            return fallback.getTime();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(context, "取消", Color.rgb(0x99, 0x99, 0x99), density);
        TextView ok = barButton(context, "确定", Color.rgb(0xFF, 0x88, 0x00), density);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = new MyPickerView(context);
        monthPicker = new MyPickerView(context);
        dayPicker = new MyPickerView(context);
        int height = (int) (200 * density);
        columns.addView(yearPicker, new LinearLayout.LayoutParams(0, height, 1));
        columns.addView(monthPicker, new LinearLayout.LayoutParams(0, height, 1));
        columns.addView(dayPicker, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(columns);
        setContentView(root);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                handler.handle(new SimpleDateFormat(FORMAT, Locale.getDefault()).format(selected.getTime()));
            }
        });
        yearPicker.setOnSelectListener(new MyPickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Changing the year or month refills all columns, since the month and day ranges
                // depend on them.
                setField(Calendar.YEAR, number(text));
                fill();
            }
        });
        monthPicker.setOnSelectListener(new MyPickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Labels are 1-based, while Calendar.MONTH is 0-based: "06月" → 5.
                setField(Calendar.MONTH, number(text) - 1);
                fill();
            }
        });
        dayPicker.setOnSelectListener(new MyPickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // No clamp is needed here, because the day column only lists days inside
                // start..end for the current month.
                selected.set(Calendar.DAY_OF_MONTH, number(text));
            }
        });
        fill();
    }

    private static TextView barButton(Context context, String text, int color, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        int padding = (int) (14 * density);
        button.setPadding(padding, padding, padding, padding);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** The number in a label such as "2017年" or "06月". */
    private static int number(String label) {
        // Drops the last character, the unit: "2017年" → 2017. A label without a unit would lose
        // its last digit.
        return Integer.parseInt(label.substring(0, label.length() - 1));
    }

    /**
     * Sets the year or month; the day is kept where the new month has it, else the month's last
     * day, and the date is kept inside the start..end range.
     */
    private void setField(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        // Moving to day 1 first stops set(field) from overflowing into the next month. For
        // example, 2017-01-31 set to February becomes 2017-02-01, then min(31, 28) gives
        // 2017-02-28.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Picking the first or last year can leave the range. For example, with start 2017-06-15,
        // a date of 2018-03-10 moved to 2017 becomes 2017-03-10 and is reset to 2017-06-15.
        if (selected.before(start)) {
            selected.setTime(start.getTime());
        }
        if (selected.after(end)) {
            selected.setTime(end.getTime());
        }
    }

    /** Refills the three columns for the selected date and the range. */
    private void fill() {
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH) + 1;
        int startYear = start.get(Calendar.YEAR), startMonth = start.get(Calendar.MONTH) + 1;
        int endYear = end.get(Calendar.YEAR), endMonth = end.get(Calendar.MONTH) + 1;

        List<String> years = new ArrayList<>();
        for (int i = startYear; i <= endYear; i++) {
            years.add(i + "年");
        }
        // Months are cut to the range only in the start year and the end year; other years list
        // 01–12.
        int firstMonth = year == startYear ? startMonth : 1;
        int lastMonth = year == endYear ? endMonth : 12;
        List<String> months = new ArrayList<>();
        for (int i = firstMonth; i <= lastMonth; i++) {
            months.add(twoDigits(i) + "月");
        }
        // Days are cut only in the start month and the end month; otherwise they run to the
        // month's length, 28–31.
        int firstDay = (year == startYear && month == startMonth) ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = (year == endYear && month == endMonth) ? end.get(Calendar.DAY_OF_MONTH)
                : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int i = firstDay; i <= lastDay; i++) {
            days.add(twoDigits(i) + "日");
        }
        // Data is set before the selection, because setSelected looks the label up in the new list
        // and ignores labels it cannot find.
        yearPicker.setData(years);
        monthPicker.setData(months);
        dayPicker.setData(days);
        yearPicker.setSelected(year + "年");
        monthPicker.setSelected(twoDigits(month) + "月");
        dayPicker.setSelected(twoDigits(selected.get(Calendar.DAY_OF_MONTH)) + "日");
    }

    private static String twoDigits(int value) {
        // Pads to two digits to match labels such as "06月", which setSelected looks up by text.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
