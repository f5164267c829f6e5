/*
 * Lets the user report an IKEA installation problem for one order: it loads a list of cause
 * options into a ListView, then on the commit tap posts the chosen cause and a free-text memo. The
 * tag passed in through onEnter selects the endpoint pair, one for IKEA_dropIn and another for
 * IKEA_install_sign. onEnter must run first, since it creates commitModel and stores the order id
 * that later steps read. A successful commit finishes the host activity with result code 2.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.IKEACauseAdapter;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.IKEACauseModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.mints.base.TitleBaseFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.List;
import java.util.Map;

/**
 * 宜家安装异常
 */
public class IKEAInstallExceptionFragment extends TitleBaseFragment implements View.OnClickListener {
    /**
     * Shown at the start of each request and dismissed in both its success and failure callbacks.
     */
    private CustomProgressDialog progressDialog;
    private ListView lv_cause;
    private LinearLayout sv_content;
    private EditText et_memo;
    private TextView tv_commit;

    private IKEACauseAdapter adapter;
    /**
     * The same list instance handed to the adapter; onClick reads each item's isChoosed flag from
     * it.
     */
    private List<IKEACauseModel> data;
    private String tag;
    /**
     * Request body, created in onEnter with the order id and filled with cause and memo in
     * onClick.
     */
    private CommitModel commitModel;
    private String orderId;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ikea_install_exception_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("安装异常");
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        lv_cause = (ListView) findView(view, R.id.lv_cause);
        sv_content = findView(view, R.id.sv_content);
        et_memo = findView(view, R.id.et_memo);
        tv_commit = findView(view, R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        queryException();
    }

    @Override
    public void onEnter(Object param) {
        super.onEnter(param);
        // param must be a Map holding String values under tag and orderId; other value types throw
        // ClassCastException here.
        Map map = (Map) param;
        tag = (String) map.get("tag");
        orderId = (String) map.get("orderId");
        commitModel = new CommitModel();
        commitModel.orderId = orderId;
    }

    private void queryException() {
        Log.d("宜家安装异常列表", "********");
        progressDialog.show();
        RequestHandler<LoadResult<List<IKEACauseModel>>> handler = new RequestHandler<LoadResult<List<IKEACauseModel>>>() {
            @Override
            public LoadResult<List<IKEACauseModel>> processOriginData(JsonData jsonData) {
                Log.d("宜家安装异常列表...", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<IKEACauseModel>>>() {
                }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<List<IKEACauseModel>> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    // Stored in the field as well as in the adapter, because onClick scans it for
                    // the selected cause.
                    IKEAInstallExceptionFragment.this.data = data.getData();
                    adapter = new IKEACauseAdapter(IKEAInstallExceptionFragment.this.data, getContext());
                    lv_cause.setAdapter(adapter);
                    // The content area is made visible only after a successful load; on error only
                    // a toast appears.
                    sv_content.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.toast(getContext(), data.getError_message());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<IKEACauseModel>>> request = new SimpleRequest<LoadResult<List<IKEACauseModel>>>(handler);
        RequestData requestData = request.getRequestData();
        // The tag picks the endpoint; for any other tag no URL is set by this method before the
        // request is sent.
        if ("IKEA_dropIn".equals(tag)) {
            requestData.setRequestUrl(HttpUrls.IKEA_INSTALL_FAILL());
        } else if ("IKEA_install_sign".equals(tag)) {
            requestData.setRequestUrl(HttpUrls.IKEA_INSTALL_NOTSUCCESE());
        }
        request.send();
    }

    private void commitException() {
        Log.d("宜家安装异常列表", "********");
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                Log.d("宜家安装异常列表...", jsonData.toString());
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    ToastUtils.toast(getContext(), "操作成功！");
                    // Result code 2 is set on the host activity returned by getContext() before
                    // that activity is finished.
                    getContext().setResult(2);
                    getContext().finish();
                } else {
                    ToastUtils.toast(getContext(), data.getError_message());
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<LoadResult<Object>>(handler);
        RequestData requestData = request.getRequestData();
        // Uses the same tag mapping as queryException, so the commit goes to the endpoint that
        // matches the list that was shown.
        if ("IKEA_dropIn".equals(tag)) {
            requestData.setRequestUrl(HttpUrls.IKEA_INSTALL_FAILL_LUNCH());
        } else if ("IKEA_install_sign".equals(tag)) {
            requestData.setRequestUrl(HttpUrls.IKEA_INSTALL_NOTSUCCESE_LUNCH());
        }
        requestData.addPostData("byteData", commitModel);
        request.send();
    }

    @Override
    public void onClick(View v) {
        // The memo is taken exactly as typed and may be empty.
        commitModel.abnormalDescribe = et_memo.getText().toString();
        // Takes the first item whose isChoosed is true. If none is chosen, abnormalCauseType keeps
        // its previous value, which is null on a first submit.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChoosed()) {
                commitModel.abnormalCauseType = data.get(i).getValue();
                break;
            }
        }
        commitException();
    }

    /**
     * Sent as the byteData post value of the commit request.
     */
    class CommitModel {
        String orderId;
        String abnormalCauseType;
        String abnormalDescribe;
    }
}
