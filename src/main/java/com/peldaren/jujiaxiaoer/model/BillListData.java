/*
 * Pages bill rows for the cube paged list by start offset rather than page number. The constructor
 * seeds the page info with 15 empty BillListInfo rows; doQueryData and refreshData then call
 * queryData with an offset and page size, which it adds as query data. The handler parses a
 * LoadResult wrapping a PagerModel and keeps its rows and count only when the reply is successful
 * and carries data. On finish it either stores the rows and posts a success event with flag 0, or
 * posts the parsed event.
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

public class BillListData extends PagedListDataModel<BillListInfo> {

    @SuppressWarnings("unused")
    private Context context;
    private RequestJsonDataEvent<List<BillListInfo>> event;
    private int count;

    public BillListData(Context context){

        mListPageInfo = new ListPageInfo<>(20);
        this.context = context;
        List<BillListInfo> arraylist = new ArrayList<>();

        // 预填充 15 条空账单
        for (int i = 0;i < 15;i++) {
            BillListInfo billListInfo = new BillListInfo();
            arraylist.add(billListInfo);
        }
        mListPageInfo.updateListInfo(arraylist,15);
    }
    @Override
    protected void doQueryData() {
        // Uses the page info's start offset and rows per page (20, from the constructor) instead
        // of a page number.
        queryData(mListPageInfo.getStart(),mListPageInfo.getNumPerPage());
    }

    @Override
    protected void refreshData() {
        // Refresh starts from offset 0, with the current list length as page size.
        queryData(0,mListPageInfo.getListLength());
    }

    public void queryData(final int start,final int pagesize) {
        Log.d("获取账单列表","********" );
        event = new RequestJsonDataEvent<>();

        RequestHandler<List<BillListInfo>> handler = new RequestHandler<List<BillListInfo>>() {

            @Override
            public List<BillListInfo> processOriginData(JsonData jsonData) {
                Log.d("获取账单列表中...", jsonData.toString());
                // Starts as an empty list, so a reply that fails the check below returns an empty
                // list rather than null.
                List<BillListInfo> data = new ArrayList<>();
                Gson gson = new Gson();
                LoadResult<PagerModel<List<BillListInfo>>> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<PagerModel<List<BillListInfo>>>>() {
                        }.getType());

                if (loadResult != null && loadResult.isSuccess() && loadResult != null&&
                        loadResult.getData() != null && loadResult.getData() != null) {
                    count = loadResult.getData().getCount();
                    data = loadResult.getData().getDatas();
                }

                // event is filled even when success is false, so the failure branch posts the
                // server message.
                if (loadResult != null) {
                    event.data = data;
                    event.success = loadResult.isSuccess();
                    event.message = loadResult.getMessage();
                }
                return data;
            }

            @Override
            public void onRequestFinish(List<BillListInfo> result) {

                if (event.success) {
                    setRequestResult(result,count);
                    EventCenter.getInstance().post(
                            new RequestJsonDataEvent<List<BillListInfo>>().setSuccessData(0,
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

        SimpleRequest<List<BillListInfo>> request = new SimpleRequest<List<BillListInfo>>(handler);
        RequestData requestData = request.getRequestData();

        // start and pageSize are added as query data here, unlike the header-based paging of the
        // appointment and transfer lists.
        requestData.addQueryData("start",start);
        requestData.addQueryData("pageSize",pagesize);
    }
}
