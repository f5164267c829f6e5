package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewsAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.NewsBean;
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
 * Paged list of published news (the home page's "more"): a row opens the article, "搜索" opens
 * the news search. Returning from an article whose like changed reloads the list.
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener {

    private static final int NEWS_DETAILS_CODE = 1000;

    private XRecyclerView mRecyclerView;
    private NewsAdapter mAdapter;
    private List<NewsBean> mDatas = new ArrayList<>();
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("资讯");
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("搜索");
        tvRight.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_empty)).setText("暂无资讯");
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsAdapter(this, mDatas);
        mAdapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivityForResult(new Intent(mContext, NewsDetailsActivity.class)
                        .putExtra("data", (Serializable) mDatas.get(position)), NEWS_DETAILS_CODE);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView((LinearLayout) findViewById(R.id.lay_empty));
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
        mRecyclerView.refresh();
    }

    @Override
    protected void initData() {
        RequestHandler<LoadResult<List<NewsBean>>> handler = new RequestHandler<LoadResult<List<NewsBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<NewsBean>> result) {
                mRecyclerView.reset();
                if (result.isSuccess()) {
                    List<NewsBean> page = result.getData() == null ? new ArrayList<NewsBean>() : result.getData();
                    if (pageNum == 1) {
                        mDatas.clear();
                    }
                    mDatas.addAll(page);
                    mAdapter.notifyDataSetChanged();
                    if (page.size() < pageSize) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<NewsBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<NewsBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                mRecyclerView.reset();
                if (pageNum > 1) {
                    pageNum--;
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<NewsBean>>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.NEWS_LIST());
        data.addHeader("pageNum", pageNum);
        data.addHeader("pageSize", pageSize);
        data.addQueryData("state", 1);
        data.addQueryData("title", "");
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(mContext, NewsSearchActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NEWS_DETAILS_CODE && resultCode == RESULT_OK) {
            mRecyclerView.refresh();
        }
    }
}
