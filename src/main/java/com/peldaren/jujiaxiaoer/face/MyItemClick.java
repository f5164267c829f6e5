/*
 * Generic item click callback giving the clicked View and its integer index.
 */
package com.peldaren.jujiaxiaoer.face;

import android.view.View;

/**
 * 所有列表的点击事件接口都集合于此
 */

public interface MyItemClick {
    public void ItemClick(View v, int i);
}
