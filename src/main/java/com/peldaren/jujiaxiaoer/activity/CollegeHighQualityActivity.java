package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.CollegeHighQualityAdapter;
import com.peldaren.jujiaxiaoer.adapter.ExcellentTitleCourseAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ExcellentCourseBean;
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
 * 优质课程: the course types of the college home ("highDatas") as a row of titles, the tapped one
 * ("postion") selected, and the courses of the selected type (HIGH_QUALITY_EXCELLENT_COURSE),
 * paged. Picking another type reloads the list; a course opens its detail; a long press saves or
 * unsaves it.
 */
public class CollegeHighQualityActivity extends BaseActivity {

    private List<ExcellentCourseBean> types = new ArrayList<>();
    private int index;
    private ExcellentTitleCourseAdapter typeAdapter;
    private XRecyclerView recyclerView;
    private final List<CollegeHighQualityBean> mDatas = new ArrayList<>();
    private CollegeHighQualityAdapter mAdapter;
    private int pageNum = 1;
    private final int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_college_high_quality;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("优质课程");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<ExcellentCourseBean> extra = (List<ExcellentCourseBean>) getIntent().getSerializableExtra("highDatas");
        if (extra != null) {
            types = extra;
        }
        index = getIntent().getIntExtra("postion", 0);
        if (index < 0 || index >= types.size()) {
            index = 0;
        }

        RecyclerView rvType = (RecyclerView) findViewById(R.id.rv_course_type);
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new ExcellentTitleCourseAdapter(this, types, index);
        typeAdapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == index) return;
                index = position;
                typeAdapter.setIndex(position);
                recyclerView.refresh();
            }
        });
        rvType.setAdapter(typeAdapter);
        rvType.scrollToPosition(index);

        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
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
        recyclerView.setEmptyView(findViewById(R.id.lay_empty));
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
        if (types.isEmpty()) {
            recyclerView.reset();
            return;
        }
        final String type = types.get(index).getType();
        RequestHandler<LoadResult<List<CollegeHighQualityBean>>> handler = new RequestHandler<LoadResult<List<CollegeHighQualityBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<CollegeHighQualityBean>> result) {
                recyclerView.reset();
                // A reply for a type no longer selected is dropped.
                if (!type.equals(types.get(index).getType())) {
                    return;
                }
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
        rd.setRequestUrl(HttpUrls.HIGH_QUALITY_EXCELLENT_COURSE());
        rd.addHeader("pageNum", pageNum);
        rd.addHeader("pageSize", pageSize);
        rd.addQueryData("parentTypeNo", "FHBContentType04");
        rd.addQueryData("type", type);
        request.send();
    }
}
