/*
 * Loads reserved orders page by page for a paged list and flattens the server's per-day groups
 * into one row list. doQueryData loads the next page of 20, refreshData reloads every row shown so
 * far in one request, and both go through queryData. The handler first parses the response into
 * the shared event and count, then on finish either hands the rows to the base model and posts a
 * success event, or posts the failed event. Header dates and the start-condition cursor carry over
 * between pages and reset whenever the first page loads.
 */
package com.peldaren.jujiaxiaoer.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.face.ReservationFace;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.XLog;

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

public class ReservationListData extends PagedListDataModel<ReservationBean> {

	private Context context;
	private RequestJsonDataEvent<ReservationModel> event;
	private int tag;
	/**
	 * Date of the last group that got a header; kept across pages so a day split over two pages
	 * gets its header only once.
	 */
	private int lastMonth = 0,lastDay = 0,lastYear = 0;
	/**
	 * True for load-more and false for refresh; queryData clears the shown rows only when it is
	 * false and the page index is 1.
	 */
	private boolean doQuery = true;
	private ReservationFace face;
	private String serviceNo = "";
	private String districtNo = "";
	private String mixSearch = "";
	/**
	 * Empty for the first page, then the first row's arranged start time plus "|date", sent as the
	 * start-condition header on later requests.
	 */
	private String startCondition = "";
	private int count;
	
	public ReservationListData(Context context, int tag, ReservationFace face, String serviceNo, String districtNo, String mixSearch) {
		super();
		mListPageInfo = new ListPageInfo<ReservationBean>(20);
		this.context = context;
		this.tag = tag;
		this.face = face;
		this.serviceNo = serviceNo;
		this.districtNo = districtNo;
		this.mixSearch = mixSearch;
	}

	@Override
	protected void doQueryData() {
		XLog.d("TEST", "getPage = " + mListPageInfo.getPage());
		if (mListPageInfo.getPage() + 1 == 1) {
			lastMonth = 0;
			lastDay = 0;
			lastYear = 0;
			startCondition = "";
		}
		doQuery = true;
		queryData(mListPageInfo.getPage() + 1, 20);
	}

	@Override
	protected void refreshData() {
		if (mListPageInfo.getPage() + 1 == 1) {
			lastMonth = 0;
			lastDay = 0;
			lastYear = 0;
			startCondition = "";
		}
		// A refresh reloads everything shown so far as one page, sized by the current list length
		// (one page of 20 while the list is empty).
		doQuery = false;
		queryData(1,mListPageInfo.getListLength() == 0 ? 20 : mListPageInfo.getListLength());
	}
	
	public void queryData(int index, int pageSize) {
		Log.d("已预约订单列表", "********");
		// Clears the rows already held before a refresh from page 1; load-more leaves them in
		// place.
		if (!doQuery && index == 1) {
			if(getListPageInfo().getDataList() != null)
				getListPageInfo().getDataList().clear();
		}
		event = new RequestJsonDataEvent<ReservationModel>();
		RequestHandler<ReservationModel> handler = new RequestHandler<ReservationModel>() {

			@Override
			public void onRequestFinish(ReservationModel result) {
				if (event.success) {
					face.refreshNumRe(result);
					List<ReservationBean> listData = formatData(result.getOrders());
					setRequestResult(listData, count);
					EventCenter.getInstance().post(
							new RequestJsonDataEvent<ReservationModel>().setSuccessData(tag, result));
					// The cursor is taken from the first row only while the page info reads as the
					// first page, and only if that page had rows.
					if(mListPageInfo.getPage() + 1 == 1) {
						if(listData != null && listData.size() > 0)
							startCondition = listData.get(0).getArrangedStartTime() + "|date";
					}
				} else {
					EventCenter.getInstance().post(event);
				}
			}

			@Override
			public ReservationModel processOriginData(JsonData jsonData) {
				Log.d("已预约订单列表...", jsonData.toString());
				Gson gson = new Gson();
				Type type = new TypeToken<LoadResult<ReservationModel>>() {}.getType();
				LoadResult<ReservationModel> value = gson.fromJson(jsonData.toString(), type);
				if (value != null){
					event.data = value.getData();
					event.success = value.isSuccess();
					event.message = value.getMessage();
					count = value.getCount();
				}
				return value != null ? value.getData() : null;
			}

			@Override
			public void onRequestFail(FailData failData) {
				new RequestExceptionHandler(context).handlerException(failData);
			}
		};
		SimpleRequest<ReservationModel> request = new SimpleRequest<ReservationModel>(handler);
		RequestData requestData = request.getRequestData();
		requestData.setRequestUrl(HttpUrls.ORDER_RESERVATION());
		requestData.addHeader("pageNum", index);
		requestData.addHeader("pageSize", pageSize);
		requestData.addHeader("start-condition", startCondition);
		requestData.addQueryData("day", "all");
		requestData.addQueryData("serviceNo", serviceNo);
		requestData.addQueryData("districtNo", districtNo);
		requestData.addQueryData("mixSearch", mixSearch);
		
		request.send();
	}
	
	/**
	 * Each group's orders are appended in order; the group's first order carries the group's order
	 * count and, when its years, month or day differ from the last header, the header date. For
	 * example, if page one ends with a group for some day and page two starts with a group for the
	 * same day, the second group's first order gets no date, so that day shows one header. A group
	 * with a null or empty order list adds nothing.
	 */
	private List<ReservationBean> formatData(List<ReservationListModel> listdata) {
		List<ReservationBean> list = new ArrayList<ReservationBean>();
		for (int i = 0; i < listdata.size(); i++) {
			ReservationListModel model = listdata.get(i);
			List<ReservationBean> data = model.getOrder();
			if (data != null && data.size() != 0) {
				ReservationBean bean = data.get(0);
				int month = model.getMonth();
				int day = model.getDay();
				int years = model.getYears();
				if (lastYear != years || lastMonth != month || lastDay != day) {
					bean.setYears(years);
					bean.setMonth(month);
					bean.setDay(day);
					lastYear = years;
					lastMonth = month;
					lastDay = day;
				}
				bean.setOrderNum(model.getOrderNum());
				list.add(bean);
				for (int j = 1; j < data.size(); j++) {
					list.add(data.get(j));
				}
			}
		}
		return list;
	}
}
