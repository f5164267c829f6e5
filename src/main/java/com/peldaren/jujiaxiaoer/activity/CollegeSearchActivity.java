package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.CollegeHighQualityAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.event.CollegeHighQualityBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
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
 * The college's course search: the courses whose title matches the "title" the college screen
 * passes (CONTENT_COLLECTION_SEARCH), paged. A course opens its detail; a long press saves or
 * unsaves it, after which the list reloads.
 */
public class CollegeSearchActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.lay_right)
    LinearLayout layRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;

    private final List<CollegeHighQualityBean> mDatas = new ArrayList<>();
    private CollegeHighQualityAdapter mAdapter;
    private String title;
    private int pageNum = 1;
    private final int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_search_result;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollegeHighQualityAdapter(this, mDatas);
        mAdapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtils.isFastDoubleClick()) return;
                startActivity(new Intent(mContext, CollegeDetailsActivity.class).putExtra("highDetail", (Serializable) mDatas.get(position)));
            }
        });
        mAdapter.setOnCallBack(new CollegeHighQualityAdapter.CallBack() {
            @Override
            public void onCallBack(int type, int id) {
                recyclerView.refresh();
            }
        });
        recyclerView.setEmptyView(layEmpty);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        recyclerView.refresh();
    }

    @Override
    protected void initData() {
        RequestHandler<LoadResult<List<CollegeHighQualityBean>>> handler = new RequestHandler<LoadResult<List<CollegeHighQualityBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<CollegeHighQualityBean>> result) {
                recyclerView.reset();
                if (result.isSuccess()) {
                    if (pageNum == 1) {
                        mDatas.clear();
                    }
                    List<CollegeHighQualityBean> page = result.getData() == null ? new ArrayList<CollegeHighQualityBean>() : result.getData();
                    mDatas.addAll(page);
                    mAdapter.notifyDataSetChanged();
                    if (page.size() < pageSize) {
                        recyclerView.loadMoreEnd();
                    }
                } else {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<CollegeHighQualityBean>> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<CollegeHighQualityBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                recyclerView.reset();
                if (pageNum > 1) {
                    pageNum--;
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<CollegeHighQualityBean>>> request = new SimpleRequest<>(handler);
        RequestData rd = request.getRequestData();
        rd.setRequestUrl(HttpUrls.CONTENT_COLLECTION_SEARCH());
        rd.addHeader("pageNum", pageNum);
        rd.addHeader("pageSize", pageSize);
        rd.addQueryData("title", title);
        request.send();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
