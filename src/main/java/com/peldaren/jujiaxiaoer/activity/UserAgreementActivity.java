/*
 * Fetches the user agreement as HTML from the server and shows it in a WebView. An accept button
 * closes the screen with RESULT_OK and a back button just closes it. The request is sent from
 * initView, and its JSON is parsed with Gson into a LoadResult. On success, a word-wrapping style
 * is injected into the HTML with Jsoup before it is loaded. A failed request goes to
 * RequestExceptionHandler, and an unsuccessful result leaves the WebView empty.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.bean.AgreementWebBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.XLog;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("用户协议");
        // The request is sent before the WebView is configured; the page is only loaded later in
        // onRequestFinish, once the response arrives.
        getAgreement();
        initWebView();
    }

    WebViewClient webViewClient = new WebViewClient() {
        public void onProgressChanged(WebView view, int newProgress) {
            setProgress(newProgress * 100);
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

    };

    //初始化WevView
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);//设置js打开
        webView. getSettings().setBuiltInZoomControls(true);//设置是否显示放大缩小按钮。
        webView. getSettings().setDisplayZoomControls(false);//设置不显示放大缩小按钮，单纯的支持多点触摸
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        int mDensity = getResources().getDisplayMetrics().densityDpi;
        // Picks a default zoom from screen density: 240 dpi gives FAR, exactly 160 gives MEDIUM,
        // and every other value, lower or higher, gives CLOSE. For example, a 320 dpi screen takes
        // the final branch.
        if (mDensity == 240) {
            //设置这个webView的内嵌的缩放控件
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity < 160) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    /**
     * 在head中加入自动换行的样式，返回新的html
     */
    private String getNewContent(String data) {
        // Jsoup.parse builds a full document with one head element even when the input has none,
        // so the loop adds one style block. The style lets long unbroken text wrap within the
        // screen width and lets preformatted text wrap too.
        Document doc = Jsoup.parse(data);
        Elements elements = doc.getElementsByTag("head");
        for (Element element : elements) {
            element.appendElement("style").text("*{word-wrap:break-word; word-break: break-all;} pre {white-space: pre-line;}");
        }
        XLog.d("TEST", "doc = " + doc.toString());
        // The whole re-serialized document is returned, including the html and body wrappers that
        // Jsoup adds.
        return doc.toString();
    }


    public void getAgreement() {
        RequestHandler<LoadResult<AgreementWebBean>> handler = new RequestHandler<LoadResult<AgreementWebBean>>() {
            @Override
            public void onRequestFinish(LoadResult<AgreementWebBean> result) {
                if (result.isSuccess()) {
                        // The content is loaded with a fixed base URL so relative references in
                        // the agreement resolve against it; a LoadResult that is not successful is
                        // ignored here.
                        webView.loadDataWithBaseURL("http://www.agreement-host.example/",
                                getNewContent(result.getData().getContent()), "text/html", "UTF-8", null);
                }

            }

            @Override
            public LoadResult<AgreementWebBean> processOriginData(JsonData jsonData) {
                TypeToken<LoadResult<AgreementWebBean>> token = new TypeToken<LoadResult<AgreementWebBean>>() {
                };
                // The TypeToken keeps the generic type LoadResult<AgreementWebBean> for Gson,
                // which a plain class literal would lose.
                LoadResult<AgreementWebBean> loadResult = new Gson().fromJson(jsonData.toString(), token.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(UserAgreementActivity.this).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<AgreementWebBean>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.REGISTER_AGRMENT());
        requestData.addQueryData("typeNo", "FHBContentType0105");
        simpleRequest.send();
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Accepting reports RESULT_OK to the starting activity; the back button finishes
                // without setting a result, so the caller sees RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
