package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.ChooseWorkerFragment;

import in.srain.cube.mints.base.TitleBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择师傅: hosts ChooseWorkerFragment, which lists the workers and, by the caller's "tag", hands
 * the chosen one back (result 1, extra "worker"), transfers the orders (CanCareOfFragment) or
 * re-assigns them (RedeoloyDetailFragment). The fragment reads its input from a map: the tag,
 * the order summary "pagModel", and the caller's commit model under "model".
 */
public class ChooseWorkerActivity extends TitleBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_worker_host);
        setHeaderTitle("选择师傅");
        Intent intent = getIntent();
        Map<String, Object> dataMap = new HashMap<>();
        // A caller that sets no "tag" puts null here.
        dataMap.put("tag", intent.getStringExtra("tag"));
        dataMap.put("pagModel", intent.getSerializableExtra("pagModel"));
        // Each caller names its commit model after its class.
        if (intent.hasExtra("BackoutRedeoloyModel")) {
            dataMap.put("model", intent.getSerializableExtra("BackoutRedeoloyModel"));
        } else if (intent.hasExtra("CanCareOfCommitModel")) {
            dataMap.put("model", intent.getSerializableExtra("CanCareOfCommitModel"));
        }
        pushFragmentToBackStack(ChooseWorkerFragment.class, dataMap);
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.container;
    }
}
