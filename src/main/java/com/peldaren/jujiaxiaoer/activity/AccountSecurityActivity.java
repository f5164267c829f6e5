package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseActivity;
import com.peldaren.jujiaxiaoer.fragment.ChangeIDCardFragment;
import com.peldaren.jujiaxiaoer.fragment.ChangePhoneFragment;

/**
 * 账户安全, opened from the "mine" tab: changing the login password (SetPasswordActivity in its
 * change mode "2"), and changing the bound phone. The old phone is proved either by an SMS code
 * (ChangePhoneFragment) or by name and ID number (ChangeIDCardFragment); either one, once
 * verified, opens ChangeNewPhoneActivity and closes this screen.
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTabSms;
    private TextView tvTabIdCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("账户安全");
        tvTabSms = (TextView) findViewById(R.id.tv_tab_sms);
        tvTabIdCard = (TextView) findViewById(R.id.tv_tab_idcard);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_modify_password).setOnClickListener(this);
        tvTabSms.setOnClickListener(this);
        tvTabIdCard.setOnClickListener(this);
        // The SMS check is the tab shown first.
        showTab(true);
    }

    @Override
    protected void initData() {
    }

    /**
     * Puts the SMS check or the ID check under the tabs.
     */
    private void showTab(boolean sms) {
        // Each switch builds a new fragment, and replace drops the old one, so anything typed in
        // the other tab is lost.
        Fragment fragment = sms ? new ChangePhoneFragment() : new ChangeIDCardFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        // The chosen tab is orange and the other is text_333.
        tvTabSms.setTextColor(ContextCompat.getColor(this, sms ? R.color.orange : R.color.text_333));
        tvTabIdCard.setTextColor(ContextCompat.getColor(this, sms ? R.color.text_333 : R.color.orange));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modify_password:
                // "2" selects the change mode of SetPasswordActivity. It is passed as a String, so
                // reading it as an int would miss it.
                startActivity(new Intent(mContext, SetPasswordActivity.class).putExtra("isRegister", "2"));
                break;
            case R.id.tv_tab_sms:
                showTab(true);
                break;
            case R.id.tv_tab_idcard:
                showTab(false);
                break;
        }
    }
}
