/*
 * Hosts OrderInfoFragment for the order passed in the intent and relays child results back to its
 * own caller. onActivityResult reads bit flags from the result code, forwards a chosen code and
 * finishes, or rebuilds the fragment. The fragment name from the intent is kept so a search caller
 * can be handled differently, and the data map is kept so the fragment can be pushed again.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gyf.barlibrary.ImmersionBar;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.fragment.OrderInfoFragment;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.mints.base.MintsBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoActivity extends MintsBaseActivity {

    private String fragment;
    private Map<String, Object> dataMap;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.container);

        ImmersionBar.with(this).statusBarColor(R.color.orange_bg).init();

        fragment = getIntent().getStringExtra("fragment");
        // The model is passed through to the fragment without a null check.
        OrderModel model = (OrderModel) getIntent().getSerializableExtra("OrderModel");

        dataMap = new HashMap<>();
        dataMap.put("fragment", fragment);
        dataMap.put("orderModel", model);
        pushFragmentToBackStack(OrderInfoFragment.class, dataMap);
        MobclickAgent.onEvent(this, "OrderDetails");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because this uses ||, any result with code exactly 1 is only logged. The later
        // (resultCode & 1) branch therefore only ever sees other odd codes, such as 3.
        if (requestCode == 50000 || resultCode == 1) {
            Log.d("TEST","选择师傅回调");
        }else {
            if ("SearchOrderActivity".equals(fragment)) {
                try {
                    // If data is null this throws. The catch then lets the bit checks below run as
                    // if the flag were true.
                    boolean isCheckExceptionFragment = data.getBooleanExtra("isCheckExceptionFragment", false);
                    if (!isCheckExceptionFragment) {
                        setResult(128);
                        finish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The first matching bit wins, so order matters. For example, resultCode 0x2001
            // forwards 0x2000, not 1, and 0x4040 forwards 0xC000.
            if ((resultCode & 0x2000) == 0x2000) {
                setResult(0x2000);//至状态刷新
                finish();
            } else if ((resultCode & 1) == 1) {
                setResult(1);
                finish();
            } else if ((resultCode & 0x4000) == 0x4000) {
                // A 0x4000 result is forwarded as 0xC000, that is, with bit 0x8000 added.
                setResult(0xC000);
                finish();
            } else if ((resultCode & 0x40) == 0x40) {
                setResult(0x40);//至状态刷新
                finish();
            } else if ((resultCode & 0x1000) == 0x1000) {
                setResult(0x1000);//至状态刷新
                finish();
            } else if ((resultCode & 4) == 4) {
                setResult(4);//至状态刷新
                finish();
            } else if ((resultCode & 0x200) == 0x200) {//返回抢单界面
                // Instead of finishing, the 0x200 bit clears the fragment stack and pushes a new
                // OrderInfoFragment with the same dataMap. A code with none of the checked bits
                // leaves the screen open.
                popToRoot(null);
                pushFragmentToBackStack(OrderInfoFragment.class, dataMap);
            }
        }
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.container;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

}
