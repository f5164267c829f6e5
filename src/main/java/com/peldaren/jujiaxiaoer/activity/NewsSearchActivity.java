/*
 * Runs a news search screen with two lists: a recommended list loaded once when the screen is
 * created, and a paged result list filled by a request sent on each change of the search text.
 * Each search request takes a sequence number from mRequestSeq, and a reply acts only if that
 * number is still the latest, so clearing the text or typing again discards replies still in
 * flight. pageNum is advanced by load-more, reset by new text and rolled back by rollbackPage on
 * failure. Like-state updates posted as NewsBean events are copied into matching items of both
 * lists.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.NewsAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.NewsBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：资讯搜索 页面
 */
public class NewsSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_recommend)
    RecyclerView mRecyclerViewRecommend;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;

    private NewsAdapter mAdapter;
    private NewsAdapter mRecommendAdapter;
    private List<NewsBean> mDatas = new ArrayList<>();
    private List<NewsBean> mRecommendDatas = new ArrayList<>();
    /**
     * Page to request next; starts at 1 and is reset to 1 by each new search text.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Counter for search requests: initData increments it and each handler keeps its own copy, and
     * emptying the text increments it too, so any reply pending at that moment no longer matches.
     */
    private int mRequestSeq = 0;
    /**
     * Request code passed to startActivityForResult when opening the details screen from either
     * list.
     */
    private int TEAM_REFRESH_CODE = 1000;
    private CustomProgressDialog progressDialog;//加载等待框
    /**
     * Current search text, sent as the title query; empty means no search is running.
     */
    private String mKeyword = "";
    private InputMethodManager imm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy means onEvent receives like updates only
        // while the screen exists.
        EventBus.getDefault().register(this);
        // The recommended list is requested once, independent of the search text.
        getNewsRecommend();
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//设置为竖向
        mRecyclerViewRecommend.setLayoutManager(new LinearLayoutManager(this));//设置为竖向
        // Pull-to-refresh is turned off, so in this list the listener below is reached through
        // load-more.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecommendAdapter = new NewsAdapter(this, mRecommendDatas);
        mAdapter = new NewsAdapter(this, mDatas);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecommendAdapter.setOnRecycleViewClickListener(listenerRecommend);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerViewRecommend.setAdapter(mRecommendAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // pageNum is advanced before the request and is rolled back if the request
                // fails, so the failed page is asked for again on the next load-more.
                pageNum++;
                initData();
            }
        });

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching either list hides the keyboard; returning false leaves the touch to the
                // list so it still scrolls and takes clicks.
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                return false;
            }
        });

        mRecyclerViewRecommend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the result list, the empty view and the clear button and drops
                // the old results without sending a request.
                if (TextUtils.isEmpty(s.toString())) {
                    layEmpty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    ivSearchClear.setVisibility(View.GONE);
                    mRequestSeq++;
                    mKeyword = "";
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    ivSearchClear.setVisibility(View.VISIBLE);
                    // Every keystroke resets to page 1 and sends a new request. Responses can
                    // arrive out of order, and only the latest request's response fills the list.
                    mKeyword = s.toString();
                    pageNum = 1;
                    initData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // The sequence number and page are captured now, so the callbacks judge the reply by the
        // request that produced it, not by whatever pageNum and mRequestSeq hold when it arrives.
        final int requestSeq = ++mRequestSeq;
        final int requestPage = pageNum;
        //创建一个 监听器 requestHandler
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<NewsBean>>>() {

            /**
             * 请求完成时回调
             */
            @Override
            public void onRequestFinish(LoadResult<List<NewsBean>> loadResult) {
                // A reply from an older request is dropped, so an earlier keyword's results can't
                // overwrite the current ones.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if (loadResult.isSuccess()) {
                    // Page 1 replaces the list; later pages append to it.
                    if (requestPage == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mDatas.addAll(loadResult.getData());
                    //刷新完毕
                    mRecyclerView.reset();
                    // Load-more is closed when page 1 holds fewer than 10 items, or when a page
                    // brings fewer than pageSize items while the list is not empty. With pageSize
                    // 20: page 1 with 5 items ends by the first test, page 1 with 15 by the
                    // second, page 1 with 20 leaves load-more open, and page 2 with 0 items after
                    // 20 ends by the second.
                    if (loadResult.getData().size() < 10 && requestPage == 1) {
                        //没有数据啦
                        mRecyclerView.loadMoreEnd();
                    } else if (loadResult.getData().size() < pageSize && mDatas.size() > 0) {
                        //没有数据啦
                        mRecyclerView.loadMoreEnd();
                    }

                    // The empty view replaces the list only when the search produced no items at
                    // all.
                    if (mDatas.size() <= 0) {
                        layEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // A reply that arrives but reports failure rolls back the page and shows the
                    // server's error message.
                    rollbackPage(requestPage);
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            /**
             * 请求成功之后 原始数据回来之后 进行数据解析
             */
            @Override
            public LoadResult<List<NewsBean>> processOriginData(JsonData jsonData) {
                // Gson parses the whole JSON reply into a LoadResult holding a list of NewsBean;
                // the TypeToken keeps the generic list type that a plain class literal would lose.
                LoadResult<List<NewsBean>> loadResult = null;
                Gson mGson = new Gson();
                // 解实体类数据 如果需要解析 先打出json串 什么格式 需要结构话成什么样子 然后写实体类
                loadResult = mGson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<List<NewsBean>>>() {
                        }.getType()); /** 从json串 转为实体类 + 泛型 */
                return loadResult;
            }

            /**
             * 当任务失败后 触发该方法
             * 比如网络请求失败的情况 或者 解析失败
             */
            @Override
            public void onRequestFail(FailData failData) {
                // Only the latest request rolls back the page, but the failure is passed to
                // RequestExceptionHandler even for a stale request.
                if (requestSeq == mRequestSeq) {
                    rollbackPage(requestPage);
                }
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                requestExceptionHandler.handlerException(failData);
            }
        };

        // 创建一个SimpleRequest实例
        SimpleRequest request = new SimpleRequest(requestHandler);
        // 获取请求数据
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.NEWS_LIST());
        // Paging values go in request headers, while state 1 and the keyword go in the query.
        data.addHeader("pageNum", pageNum);
        data.addHeader("pageSize", pageSize);
        data.addQueryData("state", 1);
        data.addQueryData("title", mKeyword);

        // 发送请求
        request.send();
    }

    /**
     * Undoes the pageNum++ from load-more: a failed page 3 sets pageNum back to 2, while a failed
     * page 1 leaves it at 1; the list's loading state is reset in every case.
     */
    private void rollbackPage(int requestPage) {
        if (requestPage > 1) {
            pageNum = requestPage - 1;
        }
        mRecyclerView.reset();
    }

    protected void getNewsRecommend() {
        //创建一个 监听器 requestHandler
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<NewsBean>>>() {

            /**
             * 请求完成时回调
             */
            @Override
            public void onRequestFinish(LoadResult<List<NewsBean>> loadResult) {
                // Recommendations are not sequence-checked and are appended, so each successful
                // reply adds to the list rather than replacing it.
                if (loadResult.isSuccess()) {
                    mRecommendDatas.addAll(loadResult.getData());
                    mRecommendAdapter.setDatas(mRecommendDatas);
                } else {
                    ToastUtils.toast(mContext, loadResult.getError_message());
                }
            }

            /**
             * 请求成功之后 原始数据回来之后 进行数据解析
             */
            @Override
            public LoadResult<List<NewsBean>> processOriginData(JsonData jsonData) {
                LoadResult<List<NewsBean>> loadResult = null;
                Gson mGson = new Gson();
                // 解实体类数据 如果需要解析 先打出json串 什么格式 需要结构话成什么样子 然后写实体类
                loadResult = mGson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<List<NewsBean>>>() {
                        }.getType()); /** 从json串 转为实体类 + 泛型 */
                return loadResult;
            }

            /**
             * 当任务失败后 触发该方法
             * 比如网络请求失败的情况 或者 解析失败
             */
            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                requestExceptionHandler.handlerException(failData);
            }
        };

        // 创建一个SimpleRequest实例
        SimpleRequest request = new SimpleRequest(requestHandler);
        // 获取请求数据
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.NEWS_RECOMMEND());

        // 发送请求
        request.send();
    }


    /**
     * 单击事件的监听
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int Position) {
            // When ClickUtils reports a fast double click the tap is ignored, so the details
            // screen is not opened twice.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // The tapped NewsBean is passed to the details screen as a Serializable extra named
            // data; the position indexes mDatas, the list this adapter shows.
            startActivityForResult(new Intent(mContext, NewsDetailsActivity.class)
                    .putExtra("data", (Serializable) mDatas.get(Position)), TEAM_REFRESH_CODE);
        }
    };

    /**
     * 单击事件的监听
     */
    OnRecycleViewClickListener listenerRecommend = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int Position) {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // Same as the search-list listener, but the position indexes mRecommendDatas.
            startActivityForResult(new Intent(mContext, NewsDetailsActivity.class)
                    .putExtra("data", (Serializable) mRecommendDatas.get(Position)), TEAM_REFRESH_CODE);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // This method will be called when a NewsBean is posted
    public void onEvent(NewsBean newsBean) {
        // Each item in either list whose id equals the event's id takes over its like flag and
        // agree count; both adapters are then redrawn even if nothing matched.
        Log.d("TEST", "收到赞消息"+newsBean.isFabulous());
        for (int i=0,j=mRecommendDatas.size();i<j;i++){
            if (TextUtils.equals(newsBean.getId(),mRecommendDatas.get(i).getId())){
                mRecommendDatas.get(i).setFabulous(newsBean.isFabulous());
                mRecommendDatas.get(i).setAgreeNum(newsBean.getAgreeNum());
            }
        }
        for (int i=0,j=mDatas.size();i<j;i++){
            if (TextUtils.equals(newsBean.getId(),mDatas.get(i).getId())){
                mDatas.get(i).setFabulous(newsBean.isFabulous());
                mDatas.get(i).setAgreeNum(newsBean.getAgreeNum());
            }
        }
        mAdapter.notifyDataSetChanged();
        mRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * The right-hand text view closes the screen; the clear icon empties the search box.
     */
    @OnClick({R.id.tv_right, R.id.iv_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                finish();
                break;
            case R.id.iv_search_clear:
                // Clearing the text also triggers onTextChanged, which already empties the list.
                // No request is sent for the empty title, so only the recommendations show.
                etSearch.setText("");
                mKeyword="";
                pageNum = 1;
                break;
        }
    }
}
