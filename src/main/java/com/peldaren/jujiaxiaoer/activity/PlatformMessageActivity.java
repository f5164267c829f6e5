/*
 * Shows a paged list of platform messages and opens a detail screen for a tapped one. initView
 * sets up the pull-to-refresh list and calls refresh, whose onRefresh resets pageNum to 1 and runs
 * initData, while onLoadMore bumps pageNum and runs initData again. Each initData call sends one
 * request with the paging values in headers. processOriginData parses the JSON into a LoadResult
 * and records its success and message on the event, and onRequestFinish then uses that flag to
 * append rows or show the message. A failed load-more steps pageNum back, so the same page is
 * requested again.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.PlatformMessageAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.PlatformMessageBean;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.kf5.sdk.system.utils.ToastUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlatformMessageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private PlatformMessageAdapter mAdapter;

    /**
     * Replaced on every initData call; the handler reads it through this field to pass the parsed
     * success flag and message from processOriginData to onRequestFinish.
     */
    private RequestJsonDataEvent<List<PlatformMessageBean>> event;
    private List<PlatformMessageBean> mDatas = new ArrayList<>();
    private int pageNum = 1;// 页数
    private int pageSize = 20;// 每条数目
    /**
     * Sent unchanged as the pageCount header on every request.
     */
    private String pageCount = "false";
    private LinearLayout layEmpty;
    private TextView tvEmpty;
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_message;
    }

    @Override
    protected void initView() {
        tvTitle.setText("平台消息");
        layEmpty = (LinearLayout) findViewById(R.id.lay_empty);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText("您还没有任何相关消息哦~");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PlatformMessageAdapter(this, mDatas);
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setEmptyView(layEmpty);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page, and onRequestFinish clears the old
                // rows when pageNum is 1.
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageNum += 1;
                initData();
            }
        });
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        event = new RequestJsonDataEvent<>();
        RequestHandler<java.util.List<PlatformMessageBean>> handler = new RequestHandler<List<PlatformMessageBean>>() {
            @Override
            public void onRequestFinish(List<PlatformMessageBean> response) {
                if (event.success) {
                    // The clear happens only inside the success branch, so a failed refresh keeps
                    // the rows already shown.
                    if (pageNum == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mDatas.addAll(response);
                    mAdapter.notifyDataSetChanged();
                    // reset ends the refresh or load-more indicator before the code decides
                    // whether more pages exist.
                    mRecyclerView.reset();
                    // Page 1 with fewer than 10 rows, e.g. 7, ends loading; otherwise any page
                    // shorter than pageSize ends it, e.g. page 2 with 15 of 20, or page 1 with 12.
                    if (response.size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (response.size() < pageSize && mDatas.size() > 0) {

                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    mRecyclerView.reset();
                    // Undoes the load-more increment so the next load-more asks for the same page:
                    // a failed page 3 leaves pageNum at 2, and the next attempt requests 3 again;
                    // page 1 is never decremented.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtil.showToast(PlatformMessageActivity.this, event.message);
                }
            }

            @Override
            public List<PlatformMessageBean> processOriginData(JsonData originData) {
                Log.d("TEST", "平台消息: " + originData.toString());
                List<PlatformMessageBean> mEmptyDatas = new ArrayList<>();
                Gson gson = new Gson();
                LoadResult<List<PlatformMessageBean>> info = gson.fromJson(originData.toString(), new TypeToken<LoadResult<List<PlatformMessageBean>>>() {
                }.getType());
                // When parsing yields null, the event fields stay unset and an empty list is
                // returned.
                if (info != null) {
                    event.data = mEmptyDatas;
                    event.success = info.isSuccess();
                    event.message = info.getMessage();
                }
                // The list returned here is what onRequestFinish receives as response.
                return info != null ? info.getData() : mEmptyDatas;
            }

            @Override
            public void onRequestFail(FailData failData) {
                mRecyclerView.reset();
                if (pageNum > 1) {
                    pageNum--;
                }
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(PlatformMessageActivity.this);
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest mSimpleRequest = new SimpleRequest(handler);
        RequestData requestData = mSimpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.PLATFORM_MESSAGE());
        // Paging values go in headers rather than the query; only type is sent as query data.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", pageCount);
        requestData.addQueryData("type", 1);
        mSimpleRequest.send();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Stays empty when the item's parameter is not a JSON object with an id; the detail
            // screen is still opened in that case.
            String contentId = "";
            try {
                JSONObject jsonObject = new JSONObject(mDatas.get(position).getParameter());
                contentId = jsonObject.getString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(mContext, PlatformMessageDetailsActivity.class)
                    .putExtra("id", mDatas.get(position).getId())
                    .putExtra("conentId", contentId));
        }
    };


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
