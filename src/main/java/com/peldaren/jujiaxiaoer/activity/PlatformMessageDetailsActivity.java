package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.PlatformMessageBean;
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
 * One platform announcement: PlatformMessageActivity passes the message's "id" and its content's
 * id as "conentId". The content (title, time and HTML body) is loaded and shown, and the message
 * is marked read.
 */
public class PlatformMessageDetailsActivity extends BaseActivity {

    private TextView tvContentTitle;
    private TextView tvContentTime;
    private WebView webContent;
    private CustomProgressDialog progressDialog;

    private String mMessageId;
    private String mContentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_message_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses progressDialog and mContentId, both set in initView, so it must not run
        // before initView has.
        initData();
        // Marking as read does not wait for the details; both requests are in flight at once and
        // either may finish first.
        readMessage();
    }

    @Override
    protected void initView() {
        mMessageId = getIntent().getStringExtra("id");
        // The key is spelled "conentId"; the sender has to use exactly this spelling or the id is
        // null.
        mContentId = getIntent().getStringExtra("conentId");
        ((TextView) findViewById(R.id.tv_title)).setText("消息详情");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvContentTitle = (TextView) findViewById(R.id.tv_content_title);
        tvContentTime = (TextView) findViewById(R.id.tv_content_time);
        webContent = (WebView) findViewById(R.id.web_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<PlatformMessageBean>> handler = new RequestHandler<LoadResult<PlatformMessageBean>>() {
            @Override
            public void onRequestFinish(LoadResult<PlatformMessageBean> result) {
                progressDialog.dismiss();
                // A success carrying no data is treated like a failure and shows the result's
                // error message.
                if (result.isSuccess() && result.getData() != null) {
                    PlatformMessageBean data = result.getData();
                    tvContentTitle.setText(FormatUtils.formatNullStringEmpty(data.getTitle()));
                    tvContentTime.setText(FormatUtils.formatNullStringEmpty(data.getSendTime()));
                    // The body is rendered as HTML; with a null base URL, relative links and
                    // images in it have nothing to resolve against.
                    webContent.loadDataWithBaseURL(null, FormatUtils.formatNullStringEmpty(data.getContent()),
                            "text/html", "utf-8", null);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<PlatformMessageBean> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<PlatformMessageBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Dismissed on both the finish and fail paths so the dialog never stays on screen.
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<PlatformMessageBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.PLATFORM_MESSAGE_DETAILS());
        // Details are looked up by the content id; the message id is used only to mark the message
        // read.
        requestData.addQueryData("id", mContentId);
        request.send();
    }

    /**
     * Tells the server the message has been read; nothing on screen depends on the answer.
     */
    private void readMessage() {
        // Both callbacks are empty: a failed mark-read shows nothing and is not retried.
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.PLATFORM_MESSAGE_READ());
        // Sent as "messageId", unlike the details request's "id".
        requestData.addQueryData("messageId", mMessageId);
        request.send();
    }
}
