/*
 * Loads order transfer requests for review, filtered by a state string, into a paged list.
 * doQueryData fetches the next page of 20, refreshData reloads everything shown as one page, and
 * refreshData(String) changes the state first, while setState changes it without loading. The
 * handler parses the response into the event and the next-page flag; on finish it may switch off
 * load-more, then passes the rows to the base model and posts a success event, or else posts the
 * failed event.
 */
package com.peldaren.jujiaxiaoer.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.event.TransferVerifyBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;
import in.srain.cube.views.list.ListPageInfo;
import in.srain.cube.views.list.PagedListDataModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TransferVerifyListData extends PagedListDataModel<TransferVerifyBean> {

	private Context context;
	private RequestJsonDataEvent<List<TransferVerifyBean>> event;
	private String state = "";
	private boolean doQuery = true;
	private int count;
	/**
	 * Always sent as the pageCount header; nothing here changes it.
	 */
	private String pageCount = "false";
	/**
	 * Server's next-page flag as text, read in processOriginData and checked in onRequestFinish;
	 * it starts as "true" so the list allows more pages until a response says otherwise.
	 */
	private String NextPageExists = "true";
	private boolean isHasMore = true;
	
	public TransferVerifyListData(Context context, String state) {
		super();
		mListPageInfo = new ListPageInfo<TransferVerifyBean>(20,isHasMore);
		this.context = context;
		this.state = state;
	}
	
	public void refreshData(String state) {
		this.state = state;
		refreshData();
	}

	/**
	 * Changes the filter for the next request without loading anything.
	 */
	public void setState(String state) {
		this.state = state;
	}

	@Override
	protected void doQueryData() {
		queryData(mListPageInfo.getPage() + 1, 20);
	}

	@Override
	protected void refreshData() {
		queryData(1,mListPageInfo.getListLength() == 0 ? 20 : mListPageInfo.getListLength());
	}
	
	public void queryData(int index, int pageSize) {
		Log.d("转单审核", "********");
		event = new RequestJsonDataEvent<List<TransferVerifyBean>>();
		RequestHandler<List<TransferVerifyBean>> handler = new RequestHandler<List<TransferVerifyBean>>() {

			@Override
			public void onRequestFinish(List<TransferVerifyBean> result) {
				if (event.success) {
					// Only the exact text "false" ends paging; a null or other value leaves
					// load-more as it was. The flag is set before setRequestResult, which here
					// gets the rows without a total count.
					if (TextUtils.equals(NextPageExists, "false")) {
						mListPageInfo.setIsHasMore(false);
						Log.d("待处理订单列表", "没有更多了");
					} 
					setRequestResult(result);
					EventCenter.getInstance().post(
							new RequestJsonDataEvent<List<TransferVerifyBean>>().setSuccessData(0, result));
				} else {
					EventCenter.getInstance().post(event);
				}
			}

			@Override
			public List<TransferVerifyBean> processOriginData(JsonData jsonData) {
				Log.d("转单审核...", jsonData.toString());
				List<TransferVerifyBean> listData = new ArrayList<TransferVerifyBean>();
				Gson gson = new Gson();
				Type type = new TypeToken<LoadResult<List<TransferVerifyBean>>>() {}
						.getType();
				LoadResult<List<TransferVerifyBean>> result = gson.fromJson(jsonData.toString(), type);
				if (result != null){
					event.data = listData;
					NextPageExists = result.getNextPageExists();
					event.success = result.isSuccess();
					event.message = result.getMessage();
				}
				// An empty or unparsable response yields an empty list.
				if (result == null) {
					return listData;
				}
				count = result.getCount();
				return result.getData();
			}

			@Override
			public void onRequestFail(FailData failData) {
				new RequestExceptionHandler(context).handlerException(failData);
			}
		};
		SimpleRequest<List<TransferVerifyBean>> request = new SimpleRequest<List<TransferVerifyBean>>(handler);
		RequestData requestData = request.getRequestData();
		// Page number and size travel as headers, and the state as a query value.
		requestData.setRequestUrl(HttpUrls.ORDER_TURN_VERIFY());
		requestData.addHeader("pageNum", index);
		requestData.addHeader("pageSize", pageSize);
		requestData.addQueryData("state", state);
		requestData.addHeader("pageCount", pageCount);
		request.send();
	}
}
