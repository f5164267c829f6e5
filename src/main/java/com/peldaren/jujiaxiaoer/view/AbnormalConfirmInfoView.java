/*
 * Shows the confirmation part of a MergeAbnormalInfoBean, the worker's name and handling time, in
 * a full-width vertical block. The layout is inflated and bound with ButterKnife before initView
 * fills the two text views.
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
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

public class AbnormalConfirmInfoView extends LinearLayout {


    @BindView(R.id.tv_operator)
    TextView       tvOperator;
    @BindView(R.id.tv_time)
    TextView       tvTime;

    private Context                mContext;
    private MergeAbnormalInfoBean data;

    /**
     * data must be non-null, because initView calls data.getConfirm() without a check.
     */
    public AbnormalConfirmInfoView(Context context, MergeAbnormalInfoBean data) {
        super(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_abnormal_confirm_info, this);
        ButterKnife.bind(this);
        this.mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // A null confirm leaves both text views with the layout's own content.
        if (data.getConfirm() != null) {
            tvOperator.setText(FormatUtils.formatNullStringEmpty(data.getConfirm().getWokerUserName()));
            // The time uses the same yyyy/MM/dd HH:mm:ss pattern as the other abnormal blocks.
            tvTime.setText(DateUtils.getInstance().format(data.getConfirm().getWokerDealDate(), "yyyy/MM/dd HH:mm:ss"));
        }
    }
}
