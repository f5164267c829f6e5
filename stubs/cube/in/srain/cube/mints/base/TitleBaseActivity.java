/* Stand-in for Cube SDK's TitleBaseActivity (1.0.44 keeps getTitleHeaderBar, mTitleHeaderBar, setHeaderTitle and doReturnBack protected; fragments call them). */
package in.srain.cube.mints.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A Cube activity whose content sits under a TitleHeaderBar; the bar's back button goes back.
 * Fragments go into the content unless a subclass names another container.
 */
public abstract class TitleBaseActivity extends MintsBaseActivity {

    public TitleHeaderBar mTitleHeaderBar;
    protected FrameLayout mContentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleHeaderBar = new TitleHeaderBar(this);
        mTitleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mContentContainer = new FrameLayout(this);
        mContentContainer.setId(View.generateViewId());
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, mContentContainer, false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mTitleHeaderBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentContainer.removeAllViews();
        mContentContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mContentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    @Override
    protected int getFragmentContainerId() {
        return mContentContainer.getId();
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

    /**
     * Goes back one fragment, or closes the screen when none is left.
     */
    @Override
    public void doReturnBack() {
        super.doReturnBack();
    }
}
