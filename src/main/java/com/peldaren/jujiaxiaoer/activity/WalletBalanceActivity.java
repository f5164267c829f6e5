package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.UserBankBean;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.WalletBaseInfo;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.utils.CashierInputFilter;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;
import com.peldaren.jujiaxiaoer.utils.ToastUtils;
import com.peldaren.jujiaxiaoer.view.paykeyboard.TradePwdPopUtils;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wallet balance and withdrawal, opened from the wallet. Shows the balance, the card the money
 * goes to (the default card at first; tapping it opens the card list in choosing mode), and
 * withdraws the typed amount after the pay password is entered; the balance then reloads.
 */
public class WalletBalanceActivity extends BaseActivity implements View.OnClickListener {

    private static final int CHOOSE_BANK_CODE = 1000;

    private TextView tvBalance;
    private TextView tvBankCard;
    private EditText etMoney;
    private CustomProgressDialog progressDialog;
    private TradePwdPopUtils pop;

    private double mBalance;
    private UserBankBean mBank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        getBankList();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("钱包余额");
        progressDialog = new CustomProgressDialog(this, "加载中...", R.anim.frame);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvBankCard = (TextView) findViewById(R.id.tv_bank_card);
        etMoney = (EditText) findViewById(R.id.et_money);
        etMoney.setFilters(new InputFilter[]{new CashierInputFilter()});
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_withdraw).setOnClickListener(this);
        tvBankCard.setOnClickListener(this);
        pop = new TradePwdPopUtils();
        pop.setCallBackTradePwd(new TradePwdPopUtils.CallBackTradePwd() {
            @Override
            public void callBaceTradePwd(String tradePwd) {
                pop.dismissPopWindow();
                withdraw(etMoney.getText().toString(), tradePwd);
            }

            @Override
            public void forgetPassword() {
                pop.dismissPopWindow();
                startActivity(new Intent(mContext, SetWalletPasswordVerificationActivity.class));
            }
        });
    }

    /**
     * Loads the balance.
     */
    @Override
    protected void initData() {
        RequestHandler<LoadResult<WalletBaseInfo>> handler = new RequestHandler<LoadResult<WalletBaseInfo>>() {
            @Override
            public void onRequestFinish(LoadResult<WalletBaseInfo> result) {
                if (result.isSuccess() && result.getData() != null) {
                    mBalance = result.getData().getBalance();
                    tvBalance.setText(String.format("%.2f", mBalance));
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<WalletBaseInfo> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<WalletBaseInfo>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<WalletBaseInfo>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.WALLET_HOME());
        request.send();
    }

    /**
     * Takes the default card (else the first) as the card to withdraw to.
     */
    private void getBankList() {
        RequestHandler<LoadResult<List<UserBankBean>>> handler = new RequestHandler<LoadResult<List<UserBankBean>>>() {
            @Override
            public void onRequestFinish(LoadResult<List<UserBankBean>> result) {
                if (result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
                    UserBankBean chosen = result.getData().get(0);
                    for (UserBankBean bean : result.getData()) {
                        if (bean.getIsDefault() == 1) {
                            chosen = bean;
                        }
                    }
                    showBank(chosen);
                } else if (!result.isSuccess()) {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<List<UserBankBean>> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<List<UserBankBean>>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<List<UserBankBean>>> request = new SimpleRequest<>(handler);
        request.getRequestData().setRequestUrl(HttpUrls.WALLET_BANK_LIST());
        request.send();
    }

    private void showBank(UserBankBean bank) {
        mBank = bank;
        String cardNo = FormatUtils.formatNullStringEmpty(bank.getCardNo());
        String tail = cardNo.length() >= 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
        tvBankCard.setText("到账银行卡：" + FormatUtils.getBankName(bank.getBankTypeCode()) + "(" + tail + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bank_card:
                if (mBank == null) {
                    startActivity(new Intent(mContext, UserBankActivity.class).putExtra("isChooseUserBank", false));
                } else {
                    startActivityForResult(new Intent(mContext, UserBankActivity.class)
                            .putExtra("isChooseUserBank", true).putExtra("bankInfo", mBank), CHOOSE_BANK_CODE);
                }
                break;
            case R.id.tv_withdraw:
                String money = etMoney.getText().toString();
                double amount = parseMoney(money);
                if (mBank == null) {
                    ToastUtils.toast(mContext, "请先添加银行卡");
                } else if (amount <= 0) {
                    ToastUtils.toast(mContext, "请输入提现金额");
                } else if (amount > mBalance) {
                    ToastUtils.toast(mContext, "提现金额不能大于余额");
                } else {
                    pop.showPopWindow(mContext, this, "提现金额：" + money + "元", v);
                }
                break;
        }
    }

    /**
     * The typed amount, or 0 when it is empty or not a number.
     */
    private static double parseMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        try {
            return Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void withdraw(String money, String payPassword) {
        progressDialog.show();
        RequestHandler<LoadResult<Object>> handler = new RequestHandler<LoadResult<Object>>() {
            @Override
            public void onRequestFinish(LoadResult<Object> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ToastUtils.toast(mContext, "提现申请已提交");
                    etMoney.setText("");
                    initData();
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }
            }

            @Override
            public LoadResult<Object> processOriginData(JsonData jsonData) {
                return new Gson().fromJson(jsonData.toString(), new TypeToken<LoadResult<Object>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                progressDialog.dismiss();
                new RequestExceptionHandler(mContext).handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<Object>> request = new SimpleRequest<>(handler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.WITHDRAWALS());
        Map<String, Object> params = new HashMap<>();
        params.put("money", money);
        params.put("bankId", mBank.getId());
        params.put("payPassword", payPassword);
        requestData.addPostData("byteData", params);
        request.send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_BANK_CODE && resultCode == RESULT_OK && data != null) {
            UserBankBean bank = (UserBankBean) data.getSerializableExtra("bankInfo");
            if (bank != null) {
                showBank(bank);
            }
        }
    }
}
