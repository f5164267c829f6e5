/*
 * Shows a paged list of abnormal dot records in an XRecyclerView, with the record kind chosen by
 * the "index" argument. initView must run after ButterKnife binding, since it builds the adapter
 * over mDatas and triggers the first refresh. Pull-to-refresh and load-more both go through
 * initData, which requests the page in pageNum and merges the response into mDatas. Tapping a row
 * opens the details screen for that record.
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
import com.peldaren.jujiaxiaoer.activity.DotAbnormalManageDetailsActivity;
import com.peldaren.jujiaxiaoer.adapter.DotAbnormalManageAdapter;
import com.peldaren.jujiaxiaoer.event.DotAbnormalManageBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class DotAbnormalFragment extends Fragment {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.lay_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Backing rows for the list: page 1 replaces its contents and later pages append to it.
     */
    private List<DotAbnormalManageBean> mDatas = new ArrayList<>();
    private DotAbnormalManageAdapter mAdapter;
    /**
     * Page numbers start at 1; onRefresh resets this to 1 and onLoadMore increments it before
     * calling initData.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private Context mContext;
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dot_abnormal_manage, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView();
        return view;
    }

    public void initView() {
        // getArguments() must be non-null and carry an "index" int; a missing key yields 0, which
        // selects state 1 in initData.
        index = getArguments().getInt("index");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new DotAbnormalManageAdapter(mContext, mDatas, index);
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
                pageNum++;
                initData();
            }
        });
        // refresh() triggers the listener's onRefresh below, so the first request asks for page 1.
        mRecyclerView.refresh();
    }

    public void initData() {
        // Before the request is sent, the list is reset and load-more is closed; the response
        // handler decides again whether more pages exist.
        mAdapter.notifyDataSetChanged();
        mRecyclerView.reset();
        mRecyclerView.loadMoreEnd();
        int state = 1;
        // An index of 1 asks for state 2; any other index, including 0, asks for state 1.
        switch (index) {
            case 1:
                state = 2;
                break;
        }
        RequestHandler<LoadResult<List<DotAbnormalManageBean>>> handler = new RequestHandler<LoadResult<List<DotAbnormalManageBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<DotAbnormalManageBean>> result) {
                if (result.isSuccess()) {
                    // A first page replaces the existing rows instead of appending to them.
                    if (pageNum == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mDatas.addAll(result.getData());
                    mRecyclerView.reset();
                    mAdapter.notifyDataSetChanged();
                    // With pageSize 20: page 1 with 7 rows ends loading here; page 1 with 15 rows
                    // ends through the second test; page 2 with 20 rows leaves load-more open.
                    // This first test also covers an empty first page, which the second test skips
                    // because mDatas is then empty.
                    if (result.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (result.getData().size() < pageSize && mDatas.size() > 0) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    // On a server error the rows are left as they were.
                    ToastUtils.toast(getActivity(), result.getError_message());
                }

            }

            @Override
            public LoadResult<List<DotAbnormalManageBean>> processOriginData(JsonData jsonData) {
                // Gson parses the raw JSON text into a LoadResult with a list payload; the
                // TypeToken keeps the generic type that a plain class literal would lose.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<DotAbnormalManageBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(getActivity()).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<DotAbnormalManageBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_ABNORMAL_LIST());
        // The paging values go in request headers, while state goes in the query.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        requestData.addQueryData("state", state);

        request.send();
    }
    /**
     * Lets a host reload this list from page 1.
     */
    public void onRefresh(){
        mRecyclerView.refresh();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes mDatas directly, and the record's abnormalId is sent under the
            // extra key "orderId".
            startActivity(new Intent(mContext, DotAbnormalManageDetailsActivity.class)
                    .putExtra("orderId", mDatas.get(position).getAbnormalId()));
        }
    };
}
