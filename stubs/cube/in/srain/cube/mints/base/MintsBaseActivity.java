/* Stand-in for Cube SDK's MintsBaseActivity (its in.srain.cube.mints.base package is replaced here: 1.0.44 lacks the members the app calls). */
package in.srain.cube.mints.base;

import android.view.View;

import in.srain.cube.app.XActivity;

/**
 * A Cube activity that hosts a back stack of CubeFragments in its content (or in the container a
 * subclass names), with no exit warning.
 */
public abstract class MintsBaseActivity extends XActivity {

    @Override
    protected String getCloseWarning() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return android.R.id.content;
    }

    /**
     * The view with the given id in this screen, as whatever view type the caller wants.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
