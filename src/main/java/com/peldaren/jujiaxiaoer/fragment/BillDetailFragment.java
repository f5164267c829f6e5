/*
 * Shows a bill detail layout whose only wired control is a back icon. Tapping it asks the host
 * activity to switch to BillFragment with no parameter. The layout is inflated in onCreateView,
 * and createView returns null.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldaren.jujiaxiaoer.R;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.mints.base.MintsBaseActivity;

public class BillDetailFragment extends CubeFragment implements View.OnClickListener {
    private MintsBaseActivity activity;
    private ImageView iv_back;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a MintsBaseActivity, which
        // goToFragment relies on.
        this.activity = (MintsBaseActivity) activity;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bill_detail_fragment,container,false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iv_back = findView(view, R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override public void onClick(View v) {
        // Only the back icon is registered with this listener, so any other id falls through with
        // no effect.
        switch (v.getId()) {
            case R.id.iv_back:
                // Navigates by class to BillFragment with a null parameter instead of popping the
                // back stack.
                activity.goToFragment(BillFragment.class,null);
                break;
        }
    }
}
