/*
 * Resolves order state codes to display text using a list of value/text pairs that is fetched from
 * the server, stored in Config as JSON and read back on demand. qureState sends the request, and
 * its handler parses the response with Gson. When that list is not null, the handler writes it to
 * Config through setOrderStates. getOderState parses the stored JSON into a static list on first
 * use, then scans it for the entry whose value equals the code.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.model.OrderStateAndSourceModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.List;

//获取订单状态和来源的表
public class GetOrderStateAndSource {

    /**
     * Static, so one parsed list is shared by every instance; once it holds a non-null list it is
     * not reloaded, so states saved by a later qureState are not picked up here.
     */
    private static List<OrderStateAndSourceModel> orderStates;
    private List<OrderStateAndSourceModel> orderSource;

    private Context context;


    public GetOrderStateAndSource(Context context) {
        this.context = context;
    }

    //根据状态码获取订单状态名称
    public String getOderState(String code){
        //如果订单状态为空 从本地配置读取
        if (orderStates==null){
            //转换成list进行遍历
            orderStates = new Gson().fromJson(Config.getOrderstates(context), new TypeToken<List<OrderStateAndSourceModel>>(){}.getType());
        }
        String text = "";
        // When the stored JSON parses to null the cache stays null and the next call parses again;
        // a null or empty list yields an empty string.
        if (orderStates==null||orderStates.size()==0){
            return text;
        }
        // The loop does not stop at a match, so if two entries share a value the last one's text
        // wins; an empty code matches nothing.
        for (int i = 0; i < orderStates.size(); i++) {
            OrderStateAndSourceModel orderStateAndSourceModel = orderStates.get(i);
            if (!TextUtils.isEmpty(code)&&code.equals(orderStateAndSourceModel.getValue())){
               text = orderStateAndSourceModel.getText();
            }
        }
        return text;
    }


    //获取所有订单状态
    public void qureState(){
        RequestHandler<List<OrderStateAndSourceModel>> stateAndSourceModelRequestHandler = new RequestHandler<List<OrderStateAndSourceModel>>() {

            @Override
            public void onRequestFinish(List<OrderStateAndSourceModel> orderStateAndSourceModels) {
                // A null list is skipped, leaving whatever Config already held.
                if (orderStateAndSourceModels!=null){
                    Config.setOrderStates(context,new Gson().toJson(orderStateAndSourceModels));//存入订单状态
                }

            }

            @Override
            public List<OrderStateAndSourceModel> processOriginData(JsonData jsonData) {

                Log.d("查询订单状态中...",jsonData.toString());
                // The raw response text is handed to Gson to rebuild the list of value/text pairs
                // that onRequestFinish then saves.
                List<OrderStateAndSourceModel> orderStateAndSourceModels = new Gson().fromJson(jsonData.toString(),new TypeToken<List<OrderStateAndSourceModel>>(){}.getType());
                return orderStateAndSourceModels;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Failures go to the shared exception handler, and nothing is written to Config.
                new RequestExceptionHandler(context).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest<>(stateAndSourceModelRequestHandler);
        simpleRequest.getRequestData().setRequestUrl(HttpUrls.QURE_ORDERSTATE());
        simpleRequest.send();
    }

    //获取订单来源--暂时不用

    private List<OrderStateAndSourceModel> qureSource(){
        RequestHandler<List<OrderStateAndSourceModel>> stateAndSourceModelRequestHandler = new RequestHandler<List<OrderStateAndSourceModel>>() {

            @Override
            public void onRequestFinish(List<OrderStateAndSourceModel> orderStateAndSourceModels) {
                if (orderStateAndSourceModels!=null){
                    orderSource = orderStateAndSourceModels;
                }

            }

            @Override
            public List<OrderStateAndSourceModel> processOriginData(JsonData jsonData) {

                Log.d("查询订单来源中...",jsonData.toString());
                List<OrderStateAndSourceModel> orderStateAndSourceModels = new Gson().fromJson(jsonData.toString(),new TypeToken<List<OrderStateAndSourceModel>>(){}.getType());
                return orderStateAndSourceModels;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(context).handlerException(failData);
            }
        };
        SimpleRequest simpleRequest = new SimpleRequest<>(stateAndSourceModelRequestHandler);
        simpleRequest.getRequestData().setRequestUrl(HttpUrls.QURE_ORDERSOURCE());
        simpleRequest.send();
        return orderSource;
    }




}
