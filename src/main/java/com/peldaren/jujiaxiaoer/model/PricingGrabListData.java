/*
 * Supplies the grab-order list to the paged list model. The constructor fills the page info with
 * 20 blank beans, and doQueryData and refreshData both build a request through queryData. The
 * handler parses a paged reply with Gson, stores the rows with the total count and posts a success
 * or failure event through EventCenter. processOriginData and onRequestFinish share the count and
 * event fields.
 */
package com.peldaren.jujiaxiaoer.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.PricingGrabBean;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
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

public class PricingGrabListData extends PagedListDataModel<PricingGrabBean> {
    private Context context;
    /**
     * Total reported by the last successful reply, passed with the rows to setRequestResult.
     */
    private int count;//个子项数目
    private RequestJsonDataEvent<List<PricingGrabBean>> event;

    public PricingGrabListData(Context context) {
        mListPageInfo = new ListPageInfo<PricingGrabBean>(20);
        this.context = context;
        // Fills the page info with 20 default-constructed beans before any reply is handled, with
        // 5 as the second argument of updateListInfo.
        List<PricingGrabBean> requestResult = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            PricingGrabBean pricingGrabBean = new PricingGrabBean();
            requestResult.add(pricingGrabBean);
        }
        mListPageInfo.updateListInfo(requestResult, 5);
    }

    /**
     * Replaces the page info's rows with the given list, passing the same 5 as the constructor.
     */
    public void updateListInfo(List<PricingGrabBean> data) {
        mListPageInfo.updateListInfo(data, 5);
    }

    @Override
    protected void doQueryData() {
        queryData(mListPageInfo.getPage() + 1, 20);
    }

    @Override
    protected void refreshData() {
        // Asks again from page 1 for as many rows as are loaded, for example 40 after two pages;
        // an empty list gives a page size of 0.
        queryData(1, mListPageInfo.getListLength());
    }



    /**
     * The request is built with "start" and "pageSize" query values but has no URL and is never
     * sent.
     */
    public void queryData(int pageNum, int pageSize) {
        Log.d("抢单", "********");
        event = new RequestJsonDataEvent<List<PricingGrabBean>>();
        // 设置回调对象
        RequestHandler<List<PricingGrabBean>> handler = new RequestHandler<List<PricingGrabBean>>() {

            @Override
            public void onRequestFinish(List<PricingGrabBean> requestResult) {
                // success is the flag processOriginData copied from the reply into this request's
                // event.
                if (PricingGrabListData.this.event.success) {
                    setRequestResult(requestResult, count);
                    EventCenter.getInstance().post(new RequestJsonDataEvent<List<PricingGrabBean>>().
                            setSuccessData(0, requestResult));
                } else {
                    EventCenter.getInstance().post(PricingGrabListData.this.event);
                }
            }

            @Override
            public List<PricingGrabBean> processOriginData(JsonData jsonData) {
                Log.d("待处理订单列表中...", jsonData.toString());
                List<PricingGrabBean> data = new ArrayList<>();
                LoadResult<PagerModel<List<PricingGrabBean>>> loadResult = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<PagerModel<List<PricingGrabBean>>>>() {
                }.getType());
                // Rows and count are taken only from a reply marked successful with a non-null
                // data page; otherwise the empty list is kept and count keeps its previous value.
                if (loadResult != null && loadResult.isSuccess()) {
                    if (loadResult != null && loadResult.getData() != null) {
                        if (loadResult.getData() != null) {
                            count = loadResult.getData().getCount();
                            // If the page has no rows list, data becomes null and null is
                            // returned.
                            data = loadResult.getData().getDatas();
                        }
                    }

                }
                // The event records every parsed reply, successful or not, so onRequestFinish can
                // post the server's message on failure.
                if (loadResult != null) {
                    PricingGrabListData.this.event.data = data;
                    PricingGrabListData.this.event.success = loadResult.isSuccess();
                    PricingGrabListData.this.event.message = loadResult.getMessage();
                }

                return data;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // 处理网络异常
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(context);
                exceptionHandler.handlerException(failData);
            }

        };

        SimpleRequest<List<PricingGrabBean>> request = new SimpleRequest<List<PricingGrabBean>>(handler);
        RequestData requestData = request.getRequestData();
        // The page number goes in the "start" query value, not a pageNum header as in the other
        // list models.
        requestData.addQueryData("start", pageNum);
        requestData.addQueryData("pageSize", pageSize);
    }
}
