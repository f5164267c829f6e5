/*
 * Loads the pending transfer order list page by page as a PagedListDataModel. doQueryData asks for
 * the next page of 20, and refreshData asks for page 1 sized to the rows already held; both go
 * through queryData, which sends one request with paging headers only. Gson parses the whole reply
 * into a LoadResult. On success its rows and count go to setRequestResult and a success event with
 * tag 0 is posted; otherwise the per-call event is posted. Transport failures go to
 * RequestExceptionHandler instead.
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
 * @ClassName: careofIngListData
 * @Description: 转单待处理
 */
public class careofIngListData extends PagedListDataModel<CareOfOrderModel>{

	private Context context;

    /**
     * Created anew on each queryData call and posted unchanged when a reply does not succeed.
     */
    private RequestJsonDataEvent<List<CareOfOrderModel>> event;


    public careofIngListData(Context context) {
        mListPageInfo = new ListPageInfo<CareOfOrderModel>(20);
        this.context = context;
    }

	@Override
	protected void doQueryData() {
		queryData(mListPageInfo.getPage() + 1, 20);
	}

	@Override
	protected void refreshData() {
		// Requests every held row as one page; for example, 40 rows held gives pageNum 1 and
		// pageSize 40.
		queryData(1, mListPageInfo.getListLength());
	}

	public void queryData(int pageNum, int pageSize) {
        Log.d("转单列表...", "********");

        event=new RequestJsonDataEvent<List<CareOfOrderModel>>();
        RequestHandler<LoadResult<List<CareOfOrderModel>>> handler = new RequestHandler<LoadResult<List<CareOfOrderModel>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<CareOfOrderModel>> data) {
                // A body that parses to null is handled like a failed reply.
                if (data != null && data.isSuccess()) {
                    setRequestResult(data.getData(),data.getCount());
                    EventCenter.getInstance().post(new RequestJsonDataEvent<List<CareOfOrderModel>>().setSuccessData(0, data.getData()));
                } else {
                    EventCenter.getInstance().post(event);
                }
            }

            @Override
            public LoadResult<List<CareOfOrderModel>> processOriginData(JsonData data) {
                Log.d("转单列表中...", data.toString());
                Gson gson = new Gson();
                LoadResult<List<CareOfOrderModel>> result = gson.fromJson(data.toString(), new TypeToken<LoadResult<List<CareOfOrderModel>>>() {
                }.getType());
                return result;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(context).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<CareOfOrderModel>>> request = new SimpleRequest<LoadResult<List<CareOfOrderModel>>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.TURN_LISTINFOING());
        // Paging travels in request headers, not in query parameters.
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        request.send();
	}
}
