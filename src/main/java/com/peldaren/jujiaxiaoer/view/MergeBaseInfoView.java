/*
 * Shows an order's header fields in a vertical LinearLayout. The constructor inflates the
 * base-info layout into itself, binds the annotated views, stores the bean and calls initView to
 * copy the values in. These steps must stay in this order because initView reads both the bound
 * fields and the bean.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.utils.FormatOrderInfo;

public class MergeBaseInfoView extends LinearLayout {
    private Context mContext;
    private MergeOrderInfoBean data;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_verification_type)
    TextView tvVerificationType;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.lay_base_info)
    LinearLayout layBaseInfo;

    public MergeBaseInfoView(Context context, MergeOrderInfoBean orderBean) {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_base_info, this);
        ButterKnife.bind(this);
        mContext = context;
        data = orderBean;
        initView();
    }

    private void initView() {
        if (data.getHead() != null) {
            tvOrderNumber.setText(data.getHead().getOrderNo());
            tvServiceType.setText(data.getHead().getService());
            // The service state code goes through FormatOrderInfo.getMergeOrderSource to get its
            // display text. When head is null, none of the three texts are set and they keep the
            // layout's values.
            tvOrderState.setText(FormatOrderInfo.getMergeOrderSource(data.getHead().getServiceState()));
        }
    }
}
