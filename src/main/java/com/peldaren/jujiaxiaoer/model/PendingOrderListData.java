/*
 * Loads one tab of the order list page by page from the server and feeds the rows into the paged
 * list model. doQueryData appends the next page and refreshData reloads from page 1, and both go
 * through queryData. queryData picks the endpoint and filters from the tag, sends the paging
 * values as headers and parses the reply with Gson. processOriginData fills the shared event and
 * NextPageExists, and onRequestFinish then reads them to stop paging, store the rows, post an
 * event and record a start-condition from the first row of page 1, which later requests send back.
 */
package com.peldaren.jujiaxiaoer.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;
import in.srain.cube.views.list.ListPageInfo;
import in.srain.cube.views.list.PagedListDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页订单列表数据源
 */
public class PendingOrderListData extends PagedListDataModel<OrderModel> {

    /**
     * False only while a refresh is running; queryData uses it to decide whether a page-1 request
     * clears the loaded rows first.
     */
    private boolean doQuery = true;
    private int count;//个子项数目
    private Context context;
    /**
     * Must not be null: queryData switches on it, and a String switch on null throws
     * NullPointerException.
     */
    private String tag;//tag 标记是哪个试图调用的列表   delivery，dropIn，sign，exception，finish，allOrder
    private OrderTitleModel orderTitleModel;//业务类型
    /**
     * Rebuilt by each queryData call; processOriginData writes the success flag, message and data
     * into it, and onRequestFinish reads them back.
     */
    private RequestJsonDataEvent<List<OrderModel>> event;
    /**
     * Sent as the start-condition header. Empty means start from the newest rows; after a first
     * page it holds a value taken from that page's first row.
     */
    private String startCondition = "";

    //分页相关参数
    private String pageCount = "false";

    //是否还有下一页数据
    private String NextPageExists = "true";

    //是否还有更多数据，默认为true
    private boolean isHasMore = true;

    //条件筛选相关参数
    /*searchAllotStartTime 派单开始时间
      searchAllotEndTime 派单结束时间
      searchDoorStartDate 上门开始时间
      searchDoorEndDate 上门结束时间
      serviceNos 服务编码
      ordertypes 订单类别*/
    private String searchAllotStartTime = "";
    private String searchAllotEndTime = "";
    private String searchDoorStartDate = "";
    private String searchDoorEndDate = "";
    private String serviceNos = "";
    private String ordertypes = "";

    /**
     * Leaves orderTitleModel null, so no businessType query value is sent, and keeps every filter
     * field empty.
     */
    public PendingOrderListData(Context context, String tag) {
        mListPageInfo = new ListPageInfo<>(20, isHasMore);
        this.context = context;
        this.tag = tag;
    }

    /**
     * Reads the tag and the business type from the map's "tag" and "model" entries; without a map
     * or a "tag" key it falls back to "default", which maps to no endpoint in queryData.
     */
    public PendingOrderListData(Context context, Map<String, Object> arg) {
        mListPageInfo = new ListPageInfo<>(20, isHasMore);
        this.context = context;
        if (arg != null && arg.containsKey("tag")) {
            this.tag = (String) arg.get("tag");
            this.orderTitleModel = (OrderTitleModel) arg.get("model");
        } else {
            this.tag = "default";
        }
    }

    /**
     * Same as the map constructor, plus the six filter values that setScreenRequest adds for every
     * tag except "finish".
     */
    public PendingOrderListData(Context context, Map<String, Object> arg, String searchAllotStartTime, String searchAllotEndTime, String searchDoorStartDate, String searchDoorEndDate, String serviceNos, String ordertypes) {
        mListPageInfo = new ListPageInfo<>(20, isHasMore);
        this.context = context;
        this.searchAllotStartTime = searchAllotStartTime;
        this.searchAllotEndTime = searchAllotEndTime;
        this.searchDoorStartDate = searchDoorStartDate;
        this.searchDoorEndDate = searchDoorEndDate;
        this.serviceNos = serviceNos;
        this.ordertypes = ordertypes;
        if (arg != null && arg.containsKey("tag")) {
            this.tag = (String) arg.get("tag");
            this.orderTitleModel = (OrderTitleModel) arg.get("model");
        } else {
            this.tag = "default";
        }
    }

    @Override
    protected void doQueryData() {
        // getPage() + 1 is the page about to be asked for; when it is 1 the list starts over, so
        // the old start-condition and an earlier end-of-list flag are cleared.
        if (mListPageInfo.getPage() + 1 == 1) {
            //当page=1，时，start-condition设为为空，获取最新的数据
            startCondition = "";
            //当page=1，时，重置是否还有下一页参数
            mListPageInfo.setIsHasMore(true);
        }
        doQuery = true;
        queryData(mListPageInfo.getPage() + 1, 20);
    }

    /**
     * Pull-to-refresh asks for page 1 again, with a size equal to the rows already loaded (for
     * example 3 pages loaded gives 60), so the rows already shown are fetched again; an empty
     * list asks for one page of 20.
     */
    @Override
    protected void refreshData() {
        // The start-condition is cleared only when no page has been loaded yet; otherwise the
        // refresh sends the value kept from the first page.
        if (mListPageInfo.getPage() + 1 == 1) {
            //下拉刷新，把condition 为空
            startCondition = "";
        }
        // Tells queryData to clear the current rows before the page-1 reply replaces them.
        doQuery = false;
        queryData(1, mListPageInfo.getListLength() == 0 ? 20 : mListPageInfo.getListLength());
    }

    public void queryData(int pageNum, int pageSize) {
        Log.d("待处理订单列表", "------------------------------");

        // The rows are cleared when the request is sent, not when the reply comes, so a refresh
        // empties the list even if the reply later fails.
        if (!doQuery && pageNum == 1 && getListPageInfo().getDataList() != null) {
            getListPageInfo().getDataList().clear();
        }
        // 设置回调对象
        event = new RequestJsonDataEvent<>();
        RequestHandler<List<OrderModel>> handler = new RequestHandler<List<OrderModel>>() {
            @Override
            public void onRequestFinish(List<OrderModel> requestResult) {
                if (PendingOrderListData.this.event.success) {
                    Log.d("待处理订单列表", "------------------------------ mListPageInfo.getListLength() = " + mListPageInfo.getListLength());
                    // NextPageExists is text from the server; only the exact string "false" stops
                    // paging, and anything else, null included, leaves the has-more flag as it
                    // was.
                    if (TextUtils.equals(NextPageExists, "false")) {
                        //设置没有下一页数据时，将isHasMore设为false
                        mListPageInfo.setIsHasMore(false);
                        Log.d("待处理订单列表", "没有更多了");
                    }
                    setRequestResult(requestResult);
                    // Listeners get a fresh success event with code 0 and the same rows, while a
                    // failed reply posts this request's event with the server's message.
                    EventCenter.getInstance().post(new RequestJsonDataEvent<List<OrderModel>>().
                            setSuccessData(0, requestResult));
                    // The start-condition is recorded only on the first page with at least one
                    // row, from row 0. For "dropIn", an arranged start time T becomes "T|date";
                    // "sign" sends the aging value with no suffix; "finish" and any other tag keep
                    // the current value.
                    if (mListPageInfo.getPage() + 1 == 1 && requestResult != null && requestResult.size() > 0) {
                        switch (tag) {
                            case "dropIn":
                                //startCondition只取第一条数据
                                startCondition = requestResult.get(0).getArrangedStartTime() + "|date";
                                break;
                            case "delivery":
                                startCondition = "" + requestResult.get(0).getOpTime() + "|date";
                                break;
                            case "sign":
                                startCondition = "" + requestResult.get(0).getAging();
                                break;
                            case "exception":
                                startCondition = "" + requestResult.get(0).getWorkerFoundtime() + "|date";
                                break;
                            case "finish":

                                break;
                            case "allOrder":
                                startCondition = "" + requestResult.get(0).getOpTime() + "|date";
                                break;
                        }
                    }
                } else {
                    EventCenter.getInstance().post(PendingOrderListData.this.event);
                }
            }

            @Override
            public List<OrderModel> processOriginData(JsonData jsonData) {
                List<OrderModel> data = new ArrayList<>();

                // 解析数据
                LoadResult<List<OrderModel>> loadResult = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<OrderModel>>>() {
                }.getType());
                // A null parse result skips the state updates, and the empty list is returned.
                if (loadResult != null) {
                    count = loadResult.getCount();

                    //拿到NextPageExists，是否还有下一页数据
                    PendingOrderListData.this.event.data = data;
                    // Kept in a field so onRequestFinish can read it; every reply that parses
                    // overwrites it.
                    NextPageExists = loadResult.getNextPageExists();
                    PendingOrderListData.this.event.success = loadResult.isSuccess();
                    PendingOrderListData.this.event.message = loadResult.getMessage();
                    Log.d("待处理订单列表中...", count + "取值之前 ------------------------------ NextPageExists = " + loadResult.getNextPageExists());
                }
                return loadResult != null ? loadResult.getData() : data;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // 处理网络异常
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(context);
                exceptionHandler.handlerException(failData);
            }
        };

        // 发起网络请求
        SimpleRequest<List<OrderModel>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        int urlType = -1;
        // Maps the tag to an endpoint code; any other tag, "default" included, leaves -1, so
        // neither a URL nor the filters are set below.
        switch (tag) {
            case "allOrder":
                urlType = 4;
                break;
            case "delivery":
                urlType = 0;
                break;
            case "dropIn":
                urlType = 1;
                break;
            case "exception":
                urlType = 3;
                break;
            case "finish":
                urlType = 5;
                break;
            case "sign":
                urlType = 2;
                break;
        }
        switch (urlType) {
            case 0:
                requestData.setRequestUrl(HttpUrls.ORDER_DELIVERY());
                setScreenRequest(requestData);
                break;

            case 1:
                requestData.setRequestUrl(HttpUrls.ORDER_DROPIN());
                setScreenRequest(requestData);
                break;

            case 2:
                requestData.setRequestUrl(HttpUrls.ORDER_WAITSIGN());
                setScreenRequest(requestData);
                break;

            case 3:
                requestData.setRequestUrl(HttpUrls.ORDER_EXCEPTION());
                setScreenRequest(requestData);
                break;

            case 4:
                requestData.setRequestUrl(HttpUrls.ORDER());
                setScreenRequest(requestData);
                break;

            // The finished-orders endpoint gets no filter values, and the businessType check below
            // skips it too.
            case 5:
                requestData.setRequestUrl(HttpUrls.ORDER_FINISH());
                break;
        }

        // Every tag except "finish" sends the business type when the map constructor supplied one.
        if (!"finish".equals(tag)) {
            if (orderTitleModel != null) {
                requestData.addQueryData("businessType", orderTitleModel.getValue());
            }
        }
        // The paging values and the start-condition travel as headers, not query values; pageCount
        // is always sent as the text "false".
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        //start-condition 加到请求头里
        requestData.addHeader("start-condition", startCondition);
        requestData.addHeader("pageCount", pageCount);
        request.send();

    }

    /**
     * Adds all six filter values, empty ones included; a null requestData is ignored.
     */
    public void setScreenRequest(RequestData requestData) {
        if (requestData != null) {
            requestData.addQueryData("distributeStart", searchAllotStartTime);
            requestData.addQueryData("distributeEnd", searchAllotEndTime);
            requestData.addQueryData("onDoorStart", searchDoorStartDate);
            requestData.addQueryData("onDoorEnd", searchDoorEndDate);
            requestData.addQueryData("serviceNos", serviceNos);
            requestData.addQueryData("ordertypes", ordertypes);
        }
    }
}
