/*
 * Shows one exception order's details and follow-up records, and lets the user reassign its task
 * or open a form to handle it. onCreate reads the order model and two flags from the intent and
 * fills the fixed fields from the model. It then sends two independent requests: one for detail
 * items, which drawView appends to ll_content, and one for follow-up records, which feed the list
 * adapter. Adding a follow-up posts the text and reloads the list on success. Choosing a worker in
 * ChooseWorkerActivity comes back through onActivityResult and posts a transfer. A successful
 * transfer, or result code 22 from the form, sets result 1 and closes the screen.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.FollowUpRecordAdapter;
import com.peldaren.jujiaxiaoer.bean.LunchExceptionDetailBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.ExceptionInputDialog;
import com.peldaren.jujiaxiaoer.event.FollowUpRecordBean;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.model.ExceptionOrderLiseModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.exception.ExceptionDetailItem;
import com.kf5.sdk.system.utils.ToastUtil;

import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

public class ExceptionOrderDeailActivity extends TitleBaseActivity implements View.OnClickListener {
    private CustomProgressDialog progressDialog;
    private TextView tv_businessAndService;// 业务类型/服务单
    private TextView tv_deliveryAddress;// 送货地址
    private TextView tv_consigneeAddress;// 收货地址
    private TextView tv_totalVolume;// 总体积
    private TextView tv_totalWeight;// 总重量
    private TextView tv_totalBalse;// 总件数
    private TextView tv_button;
    private LinearLayout ll_orderInfo;
    private TextView tv_orderState;
    private ExceptionOrderLiseModel orderModel;
    private LinearLayout ll_content;
    private boolean history = false;
    private TextView tv_orderNumber, tv_orderState2;
    private LinearLayout layExceptionInfo, layExceptionTrack;
    /**
     * Holds the success flag and message of the latest follow-up list response; processOriginData
     * writes it and onRequestFinish reads it, and each getFollowUpList call replaces it with a new
     * object.
     */
    private RequestJsonDataEvent<List<FollowUpRecordBean>> event;
    /**
     * Backing list for mAdapter; it is replaced by the server list when a follow-up request
     * succeeds.
     */
    private List<FollowUpRecordBean> dataList = new ArrayList<>();
    private FollowUpRecordAdapter mAdapter;
    private ImageView ivState;
    private LinearLayout layTurn;
    private LinearLayout layTitle;
    private TextView tvAppoint;
    private TextView tvConfirm;
    /**
     * Read from the intent, -1 when absent; 1 or 2 label the order 待处理 and 3 labels it 已完成, while
     * any other value leaves tv_orderState2 at its layout text.
     */
    private int exceptionTag = -1; // 待处理 3已完成
    /**
     * Read from the intent, -1 when absent; together with exceptionTag it decides whether the
     * transfer panel layTurn is shown.
     */
    private int exceptionType = -1;// 异常 1/ 上投 0
    /**
     * Request codes that onActivityResult uses to tell the worker picker's result from the form's
     * result.
     */
    private final int CHOOSS_WORKER_CODD = 500;// 选择师傅
    private final int CONFIRM_CODD = 1000;// 订单信息返回
    private TextView tvExceptionInfo;
    private TextView tvExceptionTrack;
    private TextView tvAdd;
    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_order_deail);
        setHeaderTitle("异常处理");
        history = getIntent().getBooleanExtra("history", false);
        // orderModel must be passed in the intent, because initView and both requests dereference
        // it straight away.
        orderModel = (ExceptionOrderLiseModel) getIntent().getSerializableExtra("orderModel");
        exceptionTag = getIntent().getIntExtra("exceptionTag", -1);
        exceptionType = getIntent().getIntExtra("exceptionType", -1);
        initView();
        // The detail request and the follow-up request are sent one after the other without
        // waiting, so either may finish first.
        queryData(orderModel.getId());
        getFollowUpList();
    }

    private void initView() {
        progressDialog = new CustomProgressDialog(this, "加载中....", R.anim.frame);
        layExceptionInfo = findView(R.id.lay_exception_info);
        layExceptionTrack = findView(R.id.lay_exception_track);
        tv_businessAndService = findView(R.id.tv_businessAndService);
        tv_deliveryAddress = findView(R.id.tv_deliveryAddress);
        tv_consigneeAddress = findView(R.id.tv_consigneeAddress);
        tv_totalVolume = findView(R.id.tv_totalVolume);
        tv_totalWeight = findView(R.id.tv_totalWeight);
        tv_totalBalse = findView(R.id.tv_totalBalse);
        tv_button = findView(R.id.tv_button);
        ll_content = findView(R.id.ll_content);
        ll_orderInfo = findView(R.id.ll_orderInfo);
        tv_orderState = findView(R.id.tv_orderState);
        tv_orderNumber = findView(R.id.tv_order_number);
        tv_orderState2 = findView(R.id.tv_order_state);
        layTurn = findView(R.id.lay_turn);
        layTitle = findView(R.id.lay_title);
        tvAppoint = findView(R.id.tv_appoint);
        tvConfirm = findView(R.id.tv_confirm);
        tvExceptionInfo = findView(R.id.tv_exception_info);
        tvExceptionTrack = findView(R.id.tv_exception_track);
        tvAdd = findView(R.id.tv_add);
        listview = findView(R.id.listview);
        ivState = (ImageView) findView(R.id.iv_state);
        // The adapter starts on the empty dataList; getFollowUpList later hands it the server list
        // through setDatas.
        mAdapter = new FollowUpRecordAdapter(this, dataList);
        listview.setAdapter(mAdapter);
        tvAppoint.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvExceptionInfo.setOnClickListener(this);
        tvExceptionTrack.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // 获取业务类型和服务单
        String business = FormatOrderInfo.getBusiness(orderModel.getBusinessNo());
        String service = FormatOrderInfo.getService(orderModel.getServiceNo(), "");
        tv_businessAndService.setText(business + "(" + service + ")");
        // 送货地址
        tv_deliveryAddress.setText(FormatUtils.formatNullString(orderModel.getDeliveryAddress()));
        // 收货地址
        tv_consigneeAddress.setText(FormatUtils.formatNullString(orderModel.getConsigneeAddress()));
        // 总体积
        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(orderModel.getTotalVolume()) + "m³");
        // 总重量
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(orderModel.getTotalWeight()) + "kg");
        // 总件数
        tv_totalBalse.setText(orderModel.getTotalBalse() + "件");
        // 订单状态
        String spaceState = FormatOrderInfo.getorderSateNoSpace(orderModel.getOrderState());
        // An order state with no mapped name shows 状态异常; otherwise the name gets the 待 prefix, so
        // a mapped name X shows as 待X.
        if (TextUtils.isEmpty(spaceState)) {
            tv_orderState.setText("状态异常");
        } else {
            tv_orderState.setText("待" + spaceState);
        }
        tv_button.setOnClickListener(this);
        tv_orderNumber.setText(orderModel.getOrderNo());
        FormatOrderInfo.setItemIconImg(ivState, orderModel.getOrderSource());
        // Must run after the views above are found, since it writes to tv_orderState2, layTurn and
        // tvConfirm.
        initButtonView();
    }

    /**
     * Sets the state label, then decides transfer-panel visibility from the type/tag pair, and
     * lets the order's task key override it.
     */
    public void initButtonView() {
        if (exceptionTag == 3) {
            tv_orderState2.setText("已完成");
        } else if (exceptionTag == 2 || exceptionTag == 1 || exceptionTag == 2) {
            tv_orderState2.setText("待处理");
        }
        // 是否展示转单
        // 01/异常 待处理 显示转单 , 02/上投 待处理显示转单
        if (exceptionType == 1 && exceptionTag == 1) {
            layTurn.setVisibility(View.VISIBLE);
        } else if (exceptionType == 0 && exceptionTag == 2) {
            layTurn.setVisibility(View.VISIBLE);
        } else {
            layTurn.setVisibility(View.GONE);
        }
        // A non-empty task key keeps the panel only for the two known keys, which also relabel the
        // confirm button; any other key hides the panel. An empty key leaves the visibility
        // decided above and the button's layout text.
        if (!TextUtils.isEmpty(orderModel.getTaskKey())) {
            switch (orderModel.getTaskKey()) {
                case "fanhuodanjuTask":
                    tvConfirm.setText("填写返货单");
                    break;
                case "lowsalereportTask":
                    tvConfirm.setText("填写出售单");
                    break;
                default:
                    layTurn.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 绘制详情列表页View
     *
     * @param list
     */
    private void drawView(List<LunchExceptionDetailBean> list) {
        // Each non-null bean becomes an ExceptionDetailItem whose index counts null entries too,
        // so [a, null, b] adds items indexed 0 and 2. Rows are appended without clearing
        // ll_content.
        this.ll_orderInfo.setVisibility(View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            if (null != list.get(i)) {
                ExceptionDetailItem item = new ExceptionDetailItem(this, list.get(i), i);
                ll_content.addView(item);
            }
        }
    }


    /**
     * 异常详情查询
     */
    private void queryData(final String id) {
        // The progress dialog opens here and is dismissed in both the fail and finish callbacks.
        progressDialog.show();
        RequestHandler<LoadResult<List<LunchExceptionDetailBean>>> handler = new RequestHandler<LoadResult<List<LunchExceptionDetailBean>>>() {
            @Override
            public LoadResult<List<LunchExceptionDetailBean>> processOriginData(JsonData jsonData) {
                Log.d("异常详情...", jsonData.toString());
                Gson gson = new Gson();
                // The TypeToken keeps the nested generic type, so Gson builds a list of
                // LunchExceptionDetailBean instead of plain maps.
                LoadResult<List<LunchExceptionDetailBean>> loadLIst = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<LunchExceptionDetailBean>>>() {
                }.getType());
                return loadLIst;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(ExceptionOrderDeailActivity.this).handlerException(failData);
            }

            @Override
            public void onRequestFinish(LoadResult<List<LunchExceptionDetailBean>> data) {
                progressDialog.dismiss();
                // Only a successful result draws the detail rows; otherwise the server's error
                // message is shown as a toast.
                if (data.isSuccess()) {
                    // 绘制View
                    drawView(data.getData());
                } else {
                    ToastUtils.toast(ExceptionOrderDeailActivity.this, data.getError_message());
                }
            }
        };
        SimpleRequest<LoadResult<List<LunchExceptionDetailBean>>> simpleRequest = new SimpleRequest<LoadResult<List<LunchExceptionDetailBean>>>(handler);
        final RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.EXCEPTION_DETAIL());
        // The detail query is keyed by the order's abnormalSerialNo.
        requestData.addQueryData("abnormalSerialNo", orderModel.getAbnormalSerialNo());
        simpleRequest.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // The dialog stays open on empty input, with a toast. Non-empty text disables
                // tvAdd until the save request returns, which blocks a second submission, and then
                // closes the dialog.
                final ExceptionInputDialog dialog = new ExceptionInputDialog(this);
                dialog.setOnCallBackStr(new ExceptionInputDialog.CallBackStr() {
                    @Override
                    public void onCallBackStr(String str) {
                        if (!TextUtils.isEmpty(str)) {
                            tvAdd.setEnabled(false);
                            saveFollowUp(str);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(ExceptionOrderDeailActivity.this, "内容不能为空");
                        }
                    }
                });
                dialog.show();
                break;
            // The two tabs swap which panel is visible and which label is highlighted in orange.
            case R.id.tv_exception_info:
                layExceptionInfo.setVisibility(View.VISIBLE);
                layExceptionTrack.setVisibility(View.GONE);
                tvExceptionInfo.setTextColor(ContextCompat.getColor(this, R.color.orange_bg));
                tvExceptionTrack.setTextColor(ContextCompat.getColor(this, R.color.text_333));
                break;
            case R.id.tv_exception_track:
                layExceptionInfo.setVisibility(View.GONE);
                layExceptionTrack.setVisibility(View.VISIBLE);
                tvExceptionInfo.setTextColor(ContextCompat.getColor(this, R.color.text_333));
                tvExceptionTrack.setTextColor(ContextCompat.getColor(this, R.color.orange_bg));
                break;
            case R.id.tv_appoint:
                // Disabled until onActivityResult gets the picker's answer, so the picker cannot
                // be opened twice.
                tvAppoint.setEnabled(false);
                Intent intent = new Intent(ExceptionOrderDeailActivity.this, ChooseWorkerActivity.class);
                intent.putExtra("tag", "ExceptionOrderDeailActivity");
                startActivityForResult(intent, CHOOSS_WORKER_CODD);
                break;
            case R.id.tv_confirm:
                // An empty button label means no form applies to this order, so the click is
                // ignored.
                if (null == orderModel || TextUtils.isEmpty(tvConfirm.getText().toString())) {
                    return;
                }
                tvConfirm.setEnabled(false);
                // The form receives the same order model; its result code decides whether this
                // screen closes.
                startActivityForResult(new Intent(ExceptionOrderDeailActivity.this, ExceptionFormActivity.class).putExtra("orderModel", orderModel), CONFIRM_CODD);
                break;
            case R.id.tv_button:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code; any code other than the two listed is ignored here.
        switch (requestCode) {
            case CHOOSS_WORKER_CODD:
                if (null != data) {
                    // A missing intent or worker means nothing was chosen, so the appoint button
                    // is enabled again instead of posting a transfer.
                    WorkerModel worker = (WorkerModel) data.getSerializableExtra("worker");
                    if (null != worker) {
                        transferCommit(worker.getUserId());
                    } else {
                        tvAppoint.setEnabled(true);
                    }
                } else {
                    tvAppoint.setEnabled(true);
                }
                break;

            case CONFIRM_CODD:
                if (CONFIRM_CODD == requestCode) {
                    // Result code 22 from the form is passed on to this screen's caller as result
                    // 1, and the screen closes; any other code just re-enables the confirm button.
                    if (resultCode == 22) {
                        setResult(1);
                        finish();
                    }
                }
                tvConfirm.setEnabled(true);
                break;
        }
    }

    /**
     * 转单提交
     *
     * @param userId
     */
    private void transferCommit(final String userId) {
        // An empty user id returns before any request is sent.
        if (TextUtils.isEmpty(userId))
            return;
        RequestHandler<LoadResult<Object>> requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("另指派...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<Object> loadLIst = gson.fromJson(jsonData.toString(), new
                        TypeToken<LoadResult<Object>>() {
                        }.getType());
                return loadLIst;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvAppoint.setEnabled(true);
                new RequestExceptionHandler(ExceptionOrderDeailActivity.this).handlerException(failData);
            }

            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                // The appoint button is enabled again in both outcomes; success shows a toast,
                // returns result 1 to the caller and closes the screen.
                progressDialog.dismiss();
                tvAppoint.setEnabled(true);
                if (data.isSuccess()) {
                    ToastUtils.toast(ExceptionOrderDeailActivity.this, "指派成功！");
                    setResult(1);
                    finish();
                } else {
                    ToastUtils.toast(ExceptionOrderDeailActivity.this, data.getError_message());
                }

            }
        };
        SimpleRequest<LoadResult<Object>> simpleRequest = new SimpleRequest<LoadResult<Object>>(requestHandler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.TRANSFER_ASSIGNEE());
        // The posted body carries the order's task id and the chosen user id under the byteData
        // key.
        Transfer transfer = new Transfer();
        transfer.memo = "ab";
        transfer.taskId = orderModel.getTaskId();
        transfer.userId = userId;
        requestData.addPostData("byteData", transfer);
        simpleRequest.send();
    }

    /**
     * 保存跟进记录
     * followContent  内容
     */
    private void saveFollowUp(String content) {
        // The new record appears only after a successful save triggers getFollowUpList again;
        // tvAdd is enabled again whether the save succeeds or fails.
        progressDialog.show();
        final String followContent = content;
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("保存跟进记录", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<Object> loadLIst = gson.fromJson(jsonData.toString(), new
                        TypeToken<LoadResult<Object>>() {
                        }.getType());
                return loadLIst;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvAdd.setEnabled(true);
                new RequestExceptionHandler(ExceptionOrderDeailActivity.this).handlerException(failData);
            }

            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                progressDialog.dismiss();
                tvAdd.setEnabled(true);
                if (data.isSuccess()) {
                    getFollowUpList();
                } else {
                    ToastUtils.toast(ExceptionOrderDeailActivity.this, data.getError_message());
                }
            }
        };
        SimpleRequest<LoadResult<Object>> simpleRequest = new SimpleRequest<LoadResult<Object>>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.SAVE_FOLLOW_UP());
        Record record = new Record();
        record.followContent = followContent;
        // objectType and objectId match the query in getFollowUpList, so the reload returns the
        // saved record.
        record.objectType = "ExceptionWorkFlow";
        record.objectId = orderModel.getFlowId();
        requestData.addPostData("byteData", record);
        simpleRequest.send();
    }

    /**
     * Body of the follow-up save request, posted under byteData by saveFollowUp.
     */
    class Record {
        String followContent;
        String objectType;
        String objectId;
    }

    /**
     * Body of the transfer request, posted under byteData by transferCommit.
     */
    class Transfer {
        String memo;
        String taskId;
        String userId;
    }

    /**
     * 跟进记录列表
     */
    public void getFollowUpList() {
        event = new RequestJsonDataEvent<List<FollowUpRecordBean>>();
        RequestHandler<List<FollowUpRecordBean>> requestHandler = new RequestHandler<List<FollowUpRecordBean>>() {
            @Override
            public List<FollowUpRecordBean> processOriginData(JsonData jsonData) {
                Log.d("TEST", "跟进记录: " + jsonData.toString());
                List<FollowUpRecordBean> dataList2 = new ArrayList<>();
                LoadResult<List<FollowUpRecordBean>> loadLIst = new Gson().fromJson(jsonData.toString(), new
                        TypeToken<LoadResult<List<FollowUpRecordBean>>>() {
                        }.getType());
                // If Gson yields null, event keeps its initial field values and the method returns
                // null instead of a list.
                if (null != loadLIst) {
                    event.data = dataList2;
                    event.success = loadLIst.isSuccess();
                    event.message = loadLIst.getMessage();
                }
                return null != loadLIst ? loadLIst.getData() : null;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(ExceptionOrderDeailActivity.this).handlerException(failData);
            }

            @Override
            public void onRequestFinish(List<FollowUpRecordBean> followUpRecordList) {
                // On success the returned list replaces dataList and is handed to the adapter, so
                // the displayed rows are the server's latest page.
                if (event.success) {
                    dataList = followUpRecordList;
                    mAdapter.setDatas(dataList);
                } else {
                    ToastUtil.showToast(ExceptionOrderDeailActivity.this, event.message);
                }
            }
        };

        SimpleRequest<List<FollowUpRecordBean>> simpleRequest = new SimpleRequest<List<FollowUpRecordBean>>(requestHandler);
        final RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.FOLLOW_UP_LIST());
        // Paging goes in headers, page 1 with size 100, so at most 100 records are asked for.
        requestData.addHeader("pageNum", 1);
        requestData.addHeader("pageSize", 100);
        // Records are looked up by the order's flow id with the same object type that saveFollowUp
        // posts.
        requestData.addQueryData("objectId", orderModel.getFlowId());
        requestData.addQueryData("objectType", "ExceptionWorkFlow");
        simpleRequest.send();
    }
}
