/* Stand-in for Cube SDK's LoadMoreHandler (its in.srain.cube.views.loadmore package is replaced here, see LoadMoreListViewContainer). */
package in.srain.cube.views.loadmore;

/**
 * Asked to load the next page when the list reaches its end.
 */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
