/*
 * Home dashboard fragment. When its view is created it reads the logged-in user's type and admin
 * flag from the application client, derives a tag from them, wires the tile clicks and starts the
 * banner. On resume, when Constant.repairConfigBean is null, queryData requests the home
 * statistics from an endpoint chosen by user type. The response handler dismisses the shared
 * progress dialog and passes the result to bindData, which fills the counters and posts the
 * pending-order count on EventBus. Tile clicks open different activities depending on tag, isAdmin
 * and the user's branch type.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ExceptionOrderActivity;
import com.peldaren.jujiaxiaoer.activity.ExceptionVerifyActivity;
import com.peldaren.jujiaxiaoer.activity.OrderActivity;
import com.peldaren.jujiaxiaoer.activity.OrderFinishActivity;
import com.peldaren.jujiaxiaoer.activity.OrderStreamActivity;
import com.peldaren.jujiaxiaoer.activity.RedeoloyActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.IndexMessageCountBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.face.CompareVersionsFace;
import com.peldaren.jujiaxiaoer.model.HomeModel;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.AppVersionUtils;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.GlideImageLoader;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.AddSpaceTextWatcher;
import com.pgyersdk.crash.PgyCrashManager;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for all five tiles and as the version-check callback handed to
 * AppVersionUtils.
 */
public class IndexContentFragment extends CubeFragment implements View.OnClickListener, CompareVersionsFace {

    private LinearLayout ll_order;
    private LinearLayout ll_signOrder;
    private LinearLayout ll_exceptionOrder;
    private LinearLayout ll_redeoloy;
    private Banner banner;
    private TextView  tv_income;
    private TextView  tv_finishCount;
    private TextView tv_goodReputation;
    private TextView tv_pendingOrder;
    private TextView tv_level;
    private TextView tv_appoints;
    private TextView tv_exception;
    private String user_type;
    private EditText tv_userPhone;
    private AddSpaceTextWatcher asEditTexts;

    /**
     * onClick handles only 0 and 1. With any other value, the redeploy and deal-amount tiles build
     * no intent and nothing opens.
     */
    private int isAdmin = 0;  //是否是admin  0 不是  1 是
    //用户类别标记
    private String tag;
    /**
     * Built with this fragment as its callback, so handCompareVersionsFace below is the hook it
     * can call.
     */
    private AppVersionUtils appVersionUtils;
    /**
     * Shared with appVersionUtils and dismissed in both the finish and fail callbacks of
     * queryData.
     */
    private CustomProgressDialog progressDialog;
    private LinearLayout layDealAmount;
    private TextView tvAbnormal;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.index_content, container, false);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // If the client or user is missing, the exception leaves user_type and tag null and
            // isAdmin at 0. The page then behaves as a non-admin "peldaren" user, and queryData
            // falls through to the IKEA install endpoint.
            user_type =  LoadPlatFormApplication.instance.getClient().getUser().getUserType();
            isAdmin = LoadPlatFormApplication.instance.getClient().getUser().getIsAdmin();
            // User types "2", "3" and "4" get the "ikea" tag, which only changes where the
            // signed-order tile leads. Any other value, including null, gets "peldaren".
            if ("2".equals(user_type) || "3".equals(user_type) || "4".equals(user_type)) {
                tag = "ikea";
            } else {
                tag="peldaren";

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is created before AppVersionUtils because its constructor takes the dialog.
        progressDialog = new CustomProgressDialog(getActivity(), "加载中", R.anim.frame);
        appVersionUtils = new AppVersionUtils(getActivity(), progressDialog, this);
        // initView reads isAdmin, so it must run after the user lookup above.
        initView(view);
    }


    private void initView(View view) {
        ll_signOrder = (LinearLayout) findView(view, R.id.ll_timeoutOrder);
        ll_redeoloy = (LinearLayout) findView(view, R.id.ll_redeoloy);
        ll_exceptionOrder = (LinearLayout) findView(view, R.id.ll_exceptionOrder);
        ll_order = (LinearLayout) findView(view, R.id.ll_order);

        tv_income= (TextView) findView(view, R.id.tv_income);
        tv_finishCount = (TextView) findView(view, R.id.tv_finishCount);

        layDealAmount = (LinearLayout) findView(view, R.id.lay_deal_amount);

        tv_goodReputation = (TextView) findView(view, R.id.tv_goodReputation);
        tv_pendingOrder = (TextView) findView(view, R.id.tv_pendingOrder);
        tv_level = (TextView) findView(view, R.id.tv_level);
        tv_appoints = (TextView) findView(view, R.id.tv_appoints);
        tv_exception = (TextView) findView(view, R.id.tv_exception);
        tv_userPhone = (EditText) findView(view,R.id.tv_userPhone);
        banner = (Banner) findView(view, R.id.banner);
        tvAbnormal = (TextView) findView(view, R.id.tv_abnormal);
        //设置手机号码格式
        asEditTexts = new AddSpaceTextWatcher(tv_userPhone, 13);
        asEditTexts.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

        ll_signOrder.setOnClickListener(this);
        ll_redeoloy.setOnClickListener(this);
        ll_exceptionOrder.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        layDealAmount.setOnClickListener(this);
        // Only admins get the relabelled abnormal tile. Other users keep the text from the layout.
        if (isAdmin == 1) {
            tvAbnormal.setText("异常与审核");
        }

        List<String> urls = new ArrayList<>();
        urls.add("http://v1.api.homeservice.example/ms-mongodb/file/download?fileId=59f0566f0e8e3d000755f2b7");
        urls.add("http://v1.api.homeservice.example/ms-mongodb/file/download?fileId=59f0566f0e8e3d000755f2b7");
        // Both images go through GlideImageLoader, and the banner advances every 5000 ms.
        banner.setImages(urls).setDelayTime(5000).setImageLoader(new GlideImageLoader()).start();
    }


    @Override
    public void onClick(View view) {
        // A second tap within the fast-click window is dropped completely, so no analytics event
        // is logged and no screen opens.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Stays null for denied cases, which is why the final check skips startActivity.
        Intent intent = null;
        switch (view.getId()) {
            // This id belongs to the field ll_signOrder. Users tagged "ikea" get OrderActivity
            // with the extra tag "ikeaFinish", and everyone else gets OrderFinishActivity.
            case R.id.ll_timeoutOrder:
                if ("ikea".equals(tag)){
                    intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("tag","ikeaFinish");
                    MobclickAgent.onEvent(getActivity(), "index_pending_order");
                } else {
                    intent = new Intent(getActivity(), OrderFinishActivity.class);
                    MobclickAgent.onEvent(getActivity(), "index_signed");
                }
                break;
            case R.id.ll_redeoloy:
                if (isAdmin == 0) {
                    ToastUtils.toast(getActivity(), "无权限");
                } else if (1 == isAdmin) {
                    intent = new Intent(getActivity(),RedeoloyActivity.class);
                }
                // The analytics event is logged even when the user is shown the no-permission
                // toast.
                MobclickAgent.onEvent(getActivity(), "index_appiont");
                break;
            case R.id.ll_exceptionOrder:
                // Admins go to the verification screen without an analytics event. Everyone else
                // goes to the exception order list and logs "index_abnormal".
                if (1 == isAdmin) {
                    intent = new Intent(getActivity(),ExceptionVerifyActivity.class);
                } else {
                    intent = new Intent(getActivity(),ExceptionOrderActivity.class);
                    MobclickAgent.onEvent(getActivity(), "index_abnormal");
                }
                break;
            case R.id.ll_order:
                intent  = new Intent(getActivity(), OrderActivity.class);
                MobclickAgent.onEvent(getActivity(), "index_pending_order");
                break;
            case R.id.lay_deal_amount:
                // A non-admin may open the order stream only when the branch type equals "BHTE04".
                // If the lookup throws, branchType stays "", so the toast is shown and the
                // exception is reported to the crash manager.
                if (0 == isAdmin) {
                    String branchType = "";
                    try {
                         branchType = LoadPlatFormApplication.instance.getClient().getUser().getBranchType();
                    }catch (Exception e){
                        PgyCrashManager.reportCaughtException(getActivity(), e);
                    }
                    if (TextUtils.equals(branchType,"BHTE04")){
                        intent = new Intent(getActivity(), OrderStreamActivity.class);
                    }else {
                        ToastUtils.toast(getActivity(), "无权限");
                    }
                }else if (1 == isAdmin) {
                    intent = new Intent(getActivity(), OrderStreamActivity.class);
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Called only from a successful response. The getters that call intValue or setScale must be
     * non-null, or this throws.
     */
    private void bindData(HomeModel homeModel) {
        // The first constructor argument is the fixed value 2, and the second is the pending
        // count, so EventBus subscribers can update a badge.
        EventBus.getDefault().post(new IndexMessageCountBean(2, homeModel.getPendingOrder().intValue()));
        // Income and finished count are always shown as "--", whatever the response holds.
        tv_income.setText("--");
        tv_finishCount.setText("--");
        tv_goodReputation.setText(homeModel.getGoodReputation() + "");
        tv_pendingOrder.setText(homeModel.getPendingOrder() + "");
        // Rounds the level to one decimal, half-up: 4.25 becomes "4.3" and 4.24 becomes "4.2".
        tv_level.setText(homeModel.getLevel().setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "");
        if (homeModel.getAppoints().intValue() == 0) {
            // INVISIBLE rather than GONE keeps the badge's space, so the tile layout does not
            // shift when the count is 0.
            tv_appoints.setVisibility(View.INVISIBLE);
        } else {
            tv_appoints.setVisibility(View.VISIBLE);
            tv_appoints.setText(homeModel.getAppoints() + "");
        }
        if (homeModel.getExceptions().intValue() == 0) {
            tv_exception.setVisibility(View.INVISIBLE);
        } else {
            // Only the visibility of the exception badge changes; its text is never set here.
            tv_exception.setVisibility(View.VISIBLE);
        }
        // Each link of the chain is checked here, so if any part is null the phone field keeps
        // whatever it already shows.
        if (LoadPlatFormApplication.instance != null && LoadPlatFormApplication.instance.getClient() != null && LoadPlatFormApplication.instance.getClient().getUser() != null) {
            tv_userPhone.setText(LoadPlatFormApplication.instance.getClient().getUser().getPhone());
        }
    }

    private void queryData() {
        // processOriginData runs first and turns the raw JSON into a typed LoadResult. The
        // TypeToken keeps the generic HomeModel type for Gson, and onRequestFinish then receives
        // that object.
        RequestHandler<LoadResult<HomeModel>> requestHandler = new RequestHandler<LoadResult<HomeModel>>() {
            @Override
            public void onRequestFinish(LoadResult<HomeModel> result) {
                if (null != progressDialog) {
                    progressDialog.dismiss();

                }
                // A response the server marks unsuccessful leaves the counters untouched and shows
                // the server's error message instead.
                if (result.isSuccess()) {
                    bindData(result.getData());
                } else {
                    ToastUtils.toast(getActivity(), result.getError_message());
                }
            }

            @Override
            public LoadResult<HomeModel> processOriginData(JsonData originData) {
                Log.d("首页数据中...", originData.toString());
                return new Gson().fromJson(originData.toString(), new TypeToken<LoadResult<HomeModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                // Transport-level failures are handed to the shared exception handler rather than
                // shown here.
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(getActivity());
                exceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<HomeModel>> request = new SimpleRequest<LoadResult<HomeModel>>(requestHandler);
        RequestData requestData = request.getRequestData();
        // Type "1" uses HOME and type "2" uses IKEA_HOME. Types "3" and "4", although tagged
        // "ikea", fall to IKEA_INSTALL_HOME together with null and every other value.
        if ("1".equals(user_type)) {
            requestData.setRequestUrl(HttpUrls.HOME());
        } else if ("2".equals(user_type)) {
            requestData.setRequestUrl(HttpUrls.IKEA_HOME());
        } else {
            requestData.setRequestUrl(HttpUrls.IKEA_INSTALL_HOME());
        }
        request.send();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While Constant.repairConfigBean is non-null, no reload happens. Otherwise every resume
        // fetches the data again.
        if (Constant.repairConfigBean ==null){
            queryData();
        }
    }

    @Override
    public void onBack() {
        super.onBack();
    }


    @Override
    public void handCompareVersionsFace() {
        // Closes the host activity. getActivity() is non-null only while the fragment is attached.
        getActivity().finish();
    }
}
