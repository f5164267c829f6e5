/*
 * Builds the balance section of a merged-order screen from a MergeOrderInfoBean. The constructor
 * inflates the layout into this vertical LinearLayout, binds the annotated fields, and then
 * initView fills the cost list and the total. Inflating must come before binding, or the required
 * lookups fail, and binding must come before initView, or the fields are still null.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.BalanceInfoAdapter;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;

public class MergeBalanceInfoView extends LinearLayout {
    private Context mContext;
    private MergeOrderInfoBean data;
    @BindView(R.id.recyclerview_balance_info)
    RecyclerView recyclerviewBalanceInfo;
    @BindView(R.id.tv_balance_total)
    TextView tvBalanceTotal;
    @BindView(R.id.lay_balance_info)
    LinearLayout layBalanceInfo;

    public MergeBalanceInfoView(Context context, MergeOrderInfoBean orderBean) {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_balance_info, this);
        ButterKnife.bind(this);
        mContext = context;
        data = orderBean;
        initView();
    }

    private void initView() {
        // The list gets a layout manager and an adapter only when cost entries exist. With a null
        // or empty list the RecyclerView has no adapter and shows nothing.
        if (data.getOrderCost() != null && data.getOrderCost().getOrderCosts() != null && data.getOrderCost().getOrderCosts().size() > 0) {
            recyclerviewBalanceInfo.setLayoutManager(new LinearLayoutManager(mContext));
            BalanceInfoAdapter infoAdapter=new BalanceInfoAdapter(data.getOrderCost().getOrderCosts());
            recyclerviewBalanceInfo.setAdapter(infoAdapter);
        }
        if (data.getHead() != null) {
            // Formats the clearing money to two decimals in the default locale, so 12.5 becomes
            // 12.50 where the locale uses a dot. With no head the total line is hidden instead.
            tvBalanceTotal.setText(String.format("%.2f", Double.valueOf(data.getHead().getClearingMoney())));
            tvBalanceTotal.setVisibility(View.VISIBLE);
        } else {
            tvBalanceTotal.setVisibility(View.GONE);
        }
    }
}
