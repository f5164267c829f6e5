/*
 * Builds a full-width vertical block from layout_remark_info and keeps the order bean it is given.
 * Setup only reads the bean's head, so data must be non-null when the view is constructed.
 */
package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.MergeOrderInfoBean;

public class MergeRemarkInfoView extends LinearLayout {
    private Context mContext;
    private MergeOrderInfoBean data;

    public MergeRemarkInfoView(Context context, MergeOrderInfoBean data) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_remark_info, this);
        // Binding follows inflation, so the layout's views exist when ButterKnife looks them up.
        ButterKnife.bind(this);
        mContext = context;
        this.data = data;
        initView();
    }

    private void initView() {
        data.getHead();
    }
}
