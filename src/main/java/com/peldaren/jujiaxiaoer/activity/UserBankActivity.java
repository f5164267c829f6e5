/*
 * Lists the user's bank cards and, in selection mode, returns the tapped card to the caller. The
 * list is loaded from the server behind a progress dialog on every onResume, so a card added in
 * another screen appears on return. The add button opens a trade-password popup, and the entered
 * password is posted for verification. When FormatUtils.checkPsdResult accepts the answer, the
 * add-card screen opens, and coming back from it reloads the list.
 */
package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.peldaren.jujiaxiaoer.adapter.UserBankAdapter;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.CheckPsdBean;
import com.peldaren.jujiaxiaoer.event.UserBankBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.utils.XLog;
import com.peldaren.jujiaxiaoer.view.paykeyboard.TradePwdPopUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡Activity
 * isChooseUserBank 标记该Activity是否用于选择银行卡
 */
public class UserBankActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add_bank)
    ImageView ivAddBank;

    private UserBankAdapter adapter;
    private List<UserBankBean> mDatas = new ArrayList<>();
    /**
     * Defaults to true, and initView also falls back to true when the intent lacks the extra, so
     * only an explicit false gives the plain card list.
     */
    private boolean isChooseUserBank = true;                //是否是 选择银行卡
    public UserBankBean mChooseBankInfo;                  //选择的银行卡的信息
    private CustomProgressDialog progressDialog;
    private TradePwdPopUtils pop;
    /**
     * Holds the last password entered in the popup; it is set just before being posted for
     * verification.
     */
    private String payPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bank;
    }

    @Override
    protected void initView() {
        progressDialog = new CustomProgressDialog(this, "加载中", R.anim.frame);
        pop = new TradePwdPopUtils();
        pop.setCallBackTradePwd(callBackTradePwd);
        isChooseUserBank = getIntent().getBooleanExtra("isChooseUserBank", true);
        if (isChooseUserBank) {
            tvTitle.setText("选择银行卡");
            // In selection mode the list loader reads mChooseBankInfo.getId() when the caller
            // passes "bankInfo". If it does not, no card is marked selected once cards load.
            mChooseBankInfo = (UserBankBean) getIntent().getSerializableExtra("bankInfo");
        } else {
            tvTitle.setText("我的银行卡");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives mDatas by reference, so later changes to that list followed by
        // notifyDataSetChanged update the rows.
        adapter = new UserBankAdapter(mContext, mDatas, true, isChooseUserBank);
        adapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setAdapter(adapter);
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Outside selection mode a tap does nothing. The position indexes mDatas directly, and
            // the card is returned under the same "bankInfo" key that initView reads, so a caller
            // can pass it back next time to keep it marked.
            if (isChooseUserBank) {
                //选择了银行卡之后，就直接跳转 到其他界面
                mChooseBankInfo = mDatas.get(position);
                Intent intent = new Intent();
                intent.putExtra("bankInfo", mChooseBankInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        // Reloading here also performs the first load, so initView must already have created
        // progressDialog and the adapter before the first onResume.
        super.onResume();
        //因为存在本界面添加银行卡的动作，所以在onResume中，要再次更新一下数据
        initData();
    }

    //获取 银行卡列表
    @Override
    protected void initData() {
        progressDialog.show();
        RequestHandler<LoadResult<List<UserBankBean>>> handler = new RequestHandler<LoadResult<List<UserBankBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<UserBankBean>> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // The list is cleared and refilled in place, which keeps the adapter's
                    // reference valid.
                    mDatas.clear();
                    mDatas.addAll(result.getData());
                    int size = mDatas.size();
                    for (int i = 0; i < size; i++) {
                        // Marks each card whose id equals the chosen card's id; for example, a
                        // chosen id "12" against ids "10" and "12" marks only the second.
                        // TextUtils.equals also treats two null ids as equal.
                        if (isChooseUserBank && mChooseBankInfo != null
                                && TextUtils.equals(mChooseBankInfo.getId(), mDatas.get(i).getId())) {
                            mDatas.get(i).setSelect(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An unsuccessful result keeps the previous list and shows the server's error
                    // message.
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<UserBankBean>> processOriginData(JsonData jsonData) {
                XLog.d("TEST", "银行卡列表" + jsonData.toString());
                TypeToken<LoadResult<List<UserBankBean>>> token = new TypeToken<LoadResult<List<UserBankBean>>>() {
                };
                LoadResult<List<UserBankBean>> loadResult = new Gson().fromJson(jsonData.toString(), token.getType());
                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                // Both the finish and fail callbacks dismiss the dialog, so it closes however the
                // request ends.
                progressDialog.dismiss();
            }
        };
        SimpleRequest<LoadResult<List<UserBankBean>>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.WALLET_BANK_LIST());
        simpleRequest.send();
    }

    TradePwdPopUtils.CallBackTradePwd callBackTradePwd = new TradePwdPopUtils.CallBackTradePwd() {
        @Override
        public void callBaceTradePwd(String tradePwd) {
            payPassword = tradePwd;
            checkPsd(payPassword);
        }

        @Override
        public void forgetPassword() {
            // Choosing the forgotten-password option calls removeAll, closes the popup, and opens
            // the wallet password screen instead of verifying.
            pop.removeAll();
            pop.dismissPopWindow();
            startActivity(new Intent(mContext, SetWalletPasswordVerificationActivity.class));
        }
    };

    private void checkPsd(String content) {
        Log.d("TEST", "密码验证");
        RequestHandler<LoadResult<CheckPsdBean>> handler = new RequestHandler<LoadResult<CheckPsdBean>>() {
            @Override
            public void onRequestFinish(LoadResult<CheckPsdBean> result) {
                // The dialog and popup input are reset on every finished request, success or not.
                // The popup itself is passed to checkPsdResult, which decides from the returned
                // data whether the add-card screen opens.
                progressDialog.dismiss();
                pop.removeAll();
                if (result.isSuccess()) {
                    if (FormatUtils.checkPsdResult(mContext, result.getData(), pop))
                        startActivity(new Intent(mContext, UserBankAddActivity.class));
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<CheckPsdBean> processOriginData(JsonData jsonData) {
                TypeToken<LoadResult<CheckPsdBean>> token = new TypeToken<LoadResult<CheckPsdBean>>() {
                };
                LoadResult<CheckPsdBean> loadResult = new Gson().fromJson(jsonData.toString(), token.getType());

                return loadResult;
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
                progressDialog.dismiss();
            }
        };
        progressDialog.show();
        SimpleRequest<LoadResult<CheckPsdBean>> simpleRequest = new SimpleRequest<>(handler);
        RequestData requestData = simpleRequest.getRequestData();
        requestData.setRequestUrl(HttpUrls.PAY_PSD_VERIFICATION());
        // The password goes in the POST body under "password"; the dialog is shown before sending
        // and is closed by either callback.
        requestData.addPostData("password", content);
        simpleRequest.send();
    }


    @OnClick({R.id.iv_back, R.id.iv_add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_bank:
                // The popup is anchored to the back button's view; a verified password then leads
                // to UserBankAddActivity.
                pop.showPopWindow(mContext, this, "", ivBack);
                break;
        }
    }
}
