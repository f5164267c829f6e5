package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.model.JDResultModel;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;

/**
 * JD service-code verification page. The sign-off screens pass what JD_INFO returned: "apIn" (the
 * verification page), "appType" and "noEncode"; the page is opened with the latter two as query
 * parameters. When the page goes on to an address carrying "verStatus", verification is over: its
 * query parameters become a JDResultModel, returned as "JDResultModel" with RESULT_OK. Leaving
 * earlier returns no data, which the callers take as "not verified".
 */
public class JdWangActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jd_wang;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("京东核销");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are both off by default in a WebView, and the verification
        // page runs as a web page inside it.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked before loading, so the result address is never shown and only ends the
                // page.
                if (isResult(url)) {
                    finishWithResult(url);
                    return true;
                }
                // Every other address stays inside this WebView instead of opening a browser.
                view.loadUrl(url);
                return true;
            }
        });
        initData();
    }

    @Override
    protected void initData() {
        String apIn = getIntent().getStringExtra("apIn");
        // Missing or empty: the page closes at once without a result, which callers read as "not
        // verified".
        if (TextUtils.isEmpty(apIn)) {
            ToastUtils.toast(mContext, "京东核销信息为空");
            finish();
            return;
        }
        // Missing extras are sent as empty values, so both keys are always in the query; the
        // values are URL-encoded.
        Uri uri = Uri.parse(apIn).buildUpon()
                .appendQueryParameter("appType", nullToEmpty(getIntent().getStringExtra("appType")))
                .appendQueryParameter("noEncode", nullToEmpty(getIntent().getStringExtra("noEncode")))
                .build();
        webView.loadUrl(uri.toString());
    }

    private boolean isResult(String url) {
        // verStatus only has to be present, even empty, to end verification.
        return url != null && Uri.parse(url).getQueryParameter("verStatus") != null;
    }

    private void finishWithResult(String url) {
        Uri uri = Uri.parse(url);
        JDResultModel model = new JDResultModel();
        // Parameters the result address lacks stay null in the model.
        model.setOrderId(uri.getQueryParameter("orderId"));
        model.setVerStatus(uri.getQueryParameter("verStatus"));
        model.setImg(uri.getQueryParameter("img"));
        model.setWangUser(uri.getQueryParameter("wangUser"));
        model.setWangUserPhone(uri.getQueryParameter("wangUserPhone"));
        model.setVerDate(uri.getQueryParameter("verDate"));
        model.setUserId(uri.getQueryParameter("userId"));
        // Returns the original inputs too, so the caller gets them back together with the result.
        model.setApIn(getIntent().getStringExtra("apIn"));
        model.setAppType(getIntent().getStringExtra("appType"));
        model.setNoEncode(getIntent().getStringExtra("noEncode"));
        setResult(RESULT_OK, new Intent().putExtra("JDResultModel", model));
        finish();
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and leaves only from its first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy(), while the activity is still being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
