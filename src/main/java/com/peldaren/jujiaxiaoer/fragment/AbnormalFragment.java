/*
 * Shows a paged list of abnormal-order records in an XRecyclerView, with pull-to-refresh,
 * load-more, a details screen and a revoke action. initView reads the "index" argument, wires the
 * adapter and listeners, then calls refresh, which reaches initData with pageNum 1. initData turns
 * index into an appState query value and sends the list request. Its handler replaces or appends
 * to mDatas, which the adapter holds as its backing list. A successful revoke reloads from the
 * first page through onRefresh.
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
import com.peldaren.jujiaxiaoer.activity.AbnormalManageDetailsActivity;
import com.peldaren.jujiaxiaoer.adapter.AbnormalManageAdapter;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.AbnormalManageBean;
import com.peldaren.jujiaxiaoer.event.AbnormalMsgBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbnormalFragment extends Fragment {
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.lay_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private Context mContext;
    private AbnormalManageAdapter mAdapter;
    private CustomProgressDialog progressDialog;
    /**
     * The adapter is built over this same list, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<AbnormalManageBean> mDatas = new ArrayList<>();

    /**
     * The page counter starts at 1. Refresh resets it to 1, load-more raises it, and a failed
     * request lowers it again but never below 1.
     */
    private int pageNum = 1;
    /**
     * Sent to the server as the page size, and also used in the response handler to detect a
     * short, final page.
     */
    private int pageSize = 20;
    /**
     * Taken from the fragment arguments. It is passed to the adapter and picks the appState filter
     * in initData.
     */
    private int index = 0;

    /**
     * Set to false on the first successful load and never set back.
     */
    private boolean isFirst = true;//是否是第一次进入

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_manage, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView();
        return view;
    }

    public void initView() {
        // The fragment must be created with arguments, or getArguments() is null and this line
        // throws. A missing "index" key reads as 0, which initData maps to appState 1.
        index = getArguments().getInt("index");
        progressDialog = new CustomProgressDialog(getActivity(), "加载中", R.anim.frame);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AbnormalManageAdapter(mContext, mDatas, index);
        mAdapter.setOnRecycleViewClickListener(listener);
        mAdapter.setOnCallBack(callBack);
        tvEmpty.setText("暂无内容");
        // layoutEmpty is shown in place of the list while the adapter has no rows.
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
                // pageNum is bumped before the request and rolled back on failure, so a failed
                // load-more asks for the same page on the next attempt.
                pageNum++;
                initData();
            }
        });
        // Starts the first load as soon as the view is built: refresh fires onRefresh, which sets
        // pageNum to 1 and calls initData.
        mRecyclerView.refresh();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes mDatas directly. The value sent as "orderId" is the item's
            // procInstId, not its orderId.
            startActivity(new Intent(mContext, AbnormalManageDetailsActivity.class).putExtra("orderId", mDatas.get(position).getProcInstId()));
        }
    };

    AbnormalManageAdapter.CallBack callBack = new AbnormalManageAdapter.CallBack() {
        @Override
        public void onCallBack(int action, int position) {
            // Only action 0 (revoke) is handled here, and it sends getOrderId; any other action
            // value is ignored.
            if (action == 0) {
                //撤销
                revoke(mDatas.get(position).getOrderId());
            }
        }
    };

    public void initData() {
        // Resets the list's loading state before the request goes out. The response handler later
        // decides whether the end-of-list footer shows.
        mAdapter.notifyDataSetChanged();
        mRecyclerView.reset();
        mRecyclerView.loadMoreEnd();
        int appstate = 1;
        // Maps the tab index to the server's appState: index 1 sends 2, index 2 sends 3, and 0 or
        // any other value sends 1.
        switch (index) {
            case 1:
                appstate = 2;
                break;
            case 2:
                appstate = 3;
                break;
            default:
                appstate = 1;
                break;
        }

        RequestHandler<LoadResult<List<AbnormalManageBean>>> requestHanlder =
                new RequestHandler<LoadResult<List<AbnormalManageBean>>>() {
                    @Override
                    public void onRequestFinish(LoadResult<List<AbnormalManageBean>> result) {
                        if (result.isSuccess()) {
                            isFirst = false;
                            if (!isFirst) {
                                // Because isFirst was just set to false, every successful load
                                // posts AbnormalMsgBean(3) on the default EventBus.
                                EventBus.getDefault().post(new AbnormalMsgBean(3));
                            }
                            // Page 1 replaces the current rows; later pages are appended below
                            // them.
                            if (pageNum == 1) {
                                mDatas.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            mDatas.addAll(result.getData());
                            mRecyclerView.reset();
                            mAdapter.notifyDataSetChanged();

                            // Chooses the footer. A first page of 7 rows hides it. A first page of
                            // 15 rows fails the first test but is below 20 with rows present, so
                            // loadMoreEnd marks the end. A full page of 20 rows does neither, so
                            // load-more stays available.
                            if (result.getData().size() < 10 && pageNum == 1) {
                                XLog.d("TEST", "不够10条 不展示底部");
                                mRecyclerView.hideLoadMoreEnd();
                            } else if (result.getData().size() < pageSize && mDatas.size() > 0) {
                                XLog.d("TEST", "到底了");
                                mRecyclerView.loadMoreEnd();
                            }
                        } else {
                            // The guard means a failed refresh leaves pageNum at 1.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtils.toast(getActivity(), result.getError_message());
                        }
                    }

                    @Override
                    public LoadResult<List<AbnormalManageBean>> processOriginData(JsonData data) {
                        Gson gson = new Gson();
                        return gson.fromJson(data.toString(), new TypeToken<LoadResult<List<AbnormalManageBean>>>() {
                        }.getType());
                    }

                    @Override
                    public void onRequestFail(FailData data) {
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // Transport-level failures go to the shared exception handler instead of a
                        // toast.
                        new RequestExceptionHandler(getActivity()).handlerException(data);
                    }
                };
        SimpleRequest<LoadResult<List<AbnormalManageBean>>> request = new SimpleRequest<>(requestHanlder);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ABNORMAL_LIST());
        // Paging values travel as request headers, while appState is a query parameter.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        requestData.addQueryData("appState", appstate);
        request.send();
    }

    private void revoke(String orderId) {
        // The dialog is dismissed on both the finish path and the fail path, so it does not stay
        // on screen after the request ends.
        progressDialog.show();
        RequestHandler<LoadResult<String>> requestHanlder =
                new RequestHandler<LoadResult<String>>() {
                    @Override
                    public void onRequestFinish(LoadResult<String> result) {
                        progressDialog.dismiss();
                        if (result.isSuccess()) {
                            // On success the whole list reloads from page 1, so the revoked record
                            // shows its new state.
                            onRefresh();
                        } else {
                            ToastUtils.toast(mContext, result.getError_message());
                        }
                    }

                    @Override
                    public LoadResult<String> processOriginData(JsonData data) {
                        Gson gson = new Gson();
                        return gson.fromJson(data.toString(), new TypeToken<LoadResult<String>>() {
                        }.getType());
                    }

                    @Override
                    public void onRequestFail(FailData data) {
                        progressDialog.dismiss();
                        new RequestExceptionHandler(mContext).handlerException(data);
                    }
                };
        SimpleRequest<LoadResult<String>> request = new SimpleRequest<>(requestHanlder);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ABNORMAL_REVOKE());
        Map<String,String> bodyMap=new HashMap<>();
        bodyMap.put("id",orderId);
        // The body is a single-entry map {"id": orderId}, posted under the key "byteData".
        requestData.addPostData("byteData",bodyMap);
        request.send();
    }

    /**
     * Re-runs the same pull-to-refresh path, which resets to page 1 and calls initData.
     */
    public void onRefresh() {
        mRecyclerView.refresh();
    }
}
