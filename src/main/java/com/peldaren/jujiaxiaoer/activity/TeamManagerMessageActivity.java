/*
 * Lists join-team invitation messages in a pull-to-refresh list and lets the user open one.
 * initView attaches the adapter to the shared mDatas list, then triggers a refresh, which calls
 * initData. initData requests the page in pageNum and, when it succeeds, appends the rows to
 * mDatas. Tapping a row does two things: it opens TeamManagerMessageDetailActivity with that
 * message under the "message" extra, and it separately sends a request marking the message as
 * read.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.TeamManagerMessageListAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.TeamManagerMessageBean;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 团队管理：入队通知
 */

public class TeamManagerMessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    /**
     * Created in initView over mDatas, so the adapter and this activity share the same list
     * instance.
     */
    private TeamManagerMessageListAdapter mAdapter;
    /**
     * Backing list for the adapter; rows change by mutating this list in place, so replacing the
     * reference would leave the adapter showing the old list.
     */
    private List<TeamManagerMessageBean> mDatas = new ArrayList<>();

    /**
     * pageNum is 1-based and decides whether a successful response replaces or extends the list;
     * pageSize stays 20 and both are sent as request headers.
     */
    private int pageNum = 1, pageSize = 20;

    /**
     * Handles row taps from the adapter; the position indexes straight into mDatas.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // The bean is cast to Serializable for the extra, and the detail screen reads it back
            // with the same "message" key. The read-mark request below is sent at the same moment
            // and does not wait for the detail screen.
            startActivity(
                    new Intent(mContext, TeamManagerMessageDetailActivity.class)
                            .putExtra("message", (Serializable) mDatas.get(position)));
            //已读
            addReadMsg(mDatas.get(position).getId());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("邀请入团");
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With load-more disabled, the list reloads only through pull-to-refresh. onLoadMore still
        // advances pageNum if it is ever called.
        mRecyclerView.setLoadingMoreEnabled(false);
        mAdapter = new TeamManagerMessageListAdapter(this, this.mDatas);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success handler clear the old rows before adding the
                // new page.
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                initData();
            }
        });
        // Starts the first load through the loading listener, so the listener and adapter must be
        // attached before this call.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        RequestHandler<LoadResult<List<TeamManagerMessageBean>>> handler = new RequestHandler<LoadResult<List<TeamManagerMessageBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<TeamManagerMessageBean>> data) {
                // On failure the list is left as it was; the refresh indicator is reset and the
                // server's error message is shown.
                if (data.isSuccess()) {
                    // For page 1 the previous rows are dropped first. For example, after a refresh
                    // 20 old rows are cleared and the new page replaces them; a later page would
                    // be appended after those 20.
                    if (pageNum == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mDatas.addAll(data.getData());
                    // Ends the refresh indicator once the rows are in place.
                    mRecyclerView.reset();
                } else {
                    mRecyclerView.reset();
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<TeamManagerMessageBean>> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // List of TeamManagerMessageBean rather than untyped maps.
                LoadResult<List<TeamManagerMessageBean>> result = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<List<TeamManagerMessageBean>>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // The indicator is reset on a transport failure as well, so it never stays
                // spinning.
                mRecyclerView.reset();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<TeamManagerMessageBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.TEAM_MSG_LIST());
        // Paging values travel as headers, while the message category travels as the "type" query
        // parameter, fixed at 4 here.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addQueryData("type", 4);
        request.send();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    //消息已读
    private void addReadMsg(String messageId) {
        // Success is silent. Only a server-reported failure shows a toast, and a transport failure
        // goes to the shared exception handler.
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                if (!data.isSuccess()) {
                    //提示错误信息
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                LoadResult<Boolean> result = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<Boolean>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }

        };

        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<LoadResult<Boolean>>(handler);
        RequestData requestData = request.getRequestData();
        // 设置数据请求的地址
        requestData.setRequestUrl(HttpUrls.TEAM_READ_MSG());
        //设置其他参数
        requestData.addQueryData("messageId", messageId);
        request.send();
    }

}
