/*
 * Loads the dispatched-order list a page at a time for one of three order states chosen by the
 * tag. doQueryData appends the next page and refreshData reloads page 1; both call queryData,
 * which sends paging as headers and orderState as a query value. processOriginData parses the
 * reply into a RedeoloyModel and fills the shared event and count. onRequestFinish then flattens
 * the model's date groups into rows with formatData, stores them with the total count and posts
 * the model.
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
 * Function:      已派单-订单列表
 */
public class RedeployListData extends PagedListDataModel<RedeoloyOrderModel> {

    /**
     * False while a refresh runs, so queryData clears the loaded rows before asking for page 1.
     */
    private boolean doQuery = true;
    private int count;//个子项数目
    private Context context;
    private String tag;
    private RequestJsonDataEvent<RedeoloyModel> event;
    public RedeployListData(Context context,String tag) {
        mListPageInfo = new ListPageInfo<RedeoloyOrderModel>(20);
        this.context = context;
        this.tag = tag;
    }

    @Override
    protected void doQueryData() {
        doQuery = true;
        queryData(mListPageInfo.getPage() + 1, 20);
    }

    @Override
    protected void refreshData() {
        doQuery = false;
        // Asks page 1 for as many rows as are loaded, for example 60 after three pages; an empty
        // list asks for 0.
        queryData(1, mListPageInfo.getListLength());
    }



    public void queryData(int pageNum, int pageSize) {
        Log.d("已指派订单列表", "********");

        // The rows are cleared when the refresh is sent, before any reply arrives.
        if (!doQuery && pageNum == 1 && getListPageInfo().getDataList() != null) {
            getListPageInfo().getDataList().clear();
        }
        // 设置回调对象
        event = new RequestJsonDataEvent<>();

        RequestHandler<RedeoloyModel> handler = new RequestHandler<RedeoloyModel>() {

            @Override
            public void onRequestFinish(RedeoloyModel model) {
                if (RedeployListData.this.event.success) {
                    // The list model gets the flattened rows, while the success event carries the
                    // whole grouped model.
                    List<RedeoloyOrderModel> requestResult = formatData(model.getOrders());
                    setRequestResult(requestResult, count);
                    EventCenter.getInstance().post(new RequestJsonDataEvent<RedeoloyModel>().
                            setSuccessData(0, model));
                } else {
                    EventCenter.getInstance().post(RedeployListData.this.event);
                }
            }

            @Override
            public RedeoloyModel processOriginData(JsonData jsonData) {
                Log.d("已指派订单列表中...", jsonData.toString());
                LoadResult<RedeoloyModel> loadResult = new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<RedeoloyModel>>() {
                }.getType());

                if (loadResult != null) {
                    // count takes the reply's total, which onRequestFinish passes to
                    // setRequestResult with the rows.
                    event.data = loadResult.getData();
                    event.success = loadResult.isSuccess();
                    event.message = loadResult.getMessage();
                    count = loadResult.getCount();
                }
                return loadResult != null ? loadResult.getData() : null;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // 处理网络异常
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(context);
                exceptionHandler.handlerException(failData);
            }

        };

        // 发起网络请求
        SimpleRequest<RedeoloyModel> request = new SimpleRequest<RedeoloyModel>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_DISTRIBUTIONY());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        // The tag picks the order state: "wiatStartOff" sends 550, "enRoute" sends the text
        // "ongoing", and any other tag, null included, sends 750.
        if("wiatStartOff".equals(tag)){//待出发
            requestData.addQueryData("orderState", 550);
        }else if("enRoute".equals(tag)){//前往上门
            requestData.addQueryData("orderState", "ongoing");
        }else{
            requestData.addQueryData("orderState", 750);
        }
        request.send();
    }

    /**
     * Flattens date groups into one row list, in order: each group's first order gets the group's
     * year, month, day, order count and completion state, and its other orders follow unchanged.
     * For example, groups with 3, 0 and 1 orders give 4 rows and the empty group is skipped. The
     * order objects are changed in place. A null orders list throws.
     */
    private List<RedeoloyOrderModel> formatData(List<RedeoloyModel.Redeoloy> orders) {
        List<RedeoloyOrderModel> data = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            RedeoloyModel.Redeoloy redeoloy = orders.get(i);
            List<RedeoloyOrderModel> list = redeoloy.getOrder();
            if(list == null || list.size() == 0){
                continue;
            }
            RedeoloyOrderModel rom =list.get(0);
            rom.setYears(redeoloy.getYears());
            rom.setMonth(redeoloy.getMonth());
            rom.setDay(redeoloy.getDay());
            rom.setOrderNum(redeoloy.getOrderNum());
            rom.setComplete(redeoloy.getComplete());
            data.add(rom);
            for (int j = 1; j < list.size(); j++) {
                RedeoloyOrderModel roModel = list.get(j);
                data.add(roModel);
            }
        }
        return data;
    }
}
