package com.peldaren.jujiaxiaoer.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.EaseChatHistoryAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.EaseChatHistoryBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only chat history of an order's group chat, for orders where chatting is over
 * (FormatUtils.orderOpenEaseChat with isCanChat false): the order card from the extras, then the
 * stored text, picture and voice messages of the order ("orderNo").
 */
public class EaseChatHistoryActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView tvEmpty;
    private CustomProgressDialog progressDialog;
    private EaseChatHistoryAdapter mAdapter;
    private MediaPlayer mMediaPlayer;
    private List<EaseChatHistoryBean> mDatas = new ArrayList<>();
    private String mOrderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ease_chat_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses progressDialog, mAdapter and mOrderNo from initView, so it must run after
        // super.onCreate has set the view up.
        initData();
    }

    @Override
    protected void initView() {
        mOrderNo = getIntent().getStringExtra("orderNo");
        String businessName = getIntent().getStringExtra("businessName");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(businessName) ? "聊天记录" : businessName);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        // Without isCarryOrder the card stays hidden and no order extras are read.
        if (getIntent().getBooleanExtra("isCarryOrder", false)) {
            showOrderCard();
        }
        // One player is shared with the adapter for all voice messages; onDestroy releases it.
        mMediaPlayer = new MediaPlayer();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EaseChatHistoryAdapter(this, mDatas, mMediaPlayer);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showOrderCard() {
        findViewById(R.id.lay_order_card).setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(HttpUrls.DOWN_PHOTO() + "?fileId=" + getIntent().getStringExtra("goodsPicture"))
                .apply(new RequestOptions().placeholder(R.mipmap.goods_item_bg))
                .into((ImageView) findViewById(R.id.iv_goods));
        ((TextView) findViewById(R.id.tv_order_card)).setText(orderCardText(getIntent()));
    }

    /**
     * The order card's text from the extras the chat screens receive.
     */
    static String orderCardText(android.content.Intent intent) {
        return "订单号：" + FormatUtils.formatNullStringEmpty(intent.getStringExtra("orderNo"))
                + "\n" + FormatUtils.formatNullStringEmpty(intent.getStringExtra("business"))
                + " " + FormatUtils.formatNullStringEmpty(intent.getStringExtra("service"))
                + "  共" + FormatUtils.formatNullStringEmpty(intent.getStringExtra("totalBalse")) + "件"
                + "\n服务费：" + FormatUtils.formatNullStringEmpty(intent.getStringExtra("serviceMoney")) + "元"
                + "\n客户：" + FormatUtils.formatNullStringEmpty(intent.getStringExtra("consigneeName"))
                + " " + FormatUtils.formatNullStringEmpty(intent.getStringExtra("consigneePhone"))
                + "\n" + FormatUtils.formatNullStringEmpty(intent.getStringExtra("consigneeAddress"));
    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<List<EaseChatHistoryBean>>> handler = new RequestHandler<LoadResult<List<EaseChatHistoryBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<EaseChatHistoryBean>> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // The list is refilled in place, and the adapter gets the same list.
                    mDatas.clear();
                    // Success with null data counts as no history, which shows the empty view.
                    if (result.getData() != null) {
                        mDatas.addAll(result.getData());
                    }
                    mAdapter.setDatas(mDatas);
                    tvEmpty.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                    if (!mDatas.isEmpty()) {
                        // Scrolls to the last item, e.g. 20 items → position 19.
                        mRecyclerView.scrollToPosition(mDatas.size() - 1);
                    }
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<EaseChatHistoryBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<EaseChatHistoryBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<EaseChatHistoryBean>>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.EASE_CHAT_HISTORY());
        requestData.addQueryData("orderNo", mOrderNo);
        request.send();
    }

    @Override
    protected void onDestroy() {
        mMediaPlayer.release();
        super.onDestroy();
    }
}
