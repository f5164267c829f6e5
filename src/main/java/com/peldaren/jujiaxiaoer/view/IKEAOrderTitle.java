/*
 * Shows a four-tab menu for IKEA orders: go out, drop in, sign and exception. Selecting a tab
 * colours it orange, shows its indicator icon and calls the matching IKEAOrderTitleFace method.
 * The drop-in tab appears only for orders that need installation, and then the go-out label
 * becomes 待出发. changeOrderMenu is public, so callers can select a tab by its row id without a tap.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.face.IKEAOrderTitleFace;

public class IKEAOrderTitle extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the callback for the selected tab; it must be non-null before any tab is selected.
     */
    private IKEAOrderTitleFace face;
    private TextView tv_goOut;//出库
    private ImageView iv_goOut;
    private LinearLayout ll_goOut;

    private TextView tv_dropIn;//入库
    private ImageView iv_dropIn;
    private LinearLayout ll_dropIn;

    private TextView tv_sign;//签收
    private ImageView iv_sign;
    private LinearLayout ll_sign;

    private TextView tv_exception;//异常
    private ImageView iv_exception;
    private LinearLayout ll_exception;

    private boolean isInstall;

    /**
     * @param context
     * @param isInstall 该单是否需要安装
     */
    public IKEAOrderTitle(Context context, IKEAOrderTitleFace face, boolean isInstall) {
        super(context);
        this.face = face;
        this.isInstall = isInstall;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ikea_title, this);
        ll_goOut = (LinearLayout) findViewById(R.id.ll_goOut);
        tv_goOut = (TextView) findViewById(R.id.tv_goOut);
        iv_goOut = (ImageView) findViewById(R.id.iv_goOut);

        ll_dropIn = (LinearLayout) findViewById(R.id.ll_dropIn);
        tv_dropIn = (TextView) findViewById(R.id.tv_dropIn);
        iv_dropIn = (ImageView) findViewById(R.id.iv_dropIn);

        ll_sign = (LinearLayout) findViewById(R.id.ll_sign);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        iv_sign = (ImageView) findViewById(R.id.iv_sign);

        ll_exception = (LinearLayout) findViewById(R.id.ll_exception);
        tv_exception = (TextView) findViewById(R.id.tv_exception);
        iv_exception = (ImageView) findViewById(R.id.iv_exception);

        ll_goOut.setOnClickListener(this);
        ll_dropIn.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_exception.setOnClickListener(this);

        // When isInstall is false, the drop-in tab is hidden and the go-out label keeps its layout
        // text.
        if (isInstall) {
            ll_dropIn.setVisibility(VISIBLE);
            tv_goOut.setText("待出发");
        } else {
            ll_dropIn.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four tab rows use this listener, so the id is always one of the cases in
        // changeOrderMenu.
        changeOrderMenu(v.getId());
    }


    /**
     * @param flag 被点击的菜单 id
     */
    public void changeOrderMenu(int flag) {
        // Colours are looked up on every call, from the current context's resources.
        int blackColor = getContext().getResources().getColor(R.color.black_color);
        int orangeColor = getContext().getResources().getColor(R.color.orange_bg);
        // All four tabs are reset to black with their icons hidden first, so only the chosen tab
        // stays highlighted.
        tv_goOut.setTextColor(blackColor);
        iv_goOut.setVisibility(GONE);

        tv_dropIn.setTextColor(blackColor);
        iv_dropIn.setVisibility(GONE);

        tv_sign.setTextColor(blackColor);
        iv_sign.setVisibility(GONE);

        tv_exception.setTextColor(blackColor);
        iv_exception.setVisibility(GONE);

        // For example, R.id.ll_sign turns the sign tab orange, shows its icon and calls signIKEA;
        // an unknown id leaves every tab reset and calls nothing.
        switch (flag) {
            case R.id.ll_goOut:
                tv_goOut.setTextColor(orangeColor);
                iv_goOut.setVisibility(VISIBLE);
                face.goOutIKEA();
                break;
            case R.id.ll_dropIn:
                tv_dropIn.setTextColor(orangeColor);
                iv_dropIn.setVisibility(VISIBLE);
                face.dropInIKEA();
                break;
            case R.id.ll_sign:
                tv_sign.setTextColor(orangeColor);
                iv_sign.setVisibility(VISIBLE);
                face.signIKEA();
                break;
            case R.id.ll_exception:
                tv_exception.setTextColor(orangeColor);
                iv_exception.setVisibility(VISIBLE);
                face.exceptionIKEA();
                break;
        }
    }
}
