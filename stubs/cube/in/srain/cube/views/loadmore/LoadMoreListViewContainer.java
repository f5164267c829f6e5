/* Stand-in for Cube SDK's LoadMoreListViewContainer (in.srain.cube:cube-sdk 1.0.44 lacks useDefaultFooter and loadMoreError). */
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.R;

/**
 * Holds a ListView (its child in the layout) and asks its LoadMoreHandler for the next page when
 * the list is scrolled to its last row, or when the footer is clicked. The default footer shows
 * whether more is loading, can be loaded, is all there, empty, or failed. One load runs at a time:
 * the next starts after loadMoreFinish or loadMoreError.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView mListView;
    private TextView mFooterView;
    private LoadMoreHandler mLoadMoreHandler;
    private boolean mLoading;
    private boolean mHasMore = true;
    private boolean mListEmpty = true;
    private boolean mError;
    private boolean mStarted;
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private boolean mAtEnd;

    public LoadMoreListViewContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findListView();
    }

    private ListView findListView() {
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    mListView = (ListView) getChildAt(i);
                    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            mScrollState = scrollState;
                            if (scrollState == SCROLL_STATE_IDLE && mAtEnd) {
                                tryToLoadMore();
                            }
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            mAtEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                            // A list that was scrolled (not one that merely fits on the screen) loads
                            // more as soon as its last row shows.
                            if (mAtEnd && (firstVisibleItem > 0 || mScrollState != SCROLL_STATE_IDLE)) {
                                tryToLoadMore();
                            }
                        }
                    });
                    break;
                }
            }
        }
        if (mListView == null) {
            throw new IllegalStateException("LoadMoreListViewContainer needs a ListView child");
        }
        return mListView;
    }

    /**
     * Adds the default footer to the list: a line of text that tells the load state, and loads more
     * when clicked.
     */
    public void useDefaultFooter() {
        if (mFooterView != null) {
            return;
        }
        mFooterView = new TextView(getContext());
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics())));
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToLoadMore();
            }
        });
        findListView().addFooterView(mFooterView, null, false);
        showState();
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mStarted = true;
        mLoading = false;
        mError = false;
        mListEmpty = emptyResult;
        mHasMore = hasMore;
        showState();
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        mStarted = true;
        mLoading = false;
        mError = true;
        if (mFooterView != null) {
            mFooterView.setText(errorMessage == null || errorMessage.length() == 0 ? getResources().getString(R.string.cube_views_load_more_click_to_load_more) : errorMessage);
        }
    }

    private void tryToLoadMore() {
        if (mLoading || mLoadMoreHandler == null) {
            return;
        }
        // After an error only a click on the footer tries again; otherwise there must be more.
        if (!mHasMore && !mError) {
            return;
        }
        mStarted = true;
        mLoading = true;
        mError = false;
        showState();
        mLoadMoreHandler.onLoadMore(this);
    }

    private void showState() {
        if (mFooterView == null) {
            return;
        }
        // Nothing to tell before the first load has started.
        if (!mStarted) {
            mFooterView.setText("");
        } else if (mLoading) {
            mFooterView.setText(R.string.cube_views_load_more_loading);
        } else if (mListEmpty) {
            mFooterView.setText(R.string.cube_views_load_more_loaded_empty);
        } else if (mHasMore) {
            mFooterView.setText(R.string.cube_views_load_more_click_to_load_more);
        } else {
            mFooterView.setText(R.string.cube_views_load_more_loaded_no_more);
        }
    }
}
