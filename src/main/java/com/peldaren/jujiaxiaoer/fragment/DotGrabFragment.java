/*
 * Shows a paged list of grab orders for one "state" taken from the fragment arguments, and keeps
 * the list in step with EventBus messages. initView builds the adapter over dataList and starts a
 * refresh. The loading listener drives initData, whose handler replaces or appends rows depending
 * on pageNum and rolls pageNum back on failure. The DotGrabBean handler removes or replaces rows
 * that match an id, and an OrderMsg can reload the whole list. Tapping a row opens the order
 * details, passing the row id and this state.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.GrabOrderDetailsActivity;
import com.peldaren.jujiaxiaoer.adapter.DotGrabAdapter;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.event.DotGrabBean;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class DotGrabFragment extends Fragment {
    private XRecyclerView mRecyclerView;
    private DotGrabAdapter mAdapter;
    private List<DotGrabBean> dataList;
    private boolean isFirst = true;
    private LinearLayout layEmpty;
    /**
     * Read from the "state" argument. It selects the adapter mode, goes into every request's
     * query, and is passed on to the details screen.
     */
    private int state = 0;
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Only the layout is inflated here; the views are looked up in onViewCreated, once the view
     * exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dot_grab_fragment, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens here and unregistration happens in onDestroyView, so a view that
        // is created again registers once more after the previous view was torn down.
        EventBus.getDefault().register(this);
        initView(view);
    }

    private void initView(View view) {
        // A missing "state" key gives 0.
        state = getArguments().getInt("state");

        dataList = new ArrayList<>();
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        layEmpty = (LinearLayout) view.findViewById(R.id.lay_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mAdapter = new DotGrabAdapter(getActivity(), dataList, state);
        mAdapter.setOnRecycleViewClickListener(listener);

        mRecyclerView.setEmptyView(layEmpty);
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
        // The first load runs through the listener's onRefresh, so pageNum starts at 1.
        mRecyclerView.refresh();
    }

    public void initData() {
        RequestHandler<LoadResult<List<DotGrabBean>>> handler = new RequestHandler<LoadResult<List<DotGrabBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<DotGrabBean>> result) {
                if (result.isSuccess()) {
                    if (pageNum == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(result.getData());
                    mRecyclerView.reset();
                    // The paging end rule is the same as in DotAbnormalFragment. Here the adapter
                    // is not notified after rows are appended: reset() shows them.
                    if (result.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (result.getData().size() < pageSize && dataList.size() > 0) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    ToastUtils.toast(getActivity(), result.getError_message());
                    // Stepping pageNum back after a failed later page makes the next load-more ask
                    // for the same page again. For example, a failed page 3 leaves pageNum at 2,
                    // and onLoadMore raises it to 3 once more. Page 1 is never lowered to 0.
                    if (pageNum > 1) pageNum--;
                    mRecyclerView.reset();
                }
            }

            @Override
            public LoadResult<List<DotGrabBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<DotGrabBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(getActivity()).handlerException(failData);
                // Same rollback as for a server error, followed by the same reset of the list.
                if (pageNum > 1) pageNum--;
                mRecyclerView.reset();
            }
        };
        SimpleRequest<LoadResult<List<DotGrabBean>>> request = new SimpleRequest<LoadResult<List<DotGrabBean>>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_BIDDINMG_LIST());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        requestData.addQueryData("state", state);
        // Without a login, the request also carries queryType 1 plus the province and city names
        // held in Constant.
        if (!FormatUtils.isLogin()) {
            requestData.addQueryData("queryType", 1);
            requestData.addQueryData("provinceName", Constant.PROVINCE);
            requestData.addQueryData("cityName", Constant.CITY);
        }
        request.send();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * position indexes dataList directly, and the row id and this fragment's state go to the
     * details screen.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            startActivity(new Intent(getActivity(), GrabOrderDetailsActivity.class)
                    .putExtra("orderId", dataList.get(position).getId())
                    .putExtra("state", state));
        }
    };

    /**
     * EventBus delivers posted DotGrabBean objects here by the onEvent method name. Type 1 removes
     * rows with the event's id, type 2 replaces them with the event object itself, and any other
     * type leaves the list unchanged.
     */
    public void onEvent(DotGrabBean info) {
        XLog.d("TEST", "接收到刷新消息 type = " + info.getType());
        switch (info.getType()) {
            case 1:
                for (int i = 0; i < dataList.size(); i++) {
                    // TextUtils.equals treats two null ids as equal.
                    if (TextUtils.equals(dataList.get(i).getId(), info.getId())){
                        dataList.remove(i);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mRecyclerView.reset();
                break;
            case 2:
                // The size is read once, which holds because replacing rows never changes it.
                int siz = dataList.size();
                for (int i = 0; i < siz; i++) {
                    if (TextUtils.equals(dataList.get(i).getId(), info.getId())){
                        // The event object takes the row's place, so the row now shows whatever
                        // fields the event carries.
                        dataList.set(i,info);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mRecyclerView.reset();
                break;
        }
    }

    /**
     * Order messages are ignored when state is 2. Otherwise a message with msgType 0 reloads the
     * list from page 1, and any other type does nothing.
     */
    public void onEvent(OrderMsg info) {
        if (state == 2) {
            return;
        }
        if (info.getMsgType() == 0) {
            mRecyclerView.refresh();
        }

    }
}
