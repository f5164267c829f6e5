/* Stand-in for XRecyclerView's ProgressStyle (com.jcodecraeer:xrecyclerview is not served). */
package com.jcodecraeer.xrecyclerview;

/**
 * The indicator styles a refresh header or load-more footer can be given.
 */
public class ProgressStyle {

    public static final int BallSpinFadeLoader = 22;
}
