/*
 * Shows the cash-collection part of a merged order. After inflating and binding, initView fills a
 * payment list, a status button and a summed amount from the bean's collection cost. A tap on that
 * button opens the receivables screen for the order. Only the status of the first collection entry
 * decides the button text and whether the button is enabled.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.ReceivablesActivity;
import com.peldaren.jujiaxiaoer.adapter.MergeOrderInfoPaymentAdapter;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;

public class MergePaymentBoolInfoView extends LinearLayout {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_view_payment)
    TextView tvViewPayment;
    @BindView(R.id.recycler_view_payment)
    RecyclerView recyclerViewPayment;
    @BindView(R.id.lay_payment_bool)
    LinearLayout layPaymentBool;


    private Context mContext;
    private MergeOrderInfoBean data;

    public MergePaymentBoolInfoView(Context context, MergeOrderInfoBean data) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_payment_bool_info, this);

        ButterKnife.bind(this);
        this.mContext = context;
        this.data = data;

        initView();
    }

    private void initView() {
        // All three checks gate the section: with no collection cost, a null list or an empty
        // list, initView sets nothing, and get(0) below is reached only when at least one entry
        // exists.
        if (data.getCollectionCost() != null &&
                data.getCollectionCost().getServiceCollectionInfos() != null &&
                data.getCollectionCost().getServiceCollectionInfos().size() > 0) {

            layPaymentBool.setVisibility(VISIBLE);
            recyclerViewPayment.setVisibility(VISIBLE);
            recyclerViewPayment.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViewPayment.setAdapter(new MergeOrderInfoPaymentAdapter(mContext, data.getCollectionCost().getServiceCollectionInfos()));


            String mBoolCollection = data.getCollectionCost().getServiceCollectionInfos().get(0).getBoolCollection();
            if (!TextUtils.isEmpty(mBoolCollection)) {
                // "1" leaves the button clickable, "2" and "3" show a finished state and disable
                // it, and any other non-empty value hides it.
                if ("1".equals(mBoolCollection)) {
                    tvViewPayment.setText("点击收款");
                    tvViewPayment.setEnabled(true);
                } else if ("2".equals(mBoolCollection)) {
                    tvViewPayment.setText("已收取");
                    tvViewPayment.setEnabled(false);
                } else if ("3".equals(mBoolCollection)) {
                    tvViewPayment.setText("已取消");
                    tvViewPayment.setEnabled(false);
                } else {
                    tvViewPayment.setVisibility(GONE);
                }

                // The total is computed only when the first entry has a status; entries with money
                // 12.5 and 7.25 give "19.75元". With an empty status the amount view keeps its
                // layout text.
                double total = 0;
                for (MergeOrderInfoBean.ServiceCollectionInfosBean bean : data.getCollectionCost().getServiceCollectionInfos()) {
                    total += bean.getMoney();
                }
                tvMoney.setText(String.format("%.2f", total) + "元");


            } else {
                tvViewPayment.setVisibility(GONE);
            }
        }
    }

    @OnClick(R.id.tv_view_payment)
    public void onViewClicked(View view) {

        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_view_payment:
                // Only the head's order id is passed on, so without a head the tap does nothing.
                if (data.getHead() == null) {
                    return;
                }

                mContext.startActivity(new Intent(mContext, ReceivablesActivity.class)
                        .putExtra("orderId", data.getHead().getOrderId()));
                break;
            default:
                break;
        }

    }
}
