/* Stand-in for Cube SDK's LoadMoreContainer (its in.srain.cube.views.loadmore package is replaced here, see LoadMoreListViewContainer). */
package in.srain.cube.views.loadmore;

/**
 * A list container that loads more when the list is scrolled to its end.
 */
public interface LoadMoreContainer {

    void setLoadMoreHandler(LoadMoreHandler handler);

    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);
}
