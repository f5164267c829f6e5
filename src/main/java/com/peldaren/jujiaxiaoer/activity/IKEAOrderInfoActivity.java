/*
 * Forwards the "model" and "tag" intent extras to IKEAOrderInfoFragment as a map and shows that
 * fragment as the screen's only content.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.IKEAOrderInfoFragment;
import com.peldaren.jujiaxiaoer.model.IKEAOrderModel;

import in.srain.cube.mints.base.MintsBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class IKEAOrderInfoActivity extends MintsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        IKEAOrderModel model = (IKEAOrderModel) getIntent().getSerializableExtra("model");
        String tag = getIntent().getStringExtra("tag");
        // The fragment gets its data through this map under the same keys the intent used; either
        // value is null when its extra was not supplied.
        Map map = new HashMap();
        map.put("tag", tag);
        map.put("model", model);
        pushFragmentToBackStack(IKEAOrderInfoFragment.class, map);
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.container;
    }

}
