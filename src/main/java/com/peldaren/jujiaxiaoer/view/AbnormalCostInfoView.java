/*
 * Shows a MergeAbnormalInfoBean's refund amount in one text view, inside a full-width vertical
 * block that inflates its layout, binds it with ButterKnife and then fills it.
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
import com.peldaren.jujiaxiaoer.bean.MergeAbnormalInfoBean;

public class AbnormalCostInfoView extends LinearLayout {


    @BindView(R.id.tv_balance_total)
    TextView       tvBalanceTotal;

    private Context                mContext;
    private MergeAbnormalInfoBean data;

    public AbnormalCostInfoView(Context context, MergeAbnormalInfoBean data) {
        super(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_abnormal_cost_info, this);
        ButterKnife.bind(this);
        this.mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // Without a refund, the amount view keeps its layout text.
        if (data.getRefund() != null) {
            // %.2f rounds half-up and uses the default locale, so 3.456 shows as "3.46元", and a
            // comma-decimal locale gives "3,46元".
            tvBalanceTotal.setText(String.format("%.2f", data.getRefund().getRefundAmount()) + "元");

        }
    }
}
