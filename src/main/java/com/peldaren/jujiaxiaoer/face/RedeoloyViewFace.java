/*
 * Click callback that passes back the clicked RedeoloyView itself rather than an index.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.view.RedeoloyView;

/**
 * 等待上架，调拨时，某个搬运单点击事件处理的接口
 */


public interface RedeoloyViewFace {
    public void redeoloyViewOnclick(RedeoloyView redeoloyView);
}
