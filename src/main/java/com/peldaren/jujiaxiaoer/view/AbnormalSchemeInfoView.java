/*
 * Shows the handling scheme name of an abnormal order in a vertical, full-width block. The
 * constructor inflates the layout into the view, binds tvOperator, stores the bean and calls
 * initView, which writes the scheme's handle name into tvOperator.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.MergeAbnormalInfoBean;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

/**
 * @package com.peldaren.jujiaxiaoer.view
 */
public class AbnormalSchemeInfoView extends LinearLayout {

    @BindView(R.id.tv_operator)
    TextView tvOperator;
    private Context mContext;
    private MergeAbnormalInfoBean data;

    public AbnormalSchemeInfoView(Context context, MergeAbnormalInfoBean data) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_abnormal_scheme_info, this);
        ButterKnife.bind(this);
        mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        // Without a scheme, the operator text keeps its layout value; data itself must be
        // non-null.
        if (data.getScheme() != null) {
            tvOperator.setText(FormatUtils.formatNullStringEmpty(data.getScheme().getHandleSchemeName()));

        }
    }
}
