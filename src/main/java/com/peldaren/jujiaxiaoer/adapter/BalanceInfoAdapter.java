/*
 * Shows wallet line items in a RecyclerView, each row with a title, an amount formatted to two
 * decimals followed by 元, and an info icon that opens a hint dialog with the item's reminder text.
 * The dialog's context is taken from the parent in onCreateViewHolder, so it exists once the first
 * row has been created, which is before any icon can be tapped.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.BalanceInfoBean;
import com.peldaren.jujiaxiaoer.dialog.JJTHintDialog;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包管理
 */

public class BalanceInfoAdapter extends RecyclerView.Adapter<BalanceInfoAdapter.ViewHolder> {
    private List<BalanceInfoBean> datas = new ArrayList<>();
    /**
     * Set in onCreateViewHolder and null until the first holder is made; only the click handler
     * reads it.
     */
    private Context context;

    public BalanceInfoAdapter(List<BalanceInfoBean> datas) {
        // Replaces the initial empty list; a null argument leaves datas null, which getItemCount
        // treats as zero rows.
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_info, parent, false);
        ViewHolder holder = new ViewHolder(view);
        context = parent.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BalanceInfoBean info = datas.get(position);
        /**标题*/
        if (TextUtils.isEmpty(info.getTitle())) {
            // With no title, the cost name plus a colon is used instead, so a cost name X shows as
            // "X:".
            holder.tvTitle.setText(FormatUtils.formatNullString(info.getCostName()) + ":");
        } else {
            holder.tvTitle.setText(FormatUtils.formatNullString(info.getTitle()));
        }

        /*** 金额*/
        holder.tvMomey.setText(String.format("%.2f", Double.valueOf(info.getMoney())) + "元");

        // The icon is shown only when there is reminder text; a GONE view receives no taps, so the
        // listener below is never reached for rows without a reminder.
        if (TextUtils.isEmpty(info.getReminder())) {
            holder.ivShow.setVisibility(View.GONE);
        } else {
            holder.ivShow.setVisibility(View.VISIBLE);
        }

        // The listener is reattached on each bind so that a recycled row opens the reminder of the
        // bean it now shows.
        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**显示提示*/
                new JJTHintDialog(context, info.getReminder()).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvMomey;
        ImageView ivShow;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvMomey = (TextView) view.findViewById(R.id.tv_momey);
            ivShow = (ImageView) view.findViewById(R.id.iv_show);
        }
    }
}
