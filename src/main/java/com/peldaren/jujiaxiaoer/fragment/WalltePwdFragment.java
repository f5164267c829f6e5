/*
 * Runs a two-step wallet password entry. The first completed entry is kept in pwd1, and the grid
 * is cleared for a repeat. The second entry is compared with it, and a mismatch resets everything
 * to step one and shows the error text. A matching second entry changes nothing in this class.
 */
package com.peldaren.jujiaxiaoer.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.jungly.gridpasswordview.GridPasswordView;

import in.srain.cube.mints.base.TitleBaseFragment;

@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class WalltePwdFragment extends TitleBaseFragment implements GridPasswordView.OnPasswordChangedListener {
    private GridPasswordView gridPasswordView;
    private TextView tv_title;
    /**
     * Holds the first entry; while it is null or empty, the next completed entry is treated as a
     * new first entry.
     */
    private String pwd1;
    private TextView tv_pwdError;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.password_fragment_layout, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeaderTitle("设置钱包密码");
        getTitleHeaderBar().getRightTextView().setVisibility(View.GONE);
        gridPasswordView = findView(view, R.id.gridPasswordView);
        tv_title = findView(view, R.id.tv_title);
        tv_pwdError = findView(view, R.id.tv_pwdError);
        gridPasswordView.setOnPasswordChangedListener(this);
    }

    @Override
    public void onTextChanged(String psw) {

    }

    @Override
    public void onInputFinish(String psw) {
        // Example: entering 123456 stores it and asks for a repeat; entering 654321 next fails the
        // comparison and sends the user back to step one.
        if (TextUtils.isEmpty(pwd1)) {
            pwd1 = psw;
            tv_title.setText("重复密码");
            tv_pwdError.setVisibility(View.GONE);
            gridPasswordView.clearPassword();
        } else {
            // When the entries match, nothing else happens, and pwd1 keeps its value, so any
            // further entry is compared against it again.
            if (!pwd1.equals(psw)) {
                // An empty string makes TextUtils.isEmpty true, so the next completed entry starts
                // over as the first one.
                pwd1 = "";
                tv_title.setText("请设置钱包密码，用于您的资金安全");
                gridPasswordView.clearPassword();
                tv_pwdError.setVisibility(View.VISIBLE);
            }

        }
    }
}
