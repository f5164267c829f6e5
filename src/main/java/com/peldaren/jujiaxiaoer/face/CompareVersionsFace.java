/*
 * Argument-free callback that an implementer defines to react to a version comparison.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 检查版本更新，如果返回有信息代表有版本，理论上应该更新
 */

public interface CompareVersionsFace {

    public void handCompareVersionsFace();
}
