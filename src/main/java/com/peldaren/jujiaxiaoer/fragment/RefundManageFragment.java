/*
 * Shows one tab of a paged refund list, and the tab's position picks the server state filter. The
 * XRecyclerView loading listener drives all loading: a refresh resets pageNum to 1, a load-more
 * raises it, and both call initData. initData sends the page request, and its callback either
 * replaces or extends the shared mDatas list before deciding whether more pages may follow.
 * Tapping a row opens a details screen for that item.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.peldaren.jujiaxiaoer.activity.RefundManageDetailsActivity;
import com.peldaren.jujiaxiaoer.adapter.RefundManageAdapter;
import com.peldaren.jujiaxiaoer.event.RefundManageBean;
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
import java.util.List;

public class RefundManageFragment extends Fragment {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lay_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    private RefundManageAdapter mAdapter;
    private Context mContext;
    private List<RefundManageBean> mDatas = new ArrayList<>();
    /**
     * Current page, counted from 1; reset to 1 on refresh and raised on load-more.
     */
    private int pageNum = 1;
    /**
     * Page size sent in the pageSize header; it is also used to detect the last page.
     */
    private int pageSize = 20;
    /**
     * Tab position from the fragment arguments. It picks the state filter and is passed both to
     * the adapter and to the details screen.
     */
    private int index = 0;

    /**
     * Opens the details screen for the tapped row and passes the bean as a Serializable extra
     * along with the tab index, so RefundManageBean must implement Serializable or the cast
     * throws.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            startActivity(new Intent(getContext(), RefundManageDetailsActivity.class)
                    .putExtra("ItemData", (Serializable) mDatas.get(position))
                    .putExtra("index", index));
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_manage, container, false);
        // Binding must happen before initView, because initView uses the bound views.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView();
        return view;
    }

    public void initView() {
        // getArguments() must be non-null; Bundle.getInt returns 0 for a missing key, which
        // selects the first tab.
        index = getArguments().getInt("index");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RefundManageAdapter(mContext, mDatas, index);
        mAdapter.setOnRecycleViewClickListener(listener);
        tvEmpty.setText("暂无内容");
        // The empty view is shown whenever the adapter has no rows.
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
                // pageNum is raised before the request and rolled back if the request fails, so a
                // failed load-more asks for that page again on the next try.
                pageNum++;
                initData();
            }
        });
        // Starts the first load through the refresh listener above, so the first request is for
        // page 1.
        mRecyclerView.refresh();
    }

    public void initData() {
        // Maps the tab index to the server's state value: 0 to 1, 1 to 2, 2 to 3. Any other index
        // keeps the default 1.
        int state = 1;
        switch (index) {
            case 0:
                state = 1;
                break;
            case 1:
                state = 2;
                break;
            case 2:
                state = 3;
                break;
        }

        RequestHandler<LoadResult<List<RefundManageBean>>> handler = new RequestHandler<LoadResult<List<RefundManageBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<RefundManageBean>> loadResult) {
                if (loadResult.isSuccess()) {
                    // A page-1 result replaces the list instead of appending, so a refresh never
                    // duplicates rows.
                    if (pageNum == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    mDatas.addAll(loadResult.getData());
                    mRecyclerView.reset();
                    mAdapter.notifyDataSetChanged();

                    // A first page with fewer than 10 items ends load-more. Any other result ends
                    // it when it holds fewer than pageSize (20) items and the list is non-empty.
                    // For example, a first page of 15 items fails the first test (15 ≥ 10), but 15
                    // < 20 ends load-more; a third page of 20 items leaves load-more open.
                    if (loadResult.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else {
                        if (loadResult.getData().size() < pageSize) {
                            if (mDatas.size() > 0) {
                                mRecyclerView.loadMoreEnd();
                            }
                        }
                    }
                } else {
                    // A non-success result clears the loading state and shows the server's message
                    // as a toast; the list keeps its current items.
                    mRecyclerView.reset();
                    ToastUtils.toast(getActivity(), loadResult.getError_message());
                }

            }

            @Override
            public LoadResult<List<RefundManageBean>> processOriginData(JsonData data) {
                XLog.d("TEST", "退款管理列表" + data.toString());
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<RefundManageBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // pageNum never drops below 1, so a failed refresh still asks for page 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                mRecyclerView.reset();
                new RequestExceptionHandler(getActivity()).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<RefundManageBean>>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.REFUND_LIST());
        // Paging values go in request headers and the state filter goes in the query string;
        // pageCount is sent as the string "false".
        data.addHeader("pageNum", pageNum);
        data.addHeader("pageSize", pageSize);
        data.addHeader("pageCount", "false");
        data.addQueryData("state", state);
        request.send();
    }

    /**
     * Public way to reload from page 1 through the same refresh listener.
     */
    public void onRefresh() {
        mRecyclerView.refresh();
    }
}
