/*
 * Shows a worker's setup checklist: a greeting and avatar, then one row per step (personal info,
 * identity check, storage, vehicle, service promise, company check). Each row has a status label,
 * a left icon and an enabled flag. Each time the screen resumes it sends three independent
 * requests, for the promise detail, the worker info and the company info. Their handlers parse
 * JSON through Gson into LoadResult and write the results into fields and rows in whatever order
 * the responses arrive. The click handler reads those fields to pick the page and extras, and
 * disabled rows ignore taps, so the enabled flags set here decide which steps can be opened.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.ServiceScopeBean;
import com.peldaren.jujiaxiaoer.event.CompanyBean;
import com.peldaren.jujiaxiaoer.event.ServicePromiseDetailBean;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The views below are bound by ButterKnife against the ids of the layout returned by getLayoutId,
 * so renaming an id in that layout means changing the matching annotation too.
 */
public class BusinessSetGuidesActivity extends BaseActivity {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lay_perfect_information)
    LinearLayout layPerfectInformation;
    @BindView(R.id.tv_perfect_information)
    TextView tvPerfectInformation;
    @BindView(R.id.tv_perfect_information_state)
    TextView tvPerfectInformationState;
    @BindView(R.id.lay_certification)
    LinearLayout layCertification;
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.tv_certification_state)
    TextView tvCertificationState;
    @BindView(R.id.lay_storage)
    LinearLayout layStorage;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.tv_storage_state)
    TextView tvStorageState;
    @BindView(R.id.lay_vehicle)
    LinearLayout layVehicle;
    @BindView(R.id.tv_vehicle)
    TextView tvVehicle;
    @BindView(R.id.tv_vehicle_state)
    TextView tvVehicleState;
    @BindView(R.id.lay_rule)
    LinearLayout layRule;
    @BindView(R.id.tv_service_promise)
    TextView tvServicePromise;
    @BindView(R.id.tv_service_promise_state)
    TextView tvServicePromiseState;

    @BindView(R.id.lay_service_promise)
    LinearLayout layServicePromise;
    @BindView(R.id.tv_corporate_certification)
    TextView tvCorporateCertification;
    @BindView(R.id.tv_corporate_certification_state)
    TextView tvCorporateCertificationState;
    @BindView(R.id.lay_corporate_certification)
    LinearLayout layCorporateCertification;
    /**
     * Holds the last worker record from a successful worker request; a null record leaves every
     * row untouched.
     */
    private WorkerInfoBean workerInfoBean;
    /**
     * Set from the company response and read when the company row is tapped; while it is null that
     * tap opens nothing.
     */
    private CompanyBean companyBean;
    private List<ServiceScopeBean> mServiceScopeData = new ArrayList<>();
    /**
     * Set only by a successful promise request and passed as the data extra to the promise page;
     * while it is null, taps on the promise row are ignored.
     */
    private ServicePromiseDetailBean servicePromiseDetailData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_set_guides;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reloading here rather than once in onCreate refreshes every step's state whenever the user
     * comes back from one of the step pages after editing it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initView() {
        // A circle-cropped launcher icon stands in for the avatar until the worker response
        // replaces it with the head photo.
        RequestOptions options = new RequestOptions();
        Glide.with(mContext).load(R.mipmap.ic_launcher).apply(options.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_launcher)).into(ivImg);
        // Every row starts disabled, so nothing opens before the responses decide which steps
        // still need work.
        layPerfectInformation.setEnabled(false);
        layCertification.setEnabled(false);
        layStorage.setEnabled(false);
        layVehicle.setEnabled(false);
        layServicePromise.setEnabled(false);
        layCorporateCertification.setEnabled(false);

    }

    @Override
    protected void initData() {
        // The three requests do not wait on each other and may finish in any order; each handler
        // writes only its own field and rows, except that the worker handler also sets isCanHandle
        // for the promise row.
        getServicePromise();
        getUserInfo();
        getCompanyInfo();

    }
    /**
     * True only when the promise step is unfilled but required; it is set by the worker response
     * and sent to the promise page as the isCanHandle extra.
     */
    private boolean isCanHandle = false;
    protected void getServicePromise() {
        RequestHandler<LoadResult<ServicePromiseDetailBean>> requestHandler = new RequestHandler<LoadResult<ServicePromiseDetailBean>>(

        ) {

            @Override
            public void onRequestFinish(LoadResult<ServicePromiseDetailBean> returnObj) {
                // Only the data is stored here; the promise row's look is set by the worker
                // response, and an unsuccessful result just shows the server message as a toast.
                if (returnObj.isSuccess()) {
                    servicePromiseDetailData =returnObj.getData();
                } else {
                    ToastUtils.toast(mContext, returnObj.getError_message());
                }
            }

            @Override
            public LoadResult<ServicePromiseDetailBean> processOriginData(JsonData jsonData) {

                // The anonymous TypeToken subclass keeps the generic LoadResult type at runtime,
                // so Gson can build the inner data object that onRequestFinish receives.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<ServicePromiseDetailBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Request-level failures, as opposed to a result whose isSuccess is false, go to
                // the shared exception handler.
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<ServicePromiseDetailBean>> request = new SimpleRequest<>(requestHandler);
        // No parameters are added; the URL alone selects the data, and send starts the request
        // whose outcome reaches the handler above.
        request.getRequestData().setRequestUrl(HttpUrls.SERVICE_PROMISE_DETAIL());


        request.send();
    }

    /**
     * Fills the greeting, the avatar and five rows from one worker record, deciding for each step
     * whether it is done (locked, complete icon) or still open.
     */
    public void getUserInfo() {
        RequestHandler<LoadResult<WorkerInfoBean>> requestHandler = new RequestHandler<LoadResult<WorkerInfoBean>>(

        ) {

            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> returnObj) {
                // A response that arrives after the screen began finishing is dropped, so no views
                // of a closing activity are updated.
                if (isFinishing()) {
                    return;
                }
                if (returnObj.isSuccess()) {
                    workerInfoBean = returnObj.getData();
                    if (workerInfoBean != null) {
                        tvName.setText(FormatUtils.formatNullStringEmpty(workerInfoBean.getName()) + "师傅、您好");
                        RequestOptions options = new RequestOptions();
                         // The avatar URL is the photo download address plus a fileId query taken
                         // from getHeadPhoto; the launcher icon shows while it loads.
                         Glide.with(mContext).load(HttpUrls
                                                .DOWN_PHOTO() + "?fileId=" + workerInfoBean.getHeadPhoto())
                                        .apply(options.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.ic_launcher))
                                        .into(ivImg);

                        //InfoState 2 已完善
                        if (workerInfoBean.getInfoState() == 2) {
                            // InfoState 2 locks the row as complete; any other value leaves it
                            // enabled with the other icon.
                            tvPerfectInformationState.setText("已完善");
                            layPerfectInformation.setEnabled(false);
                            tvPerfectInformation.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_complete), null, null, null);
                        } else {
                            tvPerfectInformationState.setText("待完善");
                            layPerfectInformation.setEnabled(true);
                            tvPerfectInformation.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_csorry), null, null, null);
                        }
                        //AuditState 0审核中 1已通过 2审核失败
                        if (workerInfoBean.getAuditState() == 2) {
                            // Branches are tried in order: 2 reopens the row for resubmission, 1
                            // locks it as certified, and 0 counts as under review only when
                            // getIdCard is non-empty. For example, state 0 with an empty getIdCard
                            // falls through to the last branch and shows not certified with the
                            // row open, as does any unlisted state.
                            tvCertificationState.setText("认证驳回");
                            layCertification.setEnabled(true);
                              tvCertification.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_csorry), null, null, null);
                        } else if (workerInfoBean.getAuditState() == 1) {
                            tvCertificationState.setText("已认证");
                            layCertification.setEnabled(false);
                              tvCertification.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_complete), null, null, null);
                        } else if(workerInfoBean.getAuditState() == 0 && !TextUtils.isEmpty(workerInfoBean.getIdCard())){
                            tvCertificationState.setText("正在审核");
                            layCertification.setEnabled(false);
                            tvCertification.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_complete), null, null, null);
                        }
                        else {
                            tvCertificationState.setText("未认证");
                            layCertification.setEnabled(true);
                            tvCertification.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_csorry), null, null, null);
                        }

                        ///[1:储物信息,2:车辆信息,3:服务承诺]
                        if (!TextUtils.isEmpty(workerInfoBean.getServiceSettings()) && workerInfoBean.getServiceSettings().contains("1")) {
                            // Each step is tested by a plain substring check of getServiceSettings
                            // for its digit; for example "1,3" marks storage filled and vehicle
                            // open. A null or empty string marks all three steps unfilled.
                            tvStorageState.setText("已填写");
                            layStorage.setEnabled(false);
                            tvStorage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_complete), null, null, null);
                        } else {
                            tvStorageState.setText("未填写");
                            layStorage.setEnabled(true);
                            tvStorage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_csorry), null, null, null);
                        }


                        if (!TextUtils.isEmpty(workerInfoBean.getServiceSettings()) && workerInfoBean.getServiceSettings().contains("2")) {
                            tvVehicleState.setText("已填写");
                            layVehicle.setEnabled(false);
                            tvVehicle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_complete), null, null, null);
                        } else {
                            tvVehicleState.setText("未填写");
                            layVehicle.setEnabled(true);
                            tvVehicle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_csorry), null, null, null);

                        }
                        //[1:储物信息,2:车辆信息,3:服务承诺]
                        if (!TextUtils.isEmpty(workerInfoBean.getServiceSettings()) && workerInfoBean.getServiceSettings().contains("3")) {
                            // A filled promise is shown but locked, and the flag is cleared so the
                            // promise page opens without it.
                            isCanHandle = false;
                            tvServicePromiseState.setText("已填写");
                            layServicePromise.setEnabled(false);
                            tvServicePromise.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_complete), null, null, null);
                            layServicePromise.setVisibility(View.VISIBLE);
                        } else {
                            // An unfilled promise counts as a step only when isCommitmentRequired
                            // is true; otherwise the row is hidden and isCanHandle keeps its
                            // earlier value.
                            if(workerInfoBean.isCommitmentRequired()){
                                layServicePromise.setEnabled(true);
                                tvServicePromiseState.setText("未填写");
                                tvServicePromise.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_dai_csorry), null, null, null);
                                isCanHandle = true;
                                layServicePromise.setVisibility(View.VISIBLE);
                            }else{
                                layServicePromise.setVisibility(View.GONE);
                            }

                        }

                    }


                } else {
                    // On an unsuccessful result the rows keep their previous state and only the
                    // server message is shown.
                    ToastUtils.toast(mContext, returnObj.getError_message());
                }
            }

            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData jsonData) {

                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<WorkerInfoBean>> request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.WORKER_INFO());


        request.send();
    }


    /**
     * 企业认证: the company step opens the submit page or the status page by this state.
     */
    public void getCompanyInfo() {
        // The company audit state arrives as a string, so it is compared with TextUtils.equals,
        // which also accepts a null state without throwing.
        RequestHandler<LoadResult<CompanyBean>> requestHandler = new RequestHandler<LoadResult<CompanyBean>>() {

            @Override
            public void onRequestFinish(LoadResult<CompanyBean> returnObj) {
                if (isFinishing()) {
                    return;
                }
                if (returnObj.isSuccess()) {
                    companyBean = returnObj.getData();
                    if (companyBean != null) {
                        // Like the other steps, the row opens only while there is something to do.
                        if (TextUtils.equals(companyBean.getAuditState(), "0")) {
                            // String states 0, 1 and 2 map to under review, certified and
                            // rejected; only the rejected state reopens the row among these three.
                            tvCorporateCertificationState.setText("审核中");
                            layCorporateCertification.setEnabled(false);
                        } else if (TextUtils.equals(companyBean.getAuditState(), "1")) {
                            tvCorporateCertificationState.setText("已认证");
                            layCorporateCertification.setEnabled(false);
                        } else if (TextUtils.equals(companyBean.getAuditState(), "2")) {
                            tvCorporateCertificationState.setText("认证驳回");
                            layCorporateCertification.setEnabled(true);
                        } else {
                            // Any other value, including a null or empty state, shows not
                            // certified and opens the row; the click handler then sends an empty
                            // state to the submit page and any other value to the status page.
                            tvCorporateCertificationState.setText("未认证");
                            layCorporateCertification.setEnabled(true);
                        }
                    }
                } else {
                    ToastUtils.toast(mContext, returnObj.getError_message());
                }
            }

            @Override
            public LoadResult<CompanyBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<CompanyBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };

        SimpleRequest<LoadResult<CompanyBean>> request = new SimpleRequest<>(requestHandler);
        request.getRequestData().setRequestUrl(HttpUrls.CORPORATE_CERTIFICATION());
        request.send();
    }

    /**
     * One handler serves every step row and the back icon; the clicked view's id picks the target
     * page.
     */
    @OnClick({R.id.lay_service_promise,R.id.iv_choose, R.id.lay_certification, R.id.lay_perfect_information, R.id.lay_storage, R.id.lay_vehicle, R.id.lay_corporate_certification,R.id.tv_corporate_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_service_promise:
                // The promise page receives the detail from getServicePromise as data, together
                // with isCanHandle computed from the worker response.
                if(servicePromiseDetailData!=null){
                    startActivity(new Intent(mContext, ServicePromisesActivity.class)
                            .putExtra("isCanHandle", isCanHandle).putExtra("data",servicePromiseDetailData));

                }
                break;
            case R.id.iv_choose:
                finish();
                break;
            case R.id.lay_certification://身份认证 认证个人信息
                // Identity and personal info open the same page in edit mode and differ only in
                // the tab extra: 0 for identity, 1 for personal info.
                startActivity(new Intent(mContext, PerfectUserInfoActivity.class).putExtra("isEdit", true).putExtra("tab", 0));
                break;
            case R.id.lay_perfect_information:
                startActivity(new Intent(mContext, PerfectUserInfoActivity.class).putExtra("isEdit", true).putExtra("tab", 1));
                break;
            case R.id.lay_storage:
                // Storage and vehicle open their own pages with no extras; their filled state is
                // read back from the worker response when this screen resumes.
                startActivity(new Intent(mContext, StorageInfosActivity.class));
                break;
            case R.id.lay_vehicle:
                startActivity(new Intent(mContext, VehicleInfosActivity.class));
                break;
            case R.id.lay_corporate_certification:
                // Until the company response has arrived, this tap does nothing.
                if (companyBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(companyBean.getAuditState())) {//无审核状态时进入提交页
                    startActivity(new Intent(mContext, CorporateCertificationSubmitActivity.class));
                } else {
                    // Any non-empty state, including ones the row labels do not list, opens the
                    // status page with the company record as the companyBean extra.
                    startActivity(new Intent(mContext, CorporateCertificationActivity.class).putExtra("companyBean", companyBean));
                }
                break;
        }
    }
}
