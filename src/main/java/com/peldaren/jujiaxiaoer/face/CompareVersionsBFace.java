/*
 * Callback whose boolean argument tells the implementer whether going back is allowed.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 检查APP版本更新是否可选择再看看
 */

public interface CompareVersionsBFace {
    public void handCompareVersionsBFace(boolean canBack);

}
