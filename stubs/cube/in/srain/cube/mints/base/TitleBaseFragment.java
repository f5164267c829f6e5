/* Stand-in for Cube SDK's TitleBaseFragment (its in.srain.cube.mints.base package is replaced here: 1.0.44 lacks the members the app calls). */
package in.srain.cube.mints.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import in.srain.cube.app.CubeFragment;

/**
 * A CubeFragment whose view (from createView) sits under its own TitleHeaderBar. The bar exists
 * before createView runs; its back button goes back in the host.
 */
public abstract class TitleBaseFragment extends CubeFragment {

    protected TitleHeaderBar mTitleHeaderBar;
    protected FrameLayout mContentContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleHeaderBar = new TitleHeaderBar(getActivity());
        mTitleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        root.addView(mTitleHeaderBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentContainer = new FrameLayout(getActivity());
        root.addView(mContentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        View content = createView(inflater, mContentContainer, savedInstanceState);
        if (content != null) {
            mContentContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    public TitleHeaderBar getTitleHeaderBar() {
        return mTitleHeaderBar;
    }

    public void setHeaderTitle(String title) {
        mTitleHeaderBar.setTitle(title);
    }

    public void setHeaderTitle(int titleResId) {
        mTitleHeaderBar.setTitle(getString(titleResId));
    }
}
