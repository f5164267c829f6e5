package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.TeamMemberAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.TeamManageBean;
import com.peldaren.jujiaxiaoer.bean.TeamMemberBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * One team ("data", a TeamManageBean from TeamManageActivity): its name and size, and its members.
 * The team's leader can remove a member by a long press (TeamMemberAdapter); "邀请" opens the
 * invitation screen. The members reload whenever the screen comes back.
 */
public class TeamMemberActivity extends BaseActivity implements View.OnClickListener {

    private XRecyclerView mRecyclerView;
    private TeamMemberAdapter mAdapter;
    private List<TeamMemberBean> dataList = new ArrayList<>();
    private TeamManageBean mTeam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_member;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("邀请");
        tvRight.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_empty)).setText("暂无成员");
        mTeam = (TeamManageBean) getIntent().getSerializableExtra("data");
        // Without a team, the screen closes before the list is set up. onResume checks mTeam
        // because mRecyclerView is never created in that case.
        if (mTeam == null) {
            ToastUtils.toast(mContext, "团队信息为空");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText("团队成员");
        ((TextView) findViewById(R.id.tv_team_name)).setText(FormatUtils.formatNullStringEmpty(mTeam.getName()));
        ((TextView) findViewById(R.id.tv_team_num)).setText("成员：" + mTeam.getNowNum() + "/" + mTeam.getMaxiMum());
        // The logo is fetched by its file id from the download address. The default header image
        // shows while loading and when loading fails.
        Glide.with(this).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + mTeam.getLogo())
                .apply(new RequestOptions().placeholder(R.mipmap.default_header))
                .into((ImageView) findViewById(R.id.iv_team_logo));
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The member list comes in a single request, so load-more is turned off.
        mRecyclerView.setLoadingMoreEnabled(false);
        mAdapter = new TeamMemberAdapter(this, dataList);
        mAdapter.setTeamId(mTeam.getUserId());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView((LinearLayout) findViewById(R.id.lay_empty));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTeam != null) {
            // refresh() shows the indicator and calls onRefresh, which runs initData. This gives
            // the first load, and a reload after coming back from the invitation screen.
            mRecyclerView.refresh();
        }
    }

    @Override
    protected void initData() {
        RequestHandler<LoadResult<List<TeamMemberBean>>> handler = new RequestHandler<LoadResult<List<TeamMemberBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<TeamMemberBean>> result) {
                // reset() ends the refresh indicator whether the request succeeds or fails.
                mRecyclerView.reset();
                if (result.isSuccess()) {
                    // The old rows are cleared only on success, so a failed reload keeps the list
                    // that was shown. A success with null data empties it.
                    dataList.clear();
                    if (result.getData() != null) {
                        dataList.addAll(result.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<TeamMemberBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<TeamMemberBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                mRecyclerView.reset();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<TeamMemberBean>>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.TEAM_MEMBER_LIST());
        // The members are requested by the team's getId(), the same value passed to the invitation
        // screen.
        request.getRequestData().addQueryData("teamId", mTeam.getId());
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(mContext, TeamManagerAddMasterActivity.class).putExtra("teamId", mTeam.getId()));
                break;
        }
    }
}
