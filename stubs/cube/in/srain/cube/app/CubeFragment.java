/* Stand-in for Cube SDK's CubeFragment (in.srain.cube:cube-sdk 1.0.44's copy lacks findView, which 70 fragments call). */
package in.srain.cube.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.app.lifecycle.IComponentContainer;
import in.srain.cube.app.lifecycle.LifeCycleComponent;
import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

/**
 * A fragment of a CubeFragmentActivity's back stack: the activity hands it its data in onEnter,
 * tells it when it leaves and comes back, and asks it first when back is pressed. Components added
 * to it (event handlers) follow its visibility and are dropped when it is destroyed.
 */
public abstract class CubeFragment extends Fragment implements ICubeFragment, IComponentContainer {

    protected Object mDataIn;
    private boolean mFirstResume = true;
    private final LifeCycleComponentManager mComponentContainer = new LifeCycleComponentManager();

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public CubeFragmentActivity getContext() {
        return (CubeFragmentActivity) getActivity();
    }

    /**
     * The view with the given id under view, as whatever view type the caller wants.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEnter(Object data) {
        mDataIn = data;
    }

    @Override
    public void onLeave() {
        mComponentContainer.onBecomesTotallyInvisible();
    }

    @Override
    public void onBackWithData(Object data) {
        mComponentContainer.onBecomesVisibleFromTotallyInvisible();
    }

    @Override
    public boolean processBackPressed() {
        return false;
    }

    @Override
    public void onBack() {
        mComponentContainer.onBecomesVisibleFromTotallyInvisible();
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
        mComponentContainer.addComponent(component);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            onBack();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        onLeave();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mComponentContainer.onDestroy();
    }
}
