/*
 * Callback delivering a chosen CalendarDay plus separate day and month strings.
 */
package com.peldaren.jujiaxiaoer.face;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * 提现选择时间的接口
 */

public interface SelectTimeDialogFace {
    public void selectTime(CalendarDay calendarDay, String day, String month);
}
