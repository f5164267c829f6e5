/*
 * Loads the appointment list for one day, page by page, for the cube paged list. doQueryData and
 * refreshData both go through queryData, which sends the page number and size as headers and the
 * day as query data to the appointment list URL. The handler parses the reply with Gson into the
 * shared event and count, then on finish flattens the day groups with formatData, hands them to
 * setRequestResult and posts a success event tagged with flag; otherwise it posts the parsed
 * event. Transport failures go to RequestExceptionHandler.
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

/**
 * 预约列表加载
 */

public class AppointmentAllListData extends PagedListDataModel<AppointOrderModel> {

    @SuppressWarnings("unused")
    private Context context;
    /**
     * Recreated at the start of each queryData and filled in processOriginData, so onRequestFinish
     * reads the success flag parsed from the reply.
     */
    private RequestJsonDataEvent<AppointDataModel> event;
    private String day;
    /**
     * Total count from the last parsed reply, passed to setRequestResult together with the
     * flattened rows.
     */
    private int count;
    /**
     * Passed unchanged as the first argument of setSuccessData on every successful reply.
     */
    private int flag;

    public AppointmentAllListData(Context context,String day,int flag) {
        mListPageInfo = new ListPageInfo<>(20);
        this.context = context;
        this.day = day;
        this.flag = flag;
    }

    @Override
    protected void doQueryData() {
        // Requests the page after the current one, always 20 rows, matching the ListPageInfo size
        // set in the constructor.
        queryData(mListPageInfo.getPage() + 1,20);
    }

    @Override
    protected void refreshData() {
        // Restarts at page 1, with the page size taken from the list length held by the page info.
        queryData(1,mListPageInfo.getListLength());
    }

    public void queryData(final int pagenum,final int pagesize) {
        Log.d("全部预约列表", "********");
        event = new RequestJsonDataEvent<>();

        RequestHandler<AppointDataModel> handler = new RequestHandler<AppointDataModel>() {

            @Override
            public AppointDataModel processOriginData(JsonData jsonData) {
                Log.d("全部预约列表中...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<AppointDataModel> loadResult = gson.fromJson(
                        jsonData.toString(),
                        new TypeToken<LoadResult<AppointDataModel>>() {
                        }.getType());

                if (loadResult != null) {
                    event.data = loadResult.getData();
                    event.success = loadResult.isSuccess();
                    event.message = loadResult.getMessage();
                    count = loadResult.getCount();
                }
                // When parsing yields null, event keeps its defaults and null is returned.
                return loadResult != null ? loadResult.getData() : null;
            }

            @Override
            public void onRequestFinish(AppointDataModel result) {

                if (event.success) {
                    List<AppointOrderModel> data = formatData(result.getOrders());
                    setRequestResult(data,count);
                    EventCenter.getInstance().post(
                            new RequestJsonDataEvent<AppointDataModel>().setSuccessData(flag,
                                    result));
                } else {
                    EventCenter.getInstance().post(event);
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(context).handlerException(failData);
            }
        };

        SimpleRequest<AppointDataModel> request = new SimpleRequest<AppointDataModel>(handler);
        RequestData requestData = request.getRequestData();

        requestData.setRequestUrl(HttpUrls.ORDER_APPOINTLIST());

        // Paging values go in request headers; only day is sent as query data.
        requestData.addHeader("pageNum",pagenum);
        requestData.addHeader("pageSize",pagesize);
        requestData.addQueryData("day",day);

        request.send();

    }

    //格式化数据
    private List<AppointOrderModel> formatData(List<AppointListModel> data) {
        List<AppointOrderModel> orderdata = new ArrayList<>();

        for (int i = 0;i < data.size();i++) {
            AppointListModel model =  data.get(i);
            List<AppointOrderModel> orderList = model.getOrder();

            // Example: groups [A,B], [] and [C] give [A,B,C]; A and C take their group's year,
            // month, day and order number, B keeps its own values, and the empty group adds
            // nothing.
            if (orderList == null || orderList.size() == 0) {
                continue;
            }else {
                AppointOrderModel orderModel = orderList.get(0);
                orderModel.setYears(model.getYears());
                orderModel.setMonth(model.getMonth());
                orderModel.setDay(model.getDay());
                orderModel.setOrderNum(model.getOrderNum());

                orderdata.add(orderModel);
                for (int j = 1;j < orderList.size();j++) {
                    orderdata.add(orderList.get(j));
                }
            }
        }
        return orderdata;
    }
}
