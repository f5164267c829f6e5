/*
 * Loads the orders waiting to be reassigned, page by page, as a PagedListDataModel. doQueryData
 * and refreshData both reset the date trackers and startCondition when the next page is 1, then
 * call queryData, which sends one request with paging headers and filter query data.
 * processOriginData parses the reply into WaitRedeployModel and records success, message and total
 * count. onRequestFinish then flattens the date groups through formatData, hands the rows and
 * count to setRequestResult and posts an event tagged with tag. On the first page, the first row's
 * operation time becomes startCondition, which is sent as a header on every later page.
 */
package com.peldaren.jujiaxiaoer.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.event.EventCenter;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.face.RedeoloyFace;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: WaitRedeployListData
 * @Description: 待重新指派列表
 */
public class WaitRedeployListData extends PagedListDataModel<AppointOrderModel>{

	private Context context;

    /**
     * Year, month and day of the last group that got date fields. They persist across pages, so a
     * page that continues the same day adds no second date, and they are zeroed before page 1.
     */
    private int lastMonth=0;
    private int lastDay=0;
    private int lastYear=0;
    /**
     * Total count from the last parsed reply, passed to setRequestResult along with the rows.
     */
    private int count;

    /**
     * True when loading the next page and false for a refresh; queryData clears the held rows only
     * when this is false and pageNum is 1.
     */
    private boolean doQuery=true;


    /**
     * 0 sends pieces=true and any other value sends false; it is also the tag on the posted
     * success event.
     */
    private int tag;
    private RequestJsonDataEvent<WaitRedeployModel> event;
    private RedeoloyFace face;
    private String serviceNo = "";
    private String districtNo = "";
    private String mixSearch = "";
    /**
     * Taken from the first row of page 1 and sent as the start-condition header; it is empty until
     * then and after each reset.
     */
    private String startCondition = "";


    public WaitRedeployListData(Context context,int tag,RedeoloyFace face,String serviceNo,String districtNo,String mixSearch) {
        mListPageInfo = new ListPageInfo<>(20);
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

		int startPage = 1;

		// allow setting as long as it is the 1st page query
		if ((mListPageInfo.getPage() + 1) == startPage) {

            // Page 0 held means a fresh first load, so date trackers and the start condition from
            // an earlier list must not carry over into it.
            lastMonth=0;
            lastDay=0;
            lastYear=0;
            startCondition = "";
		}
        doQuery=true;
        queryData(mListPageInfo.getPage() + 1, 20);
	}

	@Override
	protected void refreshData() {
		int startPage = 1;

		// allow setting as long as it is the 1st page query
		if ((mListPageInfo.getPage() + 1) == startPage) {

            lastMonth=0;
            lastDay=0;
            lastYear=0;
            startCondition = "";
		}
        // Refresh always requests page 1 with the current list length, e.g. three pages held means
        // pageNum 1 and pageSize 60; an empty list asks for one page of 20.
        doQuery=false;
        queryData(1, mListPageInfo.getListLength() == 0 ? 20 : mListPageInfo.getListLength());
	}

	public void queryData(int pageNum, int pageSize) {
        Log.d("待处理订单列表", "********");
            if(!doQuery && pageNum==1 && getListPageInfo().getDataList()!=null){
                getListPageInfo().getDataList().clear();
            }
        event=new RequestJsonDataEvent<WaitRedeployModel>();
        RequestHandler<WaitRedeployModel> handler = new RequestHandler<WaitRedeployModel>() {
            @Override
            public void onRequestFinish(WaitRedeployModel data) {
                // processOriginData set event.success for this same request; a reply that parses
                // to null leaves it false.
                if (event.success) {
                    face.refreshNum(data);
                    List<AppointOrderModel> listData = formatData(data.getAppDistributions());
                    setRequestResult(listData, count);

                    EventCenter.getInstance().post(new RequestJsonDataEvent<WaitRedeployModel>().setSuccessData(tag, data));
                    // Checked after setRequestResult. When the next page is still 1, the first
                    // row's operation time T becomes "T|date", which later requests send as
                    // start-condition.
                    if(mListPageInfo.getPage() + 1 == 1) {
                        if (listData != null && listData.size() > 0) {
                            startCondition = listData.get(0).getOperationTime() + "|date";
                        }
                    }

                } else {
                    // A failed reply posts the event that processOriginData filled, so listeners
                    // receive its message along with success false.
                    EventCenter.getInstance().post(event);
                }
            }

            @Override
            public WaitRedeployModel processOriginData(JsonData data) {
                Log.d("待指派订单列表中...", data.toString());
                Gson gson = new Gson();
                LoadResult<WaitRedeployModel> result = gson.fromJson(data.toString(), new TypeToken<LoadResult<WaitRedeployModel>>() {
                }.getType());
                if (result != null) {
                    event.data = result.getData();
                    event.success = result.isSuccess();
                    event.message = result.getMessage();
                    count = result.getCount();
                }
                // A null parse result yields null data; event.success stays false for it.
                return result == null ? null : result.getData();
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(context).handlerException(failData);
            }
        };
        SimpleRequest<WaitRedeployModel> request = new SimpleRequest<WaitRedeployModel>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_DISTRIBUTION());
        requestData.addHeader("pageNum", pageNum);
        requestData.addHeader("pageSize", pageSize);
        requestData.addHeader("start-condition", startCondition);
        requestData.addQueryData("pieces", tag==0?true:false);
        requestData.addQueryData("serviceNo", serviceNo);
        requestData.addQueryData("districtNo",districtNo);
        requestData.addQueryData("mixSearch",mixSearch);
        request.send();
	}

    /**
     * Flattens date groups into one row list. Groups with null or no orders are skipped. Each kept
     * group's first order gets the group's order number, plus its year, month and day when that
     * date differs from the last one set. Example: groups dated 3 May, 3 May and 4 May set date
     * fields on the first rows of groups one and three only; all other orders follow unchanged.
     */
    private List<AppointOrderModel> formatData(List<WaitRedeployListModel> list) {
        List<AppointOrderModel> listModels =new ArrayList<>();
	   	for(int i=0;i<list.size();i++){
	   		WaitRedeployListModel md = list.get(i);
	   		List<AppointOrderModel> listOd = md.getOrder();
	   		if(listOd==null || listOd.size()==0){
	   			continue;
	   		}
	   		AppointOrderModel model = listOd.get(0);
	   		int month = md.getMonth();
	   		int day = md.getDay();
	   		int years=md.getYears();
	   		if(lastYear!=years || lastMonth!=month || lastDay!=day){
                model.setYears(years);
	   			model.setMonth(month);
	   			model.setDay(day);
	   			lastYear=years;
	   			lastMonth = month;
	   			lastDay = day;
	   		}
	   		model.setOrderNum(md.getOrderNum());
            listModels.add(model);
	   		for(int j=1;j<listOd.size();j++){
                AppointOrderModel tempAppointModel=listOd.get(j);
                listModels.add(tempAppointModel);
	   		}
	   	}
        return listModels;
    }
}
