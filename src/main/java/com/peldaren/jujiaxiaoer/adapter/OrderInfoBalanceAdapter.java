package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.app.BaseCommAdapter;
import com.peldaren.jujiaxiaoer.app.BaseViewHolder;
import com.peldaren.jujiaxiaoer.model.PrepaidAmount;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

/**
 * The charges of an order, one row each: the cost name and its amount, e.g. "搬运费:" "12.50元".
 */
public class OrderInfoBalanceAdapter extends BaseCommAdapter<PrepaidAmount> {

    public OrderInfoBalanceAdapter(Context context, List<PrepaidAmount> data) {
        super(data);
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context mContext) {
        // Both texts are set on every bind, as the row may be recycled from another charge.
        PrepaidAmount info = getItem(position);
        ((TextView) holder.getItemView(R.id.tv_costName)).setText(FormatUtils.formatNullString(info.getCostName()) + ":");
        ((TextView) holder.getItemView(R.id.tv_momey)).setText(FormatUtils.fomatNullBigDecimal(info.getMoney()) + "元");
    }

    @Override
    protected int getLayoutId() {
        // The layout must hold tv_costName and tv_momey as TextViews.
        return R.layout.item_merge_order_info_advance_payment;
    }
}
