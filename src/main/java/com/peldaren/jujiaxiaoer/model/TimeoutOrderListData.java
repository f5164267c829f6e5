/*
 * Backs a paged list of pending orders whose response wraps the rows and total count in a pager
 * object. The constructor seeds the list with five empty placeholder orders, and doQueryData and
 * refreshData route through queryData with a page index and size. The handler parses the response
 * into the event and the count, then either gives the rows to the base model and posts a success
 * event with tag 0, or posts the failed event.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TimeoutOrderListData extends PagedListDataModel<OrderModel> {

	private Context context;
	private RequestJsonDataEvent<List<OrderModel>> event;
	private int count;
	
	public TimeoutOrderListData(Context context) {
		super();
		mListPageInfo = new ListPageInfo<OrderModel>(20);
		this.context = context;
		List<OrderModel> data = new ArrayList<OrderModel>();
		// Five blank OrderModel entries with a total of 5 give the list rows to show before any
		// data arrives.
		for(int i = 0;i <5;i++) {
			OrderModel model = new OrderModel();
			data.add(model);
		}
		mListPageInfo.updateListInfo(data, 5);
	}

	@Override
	protected void doQueryData() {
		queryData(mListPageInfo.getPage() + 1, 20);
	}

	@Override
	protected void refreshData() {
		// There is no fallback to 20 here, so right after construction the refresh size is 5, the
		// placeholder count.
		queryData(1,mListPageInfo.getListLength());
	}
	
	public void queryData(int index, int pageSize) {
		Log.d("待处理订单列表", "********");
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
				Log.d("待处理订单列表中...", jsonData.toString());
				List<OrderModel> listData = new ArrayList<OrderModel>();
				Gson gson = new Gson();
				Type type = new TypeToken<LoadResult<PagerModel<List<OrderModel>>>>() {
				}.getType();
				LoadResult<PagerModel<List<OrderModel>>> value = gson.fromJson(jsonData.toString(), type);
				// Count and rows are taken only from a successful response that has data;
				// otherwise an empty list is returned and count keeps its last value.
				if (value != null && value.isSuccess() && value != null && value.getData() != null && value.getData() != null) {
					count = value.getData().getCount();
					listData  = value.getData().getDatas();
				}
				if (value != null){
					event.data = listData;
					event.success = value.isSuccess();
					event.message = value.getMessage();
				}
				return listData;
			}

			@Override
			public void onRequestFail(FailData failData) {
				new RequestExceptionHandler(context).handlerException(failData);
			}
		};
		SimpleRequest<List<OrderModel>> requst = new SimpleRequest<List<OrderModel>>(handler);
		RequestData requestData = requst.getRequestData();
		requestData.addQueryData("start", index);
        requestData.addQueryData("pageSize", pageSize);
	}
}
