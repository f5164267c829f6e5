/*
 * Shows the worker's business settings summary and routes taps to the matching detail or edit
 * screens. Each time the activity resumes, initData sends five independent requests. Each request
 * goes through a SimpleRequest whose handler parses the JSON with Gson into a LoadResult, then
 * either updates a summary TextView and caches the data in a field, or shows the server's
 * error_message in a toast. onViewClicked later reads those cached fields to choose the screen to
 * open and the extras to pass. Because the responses arrive in any order, the cases that pass data
 * check that their fields are non-null and ignore the tap until that data has loaded.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ServiceScopeBean;
import com.peldaren.jujiaxiaoer.event.BusinessTypesBean;
import com.peldaren.jujiaxiaoer.event.CompanyBean;
import com.peldaren.jujiaxiaoer.event.ServicePromiseDetailBean;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：业务设置
 */

public class BusinessSetActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_business_type)
    TextView tvBusinessType;
    @BindView(R.id.tv_service_scope)
    TextView tvServiceScope;
    @BindView(R.id.tv_storage_info)
    TextView tvStorageInfo;
    @BindView(R.id.tv_vehicle_info)
    TextView tvVehicleInfo;
    @BindView(R.id.tv_corporate)
    TextView tvCorporate;
    @BindView(R.id.tv_service_promise)
    TextView tvServicePromise;
    @BindView(R.id.lay_service_promise)
    LinearLayout layServicePromise;
    /**
     * Set by getCompanyInfo; it stays null until that response succeeds, and taps on lay_corporate
     * are ignored while it is null.
     */
    private CompanyBean companyBean;

    /**
     * Starts as an empty list and is replaced by the server list on success; it is passed to
     * BusinessTypeActivity through a Serializable cast.
     */
    private List<BusinessTypesBean> mBusinessTypeData = new ArrayList<>();
    private List<ServiceScopeBean> mServiceScopeData = new ArrayList<>();
    /**
     * Only cached, never displayed here; the service-promise row opens its screen only once this
     * is non-null.
     */
    private ServicePromiseDetailBean servicePromiseDetailData;
    private WorkerInfoBean workerInfoBean;
    /**
     * True only when the promise is not filled in and the worker info says a commitment is
     * required; it is forwarded to ServicePromiseActivity as "isCanHandle".
     */
    private boolean isCanHandle = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume also covers the first display, since onResume follows
        // onCreate, and it refreshes the summaries after returning from a screen opened from here.
        super.onResume();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText("业务设置");

    }

    @Override
    public void initData() {
        // The call order does not fix the order of the responses; each handler updates only its
        // own view and field.
        getBusinessType();
        getServiceScope();
        getServicePromise();
        getUserInfo();
        getCompanyInfo();
    }

    public void getBusinessType() {
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<BusinessTypesBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<BusinessTypesBean>> result) {
                if (result.isSuccess()) {
                    mBusinessTypeData = result.getData();
                    // The names are joined with commas and the trailing comma is cut off, so names
                    // A and B give "A,B," and then "A,B".
                    String content = "";
                    for (BusinessTypesBean bean : mBusinessTypeData) {
                        content += bean.getBusinessName() + ",";
                    }
                    // For an empty list the string stays empty, and this guard skips substring(0,
                    // -1), which would throw.
                    if (!TextUtils.isEmpty(content)) {
                        content = content.substring(0, content.length() - 1);
                    }
                    tvBusinessType.setText(content);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<BusinessTypesBean>> processOriginData(JsonData jsonData) {
                // The TypeToken keeps the full generic type, so Gson builds BusinessTypesBean
                // objects inside the list instead of generic maps.
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<List<BusinessTypesBean>>>() {
                }.getType();
                LoadResult<List<BusinessTypesBean>> mData = gson.fromJson(jsonData.toString(), type);
                return mData;
            }

            @Override
            public void onRequestFail(FailData failData) {
                // A transport failure goes to RequestExceptionHandler, and the summary text is not
                // touched here.
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.MY_BUSINESS_TYPE_MULTILEVEL_LIST());
        request.send();
    }

    public void getServiceScope() {
        RequestHandler requestHandler = new RequestHandler<LoadResult<List<ServiceScopeBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ServiceScopeBean>> result) {
                if (result.isSuccess()) {
                    mServiceScopeData = result.getData();
                    String content = "";
                    for (ServiceScopeBean bean : mServiceScopeData) {
                        // Each scope adds the province, the city and then every district, each
                        // followed by a space; province P, city C and districts D1 and D2 give "P
                        // C D1 D2 ", and the final trim gives "P C D1 D2".
                        content += bean.getProvince() + " " + bean.getCity() + " ";
                        for (ServiceScopeBean.BighomeWorkerCoversBean dataBean : bean.getBighomeWorkerCovers()) {
                            content += dataBean.getDistrict() + " ";
                        }
                    }
                    // The single trailing space is removed only when something was appended, which
                    // avoids a negative substring end on an empty list.
                    if (!TextUtils.isEmpty(content)) {
                        content = content.substring(0, content.length() - 1);
                    }
                    tvServiceScope.setText(content);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<ServiceScopeBean>> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<List<ServiceScopeBean>>>() {
                }.getType();
                LoadResult<List<ServiceScopeBean>> mData = gson.fromJson(jsonData.toString(), type);
                return mData;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.SERVICE_SCOPE());
        request.send();
    }

    /**
     * 获取服务承诺
     */
    protected void getServicePromise() {
        RequestHandler requestHandler = new RequestHandler<LoadResult<ServicePromiseDetailBean>>() {
            @Override
            public void onRequestFinish(LoadResult<ServicePromiseDetailBean> result) {
                if (result.isSuccess()) {
                    // Stored for the click handler only; a failed response leaves any earlier
                    // value in place.
                    servicePromiseDetailData = result.getData();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<ServicePromiseDetailBean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<ServicePromiseDetailBean>>() {
                }.getType();
                LoadResult<ServicePromiseDetailBean> mData = gson.fromJson(jsonData.toString(), type);
                return mData;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.SERVICE_PROMISE_DETAIL());
        request.send();
    }

    public void getUserInfo() {
        RequestHandler requestHandler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> result) {
                // The response can arrive after the activity has started finishing, so the views
                // are left alone in that case.
                if (isFinishing()) return;
                if (result.isSuccess()) {
                    workerInfoBean = result.getData();
                    if (workerInfoBean != null) {
                        // serviceSettings is tested by substring: "1" marks storage as filled and
                        // "2" marks the vehicle; with "1,3", storage and the promise show as
                        // filled and the vehicle shows as not filled.
                        if (!TextUtils.isEmpty(workerInfoBean.getServiceSettings()) && workerInfoBean.getServiceSettings().contains("1")) {
                            tvStorageInfo.setText("已填写");
                        } else {
                            tvStorageInfo.setText("未填写");
                        }

                        if (!TextUtils.isEmpty(workerInfoBean.getServiceSettings()) && workerInfoBean.getServiceSettings().contains("2")) {
                            tvVehicleInfo.setText("已填写");
                        } else {
                            tvVehicleInfo.setText("未填写");
                        }

                        // When "3" is present, the promise is filled and read-only. Otherwise the
                        // row is shown with editing allowed only if a commitment is required, and
                        // it is hidden when no commitment is required.
                        if (!TextUtils.isEmpty(workerInfoBean.getServiceSettings()) && workerInfoBean.getServiceSettings().contains("3")) {
                            isCanHandle = false;
                            tvServicePromise.setText("已填写");
                            layServicePromise.setVisibility(View.VISIBLE);
                        } else {
                            if (workerInfoBean.isCommitmentRequired()) {
                                tvServicePromise.setText("未填写");
                                isCanHandle = true;
                                layServicePromise.setVisibility(View.VISIBLE);
                            } else {
                                layServicePromise.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType();
                LoadResult<WorkerInfoBean> mData = gson.fromJson(jsonData.toString(), type);
                return mData;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);

            }
        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.WORKER_INFO());
        request.send();
    }

    public void getCompanyInfo() {
        RequestHandler requestHandler = new RequestHandler<LoadResult<CompanyBean>>() {
            @Override
            public void onRequestFinish(LoadResult<CompanyBean> result) {
                if (isFinishing()) return;
                if (result.isSuccess()) {
                    companyBean = result.getData();
                    if (companyBean != null) {
                        // An empty auditState means no certification was submitted; "0", "1" and
                        // "2" map to reviewing, certified and rejected, and any other value leaves
                        // the text as it was.
                        if (TextUtils.isEmpty(companyBean.getAuditState())) {
                            tvCorporate.setText("未认证");
                        } else {
                            if (TextUtils.equals(companyBean.getAuditState(), "0")) {
                                tvCorporate.setText("审核中");
                            } else if (TextUtils.equals(companyBean.getAuditState(), "1")) {
                                tvCorporate.setText("已认证");
                            } else if (TextUtils.equals(companyBean.getAuditState(), "2")) {
                                tvCorporate.setText("认证驳回");
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<CompanyBean> processOriginData(JsonData jsonData) {
                Gson gson = new Gson();
                Type type = new TypeToken<LoadResult<CompanyBean>>() {
                }.getType();
                LoadResult<CompanyBean> mData = gson.fromJson(jsonData.toString(), type);
                return mData;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.CORPORATE_CERTIFICATION());
        request.send();
    }

    /**
     * A single handler serves all eight ids and branches on the clicked view's id.
     */
    @OnClick({R.id.lay_user_info, R.id.lay_business_type, R.id.lay_service_scope, R.id.lay_storage_info, R.id.lay_vehicle_info, R.id.lay_corporate, R.id.lay_service_promise, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_user_info://我的信息
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.lay_business_type://我的业务类型
                // Nothing happens until the worker info has loaded. Info state 2 opens the editor
                // with the cached list, and any other state sends the user to the guide page.
                if (mBusinessTypeData != null && workerInfoBean != null) {
                    if (workerInfoBean.getInfoState() == 2) {
                        startActivity(new Intent(mContext, BusinessTypeActivity.class).putExtra("mBusinessTypeData", (Serializable) mBusinessTypeData));
                    } else {//两个都去业务指导页
                        startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
                    }

                }
                break;
            case R.id.lay_service_scope://服务范围
                // Follows the same rule as the business type row: state 2 opens the scope editor
                // with the cached scopes, and any other state opens the guide.
                if (mServiceScopeData != null && workerInfoBean != null) {
                    if (workerInfoBean.getInfoState() == 2) {
                        startActivity(new Intent(mContext, ServiceScopeActivity.class).putExtra("mServiceScopeData", (Serializable) mServiceScopeData));
                    } else {//两个都去业务指导页
                        startActivity(new Intent(mContext, BusinessSetGuidesActivity.class));
                    }

                }
                break;
            case R.id.lay_storage_info://仓储信息
                startActivity(new Intent(mContext, StorageInfoActivity.class));
                break;
            case R.id.lay_vehicle_info://我的车辆
                startActivity(new Intent(mContext, VehicleInfoActivity.class));
                break;
            case R.id.lay_corporate://企业认证
                if (companyBean == null) {
                    // Returning here has the same effect as break, because nothing follows the
                    // switch.
                    return;
                }
                // The screen is chosen from the audit state: with no state the submission page
                // opens; otherwise the detail page receives the cached companyBean.
                if (TextUtils.isEmpty(companyBean.getAuditState())) {//没有提交过认证提交页，否则是认证详情页
                    startActivity(new Intent(mContext, CorporateCertificationSubmitActivity.class));
                } else {
                    startActivity(new Intent(mContext, CorporateCertificationActivity.class).putExtra("companyBean", companyBean));
                }

                break;
            case R.id.lay_service_promise:
                if (servicePromiseDetailData != null) {
                    // isCanHandle is read at tap time, so its value is the one set by the latest
                    // worker-info response.
                    startActivity(new Intent(mContext, ServicePromiseActivity.class).putExtra("isCanHandle", isCanHandle)
                            .putExtra("data", servicePromiseDetailData));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
