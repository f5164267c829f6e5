/*
 * Displays the wallet agreement text fetched from the server. initView sets the title and starts
 * the request, and the handler parses the JSON into LoadResult<AgreementBean>. On success with a
 * non-empty message, the text goes into tvContent. initData does nothing, and the back arrow
 * finishes the activity.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.AgreementBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

public class WalletAgreementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_agreement;
    }

    @Override
    protected void initView() {
        tvTitle.setText("钱包协议");
        getAgreement();
    }

    @Override
    protected void initData() {

    }

    // 钱包协议
    public void getAgreement() {
        // An unsuccessful result returns silently, with no toast, leaving whatever text the layout
        // already shows.
        RequestHandler requestHandler = new RequestHandler<LoadResult<AgreementBean>>() {
            @Override
            public void onRequestFinish(LoadResult<AgreementBean> result) {
                if (!result.isSuccess())
                    return;

                // TextUtils.isEmpty treats null and empty alike, so either keeps the previous
                // content instead of blanking it.
                if ((!TextUtils.isEmpty(result.getData().getInfomessage())))
                    tvContent.setText(result.getData().getInfomessage());
            }

            @Override
            public LoadResult<AgreementBean> processOriginData(JsonData rawData) {
                Log.d("获取注册协议...", rawData.toString());
                return new Gson().fromJson(rawData.toString(),
                        new TypeToken<LoadResult<AgreementBean>>() {
                        }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Network and parse failures go to the shared RequestExceptionHandler, built with
                // this activity as its context.
                new RequestExceptionHandler(WalletAgreementActivity.this).handlerException(failData);
            }
        };

        SimpleRequest request = new SimpleRequest(requestHandler);
        // The URL and the infoCode query value are both set on this one RequestData before send,
        // so they travel in the same request.
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.REGISTER_AGRMENTS());
        requestData.addQueryData("infoCode", "xiaoErWalletAgreement");
        request.send();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View v) {
        // Only iv_back is bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
