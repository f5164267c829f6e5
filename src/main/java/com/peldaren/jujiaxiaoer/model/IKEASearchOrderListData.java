/*
 * Loads pages of IKEA orders that match a search condition, using the same paged-list and request
 * flow as the tag-based order list. doQueryData asks for the next page of 20, and refreshData
 * reloads from page 1, with refreshData(String) first replacing the search term. processOriginData
 * parses the JSON with Gson into the count and event fields, and onRequestFinish passes the result
 * to setRequestResult and posts an event on EventCenter. The loaded list is not cleared here
 * before a refresh.
 */
package com.peldaren.jujiaxiaoer.model;

import android.content.Context;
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

public class IKEASearchOrderListData extends PagedListDataModel<IKEAOrderModel> {
    private String orderNo;
    private Context context;
    private int count;
    private RequestJsonDataEvent<List<IKEAOrderModel>> event;

    public IKEASearchOrderListData(Context context, String orderNo) {
        mListPageInfo = new ListPageInfo<>(20);
        this.context = context;
        this.orderNo = orderNo;
    }

    /**
     * Stores the new search term before reloading, so the refresh request already carries it as
     * the condition.
     */
    public void refreshData(String orderNo) {
        this.orderNo = orderNo;
        refreshData();
    }

    @Override
    protected void doQueryData() {
        queryData(this.mListPageInfo.getPage() + 1, 20);
    }

    @Override
    protected void refreshData() {
        // An empty list would give a page size of 0, so 20 is used instead: 0 loaded rows asks for
        // 20, while 40 loaded rows asks for 40.
        queryData(1, mListPageInfo.getListLength() == 0 ? 20 : mListPageInfo.getListLength());
    }

    public void queryData(final int pageNum, final int pageSize) {
        Log.d("订单搜索", "********");
        event = new RequestJsonDataEvent<>();
        RequestHandler<List<IKEAOrderModel>> handler = new RequestHandler<List<IKEAOrderModel>>() {
            @Override
            public void onRequestFinish(List<IKEAOrderModel> dataList) {
                if (event.success) {
                    setRequestResult(dataList, count);
                    EventCenter.getInstance().post(new RequestJsonDataEvent<List<IKEAOrderModel>>().setSuccessData(0, dataList));
                } else {
                    EventCenter.getInstance().post(event);
                }
            }

            @Override
            public List<IKEAOrderModel> processOriginData(JsonData data) {
                Log.d("订单搜索中...", data.toString());
                List<IKEAOrderModel> list = new ArrayList<>();
                Gson gson = new Gson();
                LoadResult<List<IKEAOrderModel>> loadResult = gson.fromJson(data.toString(), new TypeToken<LoadResult<List<IKEAOrderModel>>>() {
                }.getType());
                // Returning early leaves count and the event untouched, so onRequestFinish sees
                // the event as it was created.
                if (loadResult == null) {
                    return list;
                }
                event.data = list;
                event.success = loadResult.isSuccess();
                event.message = loadResult.getMessage();
                count = loadResult.getCount();
                // The parsed orders go back through the return value, while event.data keeps the
                // empty list.
                return loadResult.getData();
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler mRequestExceptionHandler = new RequestExceptionHandler(context);
                mRequestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<List<IKEAOrderModel>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.IKEA_ORDER_SEARCH());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        // The search term is sent as the "condition" query parameter, and paging is sent as
        // headers.
        requestData.addQueryData("condition", orderNo);
        request.send();
    }
}
