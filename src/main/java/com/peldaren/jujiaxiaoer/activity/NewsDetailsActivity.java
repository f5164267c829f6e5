package com.peldaren.jujiaxiaoer.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.NewsBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.PlatformMessageBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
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
 * One news article, passed as "data" (a NewsBean from the home page, the news list or the
 * search): its title and release time, the body loaded from the content service, and a like
 * button. A like or unlike marks the result RESULT_OK so the list can reload its counts, and the
 * changed article is posted on the EventBus for the home page and the news search to update.
 */
public class NewsDetailsActivity extends BaseActivity {

    private TextView tvFabulous;
    private WebView webContent;
    private CustomProgressDialog progressDialog;
    private NewsBean mNews;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after initView has read mNews; initData itself returns when the article was
        // missing.
        initData();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("资讯详情");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        webContent = (WebView) findViewById(R.id.web_content);
        tvFabulous = (TextView) findViewById(R.id.tv_fabulous);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNews = (NewsBean) getIntent().getSerializableExtra("data");
        if (mNews == null) {
            ToastUtils.toast(mContext, "资讯不存在");
            // The return skips the rest of setup, which would dereference mNews; finish() alone
            // does not stop this method.
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_content_title)).setText(FormatUtils.formatNullStringEmpty(mNews.getTitle()));
        // The time field stays blank when there is no release time.
        if (mNews.getReleasetime() != null) {
            ((TextView) findViewById(R.id.tv_content_time)).setText(
                    DateUtils.getInstance().format(mNews.getReleasetime(), "yyyy-MM-dd HH:mm"));
        }
        showFabulous();
        tvFabulous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users can like.
                if (FormatUtils.isLogin(mContext, true)) {
                    fabulous();
                }
            }
        });
    }

    private void showFabulous() {
        // The label reads, for example, "已赞(5)" when liked or "点赞(5)" when not.
        tvFabulous.setText((mNews.isFabulous() ? "已赞" : "点赞") + "(" + mNews.getAgreeNum() + ")");
        tvFabulous.setTextColor(ContextCompat.getColor(this, mNews.isFabulous() ? R.color.orange_bg : R.color.text_333));
    }

    /**
     * Loads the article body.
     */
    @Override
    protected void initData() {
        if (mNews == null) {
            return;
        }
        // The dialog is dismissed on both success and failure.
        progressDialog.show();
        RequestHandler<LoadResult<PlatformMessageBean>> handler = new RequestHandler<LoadResult<PlatformMessageBean>>() {
            @Override
            public void onRequestFinish(LoadResult<PlatformMessageBean> result) {
                progressDialog.dismiss();
                if (result.isSuccess() && result.getData() != null) {
                    // A null content loads an empty page rather than failing.
                    webContent.loadDataWithBaseURL(null, FormatUtils.formatNullStringEmpty(result.getData().getContent()),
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
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<PlatformMessageBean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.PLATFORM_MESSAGE_DETAILS());
        requestData.addQueryData("id", mNews.getId());
        request.send();
    }

    /**
     * Likes or unlikes the article; the count and the button change once the server agrees.
     */
    private void fabulous() {
        RequestHandler<LoadResult<Boolean>> handler = new RequestHandler<LoadResult<Boolean>>() {
            @Override
            public void onRequestFinish(LoadResult<Boolean> result) {
                if (result.isSuccess()) {
                    // The flag before the flip decides the direction, so the count must change
                    // before setFabulous. Unliking at 5 gives 4, and a count never goes below 0.
                    if (mNews.isFabulous()) {
                        mNews.setAgreeNum(Math.max(0, mNews.getAgreeNum() - 1));
                    } else {
                        mNews.setAgreeNum(mNews.getAgreeNum() + 1);
                    }
                    mNews.setFabulous(!mNews.isFabulous());
                    showFabulous();
                    // RESULT_OK stays set even if a later tap undoes the like; the list then just
                    // reloads unchanged counts.
                    setResult(RESULT_OK);
                    // The posted object is this same mNews, with the new flag and count already
                    // set.
                    EventBus.getDefault().post(mNews);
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
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Boolean>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.NEWS_FABULOUS());
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", mNews.getId());
        // Only the id is sent, not the wanted state; the local flip follows the cached flag.
        requestData.addPostData("byteData", params);
        request.send();
    }
}
