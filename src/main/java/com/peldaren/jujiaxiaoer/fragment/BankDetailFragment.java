/*
 * Shows one bank card passed in on entry. The bank name chooses the card background and logo
 * through BankUtils, and the name and card number go into text views. onEnter must store a
 * BankCard before initView runs, because initView reads bankCard with no null check.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.BankCard;
import com.peldaren.jujiaxiaoer.utils.BankUtils;

public class BankDetailFragment extends BlackTitleBaseFragment  {
    private LinearLayout ll_bankBg;
    private ImageView iv_bankLogo;
    private TextView tv_bankName;
    private TextView tv_bankCardProperty;
    private TextView tv_bankCardNo;
    private BankCard bankCard;

    @Override protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bank_detail_fragment,container,false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set after super.onViewCreated, so the header styling from
        // BlackTitleBaseFragment is already applied.
        setHeaderTitle("我的银行卡");
        initView(view);
    }

    private void initView(View view) {
        ll_bankBg = findView(view, R.id.ll_bankBg);
        iv_bankLogo = findView(view, R.id.iv_bankLogo);
        tv_bankName = findView(view, R.id.tv_bankName);
        tv_bankCardProperty = findView(view, R.id.tv_bankCardProperty);
        tv_bankCardNo = findView(view, R.id.tv_bankCardNo);
        // The bank name is the key for both the background and the logo lookup in BankUtils.
        ll_bankBg.setBackgroundResource(BankUtils.getMineCardBack(bankCard.getBank()));
        iv_bankLogo.setImageResource(BankUtils.getBankIcon(bankCard.getBank()));
        tv_bankName.setText(bankCard.getBank());
        tv_bankCardNo.setText(bankCard.getCardNo());

    }

    @Override public void onEnter(Object paramObj) {
        super.onEnter(paramObj);
        // A parameter that is not a BankCard throws ClassCastException here; a null parameter
        // leaves bankCard null, and initView then fails at getBank.
        bankCard = (BankCard) paramObj;
    }
}
