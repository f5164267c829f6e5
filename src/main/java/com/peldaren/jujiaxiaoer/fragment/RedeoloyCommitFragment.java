/*
 * Shows a confirmation screen for assigning one order to a chosen worker, then submits that
 * assignment to the server. onEnter must run before onViewCreated, because it stores the worker
 * list and the order from a Map argument and onViewCreated reads both to fill the list, date and
 * totals. The confirm click builds a RedeoloyCommitModel and passes it to commit, which posts it
 * and waits with a progress dialog shown. On success the host activity returns result code 4096
 * and finishes; the change click leaves this screen through the activity instead.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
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
import com.peldaren.jujiaxiaoer.adapter.CheckedMasterAdapter;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.AppointOrderModel;
import com.peldaren.jujiaxiaoer.model.DistributionsBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.RedeoloyCommitModel;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.mints.base.TitleBaseActivity;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedeoloyCommitFragment extends CubeFragment implements View.OnClickListener {

    /**
     * Host activity, cast in onAttach; the host must be a TitleBaseActivity or the cast throws
     * ClassCastException, and it is used for the header title, popping the fragment and finishing.
     */
    private TitleBaseActivity activity;
    private TextView tv_ok;
    private TextView tv_operationTime;
    private TextView tv_totalVolume;
    private TextView tv_totalWeight;
    private ListView lv_checkedMaster;
    private TextView tv_change;
    /**
     * Workers stored by onEnter under the key "models"; the adapter lists all of them, but only
     * the first one's id is sent on confirm.
     */
    private List<WorkerModel> data;
    /**
     * Order being assigned, also stored by onEnter; it supplies the header date, the totals, and
     * the id and service mode sent on confirm.
     */
    private AppointOrderModel appointOrderModel;
    private CheckedMasterAdapter checkedMasterAdapter;
    /**
     * Created in onViewCreated; commit shows it, and both the finish and the fail callbacks
     * dismiss it.
     */
    private CustomProgressDialog progressDialog;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.redeoloy_commit_fragment, parent, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (TitleBaseActivity) activity;
    }

    /**
     * Binds the views and fills them from data and appointOrderModel, so both must already be set
     * by onEnter; a null appointOrderModel throws NullPointerException here.
     */
    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        progressDialog = new CustomProgressDialog(getContext(), "加载中...",  R.anim.frame);
        activity.setHeaderTitle("指派确认");
        lv_checkedMaster = findView(contentView, R.id.lv_checkedMaster);
        tv_ok = findView(contentView, R.id.tv_ok);
        tv_operationTime = findView(contentView, R.id.tv_operationTime);
        tv_totalVolume = findView(contentView, R.id.tv_totalVolume);
        tv_totalWeight = findView(contentView, R.id.tv_totalWeight);
        tv_change = findView(contentView, R.id.tv_change);

        checkedMasterAdapter = new CheckedMasterAdapter(data, getContext());
        lv_checkedMaster.setAdapter(checkedMasterAdapter);

        tv_ok.setOnClickListener(this);

        // Formats the operation time with the pattern yyyy年MM月dd日 after the fixed label text.
        tv_operationTime.setText("配送日期："+ DateUtils.getInstance().format(appointOrderModel.getOperationTime(), "yyyy年MM月dd日"));
        // Volume and weight go through FormatUtils.fomatBigDecimal, and the unit m³ or kg is
        // appended as plain text.
        tv_totalVolume.setText(FormatUtils.fomatBigDecimal(appointOrderModel.getTotalVolume())+"m³");
        tv_totalWeight.setText(FormatUtils.fomatBigDecimal(appointOrderModel.getTotalWeight())+"kg");

        tv_change.setOnClickListener(this);
    }

    /**
     * The argument must be a Map holding "models" and "appointOrderModel"; any other argument type
     * fails the unchecked cast with ClassCastException.
     */
    @Override
    public void onEnter(Object arg) {
        super.onEnter(arg);
        Map<String, Object> map = (Map<String, Object>) arg;
        data = (List<WorkerModel>) map.get("models");
        appointOrderModel = (AppointOrderModel) map.get("appointOrderModel");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                RedeoloyCommitModel redeoloyCommitModel = new RedeoloyCommitModel();
                // Only data.get(0) is read, so one worker is assigned per commit, and an empty
                // list throws IndexOutOfBoundsException.
                redeoloyCommitModel.setBranchUserId(data.get(0).getId());
                // The request carries a one-element distributions list that holds only this
                // order's id and service mode.
                DistributionsBean distributionsBean = new DistributionsBean();
                distributionsBean.setId(appointOrderModel.getId());
                distributionsBean.setServiceMode(appointOrderModel.getServiceMode());
                List<DistributionsBean> list = new ArrayList<>();
                list.add(distributionsBean);
                redeoloyCommitModel.setDistributions(list);
                commit(redeoloyCommitModel);
                break;
            case R.id.tv_change:
                activity.popTopFragment(null);
                break;
        }
    }
    /**
     * Posts the model under the key byteData to DISTRIBUTION_ONE. On success the activity returns
     * result code 4096 and finishes; otherwise the server's error message is shown as a toast.
     */
    private void commit(RedeoloyCommitModel model) {
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if(result.isSuccess()) {
                    ToastUtils.toast(getContext(),"指派成功");
                    activity.setResult(4096);
                    activity.finish();
                } else {
                    ToastUtils.toast(getContext(), result.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData data) {
                // Logs the raw response JSON, then Gson parses it into LoadResult<Boolean>. The
                // anonymous TypeToken keeps the generic Boolean type, which a plain class literal
                // would lose.
                Log.d("提交异常...", data.toString());
                return new Gson().fromJson(data.toString(),new TypeToken<LoadResult<Boolean>>(){}.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // On failure the dialog is dismissed first, then RequestExceptionHandler reports
                // the failure.
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();

        requestData.setRequestUrl(HttpUrls.DISTRIBUTION_ONE());
        requestData.addPostData("byteData", model);
        request.send();
    }
}
