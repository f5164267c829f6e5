package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.ReceiptAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.OrderSignOptionsBean;
import com.peldaren.jujiaxiaoer.bean.ReceiptBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.SignRuleBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Electronic sign-off sheet (电子签收单) of the order passed as "orderId": the sign rules, one
 * single-choice question per sign option, and the customer's signature (SignTabletActivity). On
 * "确认签收" it finishes with RESULT_OK, the signature's file id as "imgId" and the answers as
 * "orderSignOptions" (optionKey = the question's key, optionRs = the chosen answer).
 */
public class ReceiptActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only results carrying this code are read in onActivityResult.
     */
    private static final int SIGN_TABLET_CODE = 1021;

    private TextView tvSignRule;
    private ImageView ivSign;
    private TextView tvSignHint;
    private CustomProgressDialog progressDialog;
    private ReceiptAdapter mAdapter;

    private String mOrderId;
    private String signImg;
    private List<ReceiptBean> mDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData and getSignRule both depend on fields set in initView and run concurrently;
        // neither waits for the other.
        initData();
        getSignRule();
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.tv_title)).setText("电子签收单");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvSignRule = (TextView) findViewById(R.id.tv_sign_rule);
        ivSign = (ImageView) findViewById(R.id.iv_sign);
        tvSignHint = (TextView) findViewById(R.id.tv_sign_hint);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter holds the mDatas list itself, so the list is refilled in place; assigning a
        // new list to mDatas would leave the adapter showing the old one.
        mAdapter = new ReceiptAdapter(this, mDatas);
        mAdapter.setIsCanHandle(true);
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.lay_sign).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    /**
     * Loads the sign options of the order.
     */
    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<List<ReceiptBean>>> handler = new RequestHandler<LoadResult<List<ReceiptBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<ReceiptBean>> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // A successful load replaces the list; a failed one keeps the previous list on
                    // screen.
                    mDatas.clear();
                    if (result.getData() != null) {
                        mDatas.addAll(result.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<ReceiptBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<ReceiptBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<ReceiptBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.SIGN_OPTIONS());
        requestData.addQueryData("orderId", mOrderId);
        request.send();
    }

    /**
     * Loads the sign-rule announcement shown above the questions; none leaves it hidden.
     */
    private void getSignRule() {
        RequestHandler<LoadResult<SignRuleBean>> handler = new RequestHandler<LoadResult<SignRuleBean>>() {
            @Override
            public void onRequestFinish(LoadResult<SignRuleBean> result) {
                // An empty or missing rule leaves tvSignRule with its layout visibility.
                if (result.isSuccess() && result.getData() != null && !TextUtils.isEmpty(result.getData().getMentent())) {
                    tvSignRule.setText(result.getData().getMentent());
                    tvSignRule.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public LoadResult<SignRuleBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<SignRuleBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<SignRuleBean>> request = new SimpleRequest<>(handler);
        // The rule request carries no order id; it is the same for every order.
        request.getRequestData().setRequestUrl(HttpUrls.SING_RULE());
        request.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_sign:
                startActivityForResult(new Intent(mContext, SignTabletActivity.class), SIGN_TABLET_CODE);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        ArrayList<OrderSignOptionsBean> options = new ArrayList<>();
        // With no questions at all the loop passes and only the signature is required.
        for (ReceiptBean bean : mDatas) {
            ReceiptBean.ReceiptSubBean chosen = null;
            if (bean.getRsList() != null) {
                // If several answers are marked chosen, the last one in the list wins.
                for (ReceiptBean.ReceiptSubBean sub : bean.getRsList()) {
                    if (sub.isChoose()) {
                        chosen = sub;
                    }
                }
            }
            // A question with no answers or none chosen stops submission at the first such
            // question, naming it in the toast; nothing is returned.
            if (chosen == null) {
                ToastUtils.toast(mContext, "请选择" + bean.getName());
                return;
            }
            options.add(new OrderSignOptionsBean(bean.getKey(), chosen.getRsName()));
        }
        // Checked after the answers, so a missing answer is reported before a missing signature.
        if (TextUtils.isEmpty(signImg)) {
            ToastUtils.toast(mContext, "请客户签名");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("imgId", signImg);
        // The list goes as a Serializable extra, so OrderSignOptionsBean has to stay serializable.
        intent.putExtra("orderSignOptions", options);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the signature screen keeps any earlier signature and preview.
        if (requestCode == SIGN_TABLET_CODE && resultCode == RESULT_OK && data != null) {
            // A new signature replaces the previous one; only its file id is returned, not the
            // image.
            signImg = data.getStringExtra("imgId");
            // The preview is downloaded from the server by file id.
            Glide.with(mContext).load(HttpUrls.DOWN_PHOTO() + "?fileId=" + signImg).into(ivSign);
            tvSignHint.setVisibility(View.GONE);
        }
    }
}
