/*
 * Shows pricing-and-grab entries from a bundled JSON asset in an XRecyclerView that supports
 * refresh and load-more, and signals other components through EventBus. onViewCreated builds the
 * list and its loading listener, forces a refresh, then reads service_type.json and hands the
 * parsed list to the adapter. Refresh and load-more finish after half a second and post a
 * GrabOrderMsgBean, except that the first refresh callback only clears isFirst. Tapping a row
 * posts the same event unless ClickUtils reports a fast double click.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.PricingGrabAdapter;
import com.peldaren.jujiaxiaoer.bean.GrabOrderMsgBean;
import com.peldaren.jujiaxiaoer.event.PricingGrabBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.app.CubeFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PricingGrabFragment extends CubeFragment {
    private List<PricingGrabBean> dataList;
    private PricingGrabAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    /**
     * Stays true until the first refresh callback runs; that callback posts nothing, and every
     * later refresh posts a GrabOrderMsgBean.
     */
    private boolean isFirst = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pricing_grab_fragment, container, false);

        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        // The list is created before the adapter that receives it; initData later replaces the
        // adapter's data through setDatas.
        dataList = new ArrayList<PricingGrabBean>();
        mRecyclerView = (XRecyclerView) findView(view, R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mAdapter = new PricingGrabAdapter(getActivity(), dataList);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the UI thread inside this callback, so the runnable
                // runs there and can touch the list view safely.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both completion calls are made here, so whichever indicator was spinning
                        // stops, whether the refresh or the load-more one.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        if (!isFirst) {
                            EventBus.getDefault().post(new GrabOrderMsgBean());
                        }
                        isFirst = false;
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // Unlike a refresh, load-more has no first-time exception and always posts
                        // the event.
                        EventBus.getDefault().post(new GrabOrderMsgBean());
                    }
                }, 500);
            }
        });
        // 第一次加载自动刷新
        mRecyclerView.refresh();
        // Stops both indicators 200 ms after the forced refresh, separately from the 500 ms
        // completion that onRefresh posts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        }, 200);
    }

    public void initData() {
        // 模拟数据
        try {
            // The asset is read line by line and joined into one string; readLine drops the line
            // breaks, which JSON parsing does not need.
            InputStreamReader inputReader = new InputStreamReader(getActivity().getAssets().open("service_type.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                Result.append(line);
            }
            bufReader.close();
            inputReader.close();

            List<PricingGrabBean> plist = new ArrayList<PricingGrabBean>();

            // json转换为List
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds PricingGrabBean objects
            // rather than plain maps.
            List<PricingGrabBean> list = gson.fromJson(Result.toString(), new TypeToken<List<PricingGrabBean>>() {
            }.getType());
            mAdapter.setDatas(list);

        } catch (Exception e) {
            // Any read or parse failure is only printed, and the adapter keeps the empty list it
            // was built with.
            e.printStackTrace();
        }
    }


    //监听
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // A tap that ClickUtils judges to be a fast double click is dropped, so a burst of
            // taps posts only one event.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            EventBus.getDefault().post(new GrabOrderMsgBean());
        }
    };

}
