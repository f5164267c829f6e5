/*
 * Lists the courses the user has collected in a vertical list, using the search screen's layout
 * with the title "课程收藏". The adapter is created once in initView on the shared mDatas list, and
 * every load clears and refills that list and then notifies the adapter. A load runs on each
 * onResume and each time the adapter's callback fires. Tapping a row opens CollegeDetailsActivity
 * with that row's bean, and only the back button has a click handler.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.CollegeHighQualityBean;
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

public class CollegeCourseCollectionActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lay_right)
    LinearLayout layRight;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    /**
     * This is the same list instance the adapter displays, so it must be changed in place and
     * never replaced with another list.
     */
    private List<CollegeHighQualityBean> mDatas = new ArrayList<>();
    private CollegeHighQualityAdapter mAdapter;
    private int pageNum = 1;
    private int pageSize = 20;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        // Reuses the search screen's layout, which is why the title is set in code.
        return R.layout.activity_college_search;
    }


    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (ClickUtils.isFastDoubleClick()) return;
            // Sends the tapped bean as Serializable under the key "highDetail".
            startActivity(new Intent(mContext, CollegeDetailsActivity.class).putExtra("highDetail", (Serializable) mDatas.get(position)));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("课程收藏");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so returning from the
        // details screen shows the current list.
        initData();
    }

    @Override
    protected void initView() {
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so reloads come only from onResume or the adapter callback.
        recyclerView.setPullRefreshEnabled(false);
        // The adapter receives mDatas itself, which lets later loads update rows without creating
        // a new adapter.
        mAdapter = new CollegeHighQualityAdapter(this, mDatas);
        mAdapter.setOnRecycleViewClickListener(listener);
        mAdapter.setOnCallBack(callBack);
        recyclerView.setAdapter(mAdapter);
    }

    CollegeHighQualityAdapter.CallBack callBack = new CollegeHighQualityAdapter.CallBack() {
        @Override
        public void onCallBack(int position, int index) {
            // The callback ignores position and index and reloads the whole list.
            initData();
        }
    };

    @Override
    protected void initData() {
        RequestHandler<LoadResult<List<CollegeHighQualityBean>>> requestSearchHandler = new RequestHandler<LoadResult<List<CollegeHighQualityBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<CollegeHighQualityBean>> result) {
                if (result.isSuccess()) {
                    // Clearing before addAll replaces the contents instead of appending; on an
                    // error reply the old rows stay and a toast shows the message.
                    mDatas.clear();
                    mDatas.addAll(result.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<CollegeHighQualityBean>> processOriginData(JsonData data) {
                return new Gson().fromJson(
                        data.toString(), new TypeToken<LoadResult<List<CollegeHighQualityBean>>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<CollegeHighQualityBean>>> request = new SimpleRequest<LoadResult<List<CollegeHighQualityBean>>>(requestSearchHandler);
        RequestData rd = request.getRequestData();
        // No query parameters are added, so the list is requested without paging.
        rd.setRequestUrl(HttpUrls.CONTENT_COLLECTION_LIST());
        request.send();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the base teardown.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Only the back button is handled, and it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
