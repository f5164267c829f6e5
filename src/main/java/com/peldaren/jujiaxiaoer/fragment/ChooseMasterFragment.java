/*
 * Lets the user confirm a chosen set of workers: the OK button takes the worker list from
 * frientFragment, keeps only the checked entries and pushes RedeoloyCommitFragment with that list
 * as its data.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.WorkerModel;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.mints.base.TitleBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseMasterFragment extends CubeFragment implements View.OnClickListener {
    TextView tv_ok;
    private TitleBaseActivity activity;
    private MyFriendFragment frientFragment;
    private List<WorkerModel> data;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.choose_master_fragment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is cast to TitleBaseActivity because the OK handler pushes the next fragment
        // through it.
        this.activity = (TitleBaseActivity) activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_ok = (TextView) findView(view, R.id.tv_ok);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The list is read again on every tap, so it reflects the current check states
                // before filtering.
                data = frientFragment.getDataList();
                activity.pushFragmentToBackStack(RedeoloyCommitFragment.class, getCommitData());
                break;
        }
    }

    /**
     * Keeps the checked workers in their original order; for three workers with only the second
     * checked, the result holds one; with none checked it is empty.
     */
    private List<WorkerModel> getCommitData() {
        List<WorkerModel> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            WorkerModel model = data.get(i);
            if (model.isChecked()) {
                list.add(model);
            }
        }
        return list;
    }
}
