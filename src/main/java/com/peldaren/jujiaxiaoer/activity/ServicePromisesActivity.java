/*
 * Shows the service promise choices for the current user and submits the user's picks back to the
 * server. The layout gives two lists: additional groups, each a ServicePromiseBean with its own
 * dictionary views, and a flat list of basic items drawn from the group whose dictionary code is
 * "BASICCOMMITMENT". initView reads the intent extras and builds the adapters. initData fetches
 * the dictionary and fills both lists. In read-only mode it first marks every item whose value
 * matches an entry in listCode as chosen. On submit, onViewClicked checks the selections, joins
 * their values with commas and hands them to commitData.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ServicePromiseAdditionalAdapter;
import com.peldaren.jujiaxiaoer.adapter.ServicePromiseBasicAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.ServicePromiseBean;
import com.peldaren.jujiaxiaoer.event.ServicePromiseDetailBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.kf5.sdk.system.utils.ToastUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicePromisesActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recycler_view_additional)
    RecyclerView mRecyclerViewAdditional;
    @BindView(R.id.recycler_view_basic)
    RecyclerView mRecyclerViewBasic;
    /**
     * Additional groups, each with its own sub-items; this list is shared by reference with
     * mAdapterAdditional, so filling it and notifying the adapter updates that list on screen.
     */
    private List<ServicePromiseBean> mAdditionalDatas = new ArrayList<>();
    /**
     * Basic items, copied out of the BASICCOMMITMENT group; this list is shared with
     * mAdapterBasic.
     */
    private List<ServicePromiseBean.ServicePromiseSubBean> mBasicDatas = new ArrayList<>();
    private ServicePromiseAdditionalAdapter mAdapterAdditional;
    private ServicePromiseBasicAdapter mAdapterBasic;
    /**
     * Comma-joined values of the chosen basic items, rebuilt on each submit and posted by
     * commitData.
     */
    private String multipleSelection = "";
    /**
     * Comma-joined values of the chosen additional items, built the same way as multipleSelection.
     */
    private String singleSelection = "";
    private CustomProgressDialog progressDialog;
    private ServicePromiseDetailBean servicePromiseDetailData;// 初始显示的数据
    /**
     * False by default, which puts the screen in read-only mode: the submit button is hidden and
     * stored choices are shown as selected.
     */
    private boolean isCanHandle = false;
    private List<ServicePromiseBean.ServicePromiseSubBean> listCode = new ArrayList<>();// 选中数据的code值

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_promises;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initView() {
        // Both extras come from the caller; a missing "isCanHandle" extra gives read-only mode.
        servicePromiseDetailData = (ServicePromiseDetailBean) getIntent().getSerializableExtra("data");
        isCanHandle = getIntent().getBooleanExtra("isCanHandle", false);
        // Created here and used by initData and commitData, so initView must have run before
        // either of them.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvTitle.setText(Html.fromHtml("请填写服务承诺以便商家<br>" + "<font color='#ff8800'>优先选择您</font>"));
        mRecyclerViewAdditional.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewBasic.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterAdditional = new ServicePromiseAdditionalAdapter(mContext, mAdditionalDatas);
        mAdapterBasic = new ServicePromiseBasicAdapter(mContext, mBasicDatas);
        mRecyclerViewAdditional.setAdapter(mAdapterAdditional);
        mRecyclerViewBasic.setAdapter(mAdapterBasic);

        if (isCanHandle == false) {
            tvSubmit.setVisibility(View.GONE);
            mRecyclerViewAdditional.setEnabled(false);
            mRecyclerViewBasic.setEnabled(false);

            // With no stored detail, listCode stays empty, so nothing is shown as chosen; this
            // return and the two below also skip the setIsCanHandle calls at the end.
            if (servicePromiseDetailData == null) {
                return;
            }

            // Each stored single choice becomes an entry flagged as chosen, and initData later
            // compares these entries against the server's items by value.
            listCode.add(new ServicePromiseBean.ServicePromiseSubBean(servicePromiseDetailData.getFreeForCarry(), servicePromiseDetailData.getFreeForCarryCode(), true));
            listCode.add(new ServicePromiseBean.ServicePromiseSubBean(servicePromiseDetailData.getCoastForOvermile(), servicePromiseDetailData.getCoastForOvermileCode(), true));
            listCode.add(new ServicePromiseBean.ServicePromiseSubBean(servicePromiseDetailData.getFreeForStorage(), servicePromiseDetailData.getFreeForStorageCode(), true));
            listCode.add(new ServicePromiseBean.ServicePromiseSubBean(servicePromiseDetailData.getServiceOnUniform(), servicePromiseDetailData.getServiceOnUniformCode(), true));
            listCode.add(new ServicePromiseBean.ServicePromiseSubBean(servicePromiseDetailData.getServiceOnUniform(), servicePromiseDetailData.getServiceOnUniformCode(), true));

            // Basic commitments arrive as two parallel comma lists, names and codes, so "a,b" with
            // codes "1,2" yields two entries; if the lists differ in length, none are added.
            if (TextUtils.isEmpty(servicePromiseDetailData.getBasicCommitmentCode())) {
                return;
            }
            String[] splitCode = servicePromiseDetailData.getBasicCommitmentCode().split(",");
            String[] splitName = servicePromiseDetailData.getBasicCommitment().split(",");
            if (splitName.length != splitCode.length) {
                return;
            }
            for (int i = 0, length = splitCode.length; i < length; i++) {
                listCode.add(new ServicePromiseBean.ServicePromiseSubBean(splitName[i], splitCode[i], true));
            }

        } else {
            tvSubmit.setVisibility(View.VISIBLE);
        }
        // Passes the mode to the adapters so they can allow or block changes to the selections.
        mAdapterAdditional.setIsCanHandle(isCanHandle);
        mAdapterBasic.setIsCanHandle(isCanHandle);
    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<List<ServicePromiseBean>>> requestHandler = new RequestHandler<LoadResult<List<ServicePromiseBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ServicePromiseBean>> data) {
                progressDialog.dismiss();
                // Each returned group is routed by its dictionary code: the BASICCOMMITMENT group
                // is flattened into mBasicDatas, and every other group is kept whole in
                // mAdditionalDatas.
                if (data.isSuccess()) {
                    for (int i = 0, lengthList = data.getData().size(); i < lengthList; i++) {
                        // Read-only mode only: marks a dictionary view as chosen when its value
                        // equals the value of any listCode entry, using nested loops with no early
                        // exit.
                        if (isCanHandle == false) {
                            for (int j = 0, length = data.getData().get(i).getDictionaryViews().size(); j < length; j++) {
                                for (int m = 0, length1 = listCode.size(); m < length1; m++) {
                                    if (TextUtils.equals(listCode.get(m).getValue(), data.getData().get(i).getDictionaryViews().get(j).getValue())) {
                                        data.getData().get(i).getDictionaryViews().get(j).setChoose(true);
                                    }
                                }
                            }
                        }
                        if (TextUtils.equals("BASICCOMMITMENT", data.getData().get(i).getDictionaryCode())) {
                            mBasicDatas.addAll(data.getData().get(i).getDictionaryViews());
                        } else {
                            mAdditionalDatas.add(data.getData().get(i));
                        }
                        mAdapterAdditional.notifyDataSetChanged();
                        mAdapterBasic.notifyDataSetChanged();
                    }
                } else {
                    // On a failed result nothing is added to the lists, so both of them stay
                    // empty.
                    ToastUtils.toast(mContext, data.getError_message());
                }

            }

            @Override
            public LoadResult<List<ServicePromiseBean>> processOriginData(JsonData jsonData) {
                // Converts the raw JSON into the generic result type, using a TypeToken to keep
                // the list's element type.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ServicePromiseBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<List<ServicePromiseBean>>> request = new SimpleRequest<LoadResult<List<ServicePromiseBean>>>(requestHandler);
        RequestData requestData = request.getRequestData();
        // The dictionary request carries no parameters; only the URL is set.
        requestData.setRequestUrl(HttpUrls.SERVICE_PROMISE_MAP());
        request.send();
    }


    @OnClick({R.id.tv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Both strings are cleared first so that values from an earlier, rejected submit
                // don't build up.
                multipleSelection = "";
                singleSelection = "";
                int countSingle = 0;
                // Counts the chosen sub-items across all additional groups together, not per
                // group.
                for (int i = 0, lengthList = mAdditionalDatas.size(); i < lengthList; i++) {
                    for (int j = 0, length = mAdditionalDatas.get(i).getDictionaryViews().size(); j < length; j++) {
                        if (mAdditionalDatas.get(i).getDictionaryViews().get(j).isChoose()) {
                            countSingle++;
                            singleSelection += mAdditionalDatas.get(i).getDictionaryViews().get(j).getValue() + ",";
                        }
                    }
                }
                boolean isCanInto_Single = false;
                // Passes when the total chosen reaches the number of groups; for example, 3 groups
                // with 3 chosen items pass, while 3 groups with 2 chosen items fail.
                if (countSingle >= mAdditionalDatas.size()) {
                    isCanInto_Single = true;
                } else {
                    isCanInto_Single = false;
                }
                boolean isCanInto_Multiple = false;
                int countMulti = 0;
                for (int i = 0, length = mBasicDatas.size(); i < length; i++) {
                    if (mBasicDatas.get(i).isChoose()) {
                        countMulti++;
                        multipleSelection += mBasicDatas.get(i).getValue() + ",";
                    }
                }
                // At least one basic item must be chosen.
                if (countMulti == 0) {
                    isCanInto_Multiple = false;
                } else {
                    isCanInto_Multiple = true;
                }
                if (isCanInto_Multiple && isCanInto_Single) {
                    // Strips the trailing comma, e.g. "A,B," becomes "A,B". With zero groups the
                    // single string stays empty and is left as it is.
                    if (!TextUtils.isEmpty(singleSelection)) {
                        singleSelection = singleSelection.substring(0, singleSelection.length() - 1);
                    }
                    // countMulti is above zero here, so the string ends in a comma and cutting the
                    // last character leaves "A,B".
                    multipleSelection = multipleSelection.substring(0, multipleSelection.length() - 1);
                } else {
                    // Submitting stops here without any request when either check fails.
                    ToastUtil.showToast(mContext, "请完善后再提交");
                    return;
                }
                commitData();
                break;
        }
    }

    private void commitData() {
        // Disabling submit blocks a second tap until the request finishes or fails; both callbacks
        // turn it back on.
        tvSubmit.setEnabled(false);
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> requestHandler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> data) {
                tvSubmit.setEnabled(true);
                progressDialog.dismiss();
                if (data.isSuccess()) {
                    // The activity closes only on success; on failure it stays open with its
                    // current choices.
                    finish();
                    ToastUtils.toast(mContext, "操作成功！");
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Boolean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Boolean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvSubmit.setEnabled(true);
                RequestExceptionHandler handler = new RequestExceptionHandler(mContext);
                handler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<LoadResult<Boolean>>(requestHandler);
        // Both joined strings are sent as a map under the "byteData" post key.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("multipleSelection", multipleSelection);
        objectMap.put("singleSelection", singleSelection);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.UPDATE_SERVICE_PROMISE());
        requestData.addPostData("byteData", objectMap);
        request.send();
    }

}
