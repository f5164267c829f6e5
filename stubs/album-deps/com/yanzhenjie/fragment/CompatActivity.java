/* Stand-in for com.yanzhenjie:fragment's CompatActivity (not served; Album 2.0.2's activities extend it). */
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity that shows a back stack of NoFragments in the container fragmentLayoutId names. A
 * fragment started for a result hands its setResult back to its starter's onFragmentResult when it
 * leaves the stack.
 */
public abstract class CompatActivity extends AppCompatActivity {

    private final Map<NoFragment, Request> mRequests = new HashMap<>();

    private static class Request {
        final NoFragment from;
        final int requestCode;

        Request(NoFragment from, int requestCode) {
            this.from = from;
            this.requestCode = requestCode;
        }
    }

    protected abstract int fragmentLayoutId();

    @SuppressWarnings("unchecked")
    public final <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle arguments) {
        return (T) Fragment.instantiate(this, fragmentClass.getName(), arguments);
    }

    public void startFragment(NoFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment top = topFragment();
        android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction();
        if (top != null) {
            transaction.hide(top);
        }
        transaction.add(fragmentLayoutId(), fragment, fragment.getClass().getName() + manager.getBackStackEntryCount());
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    void startFragmentForResult(NoFragment from, NoFragment fragment, int requestCode) {
        mRequests.put(fragment, new Request(from, requestCode));
        startFragment(fragment);
    }

    /**
     * Leaves the top fragment if there is one under it; false when it is the last one.
     */
    public boolean onBackStackFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() <= 1) {
            return false;
        }
        Fragment top = topFragment();
        manager.popBackStackImmediate();
        Request request = top == null ? null : mRequests.remove(top);
        if (request != null && top instanceof NoFragment) {
            NoFragment leaving = (NoFragment) top;
            request.from.onFragmentResult(request.requestCode, leaving.mResultCode, leaving.mResult);
        }
        return true;
    }

    private Fragment topFragment() {
        Fragment top = null;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                top = fragment;
            }
        }
        return top;
    }
}
