/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout is not served; the served 2.x kernel uses another package). */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout of a header (a ClassicsHeader child, hidden at rest) over its content. Pulling
 * the content down while it is at its top opens the header; letting go past the header's height
 * refreshes: the header stays open and the listener is told, until finishRefresh closes it.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private OnRefreshListener mListener;
    private ClassicsHeader mHeader;
    private View mContent;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private boolean mRefreshing;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader, 0);
        }
        setHeaderHeight(0);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        mHeader.setState(success ? ClassicsHeader.STATE_SUCCEEDED : ClassicsHeader.STATE_FAILED);
        setHeaderHeight(0);
        return this;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeader.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = Math.max(0, height);
        mHeader.setLayoutParams(params);
    }

    private boolean contentAtTop() {
        return mContent == null || !mContent.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && contentAtTop()) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int height = mHeader.getLayoutParams().height + (int) ((ev.getY() - mLastY) / 2);
                mLastY = ev.getY();
                setHeaderHeight(height);
                mHeader.setState(height >= mHeaderHeight ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mHeader.getLayoutParams().height >= mHeaderHeight) {
                    mRefreshing = true;
                    setHeaderHeight(mHeaderHeight);
                    mHeader.setState(ClassicsHeader.STATE_REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else {
                    setHeaderHeight(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
