/*
 * Callback that hands one String to its implementer through handBaseSetExplain.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 薪资体制接口
 */

public interface BaseSetExplainFace {
    public void handBaseSetExplain(String baseSetExplain);
}
