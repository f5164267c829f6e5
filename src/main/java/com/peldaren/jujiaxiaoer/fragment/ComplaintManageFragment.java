/*
 * Shows one tab of complaint records as a paged XRecyclerView list, with the tab chosen by the
 * "index" argument. onCreateView binds the views before initView wires the adapter and calls
 * refresh(), whose listener resets or advances pageNum and calls initData. The request handler in
 * initData then appends results to the shared mDatas, decides when paging has ended and rolls
 * pageNum back on failure. Tapping an item opens the details screen with that list entry.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ComplaintManageDetailsActivity;
import com.peldaren.jujiaxiaoer.adapter.ComplaintManageAdapter;
import com.peldaren.jujiaxiaoer.event.ComplaintManageBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComplaintManageFragment extends Fragment {
    @BindView(R.id.lay_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private Context mContext;
    private ComplaintManageAdapter mAdapter;
    /**
     * Handed to the adapter at construction and changed in place; every change is followed by
     * notifyDataSetChanged so the adapter and the list stay in step.
     */
    private List<ComplaintManageBean> mDatas = new ArrayList<>();


    private int pageNum = 1;//初始页
    private int pageSize = 20;//分页条数
    /**
     * Tab position read from the fragment arguments. It picks the request type, turns on the
     * complained-only filter for tab 0 and is passed on to the adapter and the details screen.
     */
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaint_manage,container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView();
        return view;
    }


    public void initView(){
        Bundle bundle = getArguments();
        // The arguments Bundle must be set before the view is created; if the "index" key is
        // absent, getInt returns 0 and the first tab's behaviour applies.
        index = bundle.getInt("index");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ComplaintManageAdapter(mContext, mDatas, index);
        mAdapter.setOnRecycleViewClickListener(listener);
        tvEmpty.setText("暂无内容");
        mRecyclerView.setEmptyView(layoutEmpty);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request is sent and is put back if it
                // fails, so the next load-more asks for the same page.
                pageNum++;
                initData();
            }
        });
        // Starts the first load through the onRefresh callback above, so pageNum begins at 1.
        mRecyclerView.refresh();
    }

    public void initData(){

        // Index 0, 1 and 2 map to type 1, 2 and 3; any other index keeps the default of 1.
        int type=1;
        switch (index){
            case 0:
                type=1;
                break;
            case 1:
                type=2;
                break;
            case 2:
                type=3;
                break;
        }
        RequestHandler<LoadResult<List<ComplaintManageBean>>> handler = new RequestHandler<LoadResult<List<ComplaintManageBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ComplaintManageBean>> data) {
                if (data.isSuccess()) {
                    // A first-page result replaces the list instead of extending it, so a
                    // pull-to-refresh starts clean.
                    if (pageNum == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mDatas.addAll(data.getData());
                    // The filter runs over the whole list after the append, so entries whose
                    // isComplain is 0 are dropped from the accumulated list as well as from the
                    // new page.
                    if(index==0){
                        // 第一个标签页只保留已投诉的条目
                        Iterator<ComplaintManageBean> iterator = mDatas.iterator();
                        while(iterator.hasNext()){
                            if(iterator.next().getIsComplain()==0){
                                iterator.remove();
                            }
                        }
                    }
                    mRecyclerView.reset();
                    mAdapter.notifyDataSetChanged();
                    // The end tests use the raw page size, before any filtering. A first page
                    // under 10 items ends paging. After that, a page under pageSize (20) ends it
                    // while the list is non-empty. For example, page 1 with 15 items keeps paging
                    // open, and page 2 with 5 items ends it.
                    if (data.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (data.getData().size() < pageSize && mDatas.size() > 0) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    // A rejected response undoes the load-more increment, as a network failure
                    // does below.
                    if (pageNum > 1) pageNum--;
                    mRecyclerView.reset();
                    if (getActivity() != null) {
                        ToastUtils.toast(getActivity(), data.getError_message());
                    }
                }
            }

            @Override
            public LoadResult<List<ComplaintManageBean>> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "投诉管理列表"+jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ComplaintManageBean>>>(){}.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                if (pageNum > 1) pageNum--;
                mRecyclerView.reset();
                if (getActivity() != null) {
                    new RequestExceptionHandler(getActivity()).handlerException(failData);
                }
            }
        };
        SimpleRequest<LoadResult<List<ComplaintManageBean>>> r = new SimpleRequest<LoadResult<List<ComplaintManageBean>>>(handler);
        RequestData data = r.getRequestData();
        data.setRequestUrl(HttpUrls.COMPLAINT_LIST());
        // Paging values travel as request headers, while the type and objectType filters go in the
        // query.
        data.addHeader("pageNum", pageNum);
        data.addHeader("pageSize", pageSize);
        data.addHeader("pageCount", "false");
        data.addQueryData("type", type);
        data.addQueryData("objectType", "DXLX04");

        r.send();
    }

    /**
     * Lets the host reload this tab; this runs the same path as a pull-to-refresh.
     */
    public void onRefresh() {
        mRecyclerView.refresh();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, final int position) {
            //点击进入投诉详情
            startActivity(new Intent(getContext(),ComplaintManageDetailsActivity.class).putExtra("ItemData", (Serializable) mDatas.get(position)).putExtra("index", index));

        }
    };

}
