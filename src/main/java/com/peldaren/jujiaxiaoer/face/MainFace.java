package com.peldaren.jujiaxiaoer.face;

/**
 * 控制侧滑菜单的 展开与收起
 */

public interface MainFace {
    /**
     * 控制侧滑菜单的 展开与收起
     */
    public void toggle();
}
