/*
 * Callback receiving the picked time and date as two separate strings, with time first.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 签到时间选择接口
 */

public interface SelectDateDialogFace {
    public void selectTime(String time, String date);
}
