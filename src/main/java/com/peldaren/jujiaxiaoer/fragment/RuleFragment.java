/*
 * Shows the platform rules text fetched from the server and makes the user agree to it before
 * submitting. onCreateView binds the views, prepares the progress dialog and title, and requests
 * the agreement text. Tapping the agree button toggles isAgree and its icon. The next button
 * records the choice on PerfectUserInfoActivity.businessTypeCommitBean, a static field shared with
 * that activity. When the user has agreed, commit posts that bean; on success it opens
 * BusinessSetGuidesActivity and finishes the host.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.BusinessSetGuidesActivity;
import com.peldaren.jujiaxiaoer.activity.PerfectUserInfoActivity;
import com.peldaren.jujiaxiaoer.bean.AgreementBean;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.WorkerInfoBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.ActivityTaskManager;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.DrawableTextView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

public class RuleFragment extends Fragment {

    private Context mContext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_agree)
    DrawableTextView tvAgree;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Read from the host activity's intent extra "isEdit", with false as the default.
     */
    private boolean isEdit = false;
    private boolean isAgree = false; //是否点击同意
    private CustomProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rule, container, false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        initView();
        initData();
        getAgreement();
        return view;
    }

    public void initView() {
        // Shared by getVerifyInfo and commit; each request shows it and its callbacks dismiss it.
        progressDialog = new CustomProgressDialog(getContext(), "加载中...", R.anim.frame);
        isEdit = getActivity().getIntent().getBooleanExtra("isEdit", false);
        // The title is HTML with a line break and an orange span, which Html.fromHtml turns into
        // styled text.
        tvTitle.setText(Html.fromHtml("为了保障您和商家的利益<br>请认真<font color='#ff8800'>阅读平台规则</font>"));
    }

    //根据是否同意设置下一步按钮是否可点击
    public void isCanSubmit() {
        if (isAgree) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.layout_orange_small_angle_btn);
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.layout_orange_small_angle_no_clickable_btn);
        }
    }

    public void initData() {

    }

    /**
     * Fetches the rules text for the info code "xiaoerRegisterRole" from REGISTER_AGRMENTS.
     * Transport failures go to RequestExceptionHandler, while a non-success result changes nothing
     * on screen.
     */
    public void getAgreement() {
        RequestHandler<LoadResult<AgreementBean>> handler = new RequestHandler<LoadResult<AgreementBean>>() {
            @Override
            public void onRequestFinish(LoadResult<AgreementBean> loadResult) {
                if (loadResult.isSuccess()) {
                    // The text is replaced only when infomessage is non-empty, so an empty reply
                    // keeps whatever tv_content already shows.
                    if (!TextUtils.isEmpty(loadResult.getData().getInfomessage())) {
                        tvContent.setText(loadResult.getData().getInfomessage());
                    }
                }
            }

            @Override
            public LoadResult<AgreementBean> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<AgreementBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<AgreementBean>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.REGISTER_AGRMENTS());
        data.addQueryData("infoCode", "xiaoerRegisterRole");
        request.send();
    }

    /**
     * Shows the dialog and requests WORKER_INFO without any query or post data.
     */
    public void getVerifyInfo() {
        progressDialog.show();
        RequestHandler<LoadResult<WorkerInfoBean>> handler = new RequestHandler<LoadResult<WorkerInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<WorkerInfoBean> loadResult) {
                // Returns early if the fragment has lost its activity or the activity is
                // finishing, so nothing touches a screen that is going away; in that case the
                // dialog is left as it is.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                progressDialog.dismiss();
                if (loadResult.isSuccess()) {
                    loadResult.getData();
                }
            }

            @Override
            public LoadResult<WorkerInfoBean> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<WorkerInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(getContext()).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        SimpleRequest<LoadResult<WorkerInfoBean>> request = new SimpleRequest<>(handler);
        RequestData data = request.getRequestData();
        data.setRequestUrl(HttpUrls.WORKER_INFO());
        request.send();
    }

    private void commit() {
        Log.d("TEST", "提交");
        // The next button is disabled while the request runs so it cannot be submitted twice; both
        // callbacks enable it again.
        tvNext.setEnabled(false);
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> loadResult) {
                // Wraps the whole result handling, so an exception in any step is printed instead
                // of thrown, for example getActivity() returning null after the fragment detaches.
                try {
                    progressDialog.dismiss();
                    tvNext.setEnabled(true);
                    if (loadResult.isSuccess()) {
                        ToastUtils.toast(getContext(), "提交成功");
                        // Removes any tracked BusinessSetGuidesActivity before starting a new one,
                        // then finishes this host activity.
                        ActivityTaskManager.getInstance().removeActivity("BusinessSetGuidesActivity");
                        startActivity(new Intent(getActivity(), BusinessSetGuidesActivity.class));
                        getActivity().finish();
                    } else {
                        ToastUtils.toast(getContext(), loadResult.getError_message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData data) {
                Log.d("提交...", data.toString());
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                tvNext.setEnabled(true);
                new RequestExceptionHandler(getContext()).handlerException(failData);
            }
        };
        SimpleRequest request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.SAVE_BASIC_DATA());
        // Posts the static businessTypeCommitBean under the key byteData to SAVE_BASIC_DATA;
        // onViewClicked has just set its isReadRule to 1.
        requestData.addPostData("byteData", PerfectUserInfoActivity.businessTypeCommitBean);
        request.send();
    }

    @OnClick({R.id.tv_agree, R.id.tv_next})
    public void onViewClicked(View view) {
        // Taps that ClickUtils.isFastDoubleClick reports as too quick are dropped before either
        // button is handled.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_agree:
                // Each tap flips isAgree and swaps both the check icon and the bottom bar
                // background to match. recount is called after the compound drawable changes.
                isAgree = !isAgree;
                if (isAgree) {
                    layBottom.setBackgroundResource(R.drawable.layout_orange_small_angle_btn);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.bankcard_choosed);
                    tvAgree.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvAgree.recount();
                } else {
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.bankcard_choosed_a);
                    tvAgree.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    layBottom.setBackgroundResource(R.drawable.layout_orange_small_angle_no_clickable_btn);
                    tvAgree.recount();
                }
                break;
            case R.id.tv_next:
                // Without agreement, isReadRule is set to 0 on the shared bean, a toast asks the
                // user to read and agree, and nothing is sent.
                if (!isAgree) {
                    PerfectUserInfoActivity.businessTypeCommitBean.setIsReadRule(0);
                    ToastUtils.toast(getContext(), "请填阅读平台规则并同意");
                    return;
                }
                PerfectUserInfoActivity.businessTypeCommitBean.setIsReadRule(1);
                // Records two Umeng analytics events before the commit starts.
                MobclickAgent.onEvent(getActivity(), "serviceType");
                MobclickAgent.onEvent(getActivity(), "completeBtnClick");
                commit();
                break;
        }
    }
}
