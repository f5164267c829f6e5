/*
 * Builds requests for a paged order list. When a response arrives, it parses it with Gson into a
 * pager payload and feeds the items and total count into the cube paged list model. The
 * constructor seeds the list with five empty OrderModel placeholders, so the view has rows before
 * any data arrives. doQueryData and refreshData both route into queryData, whose handler copies
 * success and message into a shared event and then posts either that event or a fresh success
 * event tagged 0.
 */
package com.peldaren.jujiaxiaoer.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.event.EventCenter;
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

public class OrderHelperListData  extends PagedListDataModel<OrderModel> {
    private int count;

    private Context context;

    private RequestJsonDataEvent<List<OrderModel>> event;

    public OrderHelperListData(Context context) {
        mListPageInfo = new ListPageInfo<OrderModel>(20);
        this.context = context;
        List<OrderModel> listProduct = new ArrayList<OrderModel>();
        for (int i = 0; i < 5; i++) {
            OrderModel item = new OrderModel();
            listProduct.add(item);
        }
        // Declares a total of 5 to match the placeholder rows just added.
        mListPageInfo.updateListInfo(listProduct, 5);
    }

    @Override
    protected void doQueryData() {
        // Next page, 20 items; if ListPageInfo reports page 1, page 2 is asked for.
        queryData(mListPageInfo.getPage() + 1, 20);
    }

    @Override
    protected void refreshData() {
        // Page 1 with a size equal to the current list length, reloading every row shown.
        queryData(1, mListPageInfo.getListLength());
    }

    public void queryData(int start, int pagrSize) {
        Log.d("待处理订单列表", "********");

        event = new RequestJsonDataEvent<List<OrderModel>>();

        RequestHandler<List<OrderModel>> handler = new RequestHandler<List<OrderModel>>() {

            @Override
            public void onRequestFinish(List<OrderModel> dataList) {
                if (event.success) {
                    // Unlike a plain result, this also passes the total count that
                    // processOriginData took from the payload.
                    setRequestResult(dataList, count);
                    EventCenter.getInstance().post((new RequestJsonDataEvent<List<OrderModel>>()).setSuccessData(0, dataList));
                } else {
                    EventCenter.getInstance().post(event);
                }
            }

            @Override
            public List<OrderModel> processOriginData(JsonData jsonData) {
                Log.d("待处理订单列表中...", jsonData.toString());
                List<OrderModel> datas = new ArrayList<OrderModel>();
                LoadResult<PagerModel<List<OrderModel>>> resultInfo = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<PagerModel<List<OrderModel>>>>() {
                }.getType());
                // count and datas are taken only when the response reports success and has a data
                // payload; otherwise an empty list is returned. A payload whose datas is null
                // yields null.
                if (resultInfo != null && resultInfo.isSuccess()) {
                    if (resultInfo != null && resultInfo.getData() != null) {
                        if (resultInfo.getData() != null) {
                            count = resultInfo.getData().getCount();
                            datas = resultInfo.getData().getDatas();
                        }
                    }
                }
                if (resultInfo != null) {

                    event.data = datas;
                    event.success = resultInfo.isSuccess();
                    event.message = resultInfo.getMessage();
                }
                return datas;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(context).handlerException(failData);
            }
        };
        SimpleRequest<List<OrderModel>> request = new SimpleRequest<List<OrderModel>>(handler);

        // The request is only prepared here; it is never sent.
        RequestData requestData = request.getRequestData();
        // start receives the page number from doQueryData or refreshData, not an item offset.
        requestData.addQueryData("start", start);
        requestData.addQueryData("pageSize", pagrSize);
    }
}
