/* Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview is not served): a RecyclerView with pull-to-refresh, load-more and header views. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that wraps its adapter with a refresh header (first row), the header views, and a
 * load-more footer (last row). Pulling down at the top and letting go, or refresh(), calls
 * onRefresh; scrolling to the footer calls onLoadMore. The caller ends them with refreshComplete,
 * loadMoreComplete or reset, and marks the end of the list with loadMoreEnd (footer says so) or
 * hideLoadMoreEnd (footer hidden). The empty view shows instead of the list while the adapter has
 * no items.
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 100000;
    private static final int TYPE_FOOTER = 100001;
    private static final int TYPE_HEADER_BASE = 100002;
    private static final float DRAG_RATE = 3;

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mLoadingData;
    private boolean mNoMore;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mEmptyView;
    private Adapter mAdapter;
    private WrapAdapter mWrapAdapter;
    private final RefreshHeader mRefreshHeader;
    private final LoadingMoreFooter mFootView;
    private float mLastY = -1;
    private final AdapterDataObserver mDataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        notifyWrapperChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        notifyWrapperChanged();
    }

    public void setRefreshProgressStyle(int style) {
        // The style is only stored. The header always shows a plain ProgressBar here, while
        // XRecyclerView draws the chosen indicator style.
        mRefreshHeader.mProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        // The style is only stored, as with the refresh style. The footer keeps a plain
        // ProgressBar.
        mFootView.mProgressStyle = style;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyWrapperChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        mDataObserver.onChanged();
    }

    /**
     * Shows the refresh header and calls onRefresh, as a pull would.
     */
    public void refresh() {
        if (mPullRefreshEnabled && mLoadingListener != null) {
            mRefreshHeader.setState(RefreshHeader.STATE_REFRESHING);
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        mLoadingData = false;
        mFootView.setState(mNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * No more pages; the footer says so.
     */
    public void loadMoreEnd() {
        mLoadingData = false;
        mNoMore = true;
        mFootView.setState(LoadingMoreFooter.STATE_NOMORE);
    }

    /**
     * No more pages; the footer stays hidden.
     */
    public void hideLoadMoreEnd() {
        mLoadingData = false;
        mNoMore = true;
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * Ends a refresh or load, allows loading more again, and shows the rows the caller's list now
     * holds (callers append a page and call reset without notifying their adapter).
     */
    public void reset() {
        mNoMore = false;
        loadMoreComplete();
        refreshComplete();
        mDataObserver.onChanged();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        mWrapAdapter = adapter == null ? null : new WrapAdapter();
        super.setAdapter(mWrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        mDataObserver.onChanged();
    }

    /**
     * The caller's adapter (not the wrapper).
     */
    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mWrapAdapter != null && !mWrapAdapter.isItem(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private void notifyWrapperChanged() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            tryToLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (getScrollState() != SCROLL_STATE_IDLE || dy != 0) {
            return;
        }
        // Scrolled by code (scrollToPosition): load more once the footer is reached.
        tryToLoadMore();
    }

    private void tryToLoadMore() {
        if (mLoadingListener == null || mLoadingData || !mLoadingMoreEnabled || mNoMore || mWrapAdapter == null
                || mRefreshHeader.mState == RefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible = lastVisiblePosition(layoutManager);
        int itemCount = layoutManager.getItemCount();
        // Only a list longer than the screen loads more by scrolling to its end.
        if (lastVisible >= itemCount - 1 && itemCount > layoutManager.getChildCount()) {
            mLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && mPullRefreshEnabled && mLoadingListener != null) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.mState < RefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (isOnTop() && mPullRefreshEnabled && mLoadingListener != null && mRefreshHeader.releaseAction()) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    /**
     * Shows the empty view instead of the list while the caller's adapter has no items, and passes
     * the adapter's changes on to the wrapper (whose positions are shifted by the header rows).
     */
    private class DataObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
            if (mEmptyView != null && mAdapter != null) {
                boolean empty = mAdapter.getItemCount() == 0;
                mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                XRecyclerView.this.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        int headerCount() {
            return (mPullRefreshEnabled ? 1 : 0) + mHeaderViews.size();
        }

        boolean isItem(int position) {
            int index = position - headerCount();
            return index >= 0 && index < mAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerCount() + mAdapter.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (mPullRefreshEnabled && position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            int headerIndex = position - (mPullRefreshEnabled ? 1 : 0);
            if (headerIndex < mHeaderViews.size()) {
                return TYPE_HEADER_BASE + headerIndex;
            }
            int index = position - headerCount();
            if (index < mAdapter.getItemCount()) {
                int type = mAdapter.getItemViewType(index);
                if (type >= TYPE_REFRESH_HEADER) {
                    throw new IllegalStateException("XRecyclerView reserves item view types from " + TYPE_REFRESH_HEADER);
                }
                return type;
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            return isItem(position) ? mAdapter.getItemId(position - headerCount()) : -1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(detach(mRefreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(detach(mFootView));
            }
            if (viewType >= TYPE_HEADER_BASE) {
                return new SimpleViewHolder(detach(mHeaderViews.get(viewType - TYPE_HEADER_BASE)));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isItem(position)) {
                mAdapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isItem(position)) {
                mAdapter.onBindViewHolder(holder, position - headerCount(), payloads);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                mAdapter.onViewRecycled(holder);
            }
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private static class SimpleViewHolder extends ViewHolder {

        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The first row: its height follows the pull, and it stays open while refreshing.
     */
    private static class RefreshHeader extends LinearLayout {

        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;

        int mState = STATE_NORMAL;
        int mProgressStyle;
        private final int mMeasuredHeight;
        private final LinearLayout mContent;
        private final ProgressBar mProgressBar;
        private final TextView mStatusView;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.BOTTOM);
            mMeasuredHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            mContent = new LinearLayout(context);
            mContent.setGravity(Gravity.CENTER);
            mProgressBar = new ProgressBar(context);
            int size = mMeasuredHeight / 2;
            mContent.addView(mProgressBar, new LayoutParams(size, size));
            mStatusView = new TextView(context);
            mStatusView.setPadding(size / 3, 0, 0, 0);
            mContent.addView(mStatusView);
            addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mMeasuredHeight));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        void setState(int state) {
            mState = state;
            mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            if (state == STATE_REFRESHING) {
                mStatusView.setText("正在刷新...");
                setVisibleHeight(mMeasuredHeight);
            } else if (state == STATE_RELEASE_TO_REFRESH) {
                mStatusView.setText("释放立即刷新");
            } else {
                mStatusView.setText("下拉刷新");
            }
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = Math.max(0, height);
            setLayoutParams(params);
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight((int) delta + getVisibleHeight());
                if (mState < STATE_REFRESHING) {
                    setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * On letting go: true when the pull went far enough to start a refresh.
         */
        boolean releaseAction() {
            boolean refresh = mState == STATE_RELEASE_TO_REFRESH;
            if (refresh) {
                setState(STATE_REFRESHING);
            } else if (mState != STATE_REFRESHING) {
                setVisibleHeight(0);
            }
            return refresh;
        }

        void refreshComplete() {
            // The header closes at once here, whereas XRecyclerView animates it back to zero
            // height.
            setState(STATE_NORMAL);
            setVisibleHeight(0);
        }
    }

    /**
     * The last row: loading, the end of the list, or nothing.
     */
    private static class LoadingMoreFooter extends LinearLayout {

        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NOMORE = 2;

        int mProgressStyle;
        private final ProgressBar mProgressBar;
        private final TextView mText;

        LoadingMoreFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            mProgressBar = new ProgressBar(context);
            addView(mProgressBar, new LayoutParams(height / 2, height / 2));
            mText = new TextView(context);
            mText.setPadding(height / 4, 0, 0, 0);
            addView(mText);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        void setState(int state) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (state == STATE_COMPLETE) {
                setVisibility(GONE);
                params.height = 0;
            } else {
                setVisibility(VISIBLE);
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                mProgressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
                mText.setText(state == STATE_LOADING ? "正在加载..." : "没有更多了");
            }
            setLayoutParams(params);
        }
    }
}
