/* Stand-in for SmartRefreshLayout's ClassicsHeader (com.scwang.smartrefresh:SmartRefreshLayout is not served). */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The refresh header: a line of text telling the pull's state.
 */
public class ClassicsHeader extends LinearLayout {

    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_SUCCEEDED = 3;
    public static final int STATE_FAILED = 4;

    private final TextView mTitle;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        addView(mTitle);
        setState(STATE_PULL);
    }

    /**
     * Shows the text of one of the STATE_ values; called by SmartRefreshLayout.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_RELEASE:
                mTitle.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mTitle.setText("正在刷新...");
                break;
            case STATE_SUCCEEDED:
                mTitle.setText("刷新完成");
                break;
            case STATE_FAILED:
                mTitle.setText("刷新失败");
                break;
            default:
                mTitle.setText("下拉可以刷新");
                break;
        }
    }
}
