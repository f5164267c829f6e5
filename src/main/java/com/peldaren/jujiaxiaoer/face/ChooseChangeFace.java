package com.peldaren.jujiaxiaoer.face;

/**
 * 选择需求的接口
 */
public interface ChooseChangeFace {
    /**
     * 选中某个
     */
    public void checkedChange(int position);

    /**
     * 选全部
     */
    public void checkedAll(int status);
}
