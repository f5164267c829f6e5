/*
 * A full-width vertical section that lists a merged order's payment-on-behalf entries in a
 * RecyclerView. The constructor inflates the layout and binds the fields. initView then shows the
 * list only when entries exist.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.adapter.MergeOrderInfoAdvancePaymentAdapter;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;

/**
 * 代为支付信息
 */

public class MergeAdvancePaymentBoolInfoView extends LinearLayout {
    @BindView(R.id.recycler_view_payment)
    RecyclerView recyclerViewPayment;
    @BindView(R.id.lay_payment_bool)
    LinearLayout layPaymentBool;

    private Context mContext;
    private MergeOrderInfoBean data;

    public MergeAdvancePaymentBoolInfoView(Context context, MergeOrderInfoBean data) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_advance_payment_bool_info, this);
        // Binding has to follow inflation, because the annotated views exist only after it.
        ButterKnife.bind(this);
        this.mContext = context;
        // initView reads data, so it is assigned first; null data would throw there.
        this.data = data;
        initView();
    }

    private void initView() {
        // The entries sit one level down inside getPaymentBehalfList, so the outer object, the
        // inner list and its size are all checked. If any check fails, visibility stays as the
        // layout set it.
        if (data.getPaymentBehalfList() != null && data.getPaymentBehalfList().getPaymentBehalfList() != null && data.getPaymentBehalfList().getPaymentBehalfList().size() > 0) {
            layPaymentBool.setVisibility(VISIBLE);
            recyclerViewPayment.setVisibility(VISIBLE);
            // A RecyclerView shows nothing without a layout manager, so one is set before the
            // adapter.
            recyclerViewPayment.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerViewPayment.setAdapter(new MergeOrderInfoAdvancePaymentAdapter(mContext, data.getPaymentBehalfList().getPaymentBehalfList()));
        }
    }
}
