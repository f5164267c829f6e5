/*
 * Shows the user's teams in a pull-to-refresh list. A tap opens a team's members, and the row
 * after the last team opens the add-team screen. The right title button shows how many invitation
 * messages are pending. Each resume refreshes the list, and each refresh sends two requests: one
 * for the team list, which fills mDatas for the adapter, and one that decides whether the adapter
 * offers adding a team. A third request, also sent on each resume, fetches the invitation count.
 * All three handlers show server errors as toasts and pass network failures to
 * RequestExceptionHandler.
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
import com.peldaren.jujiaxiaoer.adapter.TeamManageAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.TeamManageBean;
import com.peldaren.jujiaxiaoer.bean.TeamManagerMsgCountBean;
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

public class TeamManageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Backing list handed to the adapter; initData clears and appends to it, and the click
     * listener reads it to map positions to teams.
     */
    private List<TeamManageBean> mDatas = new ArrayList<>();
    private TeamManageAdapter mAdapter;
    /**
     * Page to request; reset to 1 on every refresh and raised only by onLoadMore, which stays idle
     * while loading more is disabled.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Starts false, so the adapter is built without the add option until checkIsCreateTeam answers
     * and calls setIsCanAdd.
     */
    private boolean isCanAdd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard skips the refresh until initView has built the adapter. refresh drives the
        // loading listener's onRefresh, which reloads page 1 and rechecks team creation.
        if (mRecyclerView != null && mAdapter != null) {
            mRecyclerView.refresh();
        }
        // Called on every resume, so the label is updated each time the user returns from another
        // screen, such as the message screen.
        receiveMsgCount();
    }

    @Override
    protected void initView() {
        tvTitle.setText("团队管理");
        tvRight.setText("邀请消息");
        tvRight.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With loading more off, only pull-to-refresh and onResume send list requests, so only
        // page 1 is fetched.
        mRecyclerView.setLoadingMoreEnabled(false);
        mAdapter = new TeamManageAdapter(this, mDatas, isCanAdd);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes initData clear the old rows before it appends the new page.
                pageNum = 1;
                initData();
                checkIsCreateTeam();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Page 1 clears the list before appending; later pages append. The recycler view is reset
        // after every response, including a failed one, so the refresh indicator always stops.
        RequestHandler handler = new RequestHandler<LoadResult<List<TeamManageBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<TeamManageBean>> result) {
                if (result.isSuccess()) {
                    if (pageNum == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mDatas.addAll(result.getData());
                    mRecyclerView.reset();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                    mRecyclerView.reset();
                }
            }

            @Override
            public LoadResult<List<TeamManageBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<TeamManageBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                mRecyclerView.reset();
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.TEAM_LIST());
        // Paging values go as request headers, not query parameters; a refresh sends pageNum 1 and
        // pageSize 20.
        data.addHeader("pageNum", pageNum);
        data.addHeader("pageSize", pageSize);
        request.send();
    }

    private void checkIsCreateTeam() {
        RequestHandler handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                if (result.isSuccess()) {
                    // The flag is the inverse of the answer: data true gives isCanAdd false, and
                    // data false allows adding. The adapter receives the new flag in both cases.
                    if (result.getData()) {
                        isCanAdd = false;
                    } else {
                        isCanAdd = true;
                    }
                    mAdapter.setIsCanAdd(isCanAdd);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.TEAM_CREATE_CHECK());
        request.send();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // A position equal to the data size is the row after the last team, which opens the
            // add screen. With 3 teams, positions 0 to 2 open members and position 3 opens adding.
            if (mDatas.size() == position) {
                startActivity(new Intent(mContext, TeamAddActivity.class));
            } else {
                // The cast needs TeamManageBean to be Serializable, or it throws
                // ClassCastException.
                startActivity(new Intent(mContext, TeamMemberActivity.class).putExtra("data",
                        (Serializable) mDatas.get(position)));
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.lay_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_right:
                startActivity(new Intent(mContext, TeamManagerMessageActivity.class));
                break;
        }
    }


    /**
     * 收到邀请消息的数量
     */
    private void receiveMsgCount() {
        RequestHandler handler = new RequestHandler<LoadResult<TeamManagerMsgCountBean>>() {
            @Override
            public void onRequestFinish(LoadResult<TeamManagerMsgCountBean> result) {
                if (result.isSuccess()) {
                    // A count of 3 shows the label with (3) appended. Zero or less restores the
                    // plain label, which clears any earlier count.
                    if (result.getData().getCount() > 0) {
                        tvRight.setText("邀请消息(" + result.getData().getCount() + ")");
                    } else {
                        tvRight.setText("邀请消息");
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<TeamManagerMsgCountBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<TeamManagerMsgCountBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.TEAM_MSG_COUNT());
        // A fixed type value, sent as a query parameter exactly as written.
        data.addQueryData("type", "4");
        request.send();
    }

}
