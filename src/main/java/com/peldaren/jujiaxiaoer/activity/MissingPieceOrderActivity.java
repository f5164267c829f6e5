/*
 * Shows a paged list of orders whose service state is "c10" ("not yet arrived") and lets the user
 * confirm an order's arrival by scanning a code. initView sets up the list and starts the first
 * load. Each load runs initData, which fills the shared dataList and tracks pageNum. A row's
 * action button stores the row's SCM order number and opens the scanner. onActivityResult compares
 * the scanned number with the stored one and, if they match, calls queryToPieces, which posts the
 * arrival and reloads the list. Tapping a row opens OrderInfoActivity, and the list refreshes when
 * that screen returns RESULT_OK.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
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
import com.peldaren.jujiaxiaoer.adapter.MissingPieceOrderAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.app.Commons;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.zxing.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 未到件订单
 */

public class MissingPieceOrderActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.lay_hint)
    LinearLayout layHint;

    private MissingPieceOrderAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so rows change only by mutating it in
     * place and then calling notifyDataSetChanged.
     */
    private List<OrderModel> dataList;

    /**
     * The page index starts at 1; page 1 means "replace the list" in initData.
     */
    private int pageNum = 1;
    /**
     * Page size is sent to the server and is also the threshold below which a page is taken as the
     * last one.
     */
    private int pageSize = 20;

    private String serviceState = "c10";//服务状态  c10未到件
    /**
     * Request code for detail screens opened for non-SCM rows; a RESULT_OK reply reloads the list.
     */
    private int REFRESH_OPERATION_CODE = 1000;
    private CustomProgressDialog progressDialog;// 加载对话框
    /**
     * Set in callBack just before the scanner opens, and compared against the scanned value when
     * the scanner returns.
     */
    private String temporaryOrderNo;// 扫码订单号
    private final static int SCANNIN_GREQUEST_CODE = 1001;

    /**
     * SCM rows (isSCM == 1) open the detail screen with request code 4096. Other rows add
     * isShowCommitView=false and use REFRESH_OPERATION_CODE. onActivityResult handles both codes
     * the same way, reloading on RESULT_OK.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (dataList.get(position).getIsSCM() == 1) {
                startActivityForResult(new Intent(mContext, OrderInfoActivity.class).putExtra("fragment", "AppointmentFragment").putExtra("OrderModel", (Serializable) dataList.get(position)), 4096);
            } else {
                startActivityForResult(new Intent(mContext, OrderInfoActivity.class).putExtra("fragment", "AppointmentFragment").putExtra("isShowCommitView", false).putExtra("OrderModel", (Serializable) dataList.get(position)), REFRESH_OPERATION_CODE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REFRESH_OPERATION_CODE) {
            if (resultCode == RESULT_OK) {
                mRecyclerView.refresh();
            }
        } else if (requestCode == SCANNIN_GREQUEST_CODE) { //扫码结果
            // Only the scanner's own result code is handled; a cancelled scan leaves nothing to
            // do.
            if (resultCode == Commons.SCAN_RESULT_CODE) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                JSONObject resultObject = null;
                try {
                    // The scan text must be a JSON object with a "jujiatong" field. Malformed text
                    // or a missing field throws into the catch below, which only prints the trace
                    // and shows the user nothing.
                    resultObject = new JSONObject(result);
                    String code = resultObject.getString("jujiatong");
                    Log.d("TEST", "扫码结果 orderNo = " + code);
                    // The arrival request is sent only when the scanned number equals the number
                    // stored for the row; any other code only shows a mismatch toast.
                    if (TextUtils.equals(code, temporaryOrderNo)) {
                        queryToPieces(code);
                        MobclickAgent.onEvent(mContext, "OrderDetailsScanToPieces");
                    } else {
                        ToastUtils.toast(mContext, "单号不匹配");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 4096) {
            if (resultCode == RESULT_OK) {
                mRecyclerView.refresh();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_missing_piece_order;
    }

    @Override
    protected void initView() {
        progressDialog = new CustomProgressDialog(mContext, "加载中...", R.anim.frame);
        // The dialog cannot be dismissed by the user, so it stays up until queryToPieces gets a
        // reply or a failure.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        tvTitle.setText("未到件");
        ivRightImg.setImageResource(R.mipmap.home_sousuo);

        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);

        mAdapter = new MissingPieceOrderAdapter(mContext, dataList);
        mAdapter.setOnCallBack(callBack);
        mAdapter.setOnRecycleViewClickListener(listener);
        // The library shows layEmpty in place of the list when the adapter has no rows.
        mRecyclerView.setEmptyView(layEmpty);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from page 1, so initData clears the old rows.
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // pageNum is incremented before the request is sent and is rolled back when the
                // request fails or returns an error, so the next load-more asks for it again.
                pageNum++;
                initData();
            }
        });
        // Triggers the refresh listener above, which performs the first load of page 1.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        // Runs one page request. On success it merges the page into dataList; on error or failure
        // it undoes the load-more increment of pageNum.
        RequestHandler handler = new RequestHandler<LoadResult<List<OrderModel>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<OrderModel>> data) {
                if (data.isSuccess()) {
                    if (pageNum == 1) {
                        // Clearing only on page 1 makes refresh replace the rows while load-more
                        // appends to them.
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(data.getData());
                    mAdapter.notifyDataSetChanged();
                    // Ends whichever refresh or load-more indicator started this request.
                    mRecyclerView.reset();
                    // Marks the end of data. For example, a first page of 5 rows ends at this
                    // check. A first page of 15 rows passes this check, but since 15 < 20 and the
                    // list is not empty, the next branch ends it. A second page of 20 rows leaves
                    // load-more enabled.
                    if (data.getData().size() < 10 && pageNum == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (data.getData().size() < pageSize &&
                            dataList.size() > 0) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    mRecyclerView.reset();
                    if (pageNum > 1) {
                        // Rolls back the increment from onLoadMore; page 1 is never decremented.
                        pageNum--;
                    }
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<List<OrderModel>> processOriginData(JsonData jsonData) {
                // The whole response is parsed into LoadResult, whose data holds the page's
                // orders.
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<OrderModel>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                mRecyclerView.reset();
                if (pageNum > 1) {
                    pageNum--;
                }
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<OrderModel>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MISSING_PIECE_LIST());
        // Paging values travel as request headers, while the service-state filter goes in the
        // query string.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        requestData.addQueryData("serviceState", serviceState);

        request.send();
    }

    /**
     * Confirms arrival for one order. The order number is appended to the URL query and the
     * request is sent as a POST with a single form field. A blocking dialog is shown while it
     * runs, and the list reloads on success.
     */
    public void queryToPieces(String orderNo) {
        progressDialog.show();
        Log.d("TEST", "确定到件请求 订单号 = " + orderNo);
        RequestHandler handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                // The dialog is dismissed on both the success and the error path, and also in
                // onRequestFail, so it never stays stuck on screen.
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    ToastUtils.toast(mContext, "操作成功");
                    // Reloads from page 1 so the list shows the order's new state.
                    mRecyclerView.refresh();
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_ARRIVE() + "?orderNo=" + orderNo);
        requestData.addPostData("test", "test");
        request.send();
    }

    @OnClick({R.id.iv_right_img, R.id.iv_back, R.id.iv_choose_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right_img:
                // The search icon has no action.
                break;
            case R.id.iv_choose_hint:
                // Clears the shared hint flag in Constant as well as hiding the bar here, so the
                // change is visible outside this screen.
                Constant.HINT_STATE_RECEIVABLES = 0;
                layHint.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    MissingPieceOrderAdapter.CallBack callBack = new MissingPieceOrderAdapter.CallBack() {

        @Override
        public void onCallBack(int id, int postion) {
            // Ignores rapid repeat taps, so the scanner is not opened twice.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            temporaryOrderNo = dataList.get(postion).getScmOrderNo();
            // 直接打开二维码
            startActivityForResult(new Intent(mContext,
                    MipcaActivityCapture.class), SCANNIN_GREQUEST_CODE);
        }
    };
}
