/*
 * Basic settings screen. initView shows the app version and the image cache size and wires the
 * push toggle; each toggle change switches PushManager push locally and reports the new state
 * through updatePush. onViewClicked handles back, opening the feedback, about and agreement
 * screens, clearing the cache, and logout. Logout clears the stored session, posts reset events
 * over EventBus and opens LoginActivity prefilled with the last phone number.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.igexin.sdk.PushManager;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.IndexCutMsgBean;
import com.peldaren.jujiaxiaoer.bean.IndexMessageCountBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.Config;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.GlideUtil;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_off)
    ToggleButton tbOff;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Created in initView and shown only while the image cache is being cleared.
     */
    public CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initView() {
        tvTitle.setText("基础设置");
        progressDialog = new CustomProgressDialog(mContext, "正在加载中", R.anim.frame);
        PackageInfo packageInfo = FormatUtils.getVersionInfo(mContext);
        tvVersion.setText("v" + packageInfo.versionName);//设置版本号
        // Displays the size text returned by GlideUtil; the same call refreshes it after clearing.
        tvClean.setText(GlideUtil.getInstance().getCacheSize(mContext));

        // The listener is set after the view is built, so it fires only on later changes. Each
        // change both switches push locally and sends 1 or 0 to the server.
        tbOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PushManager.getInstance().turnOnPush(mContext);
                    Log.d("TEST", " -------------- 开启推送");
                    updatePush(1);
                } else {
                    PushManager.getInstance().turnOffPush(mContext);
                    Log.d("TEST", " -------------- 关闭推送");
                    updatePush(0);
                }
            }
        });
    }

    /**
     * 0 不允许  1 允许
     *
     * @param isRece
     */
    public void updatePush(int isRece) {
        // Sends the preference together with the PushManager client id. Success is only logged,
        // and a server error or request failure only shows a message, leaving the toggle and the
        // local push state unchanged.
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {

            @Override
            public void onRequestFinish(LoadResult<Object> data) {
                if (data.isSuccess()) {
                    XLog.d("TEST", "推送开关标记成功");
                } else {
                    ToastUtils.toast(mContext, data.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData arg0) {
                // Gson parses into LoadResult<Object>, so any data payload stays untyped; only
                // isSuccess and the error message are read.
                Log.d("TEST", "推送开关标记" + arg0.toString());
                Gson gson = new Gson();
                return gson.fromJson(arg0.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(mContext);
                exceptionHandler.handlerException(failData);
            }

        };
        SimpleRequest simpleRequest = new SimpleRequest(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_MESSAGE_ONOFF());
        // OnOff carries isRece: 1 for on and 0 for off, as chosen by the toggle listener.
        requestData.addQueryData("OnOff", isRece);
        requestData.addQueryData("pushId", PushManager.getInstance().getClientid(mContext));
        simpleRequest.send();
    }

    @Override
    protected void initData() {

    }

    @OnClick({2131755730, 2131755842, 2131755843, 2131755844, 2131755845, 2131755846, 2131755847})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.lay_clean:
                // The clearing runs 500 ms later on the main thread, after the dialog is shown;
                // the size label is then refreshed and the dialog dismissed.
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtil.getInstance().clearImageAllCache(mContext);
                        tvClean.setText(GlideUtil.getInstance().getCacheSize(mContext));
                        progressDialog.dismiss();
                    }
                }, 500);
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(mContext, UserAgreementActivity.class));
                break;
            case R.id.tv_out:
                // Logout order matters: reset events are posted and EaseUserUtils.logoutEase runs
                // first, and the phone number must be read before setClient(null) clears the
                // client it comes from.
                EventBus.getDefault().post(new IndexCutMsgBean(0));
                EventBus.getDefault().post(new IndexMessageCountBean(3, 0));
                EaseUserUtils.logoutEase();
                Intent it = new Intent(mContext, LoginActivity.class);
                String mobile = "";
                // If the client or its user is missing, an empty phone string is saved and passed
                // to LoginActivity.
                if (LoadPlatFormApplication.instance.getClient() != null && LoadPlatFormApplication.instance.getClient().getUser() != null)
                    mobile = LoadPlatFormApplication.instance.getClient().getUser().getPhone();
                Config.setLastPhone(mContext, mobile);
                it.putExtra("phone", mobile);
                // Clears the persisted client, the in-memory client and the login flag together.
                Config.setCommonUserClient(mContext, "");
                LoadPlatFormApplication.instance.setClient(null);
                LoadPlatFormApplication.instance.isLogin = false;
                // Push is turned off locally here, without the server update that updatePush
                // sends.
                PushManager.getInstance().turnOffPush(this);
                Constant.isLoginKF5 = false;
                // This screen finishes before LoginActivity starts, and the safetyExit
                // MobclickAgent event is recorded last.
                finish();
                startActivity(it);
                MobclickAgent.onEvent(mContext, "safetyExit");
                break;
        }
    }
}
