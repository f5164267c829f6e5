/*
 * Shows a paged list of order-helper messages in an XRecyclerView and opens another screen when a
 * message is tapped. initView builds the list and calls refresh, whose loading listener sets
 * pageNum and calls initData. initData sends one request with the paging values. Its handler
 * parses the JSON, flags long messages for an expand control, then either replaces or appends to
 * mDatas, the list the adapter shares. A failed load steps the page counter back so the next load
 * retries the same page, and a tap passes the message's target class name and JSON parameter to
 * jumpCheck.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.peldaren.jujiaxiaoer.adapter.OrderHelperAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.OrderHelperBean;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.kf5.sdk.system.utils.ToastUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderHelperActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private LinearLayout layEmpty;
    private TextView tvEmpty;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private CustomProgressDialog progressDialog;
    /**
     * Recreated on every load; processOriginData writes the server's success flag and message into
     * it, and onRequestFinish reads them back through this field.
     */
    private RequestJsonDataEvent<List<OrderHelperBean>> event;
    private OrderHelperAdapter mAdapter;
    /**
     * The same list instance is given to the adapter and used by the click listener, so it is
     * cleared and appended in place rather than replaced.
     */
    private List<OrderHelperBean> mDatas = new ArrayList<>();

    /**
     * pageNum is the 1-based page the next request asks for; pageSize is sent with each request
     * and also used to detect the last page.
     */
    private int pageNum = 1, pageSize = 20;
    private String pageCount = "false";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_helper;
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单助手");
        layEmpty = findViewById(R.id.lay_empty);
        tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty.setText("您还没有任何相关消息哦~");

        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new OrderHelperAdapter(this, mDatas);
        mAdapter.setOnRecycleViewClickListener(listener);

        mRecyclerView.setEmptyView(layEmpty);
        mRecyclerView.setAdapter(mAdapter);
        //设置加载更多
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the finish handler clears the old rows before
                // adding new ones.
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; on failure both handlers step it back,
                // e.g. a failed load of page 3 leaves pageNum at 2, so the next load-more asks for
                // page 3 again.
                pageNum++;
                initData();
            }
        });
        // Starts the first load through the loading listener's onRefresh, so the listener has to
        // be set before this call.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        event = new RequestJsonDataEvent<List<OrderHelperBean>>();
        RequestHandler handler = new RequestHandler<List<OrderHelperBean>>() {
            @Override
            public void onRequestFinish(List<OrderHelperBean> data) {
                // This flag reflects the server's answer; transport-level failures go to
                // onRequestFail instead.
                if (event.success) {
                    //计算字符串的长度
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        if (!TextUtils.isEmpty(data.get(i).getContent())) {
                            Rect rect = new Rect();
                            // Measures each non-empty message as one unbroken line using
                            // tvDescribe's paint, so the width reflects that view's text size.
                            tvDescribe.getPaint().getTextBounds(data.get(i).getContent(), 0, data.get(i).getContent().length(), rect);
                            // Flags the item when the measured width plus 100 exceeds two screen
                            // widths, roughly more than two lines of text. Example: with a screen
                            // width of 1080, a width of 2100 gives 2200 > 2160 and is flagged,
                            // while 2000 gives 2100 and is not.
                            if ((rect.width() + 100) > FormatUtils.getScreenWidth(mContext) * 2) {
                                //显示展开
                                data.get(i).setShowOpen(true);
                            }
                        }
                    }
                    // On page 1 the old rows are cleared and the adapter notified before
                    // appending, so a refresh replaces the list instead of duplicating it.
                    if (pageNum == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mDatas.addAll(data);
                    mAdapter.setDatas(mDatas);
                    // reset() stops the refresh or load-more indicator in both the success and
                    // failure paths.
                    mRecyclerView.reset();
                    // Loading more stops when a page comes back shorter than pageSize, and also
                    // when page 1 has fewer than 10 rows, which covers an empty first page since
                    // mDatas is then empty. Example with pageSize 20: page 2 with 7 rows stops it,
                    // and page 1 with 0 rows stops it through the first test.
                    if (data.size() < 10 && pageNum == 1) {//刷新加载完成
                        mRecyclerView.loadMoreEnd();
                    } else if (data.size() < pageSize && mDatas.size() > 0) {//刷新加载完成
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    // The server reported failure: the indicator stops, the load-more step is
                    // undone without ever going below 1, and the server's message is shown.
                    mRecyclerView.reset();
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtil.showToast(OrderHelperActivity.this, event.message);
                }
            }

            @Override
            public List<OrderHelperBean> processOriginData(JsonData data) {
                Log.d("TEST", "订单助手: " + data.toString());
                List<OrderHelperBean> orderHelperBeanList = new ArrayList<>();
                // Gson parses the whole body into the LoadResult wrapper; the TypeToken keeps the
                // generic list element type so items become OrderHelperBean objects.
                LoadResult<List<OrderHelperBean>> loadResult = new Gson().fromJson(data.toString(), new TypeToken<LoadResult<List<OrderHelperBean>>>() {
                }.getType());
                if (loadResult != null) {
                    event.data = orderHelperBeanList;
                    event.success = loadResult.isSuccess();
                    event.message = loadResult.getMessage();
                }
                // Falls back to an empty list when parsing yields null, such as for an empty body.
                return loadResult != null ? loadResult.getData() : orderHelperBeanList;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A network-level failure is treated the same way as a server failure for paging,
                // then RequestExceptionHandler reports it.
                mRecyclerView.reset();
                if (pageNum > 1) {
                    pageNum--;
                }
                new RequestExceptionHandler(OrderHelperActivity.this).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_HELPER_MESSAGE());
        // The paging values travel as request headers, with pageCount sent as a string.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", pageCount);
        request.send();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Looks up the tapped row in mDatas and hands its Android target class name and
            // parameter string to jumpCheck.
            jumpCheck(mDatas.get(position).getJumpAndroid(), mDatas.get(position).getParameter());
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

    /**
     * Resolves jumpURL as a fully qualified class name and starts that activity, choosing the
     * extra by target: packageId as orderId, index as tag or tab, abnormalId as orderId, runningId
     * as id. PerfectUserInfoActivity and this screen start nothing. An unloadable name is caught
     * by the outer catch, so nothing opens. Example: param {"index":"2"} for NewGrabOrderActivity
     * starts it with tab 2.
     */
    public void jumpCheck(String jumpURL, String param) {
        try {
            Class clz = Class.forName(jumpURL);
            if (clz.getName().equals(MergeOrderInfoActivity.class.getName())) {//合单详情
                // Parse errors here are not caught locally, so a param without a readable
                // packageId falls to the outer catch and no screen opens.
                JSONObject object = new JSONObject(param);
                String id = object.getString("packageId");
                startActivity(new Intent(mContext, clz).putExtra("orderId", id));
            } else if (clz.getName().equals(MergeOrderActivity.class.getName())) {//合单页(待取货，配送中)
                // index stays 0 when param is not JSON, has no index key, or is not numeric,
                // because Integer.valueOf throws inside this inner try.
                int index = 0;
                try {
                    JSONObject object = new JSONObject(param);
                    String idx = object.getString("index");
                    if (!TextUtils.isEmpty(idx)) {
                        index = Integer.valueOf(idx);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(mContext, clz).putExtra("tag", index));
            } else if (clz.getName().equals(NewGrabOrderActivity.class.getName())) {//抢单页
                int index = 0;
                try {
                    JSONObject object = new JSONObject(param);
                    String idx = object.getString("index");
                    if (!TextUtils.isEmpty(idx)) {
                        index = Integer.valueOf(idx);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(mContext, clz).putExtra("tab", index));
            } else if (clz.getName().equals(AbnormalManageDetailsActivity.class.getName())) {//异常上报详情
                // id stays empty if abnormalId cannot be read, and the activity is still started
                // with that empty extra.
                String id = "";
                try {
                    JSONObject object = new JSONObject(param);
                    id = object.getString("abnormalId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(mContext, clz).putExtra("orderId", id));
            } else if (clz.getName().equals(ToDoReceivablesDetailsActivity.class.getName())) {//待收款
                String id = "";
                try {
                    JSONObject object = new JSONObject(param);
                    id = object.getString("packageId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(mContext, clz).putExtra("orderId", id));
            } else if (clz.getName().equals(PerfectUserInfoActivity.class.getName())) {//完善资料页不跳转
            } else if (clz.getName().equals(BillDetailsActivity.class.getName())) {//流水-流水详情
                String id = "";
                try {
                    JSONObject object = new JSONObject(param);
                    id = object.getString("runningId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(mContext, clz).putExtra("id", id));
            } else if (TextUtils.equals(clz.getName(), OrderHelperActivity.class.getName())) {//当前页不跳转
            } else {
                // Any other resolvable class is started with no extras.
                startActivity(new Intent(mContext, clz));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
