/* Stand-in for Cube SDK's ListPageInfo (in.srain.cube:cube-sdk 1.0.44 lacks ListPageInfo(int,boolean) and setIsHasMore). */
package in.srain.cube.views.list;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a paged list loaded so far, where the next page starts, and whether there is more.
 * The start is the index of the first row of the page being loaded: 0 for the first page, so a
 * result for it replaces the rows, while a later page is appended.
 */
public class ListPageInfo<T> {

    private final int mNumPerPage;
    private int mStart;
    private boolean mHasMore;
    private List<T> mDataList = new ArrayList<>();

    public ListPageInfo(int numPerPage) {
        this(numPerPage, true);
    }

    public ListPageInfo(int numPerPage, boolean hasMore) {
        mNumPerPage = numPerPage;
        mHasMore = hasMore;
    }

    /**
     * Takes in a loaded page; there is more while fewer rows than total are held.
     */
    public void updateListInfo(List<T> dataList, int total) {
        addPage(dataList);
        mHasMore = mDataList.size() < total;
    }

    /**
     * Takes in a loaded page and keeps the has-more flag as it is.
     */
    public void updateListInfo(List<T> dataList) {
        addPage(dataList);
    }

    private void addPage(List<T> dataList) {
        if (mStart == 0) {
            mDataList.clear();
        }
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    /**
     * Moves to the first page.
     */
    public void goToHead() {
        mStart = 0;
    }

    /**
     * Moves past the rows held, if there is more; false when there is nothing more to load.
     */
    public boolean prepareForNextPage() {
        if (!mHasMore) {
            return false;
        }
        mStart = mDataList.size();
        return true;
    }

    public void setIsHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public boolean isEmpty() {
        return mDataList.isEmpty();
    }

    public int getStart() {
        return mStart;
    }

    /**
     * The 0-based page being loaded (the last one loaded once its result is in).
     */
    public int getPage() {
        return mNumPerPage == 0 ? 0 : mStart / mNumPerPage;
    }

    public int getNumPerPage() {
        return mNumPerPage;
    }

    public int getListLength() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public T getItem(int index) {
        return index >= 0 && index < mDataList.size() ? mDataList.get(index) : null;
    }
}
