/*
 * Shows the details of one assigned group of orders. onEnter receives the group model and a state
 * tag, and onViewCreated fills the header from that model and then queries the server for the
 * group's orders by their ids. The reply's items are totalled into count, volume and weight labels
 * and given to a list adapter. Tapping the re-assign label gathers each listed order's assignment
 * id and opens ChooseWorkerActivity, and when that activity returns code 4096 the host activity
 * finishes with the same code. A separate out-bound request posts order ids and finishes the host
 * when it succeeds.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ChooseWorkerActivity;
import com.peldaren.jujiaxiaoer.adapter.RedeoloyDetailAdapter;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.BackoutRedeoloyModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OutBoundModel;
import com.peldaren.jujiaxiaoer.model.RedeoloyDetailModel;
import com.peldaren.jujiaxiaoer.model.RedeoloyOrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.mints.base.MintsBaseActivity;
import in.srain.cube.mints.base.TitleBaseFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedeoloyDetailFragment extends TitleBaseFragment implements View.OnClickListener {


    /**
     * Stays null until the first successful query, and onClick returns early while it is null.
     */
    private RedeoloyDetailAdapter adapter;
    /**
     * State key supplied through onEnter. It picks the status label and is passed on to the
     * adapter.
     */
    private String tag;

    private ListView lv_orders;
    /**
     * Supplied through onEnter. It provides the header fields, the order ids to query and the
     * worker id, and it receives the computed total money.
     */
    private RedeoloyOrderModel pagModel;
    private TextView tv_operationTime;
    private TextView tv_orderNum;
    private TextView tv_totalVolume;
    private TextView tv_totalWeight;
    private TextView tv_worker;
    private TextView tv_orderState;
    private TextView tv_phone;
    private CustomProgressDialog progressDialog;
    private TextView tv_backRedeoloy;
    /**
     * Host captured in onAttach. The out-bound reply uses it to set the result and finish.
     */
    private MintsBaseActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.redeoloy_detail_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHeaderTitle("指派详情");
        // The dialog must exist before queryData, because queryData shows it at once.
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        // initView must run before queryData, because the reply handler writes into the views that
        // initView looks up.
        initView(view);
        queryData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host is not a MintsBaseActivity.
        this.activity=(MintsBaseActivity) activity;
    }

    private void initView(View view) {
        lv_orders = (ListView) findView(view, R.id.lv_orders);
        tv_operationTime = (TextView) findView(view, R.id.tv_operationTime);
        tv_orderNum = (TextView) findView(view, R.id.tv_orders);
        tv_totalVolume = (TextView) findView(view, R.id.tv_totalVolume);
        tv_totalWeight = (TextView) findView(view, R.id.tv_totalWeight);
        tv_worker = (TextView) findView(view, R.id.tv_worker);
        tv_orderState = (TextView) findView(view, R.id.tv_orderState);
        tv_phone = (TextView) findView(view, R.id.tv_phone);
        tv_backRedeoloy = (TextView) findView(view, R.id.tv_backRedeoloy);

        // pagModel must already be set by onEnter at this point, or these calls throw
        // NullPointerException.
        tv_phone.setText(FormatUtils.formatNullString(pagModel.getWorkerMobile()));
        // The start time string is parsed as a long before formatting, so a null or non-numeric
        // value throws NumberFormatException.
        tv_operationTime.setText(DateUtils.getInstance().format(Long.parseLong(pagModel.getArrangedStartTime()), "yyyy年MM月dd日"));
        tv_worker.setText(pagModel.getWorkerName() + "  " + pagModel.getServiceName());
        tv_backRedeoloy.setOnClickListener(this);

        // Switching on a null String throws NullPointerException, and any tag not listed leaves
        // the label as the layout defines it.
        switch (tag) {
            case "wiatStartOff":
                tv_orderState.setText("待出发");
                tv_orderState.setTextColor(getResources().getColor(R.color.text_999));
                break;
            case "enRoute":
                tv_orderState.setVisibility(View.GONE);
                tv_orderState.setText("服务中...");
                tv_orderState.setTextColor(getResources().getColor(R.color.orange_bg));
                break;
            case "signIn":
                tv_orderState.setText("已签收");
                tv_orderState.setTextColor(getResources().getColor(R.color.cube_holo_green_dark));
                break;
        }
    }


    /**
     * Sums the fetched items into the header labels and stores the total cargo price on pagModel,
     * so that onClick can pass it to the worker chooser.
     */
    private void setShowData(List<RedeoloyDetailModel> data) {
        int orderNum=0;
        BigDecimal totalVolume=new BigDecimal(0);
        BigDecimal totalWeight=new BigDecimal(0);
        BigDecimal totalMoney=new BigDecimal(0);
        // The count always ends equal to data.size(). For example, items with volumes 1.5 and 2.0
        // give "3.5m³", which is BigDecimal's plain string form.
        for (int i = 0; i < data.size(); i++) {
            orderNum++;
            // Volume and weight are added directly, so every item must carry both values.
            totalVolume= totalVolume.add(data.get(i).getTotalVolume());
            totalWeight = totalWeight.add(data.get(i).getTotalWeight());
            // Cargo price may be absent. Such items add nothing to the money total but still count
            // toward the order count.
            if(data.get(i).getCargoPrice()!=null){
                totalMoney = totalMoney.add(data.get(i).getCargoPrice());
            }
        }
        tv_orderNum.setText(orderNum+"");
        tv_totalVolume.setText(totalVolume+"m³");
        tv_totalWeight.setText(totalWeight+"kg");
        pagModel.setTotalMoney(totalMoney);
    }

    private void queryData() {
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<List<RedeoloyDetailModel>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<RedeoloyDetailModel>> data) {
                progressDialog.dismiss();
                // On success, the totals and the list are both built from the same reply list.
                if (data.isSuccess()) {
                    setShowData(data.getData());
                    adapter = new RedeoloyDetailAdapter(getContext(), data.getData(), tag);
                    lv_orders.setAdapter(adapter);
                } else {
                    // On a server-side error the dialog is already gone, and only the server's
                    // message is shown.
                    ToastUtils.toast(getContext(), data.getError_message());
                }
            }

            @Override
            public LoadResult<List<RedeoloyDetailModel>> processOriginData(JsonData jsonData) {
                Log.d("已指派详情....", jsonData.toString());
                Gson gson = new Gson();
                // A TypeToken is needed because the nested generic type is erased at runtime and
                // Gson could not otherwise build the RedeoloyDetailModel items.
                LoadResult<List<RedeoloyDetailModel>> reqData = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<List<RedeoloyDetailModel>>>() {
                }.getType());
                return reqData;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                // Transport failures go to the shared handler rather than to a toast here.
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<LoadResult<List<RedeoloyDetailModel>>>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.FIND_BY_WARKER());
        // Sends the group's order ids as one query parameter, taken from pagModel.
        requestData.addQueryData("orderIds", pagModel.getOrderIds());
        request.send();
    }

    @Override
    public void onEnter(Object data) {
        super.onEnter(data);
        // Unchecked cast: data must be a Map holding a RedeoloyOrderModel under "pagModel" and a
        // String under "tag".
        Map<String,Object> map= (Map<String, Object>) data;
        pagModel=(RedeoloyOrderModel)map.get("pagModel");
        tag=(String)map.get("tag");
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(getActivity(),"AppoinWorkerDetailsAgainAssign");//统计点击“重新指派”
        List<String> assignIds=new ArrayList<>();
        // Collects one assignment id per listed order, in list order, so the worker chooser can
        // act on every assignment shown. adapter is only set after queryData succeeds, so a tap
        // before then does nothing.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            assignIds.add(adapter.getItem(i).getAssignWorkerId());
        }
        BackoutRedeoloyModel backoutRedeoloyModel=new BackoutRedeoloyModel();
        backoutRedeoloyModel.setAssignIds(assignIds);
        // The worker who currently holds the assignments becomes the source of the re-assignment.
        backoutRedeoloyModel.setSourceId(pagModel.getWorkerId());
        Intent intent = new Intent(getContext(), ChooseWorkerActivity.class);
        intent.putExtra("tag","RedeoloyDetailFragment");
        intent.putExtra("BackoutRedeoloyModel",backoutRedeoloyModel);
        // pagModel travels along with the total money that setShowData set on it.
        intent.putExtra("pagModel",pagModel);
        // 4096 is the request code that onActivityResult checks for.
        startActivityForResult(intent,4096);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 4096. Any other return, including a
        // cancel, leaves this screen open.
        if(requestCode==4096&&resultCode==4096){
            MobclickAgent.onEvent(getActivity(),"AppoinWorkerDetailsConfirmAssign");//统计点击“确认指派”
            // Forwards the same code to whoever started the host, then closes the host.
            getActivity().setResult(4096);
            getActivity().finish();
        }
    }

    //出库
    private void outBuond(List<String> orderIds){
        // The dialog is dismissed in both the finish path and the fail path, so it cannot stay on
        // screen after a reply.
        progressDialog.show();
        RequestHandler handler = new RequestHandler<LoadResult<OutBoundModel>>() {
            @Override
            public void onRequestFinish(LoadResult<OutBoundModel> data) {

                progressDialog.dismiss();
                if(data.isSuccess()){
                   OutBoundModel model= data.getData();
                   // Reports the server's counts of succeeded and failed orders. The host is
                   // finished even when some of the orders failed.
                   ToastUtils.toast(getContext(),"成功"+model.getSuccessful()+"单，失败"+model.getFailure()+"单");
                    // Relies on the activity captured in onAttach rather than on getActivity().
                    activity.setResult(4096);
                    activity.finish();
                }else{
                    ToastUtils.toast(getContext(),data.getError_message());
                }
            }

            @Override
            public LoadResult<OutBoundModel> processOriginData(JsonData jsonData) {
                Log.d("出库",jsonData.toString());

                Gson gson = new Gson();
                LoadResult<OutBoundModel> reqData = gson.fromJson(jsonData.toString(), new TypeToken<LoadResult<OutBoundModel>>() {
                }.getType());
                return reqData;
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);

            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData= request.getRequestData();
        requestData.setRequestUrl(HttpUrls.OUT_BOUND());
        // The whole id list is posted as a single field named byteData.
        requestData.addPostData("byteData",orderIds);
        request.send();
    }
}
