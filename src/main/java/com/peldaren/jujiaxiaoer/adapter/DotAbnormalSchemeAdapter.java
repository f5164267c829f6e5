/*
 * Shows the handling schemes from a dot abnormal detail as RecyclerView rows built from the
 * item_dot_abnormal_scheme layout. Each row takes one scheme entry from the list given to the
 * constructor and shows its scheme text and its remark. No setter in this adapter replaces the
 * list after construction.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.DotAbnormalDetailsBean;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * @desc 异常处理方案
 */

public class DotAbnormalSchemeAdapter extends RecyclerView.Adapter<DotAbnormalSchemeAdapter.ViewHolder> {


    private List<DotAbnormalDetailsBean.ChAbnormalSchemesBean> dataList;
    private Context mContext;

    public DotAbnormalSchemeAdapter(Context mContext, List<DotAbnormalDetailsBean.ChAbnormalSchemesBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dot_abnormal_scheme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both fields pass through FormatUtils.formatNullStringEmpty before reaching setText, so
        // null values from the bean go to that helper first.
        DotAbnormalDetailsBean.ChAbnormalSchemesBean bean = dataList.get(position);
        holder.tvProgramme.setText(FormatUtils.formatNullStringEmpty(bean.getAbnormalScheme()));
        holder.tvRemarks.setText(FormatUtils.formatNullStringEmpty(bean.getAbnormalRemark()));
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProgramme;
        private TextView tvRemarks; //备注

        public ViewHolder(View view) {
            super(view);
            tvProgramme = (TextView) view.findViewById(R.id.tv_programme);
            tvRemarks = (TextView) view.findViewById(R.id.tv_remarks);
        }
    }
}
