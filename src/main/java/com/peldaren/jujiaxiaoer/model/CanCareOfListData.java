/*
 * Loads one of three transfer lists, chosen by tag, page by page for the cube paged list.
 * queryData picks the URL from the tag and sends page number and size as headers. Its handler
 * returns the whole parsed LoadResult, so the finish callback reads success, rows and count
 * straight from it. On success the rows and count go to setRequestResult and a success event with
 * flag 0 is posted; otherwise the event created at the start of queryData is posted.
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

import java.util.List;

/**
 * 转单列表
 */

public class CanCareOfListData extends PagedListDataModel<CareOfOrderModel>{

    @SuppressWarnings("unused")
    private Context context;
    /**
     * Created fresh in each queryData and posted as it stands when the reply is not a success.
     */
    private RequestJsonDataEvent<List<CareOfOrderModel>> event;
    private int count;
    /**
     * Fragment name that queryData compares to choose the request URL.
     */
    private String tag;

    public CanCareOfListData(Context context,String tag){

        mListPageInfo = new ListPageInfo<>(20);
        this.context = context;
        this.tag = tag;
    }

    @Override
    protected void doQueryData() {
        // Requests the page after the current one, 20 rows, matching ListPageInfo(20).
        queryData(mListPageInfo.getPage() + 1,20);
    }

    @Override
    protected void refreshData() {
        // Refresh reloads from page 1, with the current list length as page size.
        queryData(1,mListPageInfo.getListLength());
    }

    public void queryData(final int pagenum,final int pagesize) {
        Log.d("转单列表...", "********" );
        event = new RequestJsonDataEvent<>();

        RequestHandler<LoadResult<List<CareOfOrderModel>>> handler = new RequestHandler<LoadResult<List<CareOfOrderModel>>>() {

            @Override
            public LoadResult<List<CareOfOrderModel>> processOriginData(JsonData jsonData) {
                Log.d("转单列表中...", jsonData.toString());
                Gson gson = new Gson();
                LoadResult<List<CareOfOrderModel>> loadResult = gson.fromJson(jsonData.toString(),
                        new TypeToken<LoadResult<List<CareOfOrderModel>>>() {
                        }.getType());
                // Gson gives null for empty input; onRequestFinish checks for that before using
                // the result.
                return loadResult;
            }

            @Override
            public void onRequestFinish(LoadResult<List<CareOfOrderModel>> result) {

                // A null parse result is handled like a failed reply.
                if(result != null && result.isSuccess()) {
                    setRequestResult(result.getData(),result.getCount());
                    EventCenter.getInstance().post(
                            new RequestJsonDataEvent<List<CareOfOrderModel>>().setSuccessData(0,
                                    result.getData()));
                } else {
                    EventCenter.getInstance().post(event);
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(context).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<CareOfOrderModel>>> request = new SimpleRequest<LoadResult<List<CareOfOrderModel>>>(handler);
        RequestData requestData = request.getRequestData();

        // Only these three tag values set a URL; any other tag leaves the request URL unset here.
        if ("CanCareOfFragment".equals(tag)) {
            requestData.setRequestUrl(HttpUrls.TURN_LIST());
        } else if ("CareofRecordFragment".equals(tag)) {
            requestData.setRequestUrl(HttpUrls.TURN_LIST1());
        } else if ("CareOfAgreeFragment".equals(tag)) {
            requestData.setRequestUrl(HttpUrls.TURN_LISTINFOING());
        }

        requestData.addHeader("pageNum",pagenum);
        requestData.addHeader("pageSize",pagesize);

        request.send();
    }
}
