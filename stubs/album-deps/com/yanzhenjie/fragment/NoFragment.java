/* Stand-in for com.yanzhenjie:fragment's NoFragment (not served; Album 2.0.2's fragments extend it). */
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

/**
 * A fragment of a CompatActivity's stack, with a toolbar of its own (its options menu and back
 * button), a way to start other fragments for a result and to leave with one.
 */
public class NoFragment extends Fragment {

    int mResultCode = Activity.RESULT_CANCELED;
    Bundle mResult;
    private Toolbar mToolbar;

    private CompatActivity compatActivity() {
        return (CompatActivity) getActivity();
    }

    public final <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle arguments) {
        return compatActivity().fragment(fragmentClass, arguments);
    }

    public void startFragmentForResult(NoFragment fragment, int requestCode) {
        compatActivity().startFragmentForResult(this, fragment, requestCode);
    }

    /**
     * Told the result of a fragment this one started for a result, when it left.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public void setResult(int resultCode) {
        mResultCode = resultCode;
    }

    public void setResult(int resultCode, Bundle result) {
        mResultCode = resultCode;
        mResult = result;
    }

    /**
     * Leaves this fragment, as back does.
     */
    public void finish() {
        getActivity().onBackPressed();
    }

    /**
     * Shows this fragment's options menu in the toolbar; its items go to onOptionsItemSelected.
     */
    public void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        toolbar.getMenu().clear();
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
    }

    /**
     * Shows the toolbar's back button with the given icon; it leaves this fragment.
     */
    public void displayHomeAsUpEnabled(Drawable icon) {
        if (mToolbar == null) {
            return;
        }
        mToolbar.setNavigationIcon(icon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void displayHomeAsUpEnabled(int iconRes) {
        displayHomeAsUpEnabled(getResources().getDrawable(iconRes));
    }

    public void setTitle(CharSequence title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }
}
