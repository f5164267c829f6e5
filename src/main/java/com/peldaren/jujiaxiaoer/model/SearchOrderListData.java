/*
 * Searches orders by a condition string and feeds the result pages to a paged list. doQueryData
 * asks for the next page of 20, refreshData reloads all rows shown so far as one page, and
 * refreshData(String) swaps the condition first. The handler parses the response into the event
 * and total count, then either passes the rows to the base model and posts a success event with
 * tag 0, or posts the failed event.
 */
package com.peldaren.jujiaxiaoer.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchOrderListData extends PagedListDataModel<OrderModel> {

	private String orderNo;
	private Context context;
	private RequestJsonDataEvent<List<OrderModel>> event;
	/**
	 * Progress dialog supplied by the caller; this class only dismisses it, and only when a
	 * request fails.
	 */
	private CustomProgressDialog mDialog;
	private int count;
	
	public SearchOrderListData(Context context, String orderNo, CustomProgressDialog dialog) {
		super();
		mListPageInfo = new ListPageInfo<OrderModel>(20);
		this.context = context;
		this.orderNo = orderNo;
		mDialog = dialog;
	}
	
	public void refreshData(String orderNo) {
		this.orderNo = orderNo;
		refreshData();
	}

	@Override
	protected void doQueryData() {
		queryData(mListPageInfo.getPage() + 1, 20);
	}

	@Override
	protected void refreshData() {
		// With 45 rows shown the refresh asks for page 1 of size 45; with none shown, page 1 of
		// size 20.
		queryData(1,mListPageInfo.getListLength() == 0 ? 20 : mListPageInfo.getListLength());
	}
	
	public void queryData(int index, int pageSize) {
		Log.d("订单搜索", "********");
		event = new RequestJsonDataEvent<List<OrderModel>>();
		RequestHandler<List<OrderModel>> handler = new RequestHandler<List<OrderModel>>() {

			@Override
			public void onRequestFinish(List<OrderModel> result) {
				if (event.success) {
					
					setRequestResult(result, count);
					EventCenter.getInstance().post(
							new RequestJsonDataEvent<List<OrderModel>>().setSuccessData(
									0, result));
				} else {
					EventCenter.getInstance().post(event);
				}
			}

			@Override
			public List<OrderModel> processOriginData(JsonData jsonData) {
				Log.d("订单搜索中...", jsonData.toString());
				List<OrderModel> listData = new ArrayList<OrderModel>();
				Gson gson = new Gson();
				Type type = new TypeToken<LoadResult<List<OrderModel>>>() {
				}.getType();
				LoadResult<List<OrderModel>> value = gson.fromJson(jsonData.toString(), type);
				if (value != null){
					// The event carries an empty list, not the parsed rows; the rows reach
					// listeners through the success event built in onRequestFinish.
					event.data = listData;
					event.success = value.isSuccess();
					event.message = value.getMessage();
				}
				if (value == null)
					return listData;
				// Runs only once value has been parsed; an empty or unparsable response returns above.
				count = value.getCount();
				return value.getData();
			}

			@Override
			public void onRequestFail(FailData failData) {
				// Dismissed only if it is still showing; the failure then goes to the shared
				// exception handler.
				if(mDialog != null && mDialog.isShowing())
					mDialog.dismiss();
				new RequestExceptionHandler(context).handlerException(failData);
			}
		};
		SimpleRequest<List<OrderModel>> request = new SimpleRequest<List<OrderModel>>(handler);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl(HttpUrls.SEARCH_ORDER());
		requestData.addHeader("pageNum", index);
		requestData.addHeader("pageSize", pageSize);
		// The search text goes as the condition query value, while paging goes as headers.
		requestData.addQueryData("condition", orderNo);
		request.send();
	}
}
