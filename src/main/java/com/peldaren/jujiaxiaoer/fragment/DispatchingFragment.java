/*
 * Shows one paged list of merged work orders in a pull-to-refresh XRecyclerView, and the "index"
 * argument picks which list: pending, assigned or transfer audit. Each refresh or load-more runs
 * initData, which sends a paged request carrying the filter fields and keyword. The request
 * handler either replaces mDatas, the list handed to the adapter, or appends to it. On the pending
 * list a bottom bar tracks the selected rows through a select-all toggle and a count, and sends
 * the selection to the dispatch screens. Adapter callbacks select rows, open details, dispatch a
 * single order, or approve or reject a transfer through TurnConfirm.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.DispatchingWorkerActivity;
import com.peldaren.jujiaxiaoer.activity.MergeOrderInfoActivity;
import com.peldaren.jujiaxiaoer.activity.SearchWorkerActivity;
import com.peldaren.jujiaxiaoer.adapter.DispatchingAdapter;
import com.peldaren.jujiaxiaoer.bean.MergeOrderBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.InputDialog;
import com.peldaren.jujiaxiaoer.event.DispatchingMsgBean;
import com.peldaren.jujiaxiaoer.event.OrderMsg;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;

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
 * 派工
 */
public class DispatchingFragment extends Fragment {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_choose_sum)
    TextView tvChooseSum;
    @BindView(R.id.lay_botoom)
    LinearLayout layBotoom;
    @BindView(R.id.lay_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Set from getActivity() in onCreateView, so it is null until the view has been created.
     */
    private Context mContext;
    private DispatchingAdapter mAdapter;
    /**
     * Rows shared with the adapter. Every change is made in place with clear or addAll and is
     * followed by notifyDataSetChanged.
     */
    private List<MergeOrderBean> mDatas = new ArrayList<>();
    private CustomProgressDialog progressDialog;

    /**
     * One-based page number sent as a request header. A refresh sets it to 1, a load-more
     * increments it, and a failed load-more steps it back so that the next attempt asks for the
     * same page again.
     */
    private int pageNum = 1;
    /**
     * Page size sent as a header. After the first page, a reply shorter than this is treated as
     * the last page.
     */
    private int pageSize = 20;
    private int index = 0;
    /**
     * Changed only on the pending list: the select-all click flips it, callback code 0 recomputes
     * it, and both a first-page reload and a load-more reset it.
     */
    private boolean isAllChoose = false;//是否全选

    /**
     * These filters are empty by default, are set through setScreenValue, and are sent as query
     * data on every list request.
     */
    public String orderSourceQ = "";//订单来源
    public String serviceNo = "";//服务分类
    public String districtNo = "";//工单区域
    /**
     * Sent as the "condition" query value on both list requests.
     */
    private String mKeyword = "";//工单搜索

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispatching, container, false);
        // The views must be bound before initView runs, because initView uses the bound fields
        // straight away.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView();
        return view;
    }

    public void initView() {
        // "index" picks the list: 0 is pending (待分派), 1 is assigned (已派工), 2 is transfer audit
        // (转单审核). The arguments must be set before the view is created, or getArguments() is
        // null.
        index = getArguments().getInt("index");

        // This dialog is shared by TurnConfirm and the transfer-detail helper used for index 2.
        progressDialog = new CustomProgressDialog(getActivity(), "加载中", R.anim.frame);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DispatchingAdapter(mContext, mDatas, index);
        mAdapter.setOnRecycleViewClickListener(listener);
        mAdapter.setOnCallBack(callBack);
        tvEmpty.setText("暂无内容");
        // The empty layout with the "暂无内容" text stands in for the list while it has no rows.
        mRecyclerView.setEmptyView(layoutEmpty);
        mRecyclerView.setAdapter(mAdapter);
        // Only the pending list makes the bottom selection bar visible. The other lists leave it
        // at its layout visibility.
        if(index==0){
            layBotoom.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore() {
                //加载更多时，把全选标志变成未选中
                if(index==0){
                    // Newly appended rows are not selected, so the select-all state cannot stay
                    // true.
                    ivChoose.setImageResource(R.mipmap.transform_gouxuan);
                    isAllChoose = false;
                }
                pageNum++;
                initData();
            }
        });

        // Starts the first load through the onRefresh listener above, so page 1 is requested as
        // soon as the view exists.
        mRecyclerView.refresh();
    }

    /***
     * 设置筛选数据，在筛选中调用
     */
    public void setScreenValue(String orderSourceQ, String serviceNo, String districtNo) {
        // Only stores the values and does not reload. The caller has to trigger a refresh, for
        // example through onRefresh, for the new filters to apply.
        this.orderSourceQ = orderSourceQ;
        this.serviceNo = serviceNo;
        this.districtNo = districtNo;
    }


    public void initData() {
        // An index other than 0, 1 or 2 sends no request at all.
        switch (index) {
            case 0:
                //待分派
                getDesignableList(0);
                break;
            case 1:
                //已派工
                getAlreadyAssignedList(1);
                break;
            case 2:
                //转单审核
                getAlreadyAssignedList(2);
                break;
        }
    }

    /*****
     * 待分派列表
     **/
    private void getDesignableList(int type) {

        RequestHandler<LoadResult<List<MergeOrderBean>>> requestHandler = new RequestHandler<LoadResult<List<MergeOrderBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<MergeOrderBean>> result) {
                if (result.isSuccess()) {
                    // Page 1 replaces the list. The rows are cleared and the selection bar is
                    // reset to zero, and an OrderMsg(0) goes out on the EventBus for subscribers
                    // elsewhere.
                    if (pageNum == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                        ivChoose.setImageResource(R.mipmap.transform_gouxuan);
                        tvChooseSum.setText("已选0单");
                        isAllChoose = false;
                        EventBus.getDefault().post(new OrderMsg(0));
                    }

                    mDatas.addAll(result.getData());
                    // Ends the refresh or load-more indicator before the adapter is notified.
                    mRecyclerView.reset();
                    mAdapter.notifyDataSetChanged();
                    // Example: page 1 with 7 rows ends paging. Page 3 with 12 rows is shorter than
                    // 20 while the list is non-empty, so it also ends. A page of 20 rows leaves
                    // load-more enabled.
                    if (result.getData().size() < 10&&pageNum==1) {
                        mRecyclerView.loadMoreEnd();
                    } else if (result.getData().size() < pageSize && mDatas.size() > 0) {
                        //到底了
                        mRecyclerView.loadMoreEnd();
                    }

                } else {
                    mRecyclerView.reset();
                    // Rolling the page back keeps the next load-more on the page that failed. Page
                    // 1 stays at 1.
                    if (pageNum > 1) pageNum--;
                    ToastUtils.toast(getActivity(), result.getError_message());
                }
            }

            @Override
            public LoadResult<List<MergeOrderBean>> processOriginData(JsonData data) {

                // The TypeToken keeps the generic LoadResult<List<MergeOrderBean>> type, which
                // Gson needs to build the bean list.
                LoadResult<List<MergeOrderBean>> result = new Gson().fromJson(data.toString(),
                        new TypeToken<LoadResult<List<MergeOrderBean>>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A transport failure gets the same indicator reset and page rollback as an
                // unsuccessful result.
                mRecyclerView.reset();
                if (pageNum > 1) pageNum--;
                new RequestExceptionHandler(getActivity()).handlerException(failData);
            }
        };

        //请求
        SimpleRequest<LoadResult<List<MergeOrderBean>>> request = new SimpleRequest<LoadResult<List<MergeOrderBean>>>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_LIST());
        // Paging travels in headers rather than in the query string.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");

        //普通查询
        requestData.addQueryData("day", "all");
        // The pending list differs from the assigned list only in this serviceState value and the
        // extra "day" filter.
        requestData.addQueryData("serviceState", "assignNo");
        requestData.addQueryData("condition", mKeyword);
        requestData.addQueryData("orderSourceType", orderSourceQ);
        requestData.addQueryData("serviceArea", districtNo);
        requestData.addQueryData("serviceType", serviceNo);

        request.send();
    }


    /*****
     * 已派工列表
     **/
    private void getAlreadyAssignedList(int type) {

        RequestHandler<LoadResult<List<MergeOrderBean>>> requestHandler = new RequestHandler<LoadResult<List<MergeOrderBean>>>() {

            @Override
            public void onRequestFinish(LoadResult<List<MergeOrderBean>> result) {
                if (result.isSuccess()) {
                    // Unlike the pending list, a first-page reload here leaves the selection bar
                    // untouched.
                    if (pageNum == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new OrderMsg(0));
                    }

                    mDatas.addAll(result.getData());
                    mRecyclerView.reset();
                    mAdapter.notifyDataSetChanged();
                    // Example: page 1 with 4 rows hides the footer with hideLoadMoreEnd instead of
                    // showing the end marker. Page 2 with 15 rows shows the end marker.
                    if (result.getData().size() < 10&&pageNum==1) {
                        //有footview但是不展示 pageNum==1
                        XLog.d("TEST","不够10条 不展示底部");
                        mRecyclerView.hideLoadMoreEnd();
                    } else if (result.getData().size() < pageSize && mDatas.size() > 0) {
                        XLog.d("TEST","到底了");
                        //到底了
                        mRecyclerView.loadMoreEnd();
                    }

                } else {
                    mRecyclerView.reset();
                    if (pageNum > 1) pageNum--;
                    ToastUtils.toast(getActivity(), result.getError_message());
                }
            }

            @Override
            public LoadResult<List<MergeOrderBean>> processOriginData(JsonData data) {
                LoadResult<List<MergeOrderBean>> result = new Gson().fromJson(data.toString(),
                        new TypeToken<LoadResult<List<MergeOrderBean>>>() {
                        }.getType());

                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                mRecyclerView.reset();
                if (pageNum > 1) pageNum--;
                new RequestExceptionHandler(getActivity()).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<MergeOrderBean>>> request = new SimpleRequest<LoadResult<List<MergeOrderBean>>>(requestHandler);

        RequestData requestData = request.getRequestData();
        // Type 1 is the assigned list and type 2 the transfer-audit list. Any other type leaves the
        // request URL unset.
        switch (type) {
            case 1:
                // Type 1 uses the same URL as the pending list. The serviceState query below is
                // what tells the two apart.
                requestData.setRequestUrl(HttpUrls.MERGE_ORDER_LIST());
                break;
            case 2:
                requestData.setRequestUrl(HttpUrls.CERTIFICATE_TRANSFER_LIST());
                break;
        }
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("pageCount", "false");

        // Both type 1 and type 2, the transfer list included, send serviceState "assign".
        requestData.addQueryData("serviceState", "assign");
        requestData.addQueryData("condition", mKeyword);
        requestData.addQueryData("orderSourceType", orderSourceQ);
        requestData.addQueryData("serviceArea", districtNo);
        requestData.addQueryData("serviceType", serviceNo);

        request.send();
    }


    /*****
     * 转质检
     */
    public void TurnConfirm(String id, String memo) {
        // Sends a transfer audit for one order. An empty memo approves and a non-empty memo
        // rejects with that reason. The progress dialog is dismissed on both the finish path and
        // the fail path.
        Log.d("转单", "********");
        progressDialog.show();

        RequestHandler<LoadResult<Object>> requestHandler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> dataResult) {
                progressDialog.dismiss();
                if (dataResult.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功！");
                    // On success it only posts DispatchingMsgBean(0). This method does not reload
                    // the list itself.
                    EventBus.getDefault().post(new DispatchingMsgBean(0));

                } else {
                    ToastUtils.toast(getContext(), dataResult.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                Log.d("转单...", data.toString());
                LoadResult<Object> result = new Gson().fromJson(data.toString(),
                        new TypeToken<LoadResult<Object>>() {
                        }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<LoadResult<Object>>(requestHandler);

        RequestData data = request.getRequestData();

        data.setRequestUrl(HttpUrls.TURN_INSERT());
        Turn turn = new Turn();
        turn.orderId = id;
        turn.memo = memo;
        // Example: callback code 3 passes "", which gives "1". A reject reason such as "地址错误"
        // gives "2".
        turn.auditState = TextUtils.isEmpty(memo) ? "1" : "2";
        // The Turn object is handed to the request library as post data under "byteData". How it
        // gets encoded is up to that library.
        data.addPostData("byteData", turn);

        request.send();
    }

    /**
     * The body of the transfer-audit request. Its fields are filled one by one in TurnConfirm.
     */
    class Turn {
        String orderId;
        String memo;
        String auditState;
    }


    /**
     * A public entry point that reruns the first-page load, for example after setScreenValue.
     */
    public void onRefresh() {
        mRecyclerView.refresh();
    }

    /******
     * 点击事件
     */
    @OnClick({R.id.lay_choose, R.id.tv_dispatching, R.id.tv_voice_dispatching})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_voice_dispatching://语音派工
                // Copies the selected rows into a new list so that the extra carries only the
                // chosen orders.
                List<MergeOrderBean> datas = new ArrayList<>();
                for (MergeOrderBean bean : mDatas) {
                    if (bean.isChoose()) {
                        datas.add(bean);
                    }
                }
                if (datas.size() > 0) {

                    //跳转至语音派工列表页面
                    startActivity(new Intent(mContext, SearchWorkerActivity.class).putExtra("datas", (Serializable) datas));
                } else {
                    ToastUtils.toast(mContext, "请选择订单");
                }

                break;
            case R.id.tv_dispatching://派工
                List<MergeOrderBean> list = new ArrayList<>();
                for (MergeOrderBean bean : mDatas) {
                    if (bean.isChoose()) {
                        list.add(bean);
                    }
                }
                if (list.size() > 0) {
                    // Dispatches the selected orders with "isCheckboxs" set to true. The same
                    // extra is used for single-order dispatch in callback code 1.
                    startActivity(new Intent(mContext, DispatchingWorkerActivity.class).putExtra("isCheckboxs", true).putExtra("datas", (Serializable) list));
                } else {
                    ToastUtils.toast(mContext, "请选择订单");
                }

                break;
            case R.id.lay_choose://点击全选
                // The toggle sets both the row flag and the group-header flag on every row, so the
                // headers match the rows.
                if (isAllChoose) {

                    for (int i = 0, length = mDatas.size(); i < length; i++) {
                        mDatas.get(i).setChoose(false);
                        mDatas.get(i).setAllChoose(false);
                    }
                    //设置显示
                    ivChoose.setImageResource(R.mipmap.transform_gouxuan);
                    tvChooseSum.setText("已选" + 0 + "单");

                } else {
                    for (int i = 0, length = mDatas.size(); i < length; i++) {
                        mDatas.get(i).setChoose(true);
                        mDatas.get(i).setAllChoose(true);
                    }
                    //设置显示
                    ivChoose.setImageResource(R.mipmap.transform_gouxuans);
                    tvChooseSum.setText("已选" + mDatas.size() + "单");

                }
                // The flag flips only after the rows and the bar have been updated, so each branch
                // reads the state from before the click.
                isAllChoose = !isAllChoose;
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**********
     * 监听
     **/
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            //点击跳转
            switch (index) {
                case 0://待分派
                    startActivity(new Intent(mContext, MergeOrderInfoActivity.class).putExtra("orderId", mDatas.get(position).getId()).putExtra("type", "zp"));
                    break;
                case 1://已派工
                    startActivity(new Intent(mContext, MergeOrderInfoActivity.class).putExtra("orderId", mDatas.get(position).getId()).putExtra("type", "czp"));
                    break;
                case 2://待转质检
                    FormatUtils.startTransferOrderInfoActivity(mContext, progressDialog, mDatas.get(position).getOrderId(), tvEmpty, "TransferVerifyActivity");
                    break;
            }
        }
    };

    /**
     * Adapter callback codes: 0 is a selection change, 1 dispatches one order, 2 opens details, 3
     * approves a transfer and 4 rejects one with a reason.
     */
    DispatchingAdapter.CallBack callBack = new DispatchingAdapter.CallBack() {
        @Override
        public void onCallBack(int code, int position) {
            switch (code) {
                case 0:
                    //选中或者取消
                    //1.取消全选 已选单数减少 2全选全选增加
                    int nums = 0;
                    // The selected count is rebuilt from scratch on every change rather than
                    // adjusted by one.
                    int size = mDatas.size();
                    //先计算已选总单
                    for (int i = 0; i < size; i++) {
                        if (mDatas.get(i).isChoose()) {
                            nums++;
                        }

                        //点击某一条的时候
                        //如果那条数据时间头，要去改变各自的状态
                        if (mDatas.get(i).isShowTime()) {
                            //找到此数据下的，查找是否都选中，并且选中那个时间头

                            //需要选中的位置
                            int groupEnd = i + mDatas.get(i).getOrderNum();//找到此数据下一个数据
                            // Example: a header at i = 3 with getOrderNum() 4 gives groupEnd 7, so
                            // rows 3 to 6, the header row included, are counted.
                            int chosenInGroup = 0;
                            //计算已经选中的单数
                            for (int x = i; x < groupEnd; x++) {
                                if (mDatas.get(x).isChoose()) {
                                    chosenInGroup++;
                                }
                            }

                            //该时间头下全部选中，则时间头选中
                            if (chosenInGroup >= mDatas.get(i).getOrderNum()) {
                                mDatas.get(i).setAllChoose(true);
                            } else {
                                //否则时间头不选中
                                mDatas.get(i).setAllChoose(false);
                            }
                        }
                    }

                    //显示全选
                    if (nums >= mDatas.size()) {
                        isAllChoose = true;
                        ivChoose.setImageResource(R.mipmap.transform_gouxuans);
                        tvChooseSum.setText("已选" + nums + "单");
                    } else if (nums < mDatas.size() && nums != 0) {//部分选中
                        ivChoose.setImageResource(R.mipmap.transform_gouxuan);
                        tvChooseSum.setText("已选" + nums + "单");
                        isAllChoose = false;
                    } else {
                        ivChoose.setImageResource(R.mipmap.transform_gouxuan);
                        tvChooseSum.setText("已选" + 0 + "单");
                        isAllChoose = false;

                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1://派工
                    List<MergeOrderBean> list = new ArrayList<>();
                    // Wraps the single row in a list so that the dispatch screen receives the same
                    // "datas" shape as a multi-select.
                    list.add(mDatas.get(position));

                    startActivity(new Intent(mContext, DispatchingWorkerActivity.class).putExtra("isCheckboxs", true).putExtra("datas", (Serializable) list));
                    break;
                case 2://详情

                    switch (index) {
                        case 0://待分派
                            startActivity(new Intent(mContext, MergeOrderInfoActivity.class).putExtra("orderId", mDatas.get(position).getId()).putExtra("type", "zp"));
                            break;
                        case 1://已派工
                            startActivity(new Intent(mContext, MergeOrderInfoActivity.class).putExtra("orderId", mDatas.get(position).getId()).putExtra("type", "czp"));
                            break;
                        case 2://待转质检
                            FormatUtils.startTransferOrderInfoActivity(mContext, progressDialog, mDatas.get(position).getOrderId(), tvEmpty, "TransferVerifyActivity");
                            break;
                    }

                    break;
                case 3://转单
                    // Approval sends an empty memo, which TurnConfirm turns into auditState "1".
                    String id = mDatas.get(position).getOrderId();

                    TurnConfirm(id, "");
                    break;
                case 4://驳回
                    // The reason can arrive through the OK button or through the dialog's string
                    // callback. Both paths require non-empty text and send it as the rejection
                    // memo.
                    InputDialog inputDialog = new InputDialog(getContext());
                    inputDialog.show();
                    inputDialog.setOk("确 定", "驳回原因", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(inputDialog.getContent())) {
                                // This "id" holds the typed reason and is passed to TurnConfirm as
                                // the memo.
                                String id = inputDialog.getContent();
                                String id1 = mDatas.get(position).getOrderId();
                                TurnConfirm(id1, id);
                                inputDialog.dismiss();
                            } else {
                                ToastUtils.toast(getActivity(), "请输入驳回原因");
                            }
                        }
                    });
                    inputDialog.setOnCallBackStr(new InputDialog.CallBackStr() {
                        @Override
                        public void onCallBackStr(String s) {
                            if (!TextUtils.isEmpty(s)) {
                                // The position is captured from the enclosing callback, so this
                                // rejects the row that opened the dialog.
                                String id = mDatas.get(position).getOrderId();
                                TurnConfirm(id, s);
                                inputDialog.dismiss();
                            } else {
                                ToastUtils.toast(getActivity(), "请输入驳回原因");
                            }
                        }
                    });
                    break;
            }
        }
    };

}
