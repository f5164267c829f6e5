/*
 * Loads a paged list of exception orders from the server and feeds each page into the cube paged
 * list model. doQueryData and refreshData both funnel into queryData, which picks the endpoint
 * from exceptionType, sends page number, page size and the page-count flag as headers, and sends
 * the state filter as a query parameter. The handler parses the JSON with Gson and copies the
 * next-page flag, success, message and count into fields. On success it hands the page to
 * setRequestResult and posts an event tagged with exceptionType; otherwise it posts the filled
 * event instead.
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

public class ExceptionOrderListData extends PagedListDataModel<ExceptionOrderLiseModel>{
    // 异常订单状态
    private String exceptionTag = "1";

    // 异常订单列表分类
    private int exceptionType = 0;

    /**
     * Sent unchanged as the pageCount header on every request.
     */
    private String pageCount = "false";

    // 是否再有
    private String NextPageExists = "true";

    // 总条数
    private int count;

    private Context context;

    private boolean isHasMore = true;

    private RequestJsonDataEvent<List<ExceptionOrderLiseModel>> event;

    /**
     * The value becomes the state query filter, and exceptionType becomes both the endpoint choice
     * and the event tag; pages hold 20 items.
     */
    public ExceptionOrderListData(Context context, String value, int exceptionType) {
        mListPageInfo = new ListPageInfo<>(20, isHasMore);
        this.context = context;
        this.exceptionTag = value;
        this.exceptionType = exceptionType;
    }

    @Override
    protected void doQueryData() {
        // Asks for the page after the one ListPageInfo reports, 20 items each; if it reports 2,
        // page 3 is requested.
        queryData(mListPageInfo.getPage() + 1, 20);
    }

    @Override
    protected void refreshData() {
        // Reloads from page 1 with a size equal to the items already listed, so a list grown to 40
        // comes back as one page of 40.
        queryData(1, mListPageInfo.getListLength());
    }

    public void queryData(int pageNum, int pagrSize) {
        Log.d("异常--列表", "********");

        event = new RequestJsonDataEvent<List<ExceptionOrderLiseModel>>();

        RequestHandler<List<ExceptionOrderLiseModel>> handler = new RequestHandler<List<ExceptionOrderLiseModel>>() {

            @Override
            public void onRequestFinish(List<ExceptionOrderLiseModel> dataList) {
                if (event.success) {
                    // TextUtils.equals tolerates null, so a response without the flag leaves more
                    // pages allowed; only the exact string false stops paging.
                    if (TextUtils.equals(NextPageExists, "false")) {
                        mListPageInfo.setIsHasMore(false);
                        Log.d("待处理订单列表", "没有更多了");
                    }
                    setRequestResult(dataList);
                    EventCenter.getInstance().post((new RequestJsonDataEvent<List<ExceptionOrderLiseModel>>()).setSuccessData(exceptionType, dataList));
                } else {
                    EventCenter.getInstance().post(event);
                }
            }

            @Override
            public List<ExceptionOrderLiseModel> processOriginData(JsonData jsonData) {
                Log.d("异常--列表...", jsonData.toString());
                List<ExceptionOrderLiseModel> newDatas = new ArrayList<ExceptionOrderLiseModel>();
                LoadResult<List<ExceptionOrderLiseModel>> resultInfo = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ExceptionOrderLiseModel>>>() {
                }.getType());
                if (resultInfo != null) {
                    event.data = newDatas;
                    NextPageExists = resultInfo.getNextPageExists();
                    event.success = resultInfo.isSuccess();
                    event.message = resultInfo.getMessage();
                    count = resultInfo.getCount();
                }
                return resultInfo != null ? resultInfo.getData() : newDatas;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(context).handlerException(failData);
            }
        };
        SimpleRequest<List<ExceptionOrderLiseModel>> request = new SimpleRequest<List<ExceptionOrderLiseModel>>(handler);
        RequestData requestData = request.getRequestData();
        // 0 selects the mine endpoint; any other value, not just 1, selects the pending one.
        if (exceptionType == 0 ){
            requestData.setRequestUrl(HttpUrls.EXCEPTION_MINE());
        }else {
            requestData.setRequestUrl(HttpUrls.EXCEPTION_PENDING());
        }
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pagrSize);
        requestData.addQueryData("state", exceptionTag);
        requestData.addHeader("pageCount", pageCount);
        request.send();
    }

}
