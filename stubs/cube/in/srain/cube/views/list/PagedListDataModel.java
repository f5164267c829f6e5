/* Stand-in for Cube SDK's PagedListDataModel (in.srain.cube:cube-sdk 1.0.44 lacks refreshData and setRequestResult(List[,int])). */
package in.srain.cube.views.list;

import java.util.List;

/**
 * Loads a paged list: subclasses ask their server for page getPage() + 1 in doQueryData (or for
 * everything shown so far in refreshData) and hand the rows back through setRequestResult.
 */
public abstract class PagedListDataModel<T> {

    protected ListPageInfo<T> mListPageInfo;

    /**
     * Asks for the page the list page info points at.
     */
    protected abstract void doQueryData();

    /**
     * Asks again for the rows already shown, from the first page.
     */
    protected abstract void refreshData();

    public void queryFirstPage() {
        mListPageInfo.goToHead();
        doQueryData();
    }

    /**
     * Asks for the next page, if there is more.
     */
    public void queryNextPage() {
        if (mListPageInfo.prepareForNextPage()) {
            doQueryData();
        }
    }

    /**
     * Reloads the rows shown: the result replaces them.
     */
    public void refresh() {
        mListPageInfo.goToHead();
        refreshData();
    }

    /**
     * A loaded page out of total rows.
     */
    protected void setRequestResult(List<T> dataList, int total) {
        mListPageInfo.updateListInfo(dataList, total);
    }

    /**
     * A loaded page; whether there is more is left as set with setIsHasMore.
     */
    protected void setRequestResult(List<T> dataList) {
        mListPageInfo.updateListInfo(dataList);
    }

    public ListPageInfo<T> getListPageInfo() {
        return mListPageInfo;
    }
}
