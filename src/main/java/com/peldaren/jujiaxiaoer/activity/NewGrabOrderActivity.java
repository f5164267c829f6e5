package com.peldaren.jujiaxiaoer.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.fragment.DotGrabFragment;
import com.peldaren.jujiaxiaoer.fragment.NewPricingGrabFragment;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;

import java.util.Map;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * The order pool (抢单 / 竞价): worker orders (NewPricingGrabFragment) and outlet orders
 * (DotGrabFragment), each by state: 0 the open pool, 1 saved orders, 2 orders taken part in. The
 * "tab" extra (0 to 2) picks the state shown first. A successful grab closes this screen by name
 * (GrabOrderDialog).
 */
public class NewGrabOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This is the size of tvStates and the upper bound for the "tab" extra; the state ids 0 to 2
     * must stay below it.
     */
    private static final int STATE_COUNT = 3;

    private TextView tvKindPricing;
    private TextView tvKindDot;
    private TextView[] tvStates = new TextView[STATE_COUNT];

    /**
     * true: outlet orders; false: worker orders.
     */
    private boolean isDot = false;
    private int mState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_grab_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is first shown from the config callback in initData, on success or failure
        // alike.
        initData();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("抢单");
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvKindPricing = (TextView) findViewById(R.id.tv_kind_pricing);
        tvKindDot = (TextView) findViewById(R.id.tv_kind_dot);
        tvKindPricing.setOnClickListener(this);
        tvKindDot.setOnClickListener(this);
        tvStates[0] = (TextView) findViewById(R.id.tv_state_0);
        tvStates[1] = (TextView) findViewById(R.id.tv_state_1);
        tvStates[2] = (TextView) findViewById(R.id.tv_state_2);
        for (TextView tv : tvStates) {
            tv.setOnClickListener(this);
        }
        int tab = getIntent().getIntExtra("tab", 0);
        // A "tab" outside 0 to 2 falls back to the open pool.
        mState = tab >= 0 && tab < STATE_COUNT ? tab : 0;
    }

    /**
     * Keeps the bidding display switches (average price, number of bidders, suggested range) in
     * "biddingValue", where the pool rows, the order detail and the quote screens read them, and
     * then shows the lists.
     */
    @Override
    protected void initData() {
        RequestHandler requestHandler = new RequestHandler<LoadResult<Map<String, String>>>() {
            @Override
            public void onRequestFinish(LoadResult<Map<String, String>> result) {
                if (result.isSuccess() && result.getData() != null) {
                    SharedPreferences.Editor editor = getSharedPreferences("biddingValue", MODE_PRIVATE).edit();
                    for (String key : new String[]{"xeAppShowAO", "xeAppShowNumAO", "xeAppShowRO"}) {
                        // A key missing from the reply is put as null, which removes any value
                        // kept from an earlier load.
                        editor.putString(key, result.getData().get(key));
                    }
                    editor.apply();
                }
                // The lists are shown even when the reply is unusable, so the screen never stays
                // empty.
                showList();
            }

            @Override
            public LoadResult<Map<String, String>> processOriginData(JsonData rawData) {
                return new Gson().fromJson(rawData.toString(), new TypeToken<LoadResult<Map<String, String>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                // On failure the old "biddingValue" entries, if any, stay in use.
                showList();
            }
        };
        SimpleRequest request = new SimpleRequest(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.BIDDING_SHOUW_CONFIG());
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_kind_pricing:
                isDot = false;
                break;
            case R.id.tv_kind_dot:
                isDot = true;
                break;
            case R.id.tv_state_0:
                mState = 0;
                break;
            case R.id.tv_state_1:
                mState = 1;
                break;
            case R.id.tv_state_2:
                mState = 2;
                break;
            // Other views change nothing, so no redraw is needed.
            default:
                return;
        }
        showList();
    }

    /**
     * Shows the list of the chosen kind and state; each list is made once and kept.
     */
    private void showList() {
        int selected = ContextCompat.getColor(this, R.color.orange_bg);
        int normal = ContextCompat.getColor(this, R.color.text_333);
        tvKindPricing.setTextColor(isDot ? normal : selected);
        tvKindDot.setTextColor(isDot ? selected : normal);
        for (int i = 0; i < STATE_COUNT; i++) {
            tvStates[i].setTextColor(i == mState ? selected : normal);
        }

        // Each tag is one kind plus one state, such as "dot_2", so at most six fragments exist.
        String tag = (isDot ? "dot_" : "pricing_") + mState;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            // Other fragments are only hidden, not removed, so a list keeps its loaded rows when
            // the user returns to it.
            if (fragment != null && !tag.equals(fragment.getTag())) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = isDot ? new DotGrabFragment() : new NewPricingGrabFragment();
            Bundle args = new Bundle();
            // The state is fixed when the fragment is made; a later switch shows a different
            // fragment rather than changing this one.
            args.putInt("state", mState);
            fragment.setArguments(args);
            transaction.add(R.id.fl_grab_content, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // This can run from a network callback after the state was saved, where a plain commit
        // would throw.
        transaction.commitAllowingStateLoss();
    }
}
