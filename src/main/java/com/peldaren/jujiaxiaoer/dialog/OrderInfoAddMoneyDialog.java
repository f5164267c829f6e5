/*
 * Lets the user add an extra charge to an order. It loads the chargeable service types into a
 * grid, lets the user pick one, then posts the picked type's cost code, the entered amount and a
 * memo for this order. The constructor builds the window, and initView starts the type query at
 * once, so the grid stays empty until that request succeeds. queryService and addMoney share one
 * progress dialog, which is shown before each request and dismissed in every callback.
 * currService, set by a grid tap, links the two requests, and onClick will not submit until both
 * it and an amount are present.
 */
package com.peldaren.jujiaxiaoer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.AddServiceAdapter;
import com.peldaren.jujiaxiaoer.model.AddServiceModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.List;

/**
 *订单中追加费用
 */

public class OrderInfoAddMoneyDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener{

    private ImageView iv_cancel;
    private GridView gv_addService;
    private EditText et_money;
    private EditText et_memo;
    private TextView tv_commit;

    private CustomProgressDialog progressDialog;

    private AddServiceAdapter adapter;
    private List<AddServiceModel> serviceModels;

    /**
     * Both ids come from the constructor: serviceNo filters the service type query, and orderId
     * goes into the posted charge.
     */
    private String orderId;
    private String serviceNo;
    /**
     * The type picked in the grid. It stays null until the first tap, and while it is null onClick
     * refuses to submit.
     */
    private AddServiceModel currService;

    public OrderInfoAddMoneyDialog(@NonNull Context context, String serviceNo,String orderId) {
        super(context);
        this.serviceNo = serviceNo;
        this.orderId = orderId;
        // Window features must be requested before any content is added, so this call has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.window_color);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setContentView(R.layout.add_money_dialog);
        initView();
    }

    private void initView(){
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        gv_addService = (GridView) findViewById(R.id.gv_addService);
        et_money = (EditText) findViewById(R.id.et_money);
        et_memo = (EditText) findViewById(R.id.et_memo);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        // FormatUtils sets the input rules for the amount field; at submit time the only check on
        // the amount is that it is not empty.
        FormatUtils.setInputFomat(et_money, 9);
        // The query starts before the listeners are attached, but grid taps can only happen after
        // the success callback has set an adapter.
        queryService();

        iv_cancel.setOnClickListener(this);
        gv_addService.setOnItemClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_cancel:
                this.dismiss();
                break;

            case R.id.tv_commit:
                String money = et_money.getText().toString();
                // The checks run in order, so a missing service type is reported before a missing
                // amount; either one stops the submit and leaves the dialog open.
                if (currService == null){
                    ToastUtils.toast(getContext(), "请选择服务类型");
                    return;
                }
                if (TextUtils.isEmpty(money)){
                    ToastUtils.toast(getContext(), "请输入金额");
                    return;
                }
                addMoney(money);
                break;
        }
    }

    /**
     * Requests the service types for serviceNo. processOriginData turns the raw JSON into a
     * LoadResult with Gson, and onRequestFinish binds the list to the grid only when isSuccess is
     * true; otherwise it shows the server's error message.
     */
    public void queryService(){
        Log.d("获取追加服务类型", "********");
        progressDialog.show();
        RequestHandler<LoadResult<List<AddServiceModel>>> mRequestHandler = new RequestHandler<LoadResult<List<AddServiceModel>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<AddServiceModel>> result) {
                progressDialog.dismiss();
                if (result.isSuccess()){
                    // serviceModels and the adapter built from it are replaced together, so
                    // onItemClick flags entries in the same list the adapter shows.
                    serviceModels = result.getData();
                    adapter = new AddServiceAdapter(getContext(), serviceModels);
                    gv_addService.setAdapter(adapter);
                }else {
                    ToastUtils.toast(getContext(), result.getError_message());
                }
            }

            @Override
            public LoadResult<List<AddServiceModel>> processOriginData(JsonData data) {
                Log.d("获取追加服务类型...", data.toString());
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<List<AddServiceModel>>>() {}.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Transport failures go to RequestExceptionHandler, and the progress dialog is
                // dismissed first so it does not stay on screen.
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<AddServiceModel>>> request = new SimpleRequest<>(mRequestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_COST_SERVICE());
        requestData.addQueryData("serviceCode", serviceNo);
        requestData.addQueryData("objectType", "COSTOBJECT02");
        request.send();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every flag before setting the tapped one, so at most one type is marked; for
        // example, tapping position 2 after position 0 leaves only item 2 chosen.
        for (int i=0;i<serviceModels.size();++i){
            serviceModels.get(i).setChoosed(false);
        }
        serviceModels.get(position).setChoosed(true);
        adapter.notifyDataSetChanged();
        this.currService = adapter.getItem(position);
    }

    /**
     * Posts the charge. currService must already be non-null, as onClick ensures, because its cost
     * code is read below. On success a long toast is shown and the dialog closes itself; on a
     * server error it stays open so the user can try again.
     */
    public void addMoney(String recountMoney){
        Log.d("获取追加服务类型","********");
        progressDialog.show();
        RequestHandler<LoadResult<String>> mRequestHandler = new RequestHandler<LoadResult<String>>() {
            @Override
            public void onRequestFinish(LoadResult<String> result) {
                progressDialog.dismiss();
                if (result.isSuccess()){
                    ToastUtils.toast(getContext(), "追加成功、等待审核\n追加费用将在结算报表呈现", 1);
                    dismiss();
                }else {
                    ToastUtils.toast(getContext(), result.getError_message());
                }
            }

            @Override
            public LoadResult<String> processOriginData(JsonData data) {
                Log.d("获取追加服务类型...", data.toString());
                Gson gson = new Gson();
                return gson.fromJson(data.toString(), new TypeToken<LoadResult<String>>() {}.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(getContext());
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<String>> request = new SimpleRequest<>(mRequestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ADD_MONEY());
        AddMoneyCommit addMoneyCommit = new AddMoneyCommit();
        addMoneyCommit.orderId = orderId;
        addMoneyCommit.costNo = currService.getCostCode();
        addMoneyCommit.recountMoney = recountMoney;
        addMoneyCommit.memo = et_memo.getText().toString();
        // The whole AddMoneyCommit object goes out as the single post field byteData.
        requestData.addPostData("byteData", addMoneyCommit);
        request.send();
    }

    /**
     * Holds the four values addMoney collects: the order id, the chosen type's cost code, the
     * amount text as typed, and the memo text.
     */
    class AddMoneyCommit{
        String orderId;
        String costNo;
        String recountMoney;
        String memo;
    }
}
