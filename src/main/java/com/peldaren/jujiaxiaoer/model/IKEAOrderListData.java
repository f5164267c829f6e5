/*
 * Loads pages of IKEA orders for a list, and a tag chosen at construction picks the server
 * endpoint and the order-state filter. doQueryData asks for the next page of 20, while refreshData
 * reloads from page 1 with as many rows as are already loaded. queryData builds a handler whose
 * processOriginData parses the JSON with Gson and fills the count and event fields. Its
 * onRequestFinish then passes the list and count to setRequestResult and posts a success or
 * failure event on EventCenter. The event and count fields carry state from parsing to the finish
 * callback of the same request.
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

public class IKEAOrderListData extends PagedListDataModel<IKEAOrderModel> {
    private String tag;
    private Context context;
    /**
     * False means the running query is a refresh, which lets queryData clear the loaded list
     * before page 1 arrives.
     */
    private boolean doQuery = true;
    /**
     * Total reported by the last parsed response, handed to setRequestResult alongside the page.
     */
    private int count;
    private RequestJsonDataEvent<List<IKEAOrderModel>> event;

    public IKEAOrderListData(Context context, String tag) {
        // Pages hold 20 rows, matching the size doQueryData sends.
        mListPageInfo = new ListPageInfo<>(20);
        this.context = context;
        this.tag = tag;
    }

    @Override
    protected void doQueryData() {
        doQuery = true;
        queryData(this.mListPageInfo.getPage() + 1, 20);
    }

    @Override
    protected void refreshData() {
        doQuery = false;
        // The page size is the current list length, so one request refetches everything loaded:
        // after three pages of 20 it asks for page 1 with 60 rows.
        queryData(1, mListPageInfo.getListLength());
    }

    public void queryData(final int pageNum, final int pageSize) {
        Log.d("宜家订单列表", "------------------------------");
        // Clearing happens only for a refresh at page 1; a next-page load leaves the list in place
        // so results are appended.
        if (!doQuery && pageNum == 1) {
            if (getListPageInfo().getDataList() != null) {
                getListPageInfo().getDataList().clear();
            }
        }
        // A fresh event for each query. The handler reads this field rather than a local, so it
        // sees whatever event the latest queryData call assigned.
        event = new RequestJsonDataEvent<>();
        RequestHandler<List<IKEAOrderModel>> handler = new RequestHandler<List<IKEAOrderModel>>() {
            @Override
            public void onRequestFinish(List<IKEAOrderModel> dataList) {
                // The success flag comes from processOriginData, which the request runs before
                // this callback.
                if (event.success) {
                    setRequestResult(dataList, count);
                    // On success a new event carrying the parsed list with code 0 is posted; only
                    // on failure is the shared event, with the server message, posted.
                    EventCenter.getInstance().post(new RequestJsonDataEvent<List<IKEAOrderModel>>().setSuccessData(0, dataList));
                } else {
                    EventCenter.getInstance().post(event);
                }
            }

            @Override
            public List<IKEAOrderModel> processOriginData(JsonData data) {
                List<IKEAOrderModel> list = new ArrayList<>();
                Gson gson = new Gson();
                LoadResult<List<IKEAOrderModel>> loadResult = gson.fromJson(data.toString(), new TypeToken<LoadResult<List<IKEAOrderModel>>>() {
                }.getType());
                if (loadResult != null) {
                    count = loadResult.getCount();
                    // The event holds an empty list; the parsed orders travel to onRequestFinish
                    // through the return value instead.
                    event.data = list;
                    event.success = loadResult.isSuccess();
                    event.message = loadResult.getMessage();
                    Log.d("宜家订单列表中...", count + "------------------------------");
                }
                // When Gson yields null, an empty list is returned and the event's fields stay as
                // they were created.
                return loadResult != null ? loadResult.getData() : list;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Transport failures go to RequestExceptionHandler with the stored context, and no
                // event is posted from here.
                RequestExceptionHandler mRequestExceptionHandler = new RequestExceptionHandler(context);
                mRequestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<List<IKEAOrderModel>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        // Each tag maps to one of three endpoints plus an orderState value, and the same value can
        // mean different states per endpoint, such as "35" for distribution and install. Two cases
        // pass 75 as a number rather than a string. An unknown tag sets no URL.
        switch (tag) {
            case "IKEA_truk"://待分拣
                requestData.setRequestUrl(HttpUrls.IKEA_DISTRIBUTION());
                requestData.addQueryData("orderState", "30");
                break;
            case "IKEA_sign"://待交接
                requestData.setRequestUrl(HttpUrls.IKEA_DISTRIBUTION());
                requestData.addQueryData("orderState", "35");
                break;
            case "IKEA_exception"://异常
                requestData.setRequestUrl(HttpUrls.IKEA_DISTRIBUTION());
                requestData.addQueryData("orderState", "abnormal");
                break;
            case "IKEA_truk_finish"://待分拣完成
                requestData.setRequestUrl(HttpUrls.IKEA_DISTRIBUTION());
                requestData.addQueryData("orderState", 75);
                break;
            case "IKEA_giveOut"://待投出
                requestData.setRequestUrl(HttpUrls.IKEA_INSTALL());
                requestData.addQueryData("orderState", "15");
                break;
            case "IKEA_dropIn"://待装载
                requestData.setRequestUrl(HttpUrls.IKEA_INSTALL());
                requestData.addQueryData("orderState", "35");
                break;
            case "IKEA_install_sign"://待交接
                requestData.setRequestUrl(HttpUrls.IKEA_INSTALL());
                requestData.addQueryData("orderState", "40");
                break;
            case "IKEA_install_exception"://异常
                requestData.setRequestUrl(HttpUrls.IKEA_INSTALL());
                requestData.addQueryData("orderState", "abnormal");
                break;
            case "IKEA_install_finish"://已完成
                requestData.setRequestUrl(HttpUrls.IKEA_INSTALL());
                requestData.addQueryData("orderState", 75);
                break;
            case "IKEA_SAMS_giveOut"://待配送
                requestData.setRequestUrl(HttpUrls.IKEA_SAMSDATA());
                requestData.addQueryData("orderState", "110");
                break;
            case "IKEA_SAMS_start"://配送开始
                requestData.setRequestUrl(HttpUrls.IKEA_SAMSDATA());
                requestData.addQueryData("orderState", "120");
                break;
            case "IKEA_SAMS_delivery":// 配送中
                requestData.setRequestUrl(HttpUrls.IKEA_SAMSDATA());
                requestData.addQueryData("orderState", "130");
                break;
            case "IKEA_SAMS_arrive"://已到站
                requestData.setRequestUrl(HttpUrls.IKEA_SAMSDATA());
                requestData.addQueryData("orderState", "140");
                break;
            case "IKEA_SAMS_exception"://异常
                requestData.setRequestUrl(HttpUrls.IKEA_SAMSDATA());
                requestData.addQueryData("orderState", "abnormal");
                break;
            case "IKEA_SAMS_finsh"://已完成
                requestData.setRequestUrl(HttpUrls.IKEA_SAMSDATA());
                requestData.addQueryData("orderState", "150");
                break;
            default:
                break;
        }
        // Paging is sent as request headers, not as query parameters.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        request.send();
    }
}
