package com.peldaren.jujiaxiaoer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.DotReceivablesBean;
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

/**
 * 收款 of an outlet order ("packageId"): the amount to collect and the payment page the server
 * gives for it (MERGE_FIND_PAY_QR_CODE: money and its HTML, shown for the customer to pay), then
 * "客户已付款" asks the server (MERGE_FIND_PAY_QUERY) whether the payment arrived; once it has,
 * the screen closes with RESULT_OK and the order detail reloads.
 */
public class DotReceivablesActivity extends BaseActivity implements View.OnClickListener {

    private String mPackageId;
    private TextView tvMoney;
    private WebView wvPay;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dot_receivables;
    }

    @Override
    protected void initView() {
        mPackageId = packageId();
        ((TextView) findViewById(R.id.tv_title)).setText("收款");
        tvMoney = (TextView) findViewById(R.id.tv_money);
        wvPay = (WebView) findViewById(R.id.wv_pay);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_check_pay).setOnClickListener(this);
        // Created before initData, which shows it at once.
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        initData();
    }

    /** The id the collection service knows the order by. */
    protected String packageId() {
        return getIntent().getStringExtra("packageId");
    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<DotReceivablesBean>> handler = new RequestHandler<LoadResult<DotReceivablesBean>>() {
            @Override
            public void onRequestFinish(LoadResult<DotReceivablesBean> result) {
                progressDialog.dismiss();
                // A success without data leaves the amount and page blank and shows no message; a
                // failure shows the server's error.
                if (result.isSuccess() && result.getData() != null) {
                    DotReceivablesBean bean = result.getData();
                    tvMoney.setText("应收金额：¥" + FormatUtils.fomatNullBigDecimal(bean.getMoney()));
                    // With a null base URL, relative links in the server's HTML have no site to
                    // resolve against.
                    wvPay.loadDataWithBaseURL(null, FormatUtils.formatNullStringEmpty(bean.getsHtmlText()), "text/html", "UTF-8", null);
                } else if (!result.isSuccess()) {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<DotReceivablesBean> processOriginData(JsonData jsonData) {
                // The TypeToken keeps the generic type, so data parses as DotReceivablesBean and
                // not as a map.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<DotReceivablesBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Each request path dismisses the dialog, finished or failed; otherwise it stays
                // up.
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<DotReceivablesBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_FIND_PAY_QR_CODE());
        requestData.addQueryData("packageId", mPackageId);
        request.send();
    }

    private void checkPay() {
        progressDialog.show();
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // Null data counts as not paid, and the null is never unboxed.
                    if (Boolean.TRUE.equals(result.getData())) {
                        ToastUtils.toast(mContext, "收款成功");
                        // The caller reloads the order detail on RESULT_OK; leaving by iv_back
                        // keeps the default RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.toast(mContext, "客户尚未完成付款");
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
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
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.MERGE_FIND_PAY_QUERY());
        requestData.addQueryData("packageId", mPackageId);
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_pay:
                checkPay();
                break;
        }
    }
}
