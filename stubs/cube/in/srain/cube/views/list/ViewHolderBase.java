/* Stand-in for Cube SDK's ViewHolderBase (its in.srain.cube.views.list package is replaced here, see PagedListViewDataAdapter). */
package in.srain.cube.views.list;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Makes the view of one list row and shows an item in it. setItemData is called each time the row
 * is bound, before showData.
 */
public abstract class ViewHolderBase<T> {

    protected int mPosition = -1;
    protected View mCurrentView;

    public abstract View createView(LayoutInflater layoutInflater);

    public abstract void showData(int position, T itemData);

    public void setItemData(int position, View view) {
        mPosition = position;
        mCurrentView = view;
    }
}
