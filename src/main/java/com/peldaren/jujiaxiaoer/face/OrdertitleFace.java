package com.peldaren.jujiaxiaoer.face;

/**
 * 搬运单内页子导航栏点击监听。
 */

public interface OrdertitleFace {
    /**
     * 子导航栏点击监听接口，返回需要重新加载的数据接口
     * @param index 导航栏位置
     */
    public void choosed(int index);
}
