/*
 * Shows the worker price and name passed in the Intent and, on confirm, posts the order id to the
 * rob-order endpoint. A successful response posts a NewPricingGrabBean carrying the order id on
 * the default EventBus. It then opens a GrabOrderDialog whose variant depends on the returned
 * integer. An unsuccessful response shows the server message. The confirm button and progress
 * dialog are locked during the request and restored whether it finishes or fails.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.GrabOrderDialog;
import com.peldaren.jujiaxiaoer.event.NewPricingGrabBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 抢单页面
 */

public class GrabOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_momey)
    TextView tvMomey;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * These three are read from Intent extras in initView. mOrderId is also the only field submit
     * sends, and it is the id carried in the EventBus event.
     */
    private String mName;
    private String mWokerPrice;
    private String mOrderId;
    private CustomProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab_order;
    }

    @Override
    public void initView() {
        progressDialog = new CustomProgressDialog(this, "加载中", R.anim.frame);
        tvTitle.setText("抢单");
        // The extras may be absent; the two displayed values pass through
        // FormatUtils.formatNullStringEmpty before being shown.
        mName = getIntent().getStringExtra("name");
        mWokerPrice = getIntent().getStringExtra("wokerPrice");
        mOrderId = getIntent().getStringExtra("orderId");
        tvMomey.setText(FormatUtils.formatNullStringEmpty(mWokerPrice));
        tvName.setText(FormatUtils.formatNullStringEmpty(mName));
    }

    @Override
    public void initData() {
    }

    /**
     * 抢单
     */
    public void submit() {
        progressDialog.show();
        // Disabling confirm stops a second request from starting until this one finishes or fails.
        tvOk.setEnabled(false);
        RequestHandler<LoadResult<Integer>> handler = new RequestHandler<LoadResult<Integer>>() {
            @Override
            public void onRequestFinish(LoadResult<Integer> data) {
                progressDialog.dismiss();
                tvOk.setEnabled(true);
                if (data.isSuccess()) {
                    // Subscribers on the default EventBus receive the grabbed order id before the
                    // dialog appears.
                    EventBus.getDefault().post(new NewPricingGrabBean(1, mOrderId));
                    // The response value 1 picks the dialog's true variant, and any other value
                    // picks the false one. A missing value also picks the false one.
                    int type = data.getData() == null ? 0 : data.getData();
                    if (type == 1) {
                        new GrabOrderDialog(mContext, true).show();
                    } else {
                        new GrabOrderDialog(mContext, false).show();
                    }
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Integer> processOriginData(JsonData jsonData) {
                // The TypeToken keeps the generic type, so Gson yields a LoadResult holding an
                // Integer.
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Integer>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvOk.setEnabled(true);
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ROB_ORDER());
        Map<String, String> map = new HashMap<>();
        // The order id is the only field sent, wrapped in a map under the byteData key.
        map.put("orderId", mOrderId);
        requestData.addPostData("byteData", map);
        request.send();

    }


    @OnClick({R.id.tv_ok, R.id.iv_back})
    public void onViewClicked(View view) {
        // A tap that ClickUtils reports as too soon after the previous one is ignored.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_ok:    //确定
                submit();
                break;
            case R.id.iv_back:  //返回
                finish();
                break;
        }
    }
}
