/*
 * Shows a paged, searchable list of orders filtered by the service state picked from the "tag"
 * intent extra, and lets the user move each order to its next step. The recycler's refresh and
 * load-more listeners set pageNum and call initData, which sends the page, state and keyword and
 * then replaces or extends dataList; a sequence counter makes only the latest list request update
 * the screen. Typing in the search box, a successful depart or door call, an OK result from a
 * detail or sign screen, and an OrderMsg of type 2 all call refresh, which restarts at page 1. The
 * adapter callback picks the action by tag: a confirm dialog leading to depart or door, a payment
 * check leading to the sign screen, or the detail screen. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.DotOrderAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.DotOrderBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.HintConfirmDialog;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DotOrderActivity extends BaseActivity {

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
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Chosen once in initView; it sets the title, serviceState and the adapter's mode, and it
     * picks the branch in callBack. A value outside 0 to 3 leaves the layout's title and the
     * default "c10".
     */
    private int tag = 0; //待出发0  待上门1  待签收2  已完成3
    private List<DotOrderBean> dataList;
    private DotOrderAdapter mAdapter;
    /**
     * One-based page index: refresh sets it to 1, load more adds 1, and a failed load steps it
     * back.
     */
    private int pageNum = 1;
    /**
     * Sent as a header and also used in initData to decide whether a returned page was full.
     */
    private int pageSize = 20;
    private CustomProgressDialog progressDialog;
    private String serviceState = "c10";
    /**
     * Every detail or sign screen is started with this code, so any of them returning RESULT_OK
     * reloads the list.
     */
    private int REFRESH_OPERATION_CODE = 1000;
    private InputMethodManager imm; //弹出键盘输入框
    /**
     * Sent as "keyWords" on every request, including as the empty string when no search is active.
     */
    private String mKeyword = "";
    /**
     * Raised by each initData call; callbacks compare their captured copy against it to ignore
     * responses from superseded requests.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEvent to receive OrderMsg posts; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes or non-OK results leave the list untouched.
        if (requestCode == REFRESH_OPERATION_CODE && resultCode == RESULT_OK) {
            mRecyclerView.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dot_order;
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Read before the adapter is built because the adapter receives tag and shows rows
        // according to it.
        tag = getIntent().getIntExtra("tag", 0);
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        switch (tag) {
            case 0:
                tvTitle.setText("待出发");
                serviceState = "c10";
                break;
            case 1:
                tvTitle.setText("待上门");
                serviceState = "c20";
                break;
            case 2:
                tvTitle.setText("待签收");
                serviceState = "c30";
                break;
            case 3:
                tvTitle.setText("已完成");
                serviceState = "c40";
                break;
        }
        ivRightImg.setImageResource(R.mipmap.ic_search);
        ivRightImg.setVisibility(View.VISIBLE);
        tvRight.setText("取消");
        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mAdapter = new DotOrderAdapter(mContext, dataList, tag);
        mAdapter.setOnRecycleViewClickListener(listener);
        mAdapter.setOnCallBack(callBack);
        mRecyclerView.setEmptyView(layEmpty);
        mRecyclerView.setAdapter(mAdapter);
        // Every text change reloads from page 1. Typing "ab" sends two requests; if the "a"
        // response arrives after the "ab" request started, the seq check drops it.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box hides the clear icon and removes the keyword filter, so the next
                // request is unfiltered.
                if (TextUtils.isEmpty(s.toString())) {
                    ivSearchClear.setVisibility(View.GONE);
                    mKeyword = "";
                } else {
                    ivSearchClear.setVisibility(View.VISIBLE);
                    mKeyword = s.toString();
                }
                mRecyclerView.refresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always starts over at page 1, which makes initData clear dataList on
                // success.
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                // pageNum is raised before the request; if the request fails, the handlers step it
                // back so a retry asks for the same page.
                pageNum++;
                initData();
            }
        });
        // First load; it goes through onRefresh, so pageNum is 1.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
        // The page is captured so the callbacks act on the page this request asked for, even if
        // pageNum changes before the reply arrives.
        final int page = pageNum;
        // Taking a new number here supersedes any request still in flight, so its reply is ignored
        // when it arrives.
        final int seq = ++requestSeq;
        RequestHandler<LoadResult<List<DotOrderBean>>> requestHandler = new RequestHandler<LoadResult<List<DotOrderBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<DotOrderBean>> orderResult) {
                // A stale reply touches neither the list nor pageNum, and its error is not shown.
                if (seq != requestSeq) {
                    return;
                }
                // On failure the list is left as it was and the page number is stepped back. Only
                // the server's error message is shown.
                if (orderResult.isSuccess()) {
                    // Page 1 replaces the list instead of appending, so a refresh or a new keyword
                    // never mixes with old rows.
                    if (page == 1) {
                        dataList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    dataList.addAll(orderResult.getData());
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.reset();
                    // Ends load-more when a first page has fewer than 10 rows, or any page has
                    // fewer than pageSize rows. Page 1 with 15 rows: 15 is not below 10, but it is
                    // below 20 and the list is non-empty, so load-more ends. Page 2 with 20 rows
                    // keeps it open.
                    if (orderResult.getData().size() < 10 && page == 1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (orderResult.getData().size() < pageSize && dataList.size() > 0) {
                        mRecyclerView.loadMoreEnd();
                    }
                } else {
                    mRecyclerView.reset();
                    if (page > 1) {
                        pageNum = page - 1;
                    }
                    ToastUtils.toast(mContext, orderResult.getError_message());
                }
            }

            @Override
            public LoadResult<List<DotOrderBean>> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                // The TypeToken keeps the nested generic type so Gson builds DotOrderBean
                // elements, not plain maps.
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<DotOrderBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Only the current request resets the recycler and steps back the page, but the
                // exception handler reports every failure, stale ones included.
                if (seq == requestSeq) {
                    mRecyclerView.reset();
                    if (page > 1) {
                        pageNum = page - 1;
                    }
                }
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<DotOrderBean>>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_ORDER_LIST());
        // Paging values go in headers, while the state and keyword filters go in the query.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");
        requestData.addQueryData("serviceState", serviceState);
        requestData.addQueryData("keyWords", mKeyword);
        request.send();
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes dataList directly, so it relies on the adapter showing dataList
            // in the same order.
            startActivityForResult(new Intent(mContext, DotOrderInfoActivity.class)
                    .putExtra("orderId", dataList.get(position).getId()), REFRESH_OPERATION_CODE);
        }
    };
    DotOrderAdapter.CallBack callBack = new DotOrderAdapter.CallBack() {
        @Override
        public void onCallBack(int type, final int position) {
            // A repeated tap in quick succession is dropped before any dialog or screen opens.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // Only callback type 0 does anything; other types are ignored.
            if (type == 0) {
                switch (tag) {
                    case 0:
                        //出发网点
                        final String departId = dataList.get(position).getId();
                        final HintConfirmDialog departDialog = new HintConfirmDialog(mContext,
                                "确定已经出发准备上门签到？");
                        departDialog.show();
                        departDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                departDialog.dismiss();
                                // The order id is taken when the dialog opens. The list may
                                // have been reloaded while the dialog was open.
                                depart(departId);
                            }
                        });
                        break;
                    case 1:
                        //网点到达
                        final String doorId = dataList.get(position).getId();
                        final HintConfirmDialog arriveDialog = new HintConfirmDialog(mContext,
                                "是否已到达用户家？");
                        arriveDialog.show();
                        arriveDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                arriveDialog.dismiss();
                                door(doorId);
                            }
                        });
                        break;
                    case 2:
                        //上门签收
                        if (TextUtils.equals(dataList.get(position).getBoolCollection(), "1")) {
                            paymentVertify(dataList.get(position).getId());
                        } else {
                            startActivityForResult(new Intent(mContext, DotOrderSignActivity.class)
                                    .putExtra("orderId", dataList.get(position).getId()), REFRESH_OPERATION_CODE);
                        }
                        break;
                    // Completed orders have no next step, so the action just opens the detail
                    // screen.
                    case 3:
                        //已完成
                        startActivityForResult(new Intent(mContext, DotOrderInfoActivity.class)
                                .putExtra("orderId", dataList.get(position).getId()), REFRESH_OPERATION_CODE);
                        break;
                }
            }
        }
    };

    /**
     * 出发网点
     */
    private void depart(String orderId) {
        // Shows the blocking dialog, posts the order id in a map under "byteData", and reloads the
        // list from page 1 on success.
        progressDialog.show();
        RequestHandler<LoadResult<String>> requestHandler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> orderResult) {
                // Once the activity is finishing, the reply does not touch the dialog or the list.
                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                if (orderResult.isSuccess()) {
                    mRecyclerView.refresh();
                } else {
                    ToastUtils.toast(mContext, orderResult.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<String>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_DEPART());
        Map<String, String> data = new HashMap<>();
        data.put("id", orderId);
        requestData.addPostData("byteData", data);
        request.send();
    }

    /**
     * 网点到达
     */
    private void door(String orderId) {
        // Same flow as depart with a different endpoint; success reloads the list, so the order
        // can drop out of this state's list.
        progressDialog.show();
        RequestHandler<LoadResult<String>> requestHandler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> orderResult) {
                if (isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                if (orderResult.isSuccess()) {
                    mRecyclerView.refresh();
                } else {
                    ToastUtils.toast(mContext, orderResult.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<String>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<String>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_DOOR());
        Map<String, String> data = new HashMap<>();
        data.put("id", orderId);
        requestData.addPostData("byteData", data);
        request.send();
    }

    /**
     * 代收货款验证
     */
    private void paymentVertify(final String orderId) {

        // A true result means the payment is still due, so a toast is shown and nothing opens;
        // false opens the sign screen with the same request code.
        RequestHandler<LoadResult<Boolean>> requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    if (result.getData()) {
                        ToastUtils.toast(mContext, "尚未代收货款");
                    } else {
                        startActivityForResult(new Intent(mContext, DotOrderSignActivity.class).putExtra("orderId", orderId), REFRESH_OPERATION_CODE);
                    }

                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.DOT_ORDER_INFO_SIGNVERTIFY());
        // The order id is sent under the name "packageId" here, not "id" as in depart and door.
        requestData.addQueryData("packageId", orderId);
        request.send();
    }

    /**
     * EventBus传值
     */
    public void onEvent(OrderMsg event) {
        // Only message type 2 reloads the list; all other types are ignored.
        if (event.getMsgType() == 2) {
            mRecyclerView.refresh();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right_img, R.id.iv_choose_hint, R.id.iv_search_clear, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes search mode, restoring the title and search icon and hiding the keyboard.
            case R.id.tv_right://取消搜索
                tvTitle.setVisibility(View.VISIBLE);
                laySearch.setVisibility(View.GONE);
                ivRightImg.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // When a keyword was active, the box is emptied and the list is reloaded without a
                // filter. With no keyword, the list is left as it is.
                if (!TextUtils.isEmpty(mKeyword)) {
                    etSearch.setText("");
                    mKeyword = "";
                    mRecyclerView.refresh();
                }
                break;
            case R.id.iv_back:
                finish();
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                break;
            case R.id.iv_right_img://搜索
                // Opens search mode: the title is swapped for the search box and focus is
                // requested before the keyboard is forced open, so the keyboard attaches to the
                // box.
                tvTitle.setVisibility(View.GONE);
                laySearch.setVisibility(View.VISIBLE);
                ivRightImg.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.requestFocus();
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocusFromTouch();
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.iv_choose_hint://隐藏提醒
                // The flag is static, so clearing it outlives this activity instance, not just the
                // hidden layout.
                Constant.HINT_STATE_RECEIVABLES = 0;
                layHint.setVisibility(View.GONE);
                break;
            case R.id.iv_search_clear://清空搜索
                // Clears both the box and the keyword, then reloads page 1 unfiltered.
                etSearch.setText("");
                mKeyword = "";
                mRecyclerView.refresh();
                break;
        }
    }
}
