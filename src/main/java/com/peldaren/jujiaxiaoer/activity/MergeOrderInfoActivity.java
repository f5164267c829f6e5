package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.EndAddressInfoView;
import com.peldaren.jujiaxiaoer.view.MergeAdvancePaymentBoolInfoView;
import com.peldaren.jujiaxiaoer.view.MergeAppointInfoView;
import com.peldaren.jujiaxiaoer.view.MergeBalanceInfoView;
import com.peldaren.jujiaxiaoer.view.MergeBaseInfoView;
import com.peldaren.jujiaxiaoer.view.MergeCustomerInfoView;
import com.peldaren.jujiaxiaoer.view.MergeDeliveryInfoView;
import com.peldaren.jujiaxiaoer.view.MergeGoodsInfoView;
import com.peldaren.jujiaxiaoer.view.MergePaymentBoolInfoView;
import com.peldaren.jujiaxiaoer.view.MergeRemarkInfoView;
import com.peldaren.jujiaxiaoer.view.MergeSignInfoView;
import com.peldaren.jujiaxiaoer.view.MergeTopInfoView;
import com.peldaren.jujiaxiaoer.view.StartAddressInfoView;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.Arrays;
import java.util.List;

/**
 * Detail of a merged order ("orderId"), built from the order's section views (Merge*InfoView):
 * header with status, call and chat; pick-up, customer and appointment with their actions; goods,
 * costs, collections, advance payments and signatures. The order's moduleConfig names the
 * sections to show and their order; without one every section the order carries is shown.
 * Opened from the dispatch list ("type" zp: to dispatch, czp: dispatched) it offers dispatching
 * the order to a worker. Coming back from a screen opened here reloads the order and marks the
 * result RESULT_OK, so the list behind refreshes.
 */
public class MergeOrderInfoActivity extends BaseActivity {

    /**
     * Sections shown when the order names none.
     */
    private static final List<String> DEFAULT_MODULES = Arrays.asList("head", "appoint", "pickUp", "customer",
            "goods", "orderCost", "collectionCost", "paymentBehalfList", "sign", "remark");

    private LinearLayout layContent;
    private TextView tvDispatch;
    private CustomProgressDialog progressDialog;

    private String mOrderId;
    private String mType;
    /**
     * Becomes true only after the first successful load. Until then, coming back to this screen
     * neither reloads nor sets a result.
     */
    private boolean isLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merge_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // progressDialog and mOrderId are set in initView, so initView must have run before this
        // call.
        initData();
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        mType = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        layContent = (LinearLayout) findViewById(R.id.lay_content);
        tvDispatch = (TextView) findViewById(R.id.tv_dispatch);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only "zp" and "czp" get the dispatch action; any other or missing type leaves
        // tv_dispatch untouched. "zp" is labelled 派工 and "czp" 改派.
        if (TextUtils.equals(mType, "zp") || TextUtils.equals(mType, "czp")) {
            tvDispatch.setText(TextUtils.equals(mType, "zp") ? "派工" : "改派");
            tvDispatch.setVisibility(View.VISIBLE);
            tvDispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, DispatchingWorkerActivity.class).putExtra("orderId", mOrderId));
                }
            });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs whenever the activity comes back to the front. That happens after the dispatch
        // screen and the other screens opened here, and also after the app returns from the
        // background. RESULT_OK tells the caller the order may have changed.
        if (isLoaded) {
            setResult(RESULT_OK);
            initData();
        }
    }

    @Override
    protected void initData() {
        // Shown for every load, and dismissed both when the request finishes and when it fails.
        progressDialog.show();
        RequestHandler<LoadResult<MergeOrderInfoBean>> handler = new RequestHandler<LoadResult<MergeOrderInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<MergeOrderInfoBean> result) {
                progressDialog.dismiss();
                // A response that arrives after finish() is dropped without a toast.
                if (isFinishing()) {
                    return;
                }
                // A success flag with null data counts as a failure and shows the server's error
                // message.
                if (result.isSuccess() && result.getData() != null) {
                    isLoaded = true;
                    showOrder(result.getData());
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<MergeOrderInfoBean> processOriginData(JsonData jsonData) {
                // The TypeToken keeps the generic type, so Gson fills MergeOrderInfoBean instead
                // of a map.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<MergeOrderInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<MergeOrderInfoBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_ORDER_INFO());
        requestData.addQueryData("id", mOrderId);
        request.send();
    }

    private void showOrder(MergeOrderInfoBean data) {
        // Cleared first so that a reload replaces the sections instead of appending a second copy.
        layContent.removeAllViews();
        // Sections appear in list order. A name listed twice adds that section twice, and names
        // that no case matches are skipped.
        List<String> modules = data.getModuleConfig() == null || data.getModuleConfig().isEmpty()
                ? DEFAULT_MODULES : data.getModuleConfig();
        for (String module : modules) {
            View view = sectionView(module, data);
            if (view != null) {
                layContent.addView(view);
            }
        }
    }

    /**
     * The view of one section, or null when the order lacks that section or the name is unknown.
     */
    private View sectionView(String module, MergeOrderInfoBean data) {
        // A switch on a null String would throw NullPointerException, so null is skipped here.
        if (module == null) {
            return null;
        }
        switch (module) {
            case "head":
                // "head", "base" and "remark" all depend on getHead(); "startAddress" depends on
                // pickUp and "endAddress" on customer. "base", "startAddress" and "endAddress" are
                // missing from DEFAULT_MODULES, so they only appear when moduleConfig names them.
                return data.getHead() == null ? null : new MergeTopInfoView(this, data);
            case "base":
                return data.getHead() == null ? null : new MergeBaseInfoView(this, data);
            case "remark":
                return data.getHead() == null ? null : new MergeRemarkInfoView(this, data);
            case "appoint":
                return data.getAppoint() == null ? null : new MergeAppointInfoView(this, data);
            case "pickUp":
                return data.getPickUp() == null ? null : new MergeDeliveryInfoView(this, data);
            case "startAddress":
                return data.getPickUp() == null ? null : new StartAddressInfoView(this, data);
            case "customer":
                return data.getCustomer() == null ? null : new MergeCustomerInfoView(this, data);
            case "endAddress":
                return data.getCustomer() == null ? null : new EndAddressInfoView(this, data);
            case "goods":
                return data.getGoods() == null ? null : new MergeGoodsInfoView(this, data);
            case "orderCost":
                return data.getOrderCost() == null ? null : new MergeBalanceInfoView(this, data);
            case "collectionCost":
                return data.getCollectionCost() == null ? null : new MergePaymentBoolInfoView(this, data);
            case "paymentBehalfList":
                return data.getPaymentBehalfList() == null ? null : new MergeAdvancePaymentBoolInfoView(this, data);
            case "sign":
                return data.getSign() == null ? null : new MergeSignInfoView(this, data);
            default:
                return null;
        }
    }
}
